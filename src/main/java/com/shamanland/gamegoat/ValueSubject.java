package com.shamanland.gamegoat;

import androidx.lifecycle.MutableLiveData;

/**
 * Where an ad step puts its result, from any thread; Deferred.from reads it.
 */
public final class ValueSubject<T> extends MutableLiveData<T> {
    public final void post(T value) {
        postValue(value);
    }
}
