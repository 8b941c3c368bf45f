/*
 * Static wrapper that shows a popup as a drop-down from an anchor, with offsets and gravity, in a
 * single call.
 */
package com.shamanland.gamegoat;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowHelper {
    public static void showPopupAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
    }
}
