/*
 * Reads and writes one private preferences file through the application context held by
 * AppManager. It holds per-kind counters, per-slot show and close counts for each ad type, two
 * settings with shipped defaults, and two timestamps. Every call fetches the preferences anew, so
 * AppManager must have its context first.
 */
package com.evlato.insface.shareson.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlato.liyceal.manery.fecal.manager.AppManager;

/**
 * The app's stored counters, times and settings.
 */
public class AppPrefs {

    /**
     * AppUtils and the tests open the same file by this name.
     */
    public static final String PREFS_NAME = "app_prefs";
    public static final String KEY_LIMIT_START_HOUR = "limit_start_hour";
    public static final String KEY_EXIT_AD_ENABLED = "exit_ad_enabled";

    // shipped defaults of the settings
    static final int DEFAULT_LIMIT_START_HOUR = 8;
    static final boolean DEFAULT_EXIT_AD_ENABLED = true;

    private static SharedPreferences prefs() {
        return AppManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void increment(String key) {
        // A missing key counts from 0, so the first increment stores 1. apply updates the
        // in-memory values at once and writes to disk later, so a read right after sees the new
        // count.
        prefs().edit().putInt(key, prefs().getInt(key, 0) + 1).apply();
    }

    public static void incrementCounter(int kind) {
        // Kind 3 is stored as counter_3.
        increment("counter_" + kind);
    }

    // times an ad of this type was shown in the slot
    public static void incrementSlotShowCount(int slot, int type) {
        // Slot and type join into one key, e.g. slot 25 and type 2 give shown_25_2.
        increment("shown_" + slot + "_" + type);
    }

    public static int getSlotShowCount(int slot, int type) {
        return prefs().getInt("shown_" + slot + "_" + type, 0);
    }

    public static void incrementSlotCloseCount(int slot, int type) {
        increment("closed_" + slot + "_" + type);
    }

    public static int getSlotCloseCount(int slot, int type) {
        // Closes use the same key form as shows with the prefix closed_, so a slot's close rate
        // per type is closes divided by shows.
        return prefs().getInt("closed_" + slot + "_" + type, 0);
    }

    // hour of the day after which the hourly limit of interstitials applies
    public static int getLimitStartHour() {
        // 8 unless the limit_start_hour key has been written.
        return prefs().getInt(KEY_LIMIT_START_HOUR, DEFAULT_LIMIT_START_HOUR);
    }

    public static boolean isExitAdEnabled() {
        return prefs().getBoolean(KEY_EXIT_AD_ENABLED, DEFAULT_EXIT_AD_ENABLED);
    }

    public static long getStoredTime() {
        // 0 when never set.
        return prefs().getLong("stored_time", 0);
    }

    public static void setStoredTime(long time) {
        prefs().edit().putLong("stored_time", time).apply();
    }

    public static void setLastCleanTime(long time) {
        prefs().edit().putLong("last_clean_time", time).apply();
    }
}
