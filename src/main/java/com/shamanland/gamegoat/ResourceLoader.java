package com.shamanland.gamegoat;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;

/**
 * Draws the card images in the background, once for the app, and answers when they are ready.
 */
public final class ResourceLoader implements Observer<Boolean> {
    public final CardDrawables images;
    public final Deferred<Boolean> result = new Deferred<>();

    public ResourceLoader(CardDrawables images) {
        this.images = images;
    }

    public static Deferred<Boolean> load(BaseActivity activity, CardDrawables images) {
        if (!images.started) {
            images.started = true;
            Executor executor = AppComponent.get(activity).sessionSupplier.get();
            executor.execute(new BackgroundTask(images, 1));
        }
        ResourceLoader loader = new ResourceLoader(images);
        images.ready.observe(activity, loader);
        return loader.result;
    }

    @Override
    public final void onChanged(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            images.ready.removeObserver(this);
            result.complete(ready);
        }
    }
}
