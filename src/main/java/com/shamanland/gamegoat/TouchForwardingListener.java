/*
 * Forwards each touch to the owner's current touchHandler, which is read again on every event. It
 * always returns false, so the event is not consumed and the view still handles it.
 */
package com.shamanland.gamegoat;

import android.view.MotionEvent;
import android.view.View;

/**
 * A null touchHandler simply skips the forwarding step.
 */
public final class TouchForwardingListener implements View.OnTouchListener {

    public final TouchOwner owner;

    public TouchForwardingListener(TouchOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchHandler handler = this.owner.touchHandler;
        if (handler != null) {
            handler.onTouchEvent(event);
        }
        return false;
    }
}
