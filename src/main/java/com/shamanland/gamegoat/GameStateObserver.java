package com.shamanland.gamegoat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;

import androidx.lifecycle.Observer;

import com.shamanland.app.NotificationActivity;
import com.shamanland.gamegoat.main.MainActivity;

/**
 * Observes a game state. Its role comes from the constructor used: the service's role posts the
 * game-ready notification (id 4098, which tapping through NotificationActivity cancels).
 */
public final class GameStateObserver implements Observer<Object> {
    // Service role: RemoteGameWaitService observing its GameSession.
    public Service service;
    public NotificationManager notificationManager;
    public NotificationChannelHelper channel;

    public GameStateObserver(Service service, NotificationManager notificationManager, NotificationChannelHelper channel) {
        this.service = service;
        this.notificationManager = notificationManager;
        this.channel = channel;
    }

    @Override
    public final void onChanged(Object state) {
        if (service != null) {
            onSessionState((Integer) state);
        }
    }

    private void onSessionState(int state) {
        if (state == GameSession.READY) {
            final Notification notification = channel.newBuilder()
                    .setContentTitle(service.getString(R.string.online_game_ready))
                    .setSmallIcon(R.drawable.goat_happy)
                    .setContentIntent(NotificationActivity.createPendingIntent(service, MainActivity.createIntent(service, true)))
                    .build();
            notificationManager.notify(4098, notification);
        }
    }
}
