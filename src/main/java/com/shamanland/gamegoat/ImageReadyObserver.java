package com.shamanland.gamegoat;

/**
 * Sets a card's image once the card images are ready, unless the holder was bound to another
 * card meanwhile.
 */
public final class ImageReadyObserver implements ValueObserver {
    public final ImageViewHolder holder;
    public final Card item;

    public ImageReadyObserver(ImageViewHolder holder, Card item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onValue(Object ready) {
        if (Boolean.TRUE.equals(ready) && holder.imageView.getTag() == item) {
            holder.imageView.setImageDrawable(holder.cardDrawables.getDrawable(item));
        }
    }
}
