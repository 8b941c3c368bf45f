/*
 * create registers the channel on API 26 and later, with its vibration flag, and then returns a
 * helper that keeps the channel id. newBuilder ties each builder to that id; on older versions it
 * builds without a channel and the id is not used.
 */
package com.shamanland.gamegoat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * A notification channel, and builders of notifications on it. Channels exist from API 26.
 */
public final class NotificationChannelHelper {
    public final Context context;
    public final String id;

    public NotificationChannelHelper(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public static NotificationChannelHelper create(Context context, String id, String name, int importance, boolean vibrate) {
        // Below API 26, name, importance and vibrate are not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.enableVibration(vibrate);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return new NotificationChannelHelper(context, id);
    }

    public final Notification.Builder newBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, id);
        }
        // On older versions the builder is made without a channel id.
        return new Notification.Builder(context);
    }
}
