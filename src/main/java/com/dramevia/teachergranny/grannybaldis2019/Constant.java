/*
 * Every accessor opens the same private preferences file through prefs(), so the show timing, the
 * debug flag and the display day are shared by everything that passes any Context of the app.
 * Writes go through apply(), which saves to disk in the background but makes the new value visible
 * to later reads in the same process at once. The two timing values are milliseconds, and the
 * display check compares two day strings in yyyyMMdd form.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ad settings kept in SharedPreferences: the show timing from configapp.json, the debug flag and
 * the day an ad was last displayed.
 */
public class Constant {
    private static final String PREFS = "configapp";
    private static final String KEY_TIME_DELAY = "timedelay";
    private static final String KEY_TIME_DURATION = "timeduration";
    private static final String KEY_DEBUGGER = "debugger";
    private static final String KEY_DAY_DISPLAYED = "daydisplayed";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveTimeDelayConfig(Context context, long timedelay) {
        prefs(context).edit().putLong(KEY_TIME_DELAY, timedelay).apply();
    }

    public static void saveTimeDurationConfig(Context context, long timeduration) {
        prefs(context).edit().putLong(KEY_TIME_DURATION, timeduration).apply();
    }

    public static void saveDebugger(Context context, boolean debugger) {
        prefs(context).edit().putBoolean(KEY_DEBUGGER, debugger).apply();
    }

    /**
     * ConfigShow's default when nothing was saved.
     */
    public static long getTimeDelayConfig(Context context) {
        return prefs(context).getLong(KEY_TIME_DELAY, new ConfigApp.ConfigShow().getTimedelay());
    }

    public static long getTimeDurationConfig(Context context) {
        return prefs(context).getLong(KEY_TIME_DURATION, new ConfigApp.ConfigShow().getTimeduration());
    }

    public static void saveDayDisplayed(Context context) {
        prefs(context).edit().putString(KEY_DAY_DISPLAYED, today()).apply();
    }

    public static boolean isDisplayedToday(Context context) {
        // When no day has been saved, the default cannot equal today's formatted date, so the
        // answer is false until the first display calls saveDayDisplayed.
        return today().equals(prefs(context).getString(KEY_DAY_DISPLAYED, ""));
    }

    private static String today() {
        // The fixed US locale keeps the digits ASCII whatever the device language is. The date
        // uses the device's default time zone, so "today" changes at local midnight: a display at
        // 23:59 no longer counts one minute later.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
