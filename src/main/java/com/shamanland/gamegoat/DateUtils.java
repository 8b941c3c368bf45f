/*
 * Builds UTC calendars truncated to the day, and date formats fixed to UTC. getTodayCalendar reads
 * an optional override for time and zone. utcDayStart and toUtcCalendar both rely on
 * createUtcCalendar(null) returning a calendar with every field cleared, so only the year, month
 * and day copied into it remain set.
 */
package com.shamanland.gamegoat;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.icu.text.DateFormat;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class DateUtils {

    /**
     * Overrides the current time and time zone when set.
     */
    public static AtomicReference<TimeSource> calendarConfig = new AtomicReference<>();

    public static Calendar getTodayCalendar() {
        // calendarConfig is shared by all callers, and an unset value falls back to
        // TimeSource.SYSTEM.
        TimeSource config = calendarConfig.get();
        if (config == null) {
            config = TimeSource.SYSTEM;
        }

        java.util.TimeZone timeZone = config.timeZone;
        // A null zone in the config leaves the calendar in the device's default zone.
        final Calendar calendar = (timeZone == null) ? Calendar.getInstance() : Calendar.getInstance(timeZone);

        // A fixed time replaces the current instant; without one, the calendar keeps the time at
        // which it was created.
        Long timeInMillis = config.fixedTime;
        if (timeInMillis != null) {
            calendar.setTimeInMillis(timeInMillis);
        }

        // Clears the time
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The time-of-day fields are cleared in the config's zone first, and only then is the zone
        // switched to UTC.
        calendar.setTimeZone(utcTimeZone());
        return calendar;
    }

    /**
     * Drops the time of day in UTC. For 129600000 ms, a day and a half after the epoch, the result
     * is 86400000.
     */
    public static long utcDayStart(long date) {
        final Calendar calendar = createUtcCalendar(null);
        calendar.setTimeInMillis(date);

        return toUtcCalendar(calendar).getTimeInMillis();
    }

    /**
     * Sets a {@link Calendar} instance with year, month and day values representative of the same
     * ones of the provided {@code calendar} argument, but with a time set to midnight UTC.
     */
    public static Calendar toUtcCalendar(Calendar date) {
        final Calendar calendar = createUtcCalendar(date);
        // The target starts cleared, so hour, minute, second and millisecond are all zero when
        // year, month and day are copied in.
        final Calendar utc = createUtcCalendar(null);
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static DateFormat getSkeletonFormat(final String skeleton, final Locale locale) {
        DateFormat instanceForSkeleton = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        // The ICU format both reads and prints in UTC.
        instanceForSkeleton.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return instanceForSkeleton;
    }

    public static java.util.TimeZone utcTimeZone() {
        return java.util.TimeZone.getTimeZone("UTC");
    }

    /**
     * A null argument gives a cleared UTC calendar. Otherwise the new calendar holds the
     * argument's instant, viewed in UTC.
     */
    public static Calendar createUtcCalendar(Calendar calendarToClone) {
        final Calendar utc = Calendar.getInstance(utcTimeZone());

        if (calendarToClone == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(calendarToClone.getTimeInMillis());
        }
        return utc;
    }

    public static SimpleDateFormat createDateFormat() {
        // Takes the locale's short date pattern and removes all whitespace, so "d. M. yy" becomes
        // "d.M.yy". The cast assumes the platform returns a SimpleDateFormat.
        final String formatPattern =
                ((SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault()))
                        .toPattern()
                        .replaceAll("\\s+", "");
        final SimpleDateFormat format = new SimpleDateFormat(formatPattern, Locale.getDefault());
        format.setTimeZone(utcTimeZone());
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        format.setLenient(false);
        return format;
    }

    public static String
    localizePattern(Resources res, final SimpleDateFormat format) {
        final String pattern = format.toPattern();
        final String yearAbbr = res.getString(R.string.mtrl_picker_text_input_year_abbr);
        final String monthAbbr = res.getString(R.string.mtrl_picker_text_input_month_abbr);
        final String dayAbbr = res.getString(R.string.mtrl_picker_text_input_day_abbr);

        // A single-letter year is widened to four letters before the letters are localized
        String expandedPattern = pattern;
        // Counts the y letters: "M/d/y" becomes "M/d/yyyy", while "yy" is left as it is.
        if (pattern.replaceAll("[^y]", "").length() == 1) {
            expandedPattern = pattern.replace("y", "yyyy");
        }

        // Every occurrence of each letter is replaced, so "dd" yields the day abbreviation twice.
        return expandedPattern
                .replace("d", dayAbbr)
                .replace("M", monthAbbr)
                .replace("y", yearAbbr);
    }
}
