/*
 * When kind is nonzero, run treats the three slots as an AnalyticsReporter, a Context and a
 * PreferencesProvider, and sets up to ten user properties on the reporter's FirebaseAnalytics,
 * each value written as name=value. The device values come first: SDK level, language, UTC offset,
 * heap limit and screen buckets. Only the timezone lookup among them is guarded. The counter part
 * then reads stored timestamps and counts, stages its updates in one editor that is applied only
 * at the end, and turns any Throwable into an error_x report instead of rethrowing it.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Runnable with three untyped slots: any kind but 0 sets the analytics user properties.
 */
public final class AnalyticsPropertiesTask implements Runnable {
    /**
     * Any nonzero value enables run; 0 makes it do nothing at all.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AnalyticsPropertiesTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.first  = first;
        this.second = second;
        this.third  = third;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            // The slots must hold these exact types in this order, or a cast throws
            // ClassCastException before any property is set.
            AnalyticsReporter reporter = (AnalyticsReporter) this.first;
            Context context = (Context) this.second;
            PreferencesProvider preferencesProvider = (PreferencesProvider) this.third;
            SharedPreferences sharedPreferences = (SharedPreferences) preferencesProvider.get();

            FirebaseAnalytics analytics = reporter.firebaseAnalytics;
            analytics.setUserProperty("property01", ("sdk_int" + "=" + String.valueOf(Build.VERSION.SDK_INT)));
            analytics.setUserProperty("property02", ("language" + "=" + Locale.getDefault().getLanguage()));

            // The value stays Integer.MAX_VALUE if the lookup throws, so property03 then reports
            // 35791 (MAX_VALUE / 60000) minutes.
            int offsetMillis = Integer.MAX_VALUE;
            try {
                Calendar calendar = Calendar.getInstance();
                TimeZone tz = calendar.getTimeZone();
                // The offset is taken at the current instant, so daylight saving is included;
                // UTC+3 gives 10800000 ms, which is reported as 180 minutes.
                offsetMillis = tz.getOffset(calendar.getTimeInMillis());
            } catch (Exception e) {
            }

            analytics.setUserProperty("property03", ("timezone" + "=" + String.valueOf(offsetMillis / (60 * 1000))));
            // Heap limit in MiB, floored: 268435456 bytes becomes 256.
            analytics.setUserProperty("property04", ("max_memory" + "=" + String.valueOf(Runtime.getRuntime().maxMemory() / (1 << 20))));

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // A zero density would divide by zero below, so the three screen properties are
            // skipped in that case.
            if (metrics.densityDpi > 0) {
                // Pixels are converted to dp; 1080 x 2340 px at 420 dpi gives 411 x 891 dp.
                int widthDp  = metrics.widthPixels  * DisplayMetrics.DENSITY_DEFAULT / metrics.densityDpi;
                int heightDp = metrics.heightPixels * DisplayMetrics.DENSITY_DEFAULT / metrics.densityDpi;
                // Values are floored to buckets. Dpi goes to multiples of 80, so 420 becomes 400.
                // The shorter side becomes width_dp and the longer height_dp, in steps of 40 (411
                // to 400, 891 to 880), so rotating the screen does not change them.
                analytics.setUserProperty("property05", ("dpi" + "=" + String.valueOf(metrics.densityDpi / 80 * 80)));
                analytics.setUserProperty("property06", ("width_dp" + "=" + String.valueOf(Math.min(widthDp, heightDp) / 40 * 40)));
                analytics.setUserProperty("property07", ("height_dp" + "=" + String.valueOf(Math.max(widthDp, heightDp) / 40 * 40)));
            }

            try {
                long now       = System.currentTimeMillis();
                // Missing keys read as 0, so a first run sees no first or last hit and zero
                // sessions and active days.
                long firstHit  = sharedPreferences.getLong("575476e4723cc55a", 0);
                long lastHit   = sharedPreferences.getLong("d62727cd86405b07", 0);
                // The session count grows by one on every run that reaches this point.
                long sessions  = sharedPreferences.getLong("f63136630f2df4f2", 0) + 1;
                long daysHit   = sharedPreferences.getLong("02393aae45f91d16", 0);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("d62727cd86405b07", now);
                editor.putLong("f63136630f2df4f2", sessions);

                // The first hit is stored only once. It is the package install time, unless the
                // package info is null or that time is not after the cutoff, in which case the
                // current time is used.
                if (firstHit <= 0) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo == null || packageInfo.firstInstallTime <= 1339977600000L /* June 18, 2012 */) {
                        firstHit = now;
                    } else {
                        firstHit = packageInfo.firstInstallTime;
                    }
                    editor.putLong("575476e4723cc55a", firstHit);
                }

                // Whole days since the first hit; 10.5 elapsed days floors to 10 before
                // formatting.
                String lifetime = "lifetime=" + AppUtils.formatDays((now - firstHit) / DateUtils.DAY_IN_MILLIS);
                analytics.setUserProperty("property08", lifetime);

                // If more than an hour has passed since the last hit, the dates at local midnight
                // are compared, and a new active day counts only when today's date is later. A
                // first run has lastHit 0, so it lands here and daysHit goes from 0 to 1. Runs
                // within the hour only ensure at least one day is counted.
                if (lastHit + DateUtils.HOUR_IN_MILLIS < now) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);
                    calendar.set(Calendar.HOUR_OF_DAY, 00); // day started
                    calendar.set(Calendar.MINUTE,      00);
                    calendar.set(Calendar.SECOND,      00);
                    calendar.set(Calendar.MILLISECOND, 00);

                    final Calendar last = Calendar.getInstance();
                    last.setTimeInMillis(lastHit);
                    last.set(Calendar.HOUR_OF_DAY, 00); // day started
                    last.set(Calendar.MINUTE,      00);
                    last.set(Calendar.SECOND,      00);
                    last.set(Calendar.MILLISECOND, 00);

                    if (calendar.after(last)) {
                        editor.putLong("02393aae45f91d16", ++daysHit);
                    }
                } else if (daysHit < 1) {
                    daysHit = 1;
                    editor.putLong("02393aae45f91d16", daysHit);
                }

                String activeDays = "active_days=" + AppUtils.formatDays(daysHit);
                analytics.setUserProperty("property09", activeDays);
                String tv = "tv=" + (AppUtils.isTelevision(context) ? "1" : "0");
                analytics.setUserProperty("property10", tv);

                // All preference writes are applied together here, so an exception earlier in the
                // try leaves the stored counters unchanged.
                editor.apply();
            } catch (Throwable t) {
                String details = null;

                StackTraceElement[] elements = t.getStackTrace();
                if (elements != null && elements.length > 0) {
                    StackTraceElement element = null;
                    for (StackTraceElement e : elements) {
                        // The first frame inside the app's package is preferred; otherwise the top
                        // frame is used.
                        if (e.getClassName() != null && e.getClassName().contains(".shamanland.")) {
                            element = e;
                            break;
                        }
                    }
                    if (element == null) {
                        element = elements[0];
                    }

                    String where = element.getClassName();
                    if (where != null) {
                        int index = where.lastIndexOf('.');
                        // Only the simple class name after the last dot is kept. A name with no
                        // dot, or one ending in a dot, gives null, which the builder appends as
                        // the text null.
                        if (index >= 0 && index <= where.length() - 2) {
                            where = where.substring(index + 1);
                        } else {
                            where = null;
                        }
                    }

                    details = new StringBuilder().append(where).append("_")
                            .append(element.getMethodName())
                            .append("_")
                            .append(element.getLineNumber())
                            .toString();
                } else {
                    details = "no_stack";
                }

                // Reported as error_x with a parameter such as analytics_nullpointerexception,
                // followed by the details string.
                reporter.report("error_x", new String[]{new StringBuilder("analytics_").append(t.getClass().getSimpleName().toLowerCase(Locale.US)).toString(), details});
            }
        }
    }
}
