/*
 * Declares a Service whose onBind returns null, so binding yields no interface.
 */
package com.shamanland.ad.bow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BowService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
