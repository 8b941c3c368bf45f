/*
 * On any event, sets rendered on the owner session's tracker, then calls update, so update sees
 * the new flag.
 */
package com.shamanland.gamegoat;

import java.util.Map;

public final class RenderFinishedListener implements EventListener {

    public final RenderSession owner;

    public RenderFinishedListener(RenderSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object sender, Map data) {
        CloseControl view = (CloseControl) sender;

        RenderTracker tracker = owner.tracker;
        tracker.rendered = true;
        tracker.update();
    }
}
