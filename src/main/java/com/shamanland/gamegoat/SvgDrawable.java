package com.shamanland.gamegoat;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;

/**
 * Draws an SVG document scaled into its bounds; its intrinsic size is the document's.
 */
public final class SvgDrawable extends Drawable {
    public final SVG document;

    public SvgDrawable(SVG document) {
        this.document = document;
    }

    @Override
    public final void draw(Canvas canvas) {
        document.renderToCanvas(canvas, new RectF(getBounds()));
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) document.getDocumentWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) document.getDocumentHeight();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
