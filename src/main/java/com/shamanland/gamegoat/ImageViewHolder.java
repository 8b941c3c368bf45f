/*
 * RecyclerView holder that shows a card's drawable once CardDrawables reports it is ready, using
 * the lifecycle owner to scope the wait.
 */
package com.shamanland.gamegoat;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder implements CardAdapter.Binder {

    public final LifecycleOwner lifecycleOwner;
    public final ImageView imageView;
    public final CardDrawables cardDrawables;

    public static final ImageTransform DEFAULT_TRANSFORM = ImageTransform.DEFAULT;

    public ImageViewHolder(LifecycleOwner owner, View view, ImageView imageView, CardDrawables cardDrawables) {
        super(view);
        this.lifecycleOwner = owner;
        this.imageView = imageView;
        this.cardDrawables = cardDrawables;
    }

    @Override
    public final void bind(Object obj) {
        // bind expects a Card; any other object throws ClassCastException.
        final Card item = (Card) obj;
        imageView.setTag(item);
        final LiveData<Boolean> ready = cardDrawables.isReady();
        // getValue can be null before the LiveData is first set, and Boolean.TRUE.equals treats
        // that as not ready.
        if (Boolean.TRUE.equals(ready.getValue())) {
            imageView.setImageDrawable(cardDrawables.getDrawable(item));
            return;
        }
        // Clearing the image keeps a recycled view from showing the previous card's drawable while
        // it waits.
        imageView.setImageDrawable(null);
        // Sets the image once the card drawables report it is ready.
        ready.observe(lifecycleOwner, new ImageReadyObserver(this, item));
    }
}
