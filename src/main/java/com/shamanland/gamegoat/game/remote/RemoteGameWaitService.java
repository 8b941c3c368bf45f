/*
 * Runs a foreground service that keeps an online-game wait alive and shows an ongoing notification
 * for it. A WAIT intent closes any earlier session, builds a fresh lifecycle owner and two
 * notification channels, and starts the foreground notification. It then creates a game session
 * and observes its state through GameStateObserver, bound to that owner. CANCEL, sent from the
 * notification's own action, releases everything and stops the service. release is shared by WAIT,
 * CANCEL and onDestroy, so it must be safe to call repeatedly.
 */
package com.shamanland.gamegoat.game.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;

import com.shamanland.app.NotificationActivity;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.GameSession;
import com.shamanland.gamegoat.GameStateObserver;
import com.shamanland.gamegoat.LifecycleRegistryHolder;
import com.shamanland.gamegoat.NotificationChannelHelper;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.main.MainActivity;

/**
 * A foreground Service shown while waiting for an online game.
 */
public class RemoteGameWaitService extends Service implements GameSession.GameStateListener {
    public static final int initialState = 0;
    /**
     * Action that starts, or restarts, a wait; public so other components can build it with
     * createActionIntent.
     */
    public static final String WAIT = "9033c363b6a25325";
    /**
     * Action sent only by the notification's Cancel button.
     */
    private static final String CANCEL = "bb39f33f587f6fc9";
    /**
     * Lifecycle owner for the state observer; moving it to DESTROYED in release detaches that
     * observer.
     */
    public LifecycleRegistryHolder lifecycleOwner;
    public GameSession gameSession;
    public boolean isWaiting;

    /** Creates an intent for this service with the given action. */
    public static Intent createActionIntent(final Context context, final String action) {
        final Intent intent = new Intent(context, RemoteGameWaitService.class);
        intent.setAction(action);
        return intent;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A restarted sticky service can receive a null intent; it is kept running with no new
        // session.
        if (intent == null) {
            return START_STICKY;
        }

        if (WAIT.equals(intent.getAction())) {
            // A repeated WAIT closes the session it replaces.
            release();
            lifecycleOwner = new LifecycleRegistryHolder();

            final NotificationManager notificationManager
                    = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
            // The low-importance channel carries the ongoing wait notification, and the
            // high-importance one is handed to GameStateObserver.
            final NotificationChannelHelper defaultChannel = NotificationChannelHelper.create(
                    getApplicationContext(),
                    "online_game",
                    getString(R.string.notification_channel_name_online_game),
                    NotificationManager.IMPORTANCE_LOW,
                    false);
            final NotificationChannelHelper pushChannel = NotificationChannelHelper.create(
                    getApplicationContext(),
                    "online_game_important",
                    getString(R.string.notification_channel_name_online_game_important),
                    NotificationManager.IMPORTANCE_HIGH,
                    true);

            // The content intent goes through NotificationActivity, so tapping opens MainActivity
            // and also cancels notification 4098.
            final Notification notification = defaultChannel.newBuilder()
                    .setContentTitle(getString(R.string.waiting))
                    .setSmallIcon(R.drawable.goat_happy)
                    .addAction(new Notification.Action.Builder(
                            null,
                            getString(R.string.cancel),
                            PendingIntent.getService(this, 0, createActionIntent(getApplicationContext(), CANCEL), PendingIntent.FLAG_MUTABLE))
                            .build())
                    .setContentIntent(NotificationActivity.createPendingIntent(this, MainActivity.createIntent(getApplicationContext(), false)))
                    .build();

            // From Android Q on, the overload with a service type is used, declaring this as a
            // data-sync foreground service.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                startForeground(4097, notification);
            } else {
                startForeground(4097, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }

            // The session is created only after the service is in the foreground, and it is closed
            // again in release.
            gameSession = AppComponent.get(getApplicationContext()).gameSessions.create();
            gameSession.addListener(this);
            // The observer stays active only until lifecycleOwner is destroyed in release.
            gameSession.getState().observe(
                    lifecycleOwner,
                    new GameStateObserver(this, notificationManager, pushChannel));

        } else if (CANCEL.equals(intent.getAction())) {
            // Releases before stopping so the session is closed even if onDestroy runs later.
            release();
            stopSelf();
        }

        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Each step is guarded by a null check, so calling release twice, or before any WAIT, is
     * harmless. The lifecycle is destroyed before the session is closed, so the observer is
     * detached first.
     */
    public final void release() {
        if (lifecycleOwner != null) {
            lifecycleOwner.registry.setCurrentState(Lifecycle.State.DESTROYED);
            lifecycleOwner = null;
        }

        if (gameSession != null) {
            gameSession.removeListener(this);
            gameSession.close();
            gameSession = null;
        }

        isWaiting = false;

        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels id 4098, the same id NotificationActivity cancels when its pending intent is
        // opened.
        notificationManager.cancel(4098);
    }

    /**
     * The listener callbacks are empty here; state changes reach the notifications through the
     * observer registered in onStartCommand.
     */
    @Override
    public final void onReady() {
    }

    @Override
    public final void onMessage(final String text) {
    }

    @Override
    public final void onGameOver() {
    }

    @Override
    public final void onConnectionLost() {
    }
}
