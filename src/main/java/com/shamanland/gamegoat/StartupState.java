package com.shamanland.gamegoat;

import androidx.lifecycle.LiveData;

/**
 * The app's start, which screens wait for before they load: nothing is fetched at start here, so
 * it holds a value at once.
 */
public final class StartupState {
    public final ObservableState<Boolean> data = new ObservableState<>(Boolean.TRUE);

    public final LiveData<Boolean> getData() {
        return data;
    }
}
