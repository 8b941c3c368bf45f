package com.shamanland.gamegoat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the host as touched and forwards the touch to the view as a click.
 */
public final class ClickTouchListener implements View.OnTouchListener
{
    public final TouchHost onClickListener;

    public ClickTouchListener(TouchHost l)
    {
        onClickListener = l;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // The flag is set before the click so click handlers can see it.
        onClickListener.state.touched = true;

        if (v != null)
        {
            v.performClick();
        }

        // Returning false leaves the event unconsumed.
        return false;
    }
}
