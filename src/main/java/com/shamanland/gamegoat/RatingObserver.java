/*
 * Sets the text view to the rating_button string, formatted with each rating value it observes.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class RatingObserver implements Observer<Integer> {
    public final Context context;
    public final TextView view;

    public RatingObserver(Context context, TextView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onChanged(Integer rating) {
        view.setText(context.getString(R.string.rating_button, rating));
    }
}
