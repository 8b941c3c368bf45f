/*
 * Codec failure tied to a Surface; the cause and codec details go to CodecFailure, and a null
 * surface is accepted.
 */
package com.shamanland.gamegoat;

import android.view.Surface;

public final class SurfaceFailure extends CodecFailure {
    public SurfaceFailure(Throwable cause, CodecDetails codecDetails, Surface surface) {
        super(cause, codecDetails);
        System.identityHashCode(surface);
        if (surface != null) {
            surface.isValid();
        }
    }
}
