/*
 * Checks which banner BannerView puts in its placement. On the real menu a filled banner uses a
 * unit other than the demo one until ad test mode is on, and then the demo unit; in a bare host
 * activity nothing is added when the view is too small or its tag names no known placement.
 */
package com.shamanland.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.shamanland.gamegoat.AdMobBannerProvider;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.BaseActivity;
import com.shamanland.gamegoat.main.MainActivity;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @After
    public void noFills() {
        BannerAdView.fills = false;
    }

    /**
     * An empty BaseActivity subclass, so a BannerView can be hosted with no other content.
     */
    public static class HostActivity extends BaseActivity {
    }

    private static BannerView banner(String placement, int widthDp, int heightDp) {
        BannerAdView.fills = true;
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AppComponent component = AppComponent.get(activity);
        // BannerView reads its backend and banner config from static providers, so they are
        // pointed at the app component before the view is built.
        BannerView.backendProvider = component.adBackend;
        BannerView.configProvider = component.bannerConfig;
        BannerView view = new BannerView(activity, null);
        view.setTag(placement);
        float density = activity.getResources().getDisplayMetrics().density;
        // The size is given in dp and turned into pixels with the display density, so the size
        // limits below are in dp.
        activity.setContentView(view, new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static BannerAdView menuBanner() {
        BannerAdView.fills = true;
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's banner is found by its placement tag, and a filled banner is its single
        // child.
        BannerView view = menu.getWindow().getDecorView().findViewWithTag("banner_main");
        assertEquals(1, view.getChildCount());
        return (BannerAdView) view.getChildAt(0);
    }

    @Test
    public void bannerFilledInItsPlacementOnTheMenuWithTheTestUnitInAdTestMode() {
        assertNotEquals(AdMobBannerProvider.DEMO_BANNER_AD_UNIT_ID, menuBanner().adUnitId);
        // Ad test mode is the preference that the menu's numeric codes write.
        AppComponent.get(RuntimeEnvironment.getApplication()).prefs().edit().putInt("55f2468d0277c5b3", 1).commit();
        assertEquals(AdMobBannerProvider.DEMO_BANNER_AD_UNIT_ID, menuBanner().adUnitId);
    }

    @Test
    public void noBannerWhenTooSmallOrUnknownPlacement() {
        // A width of 79 dp or a height of 31 dp is too small, and a tag that names no placement
        // gives no banner either.
        assertEquals(0, banner("banner_main", 79, 50).getChildCount());
        assertEquals(0, banner("banner_main", 320, 31).getChildCount());
        assertEquals(0, banner("banner_nowhere", 320, 50).getChildCount());
    }
}
