/*
 * Deferred layout step that applies layout to a view from the controller's header offsets and
 * scroll range.
 */
package com.shamanland.gamegoat;

import android.view.View;

public final class LayoutRunnable implements Runnable {
    public final HeaderController controller;
    public final View view;
    public final boolean animated;
    public final int position;

    public LayoutRunnable(HeaderController controller, View view, boolean animated, int position) {
        this.controller = controller;
        this.view = view;
        this.animated = animated;
        this.position = position;
    }

    @Override
    public final void run() {
        // Minimum, maximum, range and current offset are read when run() executes, not at
        // construction, so a runnable posted earlier still sees the latest values.
        controller.layoutHelper.applyLayout(view, controller.header.minOffset(), controller.header.maxOffset(), controller.header.scrollRange(), animated, controller.currentOffset(), position);
    }
}
