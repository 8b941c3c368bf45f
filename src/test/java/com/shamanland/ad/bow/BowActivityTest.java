/*
 * Drives BowActivity, which shows an ad's images and videos one after another, under Robolectric.
 * An ad comes either from an intent built here from test resources or from the own-ad backend,
 * which loads a unit copied into the app's files and starts the activity when shown. The tests
 * check how long each item stays, the close button's countdown and single callback, and the mute
 * toggle; tearDown resets the static mute flag and pending callbacks and destroys the activity so
 * no test leaks into the next.
 */
package com.shamanland.ad.bow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.shamanland.gamegoat.AdUnit;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.BowCallbacks;
import com.shamanland.gamegoat.Deferred;
import com.shamanland.gamegoat.InterstitialEvent;
import com.shamanland.gamegoat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BowActivityTest {

    /**
     * Kept so tearDown can pause, stop and destroy whichever activity the test built.
     */
    private ActivityController<BowActivity> controller;

    private BowActivity start(String... names) throws Exception {
        ArrayList<BowAdFile> files = new ArrayList<>();
        for (String name : names) {
            // Test resources under /bow are used by file path; the MIME type comes from the .mp4
            // suffix, and anything else is treated as PNG.
            String path = new File(getClass().getResource("/bow/" + name).toURI()).getPath();
            files.add(new BowAdFile(name.endsWith(".mp4") ? "video/mp4" : "image/png", path));
        }
        Intent intent = new Intent()
                .putExtra("71cdcc5a8fc218eb", new BowAdContent("com.example.app", "Example", files));
        controller = Robolectric.buildActivity(BowActivity.class, intent).setup();
        return controller.get();
    }

    // The own-ad backend (df10) loads a unit kept in the app's files; shown, it starts BowActivity.
    private BowActivity startFromBackend(Runnable onClose) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File unit = new File(app.getFilesDir(), "bow/unit");
        // mkdirs returns false when the directory already exists, so this also requires a files
        // directory without bow/unit.
        assertTrue(unit.mkdirs());
        for (String name : new String[]{"image.png", "video.mp4"}) {
            Files.copy(new File(getClass().getResource("/bow/" + name).toURI()).toPath(), new File(unit, name).toPath());
        }
        Deferred<InterstitialEvent> loaded = AppComponent.get(app).adBackend.get().loadInterstitial(new AdUnit("own", "df10:unit"));
        // The load finishes on another thread, so this polls up to 200 times, sleeping 10 ms and
        // draining the main looper each time, about two seconds in all.
        for (int i = 0; i < 200 && loaded.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // show returns true and starts BowActivity from the host; the started intent is taken from
        // the host's shadow to build the activity under test.
        assertTrue(loaded.getValue().show(host, null, onClose));
        controller = Robolectric.buildActivity(BowActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void tearDown() {
        BowActivity.muted = false;
        BowCallbacks.pending.clear();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void imagesWaitFiveSecondsAndAnEndedVideoMovesOn() throws Exception {
        BowActivity.muted = true;
        BowActivity activity = start("image.png", "video.mp4", "image.png");
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertTrue(activity.imageView.getDrawable() != null);
        assertEquals(View.INVISIBLE, activity.muteButton.getVisibility());

        // At 4900 ms the first image is still up and at 5000 ms the second item, a video, replaces
        // it, with the player and the mute button shown.
        idle(4900);
        assertEquals(0, activity.index);
        idle(100);
        assertEquals(1, activity.index);
        assertEquals(View.INVISIBLE, activity.imageView.getVisibility());
        assertEquals(View.VISIBLE, activity.playerView.getVisibility());
        assertEquals(View.VISIBLE, activity.muteButton.getVisibility());
        // the video's new player keeps the mute choice
        assertEquals(0f, activity.player.getVolume(), 0f);

        // the playback thread runs for real; the shared clock moves with the main looper
        for (int i = 0; i < 600 && activity.index == 1; i++) {
            idle(50);
            Thread.sleep(10);
        }
        // When the video ends, the third item, an image, is shown and the player hidden.
        assertEquals(2, activity.index);
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertEquals(View.INVISIBLE, activity.playerView.getVisibility());

        // After 10 more seconds the index is still 2, so the last image does not move on.
        idle(10000);
        assertEquals(2, activity.index);
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
    }

    @Test
    public void closeUnlocksAfterThreeSecondsAndRunsTheCallbackOnce() throws Exception {
        AtomicInteger closed = new AtomicInteger();
        BowActivity activity = startFromBackend(closed::incrementAndGet);
        assertTrue(activity.imageView.getDrawable() != null);
        TextView close = activity.findViewById(R.id.com_shamanland_ad_bow_close);
        idle(100);
        // The first refresh at 100 ms shows three whole seconds left and keeps the button
        // disabled.
        assertEquals("Close in 3", close.getText().toString());
        assertFalse(close.isEnabled());

        idle(1000);
        assertEquals("Close in 2", close.getText().toString());
        // Back is ignored while the countdown runs.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // refreshed every 100 ms: unlocked at the first refresh from 3 s on
        idle(1850);
        // At 2950 ms it is still locked; by 3100 ms it reads Close and is enabled.
        assertFalse(close.isEnabled());
        idle(150);
        assertEquals("Close", close.getText().toString());
        assertTrue(close.isEnabled());
        // Two clicks finish the activity, but the close callback runs once and the pending
        // callbacks are emptied.
        close.performClick();
        close.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, closed.get());
        assertTrue(BowCallbacks.pending.isEmpty());
        // the closed ad doesn't move on to its video
        idle(2000);
        assertNull(activity.player);
    }

    @Test
    public void muteFlipsIconAndVolume() throws Exception {
        BowActivity activity = start("video.mp4");
        int soundColor = color(activity);
        // Each click flips the static muted flag, the player's volume between 0 and 1, and the
        // button's drawable colour.
        activity.muteButton.performClick();
        assertTrue(BowActivity.muted);
        assertEquals(0f, activity.player.getVolume(), 0f);
        int mutedColor = color(activity);
        assertTrue(soundColor != mutedColor);

        activity.muteButton.performClick();
        assertFalse(BowActivity.muted);
        assertEquals(1f, activity.player.getVolume(), 0f);
        assertEquals(soundColor, color(activity));
    }

    private static int color(BowActivity activity) {
        // The mute button's drawable is a GradientDrawable, and its solid colour tells the two
        // icon states apart.
        return ((GradientDrawable) activity.muteButton.getDrawable()).getColor().getDefaultColor();
    }
}
