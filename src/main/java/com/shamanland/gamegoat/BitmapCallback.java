/*
 * Forwards a bitmap to a wrapped callback, then releases an associated handle.
 */
package com.shamanland.gamegoat;

import android.graphics.Bitmap;

public final class BitmapCallback extends LambdaBase implements OneArgFunction {
    public final OneArgFunction<Bitmap, NoResult> callback;
    public final ReleasableHandle handle;

    @Override
    public final Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // The callback runs before release, so the handle is still held while the bitmap is handed
        // over. If the callback throws, release is skipped.
        callback.invoke(bitmap);
        handle.release();
        return NoResult.INSTANCE;
    }

    public BitmapCallback(OneArgFunction<? super Bitmap, NoResult> callback, ReleasableHandle handle) {
        super(1);
        this.callback = (OneArgFunction<Bitmap, NoResult>) callback;
        this.handle = handle;
    }
}
