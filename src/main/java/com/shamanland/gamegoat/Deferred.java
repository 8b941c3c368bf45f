package com.shamanland.gamegoat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A result that comes later (null when nothing was had), observed as LiveData. The owner given to
 * from and then keeps the chain observed while it lives.
 */
public final class Deferred<T> extends MutableLiveData<T> {

    public Deferred() {
    }

    public Deferred(T value) {
        super(value);
    }

    public static <T> Deferred<T> of(T value) {
        return new Deferred<>(value);
    }

    public static <T> Deferred<T> from(LifecycleOwner owner, LiveData<T> source) {
        Deferred<T> result = new Deferred<>();
        source.observe(owner, result::setValue);
        return result;
    }

    public final <R> Deferred<R> then(LifecycleOwner owner, AdResultCallback<T, Deferred<R>> next) {
        Deferred<R> result = new Deferred<>();
        observe(owner, value -> next.onResult(value).observe(owner, result::setValue));
        return result;
    }
}
