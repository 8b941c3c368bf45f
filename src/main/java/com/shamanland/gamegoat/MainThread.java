/*
 * Tells whether the calling thread is Android's main thread and provides one shared Handler,
 * created once at class load, that posts work to the main looper.
 */
package com.shamanland.gamegoat;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class MainThread
{
    public static final MainThread INSTANCE = null;

    public static final boolean isMainThread()
    {
        // The check compares the current thread with the main looper's thread.
        return Objects.equals(Thread.currentThread(), Looper.getMainLooper().getThread());
    }

    public static final Handler handler;

    static
    {
        handler = new Handler(Looper.getMainLooper());
    }
}
