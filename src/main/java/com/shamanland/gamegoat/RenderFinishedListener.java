package com.shamanland.gamegoat;

import java.util.Map;

public final class RenderFinishedListener implements EventListener {

    public final RenderSession owner;

    public RenderFinishedListener(RenderSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object sender, Map data) {
        RenderSession session = owner;

        CloseControl view = (CloseControl) sender;

        // Marks the tracker rendered, then lets it update; sender must be a CloseControl.
        RenderTracker a = session.tracker;
        a.rendered = true;
        a.update();
    }
}
