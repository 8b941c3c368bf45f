/*
 * A callback contract that pairs an event notification with a readiness query.
 */
package com.shamanland.gamegoat;

public interface StateListener {
    void onEvent();
    boolean isReady();
}
