/*
 * Callback for two interfaces that stores an owner and an argument and forwards each entry point
 * to a static helper.
 */
package com.shamanland.gamegoat;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

public final class PairCallback implements com.yandex.mobile.ads.impl.f80.a, com.yandex.mobile.ads.impl.d4.a
{
    public final Object owner;
    public final Object argument;
    
    public PairCallback(final Object owner, final Object argument) {
        super();
        this.owner = owner;
        this.argument = argument;
    }
    
    /**
     * Casts owner and argument to the types the helper expects; wrong types fail with
     * ClassCastException when called.
     */
    @Override
    public final void a() {
        com.yandex.mobile.ads.impl.f4.a((com.yandex.mobile.ads.impl.f4)this.owner, (VideoAd)this.argument);
    }
    
    /**
     * Passes the invoked object as the third argument after the stored pair.
     */
    @Override
    public final void invoke(final Object o) {
        com.yandex.mobile.ads.impl.cn.y((com.yandex.mobile.ads.impl.q8.a)this.owner, (Exception)this.argument, (com.yandex.mobile.ads.impl.q8)o);
    }
}
