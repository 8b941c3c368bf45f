package com.shamanland.gamegoat;

import androidx.lifecycle.LiveData;

/**
 * Loads what the table needs before it is laid out: the card images, drawn in the background
 * once for the app.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    /**
     * Turns true when the card images are ready.
     */
    public static LiveData<Boolean> load(BaseActivity activity, CardDrawables images) {
        if (!images.started) {
            images.started = true;
            AppComponent.get(activity).executor.get().execute(new BackgroundTask(images, 1));
        }
        return images.ready;
    }
}
