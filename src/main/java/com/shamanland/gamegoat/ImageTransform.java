package com.shamanland.gamegoat;

import android.widget.ImageView;

/**
 * How an image fits its view.
 */
public enum ImageTransform {
    DEFAULT(ImageView.ScaleType.FIT_CENTER);

    public final ImageView.ScaleType scaleType;

    ImageTransform(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
