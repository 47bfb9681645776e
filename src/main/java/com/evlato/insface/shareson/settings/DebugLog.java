/*
 * Thin wrappers that pass tag and message straight to android.util.Log at fixed levels.
 */
package com.evlato.insface.shareson.settings;

import android.util.Log;

/**
 * The app's logging, over android.util.Log.
 */
public class DebugLog {

    /**
     * Logs at debug level, whatever the name says.
     */
    public static void warnDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
