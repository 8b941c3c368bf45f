/*
 * Checks the user properties and run counters that the analytics reporter writes at each app
 * start, under Robolectric. The reporter's work runs on the component's executor, so each check
 * first waits for that executor.
 */
package com.shamanland.gamegoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPropertiesTaskTest {

    /**
     * Queues a latch countdown behind the reporter's tasks on the shared executor and waits up to
     * 10 s for it.
     */
    private static void awaitRuns(AppComponent component) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        component.executor.get().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void userPropertiesAndRunCountersAfterStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start counted one run; a second start builds the reporter again
        AppComponent component = AppComponent.get(app);
        new AnalyticsFactory(component, app).call();
        awaitRuns(component);

        Map<String, String> properties = FirebaseAnalytics.getInstance(app).userProperties;
        // Each property is stored as a name=value string under a numbered slot.
        assertEquals("sdk_int=35", properties.get("property01"));
        assertEquals("lifetime=0", properties.get("property08"));
        assertEquals("active_days=1", properties.get("property09"));
        assertEquals("tv=0", properties.get("property10"));
        SharedPreferences prefs = app.getSharedPreferences("analytics", 0);
        // After two starts one counter stands at 2 and the other at 1.
        assertEquals(2, prefs.getLong("f63136630f2df4f2", 0));
        assertEquals(1, prefs.getLong("02393aae45f91d16", 0));

        // A first run on an install made 10 days ago, then the next start: the lifetime stays.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 10 * 86400000L - 60000L;
        // With the install time 10 days and one minute back, lifetime comes to 10 whole days; the
        // extra minute keeps it off the day boundary.
        prefs.edit().remove("575476e4723cc55a").commit();
        // Two starts in a row both report 10, so the first run and the one after it agree on
        // lifetime.
        for (int start = 0; start < 2; start++) {
            new AnalyticsFactory(component, app).call();
            awaitRuns(component);
            assertEquals("lifetime=10", properties.get("property08"));
        }
    }
}
