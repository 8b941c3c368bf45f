/*
 * Wraps an intent so that tapping a notification first cancels it and then opens the wrapped
 * target. createPendingIntent packs the notification id and the wrapped intent into extras of an
 * intent for this activity, and onCreate reads them back, cancels, launches and finishes.
 */
package com.shamanland.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

public class NotificationActivity extends Activity {
    /**
     * Private extra keys, shared only by createPendingIntent and onCreate.
     */
    private static final String extraNotificationId = "93d3bfc6fa55c168";
    private static final String extraIntent = "97ae5846bbb4d8da";

    public static PendingIntent createPendingIntent(final Context context, final Intent intent) {
        final Intent self = new Intent(context, NotificationActivity.class);
        // id of the notification to cancel once this activity is opened
        self.putExtra(extraNotificationId, 4098);
        self.putExtra(extraIntent, intent);
        // Keeps this pass-through activity out of the back stack.
        self.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // A request code that differs per call keeps each pending intent distinct, so a later call
        // does not replace the extras of an earlier one.
        int requestCode = Long.hashCode(SystemClock.elapsedRealtimeNanos());

        return PendingIntent.getActivity(context, requestCode, self, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Falls back to id -1 when the extra is absent.
        notificationManager.cancel(getIntent().getIntExtra(extraNotificationId, -1));

        final Intent intent = getIntent().getParcelableExtra(extraIntent);
        if (intent != null) {
            startActivity(intent);
        }

        finish();
    }
}
