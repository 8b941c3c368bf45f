/*
 * Runs AdProxyActivity under Robolectric with an interstitial loaded by the app's ad backend or
 * with a hand-built event, and checks the result code it sets, when it finishes and that its close
 * callback runs. The ad SDK's static fills switch decides whether a load succeeds, so a test turns
 * it on and the After method turns it off again.
 */
package com.shamanland.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;

import com.shamanland.gamegoat.AdUnit;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.Deferred;
import com.shamanland.gamegoat.InterstitialEvent;
import com.shamanland.gamegoat.LoadedInterstitial;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdProxyActivityTest {

    @After
    public void noFills() {
        InterstitialAd.fills = false;
    }

    private static AdProxyActivity proxy(Intent intent) {
        return Robolectric.buildActivity(AdProxyActivity.class, intent).setup().get();
    }

    @Test
    public void interstitialLoadedThroughBackendShownUntilClosed() {
        InterstitialAd.fills = true;
        Application app = RuntimeEnvironment.getApplication();
        // df80 never fills, so the selector's second level loads.
        Deferred<InterstitialEvent> loaded = AppComponent.get(app).adBackend.get()
                .loadInterstitial(new AdUnit("interstitialGame", "df80:a;df40:b"));
        // Idling the main looper lets the queued load steps run before the loaded value is read.
        shadowOf(Looper.getMainLooper()).idle();
        LoadedInterstitial ad = (LoadedInterstitial) loaded.getValue();

        boolean[] closed = {false};
        AdProxyActivity activity = proxy(AdProxyActivity.createIntent(app, ad, () -> closed[0] = true));
        // After 200 ms the proxy has shown the ad exactly once and is still open, waiting for the
        // ad to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, ad.ad.shows);
        assertFalse(closed[0] || activity.isFinishing());
        // unseen while it waits: a translucent window
        TypedValue translucent = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, translucent, true) && translucent.data != 0);

        // Dismissing the ad through its listener is what ends the proxy: the close callback runs
        // and the activity sets result code 4.
        ad.ad.listener.onAdDismissed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(closed[0]);
        assertEquals(4, shadowOf(activity).getResultCode());
    }

    @Test
    public void startedAndUnknownRequests() {
        Application app = RuntimeEnvironment.getApplication();
        // An event that calls onStart at once and returns true goes on screen straight away, and
        // the proxy then finishes with result code 2.
        InterstitialEvent onScreen = (activity, onStart, onEnd) -> {
            onStart.run();
            return true;
        };
        AdProxyActivity started = proxy(AdProxyActivity.createIntent(app, onScreen, () -> { }));
        assertEquals(2, shadowOf(started).getResultCode());
        assertTrue(started.isFinishing());

        // An intent made by hand with only an id extra, not through createIntent, ends with result
        // code 5.
        AdProxyActivity unknown = proxy(new Intent(app, AdProxyActivity.class).putExtra("id", 7));
        assertEquals(5, shadowOf(unknown).getResultCode());
    }
}
