/*
 * Shows a list of card images in a RecyclerView, each as an ImageView of the fixed width and
 * height given to the constructor. onCreateViewHolder builds each view with the transform's scale
 * type and gives its holder the owner and the CardDrawables taken from the app container.
 * onBindViewHolder then passes the item at each position to that holder's bind.
 */
package com.shamanland.gamegoat;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Card images of one size; a null list shows none.
 */
public final class CardAdapter<T> extends RecyclerView.Adapter<ImageViewHolder> {
    public final LifecycleOwner owner;
    public final ImageTransform transform;
    public final List<T> items;
    public final int width;
    public final int height;

    public CardAdapter(LifecycleOwner owner, ImageTransform transform, List<T> items, int width, int height) {
        this.owner = owner;
        this.transform = transform;
        this.items = items;
        this.width = width;
        this.height = height;
    }

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        view.setScaleType(transform.scaleType);
        return new ImageViewHolder(owner, view, view, AppComponent.get(parent.getContext()).cardDrawables.get());
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as empty, so items.get in onBindViewHolder is never reached for
        // it.
        return items != null ? items.size() : 0;
    }

    public interface Binder {
        void bind(Object item);
    }
}
