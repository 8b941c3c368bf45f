package com.shamanland.gamegoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void userPropertiesAndRunCountersAfterTwoStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start counted one run; a second start builds the reporter again
        AppComponent component = AppComponent.get(app);
        new AnalyticsFactory(component, app).call();
        CountDownLatch done = new CountDownLatch(1);
        component.sessionSupplier.get().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        Map<String, String> properties = FirebaseAnalytics.getInstance(app).userProperties;
        assertEquals("sdk_int=35", properties.get("property01"));
        assertEquals("lifetime=0", properties.get("property08"));
        assertEquals("active_days=1", properties.get("property09"));
        assertEquals("tv=0", properties.get("property10"));
        SharedPreferences prefs = app.getSharedPreferences("analytics", 0);
        assertEquals(2, prefs.getLong("f63136630f2df4f2", 0));
        assertEquals(1, prefs.getLong("02393aae45f91d16", 0));
    }
}
