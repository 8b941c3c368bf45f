/*
 * Implements three callback interfaces at once, and reads first and second differently on each
 * path. apply works regardless of kind. invoke uses kind: 0 reports release to a
 * PlaybackEventListener, and any other value forwards first, second and the listener to a static
 * helper of the player library.
 */
package com.shamanland.gamegoat;

import java.util.List;

public final class MultiTypeCallback implements ListenerRegistry.Event, com.applovin.exoplayer2.l.p.a, ResultMappers.Mapper {

    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTypeCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object value) {
        // first must be a boolean array with at least two elements, or writing flags[1] throws.
        boolean[] flags = (boolean[]) this.first;
        Runnable runnable = (Runnable) this.second;
        List list = (List) value;
        flags[1] = list == null || list.contains("");
        // The runnable runs after the flag is written, so it can read the new value.
        runnable.run();
        return null;
    }

    @Override
    public final void invoke(Object value) {
        switch (this.kind) {
            case 0:
                ((PlaybackEventListener) value).onReleased();
                return;
            default:
                com.applovin.exoplayer2.a.a.g0((com.applovin.exoplayer2.a.b.a) this.first, (com.applovin.exoplayer2.ak) this.second,
                        (com.applovin.exoplayer2.a.b) value);
                return;
        }
    }
}
