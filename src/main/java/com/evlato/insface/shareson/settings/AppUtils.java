/*
 * Checks connectivity and reads the package name through AppManager's context. Also keeps a
 * comma-separated list of refused ad unit ids in the shared preferences file, using the Context
 * passed in.
 */
package com.evlato.insface.shareson.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlato.liyceal.manery.fecal.manager.AppManager;

public class AppUtils {

    private static final String KEY_BLOCKED_UNIT_IDS = "blocked_unit_ids";

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAppPackageName() {
        return AppManager.getInstance().getContext().getPackageName();
    }

    // the ad unit ids that the networks refused, comma separated
    public static String getBlockedUnitIds(Context context) {
        // Empty, not null, until the first id is added.
        return context.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_BLOCKED_UNIT_IDS, "");
    }

    public static void addBlockedUnitId(Context context, String id) {
        String list = getBlockedUnitIds(context);
        // Wrapping both the list and the id in commas matches whole entries only. With list
        // "a,bc", id "b" tests ",a,bc," for ",b," and is not found, so it is added.
        if (!("," + list + ",").contains("," + id + ",")) {
            // The first id is stored alone, so the list never starts or ends with a comma.
            list = list.isEmpty() ? id : list + "," + id;
            context.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_BLOCKED_UNIT_IDS, list).apply();
        }
    }
}
