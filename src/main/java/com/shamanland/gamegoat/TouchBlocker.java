/*
 * Shared listener whose onTouch returns true, so each event counts as handled and the view's own
 * touch handling does not run.
 */
package com.shamanland.gamegoat;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class TouchBlocker implements View.OnTouchListener {

    public static final TouchBlocker INSTANCE = new TouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
