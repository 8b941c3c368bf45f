package com.shamanland.gamegoat;

/**
 * One step of the ad code: takes a result (a loaded ad, a view, a ready flag, a config) and
 * returns what the step gives, often nothing.
 */
public interface AdResultCallback<T, R> {
    R onResult(T value);
}
