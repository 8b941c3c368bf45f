/*
 * A plain RelativeLayout with only the code constructor, so it cannot be inflated from XML.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.widget.RelativeLayout;

@Deprecated
public final class DeprecatedRelativeLayout extends RelativeLayout {
    public DeprecatedRelativeLayout(Context context) {
        super(context);
    }
}
