/*
 * Draws the SVG into its bounds: it translates to the top-left corner and scales by bounds over
 * document size, between save and restore so the canvas returns to its earlier state. Alpha and
 * color filters are ignored, and the opacity is always reported as translucent.
 */
package com.shamanland.gamegoat;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;

/**
 * Draws an SVG document stretched to its bounds; its intrinsic size is the document's.
 */
public final class SvgDrawable extends Drawable {
    public final SVG document;

    public SvgDrawable(SVG document) {
        this.document = document;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // The document sizes are floats, so the division is not integer division. For example,
        // 200x300 bounds over a 100x150 document scale by 2 on both axes.
        canvas.scale(bounds.width() / document.getDocumentWidth(), bounds.height() / document.getDocumentHeight());
        document.renderToCanvas(canvas);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() {
        // The cast truncates the float size, so a width of 99.7 reports 99.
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
