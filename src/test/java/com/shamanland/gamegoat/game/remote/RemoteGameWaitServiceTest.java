/*
 * Drives RemoteGameWaitService under Robolectric through its wait flow: startWaiting builds the
 * service with a WAIT action intent and starts it, and the tests then check its foreground
 * notification, its gameSession state and the shadow notification manager. The server's answer is
 * posted to the main looper, so nothing changes until that looper is idled. The first test idles
 * past the answer delay so the session turns READY and a second notification appears, then opens
 * that notification's content intent. The second test replays the cancel action and checks the
 * session is released.
 */
package com.shamanland.gamegoat.game.remote;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.shamanland.app.NotificationActivity;
import com.shamanland.gamegoat.GameSession;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.main.MainActivity;
import com.shamanland.gamegoat.remote.GameServerConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteGameWaitServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system NotificationManager, used to look up notifications posted outside the
     * foreground call, such as the ready one at 4098.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    private RemoteGameWaitService startWaiting() {
        // Runs onCreate and then onStartCommand with start id 1; the cancel test later sends id 2.
        return Robolectric.buildService(RemoteGameWaitService.class,
                RemoteGameWaitService.createActionIntent(context, RemoteGameWaitService.WAIT)).create().startCommand(0, 1).get();
    }

    @Test
    public void waitRunsForegroundUntilTheReadyNotificationOpensTheMenu() {
        RemoteGameWaitService service = startWaiting();

        assertEquals(4097, shadowOf(service).getLastForegroundNotificationId());
        Notification waiting = shadowOf(service).getLastForegroundNotification();
        assertEquals("online_game", waiting.getChannelId());
        assertEquals(context.getString(R.string.cancel), waiting.actions[0].title);
        assertEquals(GameSession.WAITING, (int) service.gameSession.getState().getValue());
        assertNull(notifications.getNotification(4098));

        // Idling exactly the answer delay runs the posted answer; idling less would leave the
        // session WAITING.
        ShadowLooper.idleMainLooper(GameServerConnection.ANSWER_DELAY_MILLIS, MILLISECONDS);

        assertEquals(GameSession.READY, (int) service.gameSession.getState().getValue());
        Notification ready = notifications.getNotification(4098);
        assertNotNull(ready);
        assertEquals("online_game_important", ready.getChannelId());

        // Building the activity from the saved content intent matches what a tap would start: it
        // must cancel 4098, start MainActivity and finish.
        NotificationActivity tapped = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(ready.contentIntent).getSavedIntent()).create().get();
        assertNull(notifications.getNotification(4098));
        assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tapped.isFinishing());
    }

    @Test
    public void cancelActionStopsTheServiceAndReleasesTheSession() {
        RemoteGameWaitService service = startWaiting();
        GameSession session = service.gameSession;
        Notification waiting = shadowOf(service).getLastForegroundNotification();

        // Delivering the cancel action's saved intent directly matches what a tap on Cancel would
        // send.
        service.onStartCommand(shadowOf(waiting.actions[0].actionIntent).getSavedIntent(), 0, 2);

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.gameSession);
        // Release must clear both the session's listeners and the observers of its state.
        assertTrue(session.listeners.isEmpty());
        assertFalse(session.getState().hasObservers());
        // The closed session gets no answer, so nothing is posted later.
        ShadowLooper.idleMainLooper(GameServerConnection.ANSWER_DELAY_MILLIS, MILLISECONDS);
        assertNull(notifications.getNotification(4098));
    }
}
