/*
 * Handler that, on a message with what 1, checks Play Services availability and, for the result
 * codes listed in handleMessage's own comment, posts the availability error notification. It
 * builds a resolution PendingIntent when one exists. Messages with any other what are ignored.
 */
package com.shamanland.gamegoat;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

/**
 * @see #handleMessage(android.os.Message)
 */
@SuppressLint("HandlerLeak")
public final class PlayServicesHandler extends BaseHandler {

    public final ApiAvailability availability;

    public final Context context;

    /**
     * Initializes object.
     *
     * @param availability api availability instance
     * @param context      context instance
     */
    public PlayServicesHandler(final ApiAvailability availability,
                               final Context context) {

        // Uses the calling thread's Looper if it has one and falls back to the main Looper
        // otherwise, so the handler can be created on a thread without a Looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());

        this.availability = availability;
        // Holds the application context, so the handler does not keep a shorter-lived context such
        // as an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * <p>Shows an error notification when the availability result is 1, 2, 3 or 9.</p>
     */
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                final int result = availability.checkAvailability(context);

                if (result == 1 || result == 2 || result == 3 || result == 9) {
                    // The resolution intent may be null, in which case the notification is shown
                    // without a PendingIntent.
                    final Intent intent = availability.getErrorResolutionIntent(context, result, "n");

                    final PendingIntent pending = intent != null
                            ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                            : null;

                    availability.showErrorNotification(context, result, pending);
                }

                break;
        }
    }
}
