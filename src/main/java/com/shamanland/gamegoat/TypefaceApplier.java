/*
 * Holds a TextView, a typeface and a style, and applies the typeface and style to the view each
 * time it runs. Like any view change, it must run on the view's UI thread.
 */
package com.shamanland.gamegoat;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView view;
    public final int style;
    public final Typeface typeface;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.view = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public final void run() {
        this.view.setTypeface(this.typeface, this.style);
    }
}
