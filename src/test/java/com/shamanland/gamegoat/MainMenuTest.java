/*
 * Robolectric tests of the main menu. Each one starts MainActivity from the manifest's launcher
 * intent and then works through the screen: it reads texts by view id, clicks buttons and checks
 * the intents, services and dialogs that result. Remote config is set up by writing straight into
 * the "remote_config" shared preferences, which the activity reads again on each check. Dialog
 * fragments are looked up by tag only after the main looper has run, because the transaction a
 * click commits runs later. The name helper chains these steps: click, find the dialog, type,
 * confirm, idle.
 */
package com.shamanland.gamegoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.shamanland.gamegoat.game.GameActivity;
import com.shamanland.gamegoat.game.remote.RemoteGameWaitService;
import com.shamanland.gamegoat.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Returns only the activity of a fully set-up menu. Use launch() instead when the test also
     * needs the controller for recreate or teardown.
     */
    static MainActivity startFromLauncher() {
        return launch().get();
    }

    /**
     * The assertion fails here if the manifest's launcher entry stops pointing at MainActivity, so
     * every test starts the same screen a device would. setup() runs the activity through create,
     * start and resume before it is returned.
     */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /**
     * Casts to TextView, so an id that names any other kind of view throws ClassCastException
     * instead of returning text.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses commit rather than apply so the value is on disk before the very next check reads it.
     * The test below relies on this when it changes required_version and asks isUpdateRequired()
     * again at once.
     */
    static void remoteConfig(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0).edit().putString(key, value).commit();
    }

    /**
     * Idles first, because a click only commits the fragment transaction and the dialog exists
     * only after the looper runs it. If no fragment has that tag, the assertion fails with the tag
     * as its message.
     */
    static Dialog dialog(MainActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getDialog();
    }

    /**
     * The clicked view must open the name dialog; both the profile container and the avatar do.
     * The input must start out holding the name on screen. The final idle lets the confirmed value
     * reach the name view before the caller reads it.
     */
    static void enterName(MainActivity activity, int clickedId, String value) {
        activity.findViewById(clickedId).performClick();
        AlertDialog dialog = (AlertDialog) dialog(activity, "7065b6ed208d60e3");
        EditText input = dialog.findViewById(android.R.id.edit);
        assertEquals(text(activity, R.id.user_name), input.getText().toString());
        input.setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The application class comes from the manifest, so this checks that Robolectric built the
     * app's own Application and not a default one.
     */
    @Test
    public void startsWithProfileVersionAndStats() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        MainActivity activity = startFromLauncher();

        assertEquals("Player", text(activity, R.id.user_name));
        // Expects the build's version name and version code, so this line has to change with every
        // version bump.
        assertEquals("Version 1.10.4 (108)", text(activity, R.id.version));
        assertEquals("Deals played: 0", text(activity, R.id.line1));
        assertEquals("Deals won: 0", text(activity, R.id.line2));
        assertEquals("Deals lost: 0", text(activity, R.id.line3));
        assertEquals("Deals drawn: 0", text(activity, R.id.line4));
        assertEquals("Rating: 0", text(activity, R.id.button3));
        // The exit button stays hidden unless the soft-update flag is set, as
        // softUpdateShowsExitAndPlayOffline shows.
        assertEquals(View.GONE, activity.findViewById(R.id.button6).getVisibility());
    }

    @Test
    public void nameInputFiltersStoresAndSurvivesRestart() {
        ActivityController<MainActivity> menu = launch();
        MainActivity activity = menu.get();

        // Trace of the filter: the angle brackets are dropped, giving "  Bob\t\tAnn  ". The run of
        // tabs then becomes one space and the ends are trimmed, giving "Bob Ann".
        enterName(activity, R.id.profile_container, "  Bob\t\t<Ann>  ");
        assertEquals("Bob Ann", text(activity, R.id.user_name));

        // A number is a settings code: one that matches none is consumed and changes nothing.
        enterName(activity, R.id.avatar, "12345");
        assertEquals("Bob Ann", text(activity, R.id.user_name));

        // Nothing allowed is left: the default name.
        enterName(activity, R.id.avatar, "<>");
        assertEquals("Player", text(activity, R.id.user_name));
        // Sets a known name so the persistence checks below have a value that differs from the
        // default.
        enterName(activity, R.id.avatar, "Eve");

        // A recreate (a rotation) and a new start in the same process keep the new name.
        assertEquals("Eve", text(menu.recreate().get(), R.id.user_name));
        // Tears the first menu down completely, so the next launch is a fresh activity in the same
        // process and not the one that was just recreated.
        menu.pause().stop().destroy();
        assertEquals("Eve", text(startFromLauncher(), R.id.user_name));
        // Builds a second AppComponent on the same application. The name must come through its own
        // profile manager, not only through the component the running activity holds.
        AppComponent restarted = new AppComponent(RuntimeEnvironment.getApplication());
        assertEquals("Eve", restarted.profileManager.get().getProfile().value().name);
    }

    @Test
    public void playOpensTheTableWithTheWindowBounds() {
        MainActivity activity = startFromLauncher();
        // Clicking the play button should start GameActivity. The extra under that key holds the
        // decor view's size as a Rect at the origin, for example Rect(0, 0, 320, 470) for a 320 by
        // 470 window.
        activity.findViewById(R.id.button5).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        Rect bounds = started.getParcelableExtra("2864a6e29f888a5d");
        View window = activity.getWindow().getDecorView();
        assertEquals(new Rect(0, 0, window.getWidth(), window.getHeight()), bounds);
    }

    @Test
    public void startWaitsOnlineUnlessAnUpdateIsRequiredThenOpensTheStore() {
        MainActivity activity = startFromLauncher();
        assertFalse(activity.isUpdateRequired());
        for (String older : new String[]{"1.10.5", "1.11", "1.10.4.1", "2", "1.10.4a"}) {
            remoteConfig("required_version", older);
            assertTrue(older, activity.isUpdateRequired());
        }
        // None of these forces an update. "1.9.9" is lower because 9 < 10 numerically, even though
        // it sorts higher as a string. "1.10" is a shorter equal prefix, and an empty value sets
        // no requirement.
        for (String same : new String[]{"1.10.4", "1.9.9", "1.10", ""}) {
            remoteConfig("required_version", same);
            assertFalse(same, activity.isUpdateRequired());
        }

        remoteConfig("required_version", "1.10.4");
        // With an equal required version, the start button starts the wait service directly and
        // shows no dialog.
        activity.findViewById(R.id.button2).performClick();
        Intent wait = shadowOf(activity).getNextStartedService();
        assertEquals(RemoteGameWaitService.class.getName(), wait.getComponent().getClassName());
        assertEquals(RemoteGameWaitService.WAIT, wait.getAction());

        remoteConfig("required_version", "1.10.5");
        activity.findViewById(R.id.button2).performClick();
        // When an update is required, no service starts; instead the update dialog appears. Its
        // negative button is hidden, so opening the store is the only choice it offers.
        assertNull(shadowOf(activity).getNextStartedService());
        AlertDialog dialog = (AlertDialog) dialog(activity, "1843d2bf443ab59c");
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.shamanland.gamegoat", store.getDataString());
    }

    @Test
    public void softUpdateShowsExitAndPlayOffline() {
        // Set before launch so the flag is already in place while the menu is being set up.
        remoteConfig("update_for_online_game", "true");
        MainActivity activity = startFromLauncher();

        assertEquals("Play offline", text(activity, R.id.button5));
        View exit = activity.findViewById(R.id.button6);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rulesStatsSettingsAndVersionDialogs() {
        MainActivity activity = startFromLauncher();
        // Submitting 90 and 60 should count as one deal won and one drawn, giving the rating of 50
        // that the rating button shows.
        AppComponent.get(activity).statsSource.get().submit(90);
        AppComponent.get(activity).statsSource.get().submit(60);
        // Idles so the submitted results reach the stat lines before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Deals played: 2", text(activity, R.id.line1));
        assertEquals("Deals won: 1", text(activity, R.id.line2));
        assertEquals("Deals drawn: 1", text(activity, R.id.line4));
        assertEquals("Rating: 50", text(activity, R.id.button3));

        activity.findViewById(R.id.button1).performClick();
        // The rules dialog is checked only for containing "12".
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("12"));

        activity.findViewById(R.id.button3).performClick();
        String stats = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(stats, stats.contains("Deals played: 2") && stats.contains("Rating: 50"));

        activity.findViewById(R.id.button4).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test expects the list position to become the stored level: item 2 gives level 2.
        shadowOf(settings).clickOnItem(2);
        assertEquals(2, (int) AppComponent.get(activity).preferencesHolder.get().level().value());

        // A long press on the version line shows the version name on its own, without the build
        // number.
        activity.findViewById(R.id.version).performLongClick();
        assertEquals("1.10.4", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
