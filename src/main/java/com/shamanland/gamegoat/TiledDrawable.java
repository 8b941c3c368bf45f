/*
 * Paints a bitmap across the drawable's bounds through a BitmapShader, repeating, mirroring or
 * clamping it on each axis as tileModeX and tileModeY choose; bitmap and both modes must be set
 * before the first draw.
 */
package com.shamanland.gamegoat;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with a bitmap tiled by Shader.TileMode ordinals (0 clamp, 1 repeat, 2 mirror).
 */
public final class TiledDrawable extends Drawable {
    public int tileModeX;
    public int tileModeY;
    public Bitmap bitmap;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    public final void draw(Canvas canvas) {
        // Each draw builds a fresh shader from the current fields, so a new bitmap or mode shows
        // at the next draw; a mode outside 0..2 throws ArrayIndexOutOfBoundsException here.
        Shader.TileMode[] modes = Shader.TileMode.values();
        paint.setShader(new BitmapShader(bitmap, modes[tileModeX], modes[tileModeY]));
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported opaque whatever the alpha or the bitmap's own transparency.
        return PixelFormat.OPAQUE;
    }
}
