/*
 * Returns one of three objects on each get, chosen by kind: 0 builds an AdsService around a new
 * AdsClient from the SourceHolder's context and config, 1 returns a new ValueErrorFactory, and 2
 * returns a ResultHolder's stored result. Any other kind yields null.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.internal.ads.zzbzz;

public final class ProviderFactory implements ResultSource {

    public final int kind;

    public final Object source;

    public ProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                SourceHolder holder = (SourceHolder) source;
                return new AdsService(new AdsClient(holder.context, (zzbzz) holder.config));
            }

            case 1: {
                return new ValueErrorFactory();
            }

            case 2: {
                return ((ResultHolder)source).result;
            }
        }

        return null;
    }
}
