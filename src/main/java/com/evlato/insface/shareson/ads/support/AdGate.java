/*
 * Gates ad display with three separate checks. The first is a half-hour cooldown measured from a
 * timestamp in private SharedPreferences. The second is an hour-of-day rule that compares close
 * and show counts taken from AppPrefs. The third looks up a unit id in a blocked-id string from
 * AppUtils. saveLastShownTime writes the timestamp that isCooldownExpired reads, so the cooldown
 * only holds after a show has been recorded.
 */
package com.evlato.insface.shareson.ads.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.DesDecryptor;
import com.evlato.insface.shareson.settings.AppPrefs;
import com.evlato.insface.shareson.settings.AppUtils;

import java.util.Calendar;

public class AdGate
{
    private static final String prefsName = DesDecryptor.decrypt("");

    public static final String lastShownTimeKey = DesDecryptor.decrypt("");
    public static final String cacheKey = DesDecryptor.decrypt("");
    public static final String sessionKey = DesDecryptor.decrypt("");
    public static final String countKey = DesDecryptor.decrypt("");
    public static final String flagKey = DesDecryptor.decrypt("");

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long cooldownDuration = 30 * 60 * 1000; // 30 minutes

    public static synchronized boolean isCooldownExpired(Context context) {
        boolean isExpired = false;

        final SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // If the key is missing this yields -1, and a reset stores 0; both are far more than 30
        // minutes before the current epoch time, so the check passes until saveLastShownTime
        // records a real time.
        final long lastShownTime = prefs.getLong(lastShownTimeKey, -1);

        if (System.currentTimeMillis() - lastShownTime > cooldownDuration)
        {
            isExpired = true;
            // Once expired, the stored time is set to 0 with a synchronous commit, so later calls
            // keep reporting expired; for example, a show saved at 10:00 is not expired at 10:20
            // but is expired just after 10:30.
            prefs.edit().putLong(lastShownTimeKey, 0).commit();
        }
        return isExpired;
    }

    public static synchronized void saveLastShownTime(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs.edit().putLong(lastShownTimeKey, System.currentTimeMillis()).commit();
    }

    // After the start hour, odd hours are blocked once closes exceed 6% of shows
    public static boolean isWithinHourlyLimit(int slot, int type)
    {
        int limitStartHour = AppPrefs.getLimitStartHour();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The comparison is strict. With a start hour of 14, hours 0 to 14 always pass, and the
        // close rule applies only from 15:00 to 23:59.
        if (hour > limitStartHour) {
            int showCount = AppPrefs.getSlotShowCount(slot, type);
            int closeCount = AppPrefs.getSlotCloseCount(slot, type);
            // Even hours always pass. In odd hours, closeCount*50 <= showCount*3 caps closes at 6%
            // of shows: 100 shows allow 6 closes (300 <= 300), but 7 closes give 350 and fail.
            if (hour % 2 == 0 || closeCount * 50 <= showCount * 3)
            {
                return true;
            }
            return false;
        } else {
            return true;
        }

    }

    public static synchronized boolean isUnitBlocked(Context appContext, String unitId)
    {
        String blockedIds = AppUtils.getBlockedUnitIds(appContext);
        // This is a substring test on the whole list string, so the id counts as blocked wherever
        // it occurs in it; an empty or null list blocks nothing.
        if (!TextUtils.isEmpty(blockedIds) && blockedIds.contains(unitId))
        {
            return true;
        }

        return false;
    }
}
