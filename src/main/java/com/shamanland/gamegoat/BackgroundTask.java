/*
 * Background job that, for kind 1, renders each of the Card.COUNT card faces into a bitmap sized
 * from the screen width, then signals that the images are ready. It first allocates one ARGB
 * bitmap per card, halving the size and starting over when memory runs out. It then draws each
 * card's SVG asset into its bitmap and finally posts true to the holder's ready value. Any other
 * kind does nothing.
 */
package com.shamanland.gamegoat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.util.Locale;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object payload;

    public BackgroundTask(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final CardDrawables images = (CardDrawables)payload;
                final DisplayMetrics displayMetrics = images.context.getResources().getDisplayMetrics();
                final float ratio = AppUtils.parseRatio(images.context.getString(R.string.ratio_card));
                final float widthPixels = displayMetrics.widthPixels;
                // card width rounded down to a multiple of 4
                int width = (int)(AppUtils.getFloat(images.context.getResources(), R.dimen.percent_user_hand_card_width) * widthPixels) & 0xFFFFFFFC;
                // Height follows the width-to-height ratio string; for example, width 200 with
                // ratio 0.7 gives 200 / 0.7 = 285.7, truncated to 285.
                int height = (int)(width / ratio);
                for (int i = 0; i < Card.COUNT; ++i) {
                    try {
                        images.bitmaps[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    }
                    catch (OutOfMemoryError outOfMemoryError) {
                        // Once the width is under 10 pixels, shrinking stops and the error
                        // propagates out of the task.
                        if (width < 10) {
                            throw outOfMemoryError;
                        }
                        // Recycles every bitmap already made at the old size, so memory is freed
                        // before retrying and all cards end up the same size.
                        int j = 0;
                        while (j < Card.COUNT) {
                            Bitmap bitmap;
                            if ((bitmap = images.bitmaps[j]) != null) {
                                bitmap.recycle();
                                images.bitmaps[j] = null;
                            }
                            ++j;
                        }
                        // Halving both sides, for example from 200x285 to 100x142, cuts memory per
                        // bitmap to about a quarter; setting i to -1 makes the loop increment
                        // restart at card 0.
                        width /= 2;
                        height /= 2;
                        // start over with the smaller size
                        i = -1;
                    }
                }
                try {
                    final Card[] values = Card.values();
                    for (int k = 0; k < Card.COUNT; ++k) {
                        final Card cardType = values[k];
                        // The lower-cased enum name uses a fixed locale, so the asset name does
                        // not change with the device language.
                        final SVG document = SVG.getFromAsset(images.context.getAssets(), "card_" + cardType.name().toLowerCase(Locale.ENGLISH) + ".svg");
                        final SvgDrawable drawable = new SvgDrawable(document);
                        // The bounds use the final width and height, possibly halved, so the
                        // drawing scales to fill its bitmap exactly.
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(new Canvas(images.bitmaps[k]));
                    }
                }
                catch (IOException | SVGParseException cause) {
                    // A missing or unparsable asset aborts the task with an unchecked exception,
                    // and ready is then never posted.
                    throw new RuntimeException(cause);
                }
                // Posted only after every bitmap has been drawn, so anyone watching ready sees
                // complete images.
                images.ready.postValue(Boolean.TRUE);
                return;
            }
        }
    }
}
