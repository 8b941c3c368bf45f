/*
 * Handles a close event on a CloseControl target. The activity host, if present, is told with code
 * 3. Then the primary overlay is closed, or else the secondary one, and an error is logged when
 * neither exists. The map argument is never read.
 */
package com.shamanland.gamegoat;

import java.util.Map;

public final class OverlayCloseHandler implements EventListener {
    @Override
    public final void handle(Object target, Map map) {
        CloseControl closeControl = (CloseControl) target;
        if (closeControl.getActivityHost() != null) {
            ((ActivityHost) closeControl.getActivityHost()).onCloseRequested(3);
        }
        OverlayController overlay = closeControl.getOverlay();
        if (overlay != null) {
            overlay.close();
            // Only one overlay is closed per event. The secondary overlay is tried only when there
            // is no primary.
            return;
        }
        OverlayController secondaryOverlay = closeControl.getSecondaryOverlay();
        if (secondaryOverlay != null) {
            secondaryOverlay.close();
        } else {
            AdsLogger.error("A GMSG tried to close something that wasn't an overlay.");
        }
    }
}
