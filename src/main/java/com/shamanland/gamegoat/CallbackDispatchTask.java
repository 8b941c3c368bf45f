/*
 * Runs one of five callback deliveries on whatever thread executes it, casting the two stored
 * objects to the types the chosen branch needs. The kind given at construction picks the branch,
 * so each caller must pair a kind with matching argument types or run() fails with a
 * ClassCastException.
 */
package com.shamanland.gamegoat;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Map;
import java.util.Set;

public final class CallbackDispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public CallbackDispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                StringConsumer.Handle handle = (StringConsumer.Handle) this.first;
                StringConsumer target = handle.target;
                target.accept((String) this.second);
                return;
            case 1:
                com.applovin.exoplayer2.b.g.a.j((com.applovin.exoplayer2.b.g.a) this.first, (Exception) this.second);
                return;
            case 2:
                // For kind 2 the entry's key is the listener and second is the event; the entry's
                // value is not used.
                Map.Entry entry = (Map.Entry) this.first;
                ((EventListener) entry.getKey()).onEvent((Event) this.second);
                return;
            case 3:
                com.yandex.mobile.ads.impl.et0.h((com.yandex.mobile.ads.impl.et0) this.first, (ImpressionData) this.second);
                return;
            default:
                // Any kind other than 0 to 3 lands here and treats first as a Set and second as a
                // VideoAd.
                com.yandex.mobile.ads.impl.u30.p((Set) this.first, (VideoAd) this.second);
                return;
        }
    }
}
