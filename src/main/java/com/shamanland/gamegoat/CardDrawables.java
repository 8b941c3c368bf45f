package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The card faces as bitmaps, drawn once from the card_<name>.svg assets by BackgroundTask
 * (started by ResourceLoader); ready turns true when all are drawn.
 */
public final class CardDrawables {
    public final Context context;
    public final Bitmap[] bitmaps = new Bitmap[Card.COUNT];
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();
    public boolean started;

    public CardDrawables(Context context) {
        this.context = context;
    }

    public final LiveData<Boolean> isReady() {
        return ready;
    }

    public final Drawable getDrawable(Card card) {
        return new BitmapDrawable(context.getResources(), bitmaps[card.ordinal()]);
    }
}
