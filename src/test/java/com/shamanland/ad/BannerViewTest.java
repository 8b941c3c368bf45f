package com.shamanland.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.BaseActivity;
import com.shamanland.gamegoat.main.MainActivity;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @After
    public void noFills() {
        BannerAdView.fills = false;
    }

    public static class HostActivity extends BaseActivity {
    }

    private static BannerView banner(String placement, int widthDp, int heightDp) {
        BannerAdView.fills = true;
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AppComponent component = AppComponent.get(activity);
        BannerView.backendProvider = component.adConfig;
        BannerView.configProvider = component.bannerConfig;
        BannerView view = new BannerView(activity, null);
        view.setTag(placement);
        float density = activity.getResources().getDisplayMetrics().density;
        activity.setContentView(view, new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void bannerFilledInItsPlacementOnTheMenu() {
        BannerAdView.fills = true;
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BannerView view = menu.getWindow().getDecorView().findViewWithTag("banner_main");
        assertEquals(1, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof BannerAdView);
    }

    @Test
    public void noBannerWhenTooSmallOrUnknownPlacement() {
        assertEquals(0, banner("banner_main", 79, 50).getChildCount());
        assertEquals(0, banner("banner_main", 320, 31).getChildCount());
        assertEquals(0, banner("banner_nowhere", 320, 50).getChildCount());
    }
}
