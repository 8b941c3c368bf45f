/*
 * Wraps an Android Handler and hands out PooledMessage wrappers taken from one static pool that
 * all instances share. The obtain methods fill a wrapper with a Message from the handler, and
 * sendMessageAtFront sends that Message and recycles the wrapper.
 */
package com.shamanland.gamegoat;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Objects;

public final class HandlerMessenger implements MessageHandler {

    public final Handler handler;

    /**
     * Access is synchronized on the list itself.
     */
    public static final ArrayList<PooledMessage> messagePool = new ArrayList<>(50);

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    public final
    PooledMessage obtainMessage(int whatToDo) {
        PooledMessage
                message
                = obtainRecycled();
        Message msg = handler.obtainMessage(whatToDo);
        message.message = msg;
        return message;
    }

    public final PooledMessage obtainMessageWithObj(int whatToDo, Object obj) {
        PooledMessage pooled = obtainRecycled();
        Message msg = handler.obtainMessage(whatToDo, obj);
        pooled.message = msg;
        return pooled;
    }

    public final void removeMessages(int whatToDo) {
        handler.removeMessages(whatToDo);
    }

    public final boolean postRunnable(Runnable block) {
        return handler.post(block);
    }

    public final boolean sendEmptyMessage(int whatToDo) {
        return handler.sendEmptyMessage(whatToDo);
    }

    /**
     * The wrapper must hold a Message from an obtain method, or requireNonNull throws. It goes to
     * recycle right after sending, so the caller must not reuse it.
     */
    public final boolean sendMessageAtFront(PooledMessage pooled) {
        Message msg
                = pooled.message;
        boolean rv
                = handler
                .sendMessageAtFrontOfQueue(
                Objects.requireNonNull(msg)
        );

        pooled.recycle();
        return rv;
    }

    /**
     * Takes from the end of the list, so no elements shift. An empty pool yields a new wrapper
     * with a null message.
     */
    public static PooledMessage obtainRecycled() {
        synchronized (messagePool) {
            if (messagePool.isEmpty()) {
                return new PooledMessage(null);
            }

            return messagePool.remove(messagePool.size() - 1);
        }
    }
}
