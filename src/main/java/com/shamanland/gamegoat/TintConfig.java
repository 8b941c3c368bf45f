/*
 * A mutable holder for a tint color list and blend mode, with flags for whether a tint was
 * requested and whether it was applied.
 */
package com.shamanland.gamegoat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintConfig {
    public boolean tintApplied;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean tintRequested;
}
