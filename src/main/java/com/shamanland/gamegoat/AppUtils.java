package com.shamanland.gamegoat;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the screens share.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String formatDays(long days) {
        return String.valueOf(days);
    }

    public static boolean isTelevision(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The store page of this app. */
    public static Uri getStoreUri(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }

    public static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, getStoreUri(context)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** A ratio written "width:height", as a float: "2:3" gives 0.6666. */
    public static float parseRatio(String ratio) {
        int colon = ratio.indexOf(':');
        return Float.parseFloat(ratio.substring(0, colon)) / Float.parseFloat(ratio.substring(colon + 1));
    }

    /** A float dimen, such as a percent of the screen. */
    public static float getFloat(Resources res, int id) {
        TypedValue value = new TypedValue();
        res.getValue(id, value, true);
        return value.getFloat();
    }

    /** The first view of the given type in a depth-first walk from view, or null. */
    public static <T extends View> T findChild(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T child = findChild(group.getChildAt(i), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
