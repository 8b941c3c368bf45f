package com.shamanland.gamegoat;

import android.os.Bundle;

public final class BundleAppender implements ParamConsumer {
    public final Bundle extras;

    public BundleAppender(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void accept(Object bundle) {
        Bundle bundle2 = (Bundle) bundle;
        Bundle bundle3 = this.extras;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
    }
}
