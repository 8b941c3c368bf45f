package com.shamanland.gamegoat;

import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

/**
 * Draws a parsed SVG document.
 */
public final class SvgDrawable extends PictureDrawable {
    public SvgDrawable(SVG document) {
        super(document.renderToPicture());
    }
}
