/*
 * Pairs an Android Handler with an EventCallback and a mutable paused flag, which starts out
 * false.
 */
package com.shamanland.gamegoat;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final EventCallback callback;
    public boolean paused;

    public HandlerHolder(Handler handler, EventCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
