/*
 * Handler bound to the given Looper. Its optional Callback sees each message before the handler's
 * own handleMessage.
 */
package com.shamanland.gamegoat;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
