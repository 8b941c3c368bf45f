package com.shamanland.gamegoat;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder implements CardAdapter.Binder {

    public final LifecycleHost lifecycleOwner;
    public final ImageView imageView;
    public final ImagePresenter presenter;

    public static final ImageTransform DEFAULT_TRANSFORM = ImageTransform.DEFAULT;

    public ImageViewHolder(LifecycleHost owner, View view, ImageView imageView, ImagePresenter imagePresenter) {
        super(view);
        this.lifecycleOwner = owner;
        this.imageView = imageView;
        this.presenter = imagePresenter;
    }

    @Override
    public final void bind(Object obj) {
        final ImageItem item = (ImageItem) obj;
        imageView.setTag(item);
        final LiveData<Boolean> ready = presenter.isReady();
        if (Boolean.TRUE.equals(ready.getValue())) {
            imageView.setImageDrawable(presenter.getDrawable(item));
            return;
        }
        imageView.setImageDrawable(null);
        // Sets the image once the presenter reports it is ready.
        LiveDataHelper.forOwner(lifecycleOwner, ready).observe(lifecycleOwner, new ImageReadyObserver(this, item));
    }
}
