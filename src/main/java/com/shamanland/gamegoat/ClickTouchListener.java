package com.shamanland.gamegoat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the host as touched and forwards the touch to the view as a click.
 */
public final class ClickTouchListener implements View.OnTouchListener
{
    public final TouchHost host;

    public ClickTouchListener(TouchHost host)
    {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // The flag is set before the click so click handlers can see it.
        host.state.touched = true;

        // A clickable view clicks itself on release; any other view gets only the down event,
        // so one tap gives one click either way.
        if (v != null && !v.isClickable())
        {
            v.performClick();
        }

        // Returning false leaves the event unconsumed.
        return false;
    }
}
