/*
 * Turns an event's parameter map into a custom-close setting on the event's target object.
 */
package com.shamanland.gamegoat;

import java.util.Map;

public final class CustomCloseListener implements EventListener {

    @Override
    public final void onEvent(Object object, Map map) {
        CloseControl closeControl = (CloseControl) object;
        // Only the exact string "1" turns custom close on; a missing key or any other value turns
        // it off.
        boolean customClose = true;
        if (!"1".equals(map.get("custom_close"))) {
            customClose = false;
        }
        closeControl.setCustomClose(customClose);
    }
}
