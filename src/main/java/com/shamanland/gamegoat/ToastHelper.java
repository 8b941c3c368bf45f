/*
 * Shows short toasts from any thread by posting the text to a main-looper handler created on first
 * use, whose callback is this class. The handler then shows the toast with the application
 * context, which is found once by a reflective static call and kept in a static field.
 */
package com.shamanland.gamegoat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public final class ToastHelper implements Handler.Callback {

    public static Context appContext;
    public static Handler handler;

    public static void showText(CharSequence text) {
        var result = handler;
        if (result == null) {
            result = new Handler(Looper.getMainLooper(), new ToastHelper());
            handler = result;
        }
        // Toast.LENGTH_SHORT travels in msg.what and becomes the toast duration in handleMessage;
        // the text travels in msg.obj.
        Message.obtain(result, Toast.LENGTH_SHORT, text).sendToTarget();
    }

    // Resolves the application context by reflection and caches it.
    public static Context findContext() {
        Context context = appContext;
        if (context == null) {
            try {
                // The class and method names are built at runtime, and the method is called
                // statically with no arguments; any failure returns the current cached value,
                // which is null if none was found before.
                final var className = Activity.class.getName() + Thread.class.getSimpleName();
                final var classForName = Class.forName(className);

                final var methodName = new String(new byte[]{99, 117, 114, 114, 101, 110, 116}) + Application.class.getSimpleName();
                context = (Context) classForName.getDeclaredMethod(methodName).invoke(null);
            } catch (Throwable ignored) {
                return appContext;
            }
        }
        appContext = context;
        return context;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            final var context = findContext();
            if (context != null) {
                Toast.makeText(context, (CharSequence) msg.obj, msg.what).show();
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * The string is resolved on the calling thread; nothing is shown when no context is found.
     */
    public static void showResource(int resId) {
        Context appContext = findContext();
        if (appContext != null) {
            showText(appContext.getText(resId));
        }

    }
}
