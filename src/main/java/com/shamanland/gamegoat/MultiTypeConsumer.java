/*
 * Serves both as a key lookup over a ConfigSource's entries and as a listener event whose action
 * depends on kind. get works only when target is a ConfigSource, and invoke expects a
 * PlayerSnapshot target for kind 0.
 */
package com.shamanland.gamegoat;

public final class MultiTypeConsumer implements ListenerRegistry.Event, com.applovin.exoplayer2.l.p.a, ValueLookup {

    public final int kind;
    public final Object target;

    public MultiTypeConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get(String key) {
        ConfigEntry entry = ((ConfigSource) this.target).entries.find(key);
        // A missing key yields null rather than an exception.
        return entry == null ? null : entry.value();
    }

    @Override
    public final void invoke(Object value) {
        switch (this.kind) {
            case 0:
                PlayerSnapshot snapshot = (PlayerSnapshot) this.target;
                ((androidx.media3.common.o.c) value).I(snapshot.payload);
                return;
            default:
                com.applovin.exoplayer2.a.a.h((com.applovin.exoplayer2.a.b.a) this.target, (com.applovin.exoplayer2.a.b) value);
                return;
        }
    }
}
