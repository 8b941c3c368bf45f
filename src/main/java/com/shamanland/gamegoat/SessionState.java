/*
 * Abstract session with an id, width, height, package name, volume and binder token, plus start,
 * stop and release actions that subclasses implement.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;

public abstract class SessionState {
    public abstract String getId();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract String getPackageName();

    public abstract float getVolume();

    public abstract IBinder getToken();

    public abstract void start();

    public abstract void stop();

    public abstract void release();
}
