/*
 * Lets a LiveData observer be written as one onValue method, which onChanged forwards to.
 */
package com.shamanland.gamegoat;

import androidx.lifecycle.Observer;

public interface ValueObserver extends Observer<Object> {
    void onValue(Object value);

    @Override
    default void onChanged(Object value) {
        onValue(value);
    }
}
