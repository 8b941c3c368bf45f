package com.shamanland.gamegoat;

import java.util.Objects;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdUnitStore2 store = (AdUnitStore2) first;
                AdCallback2 callback = (AdCallback2) second;
                AdConfig2 config = (AdConfig2) third;
                Objects.requireNonNull(store);

                try {
                    callback.onResult(new AdLoadResult(store.load(config)));
                } catch (Throwable e) {
                    callback.onResult(null);
                }
                return;
            }

            default:
                com.yandex.mobile.ads.impl.tb.a.j((com.yandex.mobile.ads.impl.tb.a) first,
                        (com.yandex.mobile.ads.impl.pv) second, (com.yandex.mobile.ads.impl.um) third);
                return;
        }
    }

    public TaskRunnable(
            Object first,
            Object second,
            Object third,
            int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
