/*
 * Copies every entry of a fixed Bundle into the Bundle it receives. When the fixed Bundle is null,
 * the target is left unchanged.
 */
package com.shamanland.gamegoat;

import android.os.Bundle;

public final class BundleAppender implements ParamConsumer {
    public final Bundle extras;

    public BundleAppender(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void accept(Object bundle) {
        Bundle target = (Bundle) bundle;
        if (this.extras != null) {
            target.putAll(this.extras);
        }
    }
}
