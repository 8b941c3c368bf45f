package com.shamanland.gamegoat;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A result that comes later, once: a subscriber gets it on the main thread while its owner is
 * started, at once when it is already there.
 */
public final class Deferred<T> {
    public final MutableLiveData<T> result = new MutableLiveData<>();

    /**
     * May be called from any thread.
     */
    public final void complete(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.setValue(value);
        } else {
            result.postValue(value);
        }
    }

    public final void subscribe(LifecycleOwner owner, Observer<? super T> observer) {
        result.observe(owner, observer);
    }
}
