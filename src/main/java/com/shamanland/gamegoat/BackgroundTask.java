package com.shamanland.gamegoat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.yandex.mobile.ads.common.InitializationListener;

import java.io.IOException;
import java.util.Locale;
import java.util.Set;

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
            case 0: {
                ((Refresher)payload).refresh();
                return;
            }
            case 1: {
                final CardImages images = (CardImages)payload;
                final DisplayMetrics displayMetrics = images.context.getResources().getDisplayMetrics();
                final float ratio = RatioParser.parse(images.context.getString(R.string.ratio_card));
                final float widthPixels = (float)displayMetrics.widthPixels;
                // card width rounded down to a multiple of 4
                int width = (int)(TimeFormat.getFloat(images.context.getResources(), R.dimen.percent_user_hand_card_width) * widthPixels) & 0xFFFFFFFC;
                int height = (int)(width / ratio);
                for (int i = 0; i < CardType.COUNT; ++i) {
                    try {
                        images.bitmaps[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    }
                    catch (OutOfMemoryError outOfMemoryError) {
                        if (width < 10) {
                            throw outOfMemoryError;
                        }
                        int j = 0;
                        while (j < CardType.COUNT) {
                            Bitmap bitmap;
                            if ((bitmap = images.bitmaps[j]) != null) {
                                bitmap.recycle();
                                images.bitmaps[j] = null;
                            }
                            ++j;
                        }
                        width /= 2;
                        height /= 2;
                        // start over with the smaller size
                        i = -1;
                    }
                }
                try {
                    final CardType[] values = CardType.values();
                    for (int k = 0; k < CardType.COUNT; ++k) {
                        final CardType cardType = values[k];
                        final SvgDocument document = SvgDocument.fromAsset(images.context.getAssets(), "card_" + cardType.name().toLowerCase(Locale.ENGLISH) + ".svg");
                        final SvgDrawable drawable = new SvgDrawable(document);
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(new Canvas(images.bitmaps[k]));
                    }
                }
                catch (IOException | SvgParseException cause) {
                    throw new RuntimeException(cause);
                }
                images.ready.postValue(Boolean.TRUE);
                return;
            }
            case 2: {
                com.yandex.mobile.ads.impl.ci0.d((com.yandex.mobile.ads.impl.ci0)payload);
                return;
            }
            case 3: {
                ((InitializationListener)payload).onInitializationCompleted();
                return;
            }
            default: {
                com.yandex.mobile.ads.impl.ze1.j((Set)payload);
                return;
            }
        }
    }
}
