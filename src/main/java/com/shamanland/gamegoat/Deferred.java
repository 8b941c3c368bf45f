package com.shamanland.gamegoat;

import androidx.lifecycle.MutableLiveData;

/**
 * A result that comes later (null when nothing was had), observed as LiveData.
 */
public final class Deferred<T> extends MutableLiveData<T> {

    public Deferred() {
    }
}
