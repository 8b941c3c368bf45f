/*
 * Defines a session that must implement start and isActive, while stop and pause default to doing
 * nothing.
 */
package com.shamanland.gamegoat;

public interface Session {

    void start();
    default void stop() {}
    default void pause() {}

    boolean isActive();
}
