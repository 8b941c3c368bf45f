package com.shamanland.gamegoat;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData whose value is set at once, so it can be read back right after an update.
 */
public class ObservableState<T> extends MutableLiveData<T> {
    public ObservableState(T value) {
        super(value);
    }

    public final T value() {
        return getValue();
    }

    public final void update(T value) {
        setValue(value);
    }
}
