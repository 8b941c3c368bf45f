// Stand-in for the Yandex Mobile Ads SDK's banner size (the SDK is not served): the fixed sizes
// AdMobBannerProvider picks from.
package com.yandex.mobile.ads.banner;

public final class AdSize {
    public static final AdSize BANNER_728x90 = new AdSize(728, 90);
    public static final AdSize BANNER_400x240 = new AdSize(400, 240);
    public static final AdSize BANNER_320x100 = new AdSize(320, 100);
    public static final AdSize BANNER_320x50 = new AdSize(320, 50);
    public static final AdSize BANNER_300x300 = new AdSize(300, 300);
    public static final AdSize BANNER_300x250 = new AdSize(300, 250);
    public static final AdSize BANNER_240x400 = new AdSize(240, 400);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
