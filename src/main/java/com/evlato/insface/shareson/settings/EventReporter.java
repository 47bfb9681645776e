/*
 * Sends analytics events to Umeng's MobclickAgent for ad lifecycle steps and for combinations of
 * slot, category and level. Each reporting method builds an event name, fills a fresh HashMap of
 * string entries that includes the location from a new GDLocationBean, and passes both to
 * MobclickAgent.onEvent with the context from AppManager's singleton. The three describe helpers
 * turn integer codes into name parts, and codes with no case fall to each switch's default. Each
 * ad method reports a category-named event and then, through logAdDetail, a second slot-named
 * event, so one call yields two events. The class holds no mutable state, and all its members are
 * static.
 */
package com.evlato.insface.shareson.settings;

import com.DesDecryptor;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.liyceal.manery.fecal.ChatUSApplication;
import com.evlato.liyceal.manery.fecal.manager.AppManager;
import com.evlato.sealine.facel.GDLocationBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    /**
     * Tag passed to DebugLog.error by the methods that echo their event name or id before
     * reporting.
     */
    private static final String className = EventReporter.class.getSimpleName();

    public static final String requestEvent = DesDecryptor.decrypt("");
    /**
     * Appended after the upper-cased category or slot description to name each ad event, both the
     * first one and the one sent by logAdDetail.
     */
    public static final String eventSuffix = DesDecryptor.decrypt("");
    /**
     * This suffix and the next three end the names built from slot, category and level, one per
     * method: count, level, timed and label. The same triple therefore yields a distinct event
     * name for each kind of report.
     */
    public static final String countSuffix = DesDecryptor.decrypt("");
    public static final String levelSuffix = DesDecryptor.decrypt("");
    public static final String timedSuffix = DesDecryptor.decrypt("");
    public static final String labelSuffix = DesDecryptor.decrypt("");

    //---------------------API-----------------------------------------------------------------
    public static void logAdFailed(AdItem ad, String reason) {
        // Only the category part is upper-cased, and eventSuffix is appended as it is. ad and
        // ad.getKey() must be non-null, or a NullPointerException is thrown before anything is
        // sent.
        String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        // A new GDLocationBean is made on each call, and nothing is cached between reports.
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        // The entries below pair the location with fixed text, while a separate getLocation() call
        // supplies the bare location entry.
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        // reason goes in unchanged, and a null reason is still stored because HashMap accepts null
        // values.
        eventMap.put(DesDecryptor.decrypt(""), reason);
        eventMap.put(DesDecryptor.decrypt(""), describeSlot(ad.getSlot()) + DesDecryptor.decrypt(""));
        // The context is read from AppManager at the moment of sending, not kept by this class.
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        // Runs after the category event, so the failure is also reported under a slot-named event
        // with this call's own marker string.
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logEventWithValue(String seriesId, String series) {
        // Echoes the id and value to DebugLog, joined by a separator, before reporting.
        DebugLog.error(className, seriesId + DesDecryptor.decrypt("") + series);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), series);
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        // seriesId is used directly as the event name, unlike the slot, category and level
        // methods, which build one.
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), seriesId, map);
    }

    public static void logEventWithLabel(int slot, int type, int id, String reason) {
        // Worked example: slot 3, type 1 and id 2 give describeSlot(3), a separator,
        // describeCategory(1), another separator, describeLevel(2) and then labelSuffix. Slot 13,
        // type 4 or id 5 has no case, so the matching default text is used in its place.
        String eventName = describeSlot(slot) + DesDecryptor.decrypt("") + describeCategory(type) + DesDecryptor.decrypt("") + describeLevel(id) + labelSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        // The caller's reason travels as its own entry next to the location.
        map.put(DesDecryptor.decrypt(""), reason);
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    public static void logEventWithCount(int slot, int type, int id) {
        // Same name layout as logEventWithLabel, but ending in countSuffix and attaching only the
        // location entry.
        String eventName = describeSlot(slot) + DesDecryptor.decrypt("") + describeCategory(type) + DesDecryptor.decrypt("") + describeLevel(id) + countSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    public static void logTimedEvent(int slot, int type, int id, long time) {
        // Same name layout, ending in timedSuffix.
        String eventName = describeSlot(slot) + DesDecryptor.decrypt("") + describeCategory(type) + DesDecryptor.decrypt("") + describeLevel(id) + timedSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        // A zero time leaves this entry out rather than sending "0". For example, 1500 is stored
        // as the string "1500", while 0 yields a map holding only the location.
        if (time != 0L) map.put(DesDecryptor.decrypt(""), "" + time);
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    public static void logEventWithLevel(int slot, int type, int id) {
        // Same layout again, ending in levelSuffix, with only the location entry attached.
        String eventName = describeSlot(slot) + DesDecryptor.decrypt("") + describeCategory(type) + DesDecryptor.decrypt("") + describeLevel(id) + levelSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    // Builds an event name without reporting it.
    public static void composeEventName(int slot, int type, int id) {
        String eventName = describeSlot(slot) + DesDecryptor.decrypt("") + describeCategory(type) + DesDecryptor.decrypt("") + describeLevel(id) + DesDecryptor.decrypt("")
                + DesDecryptor.decrypt("");
    }

    public static void logAdShown(AdItem ad) {
        // Same name as logAdFailed for the same ad type; it carries no reason entry, and the slot
        // description takes that entry instead.
        final String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), describeSlot(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        // Follows with the slot-named detail event, as every ad method here does.
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logAdLoaded(AdItem ad) {
        // Builds the same category-named event and entries as logAdShown, then sends its
        // slot-named detail event.
        String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), describeSlot(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logAdClosed(AdItem ad) {
        final String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        // The extra entry, with value "true", is added only when the ad's show time is not zero,
        // so a close with zero show time omits it rather than sending false.
        if (!ad.isShowTimeZero())
            eventMap.put(DesDecryptor.decrypt(""), "true");
        eventMap.put(DesDecryptor.decrypt(""), describeSlot(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logEventWithTime(String seriesId) {
        // The id is echoed to DebugLog and then used as the event name, with only the location
        // attached.
        DebugLog.error(className, seriesId);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), seriesId, map);
    }

    public static void logEventWithAppState(String eventName) {
        DebugLog.error(className, eventName);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        // appState is read when this method is called and turned into a string by concatenation,
        // so each event records the state current at sending.
        map.put(DesDecryptor.decrypt(""), "" + ChatUSApplication.appState);
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    //---------------------PRIVATE-----------------------------------------------------------------
    private static void logAdDetail(AdItem ad, final String timeStamp) {
        // Named from the slot rather than the category, upper-cased and followed by eventSuffix.
        // The category moves into an entry instead, the reverse of the caller's first event.
        final String eventName = describeSlot(ad.getSlot()).toUpperCase() + eventSuffix;
        DebugLog.error(className, eventName);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        // timeStamp is appended to the location and to the category and is also stored alone, so
        // every entry except the bare location carries the caller's marker.
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + timeStamp);
        eventMap.put(DesDecryptor.decrypt(""), timeStamp);
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), describeCategory(ad.getKey().getType()) + timeStamp);
        // The same ad therefore appears under two event names, one keyed by category and this one
        // keyed by slot.
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
    }


    //---------------------HELPER-----------------------------------------------------------------
    public static String describeSlot(int slot) {
        String slotString;
        // Codes 1 to 12, 23 to 27, 34 to 39 and 46 to 52 each have their own text. Any other code,
        // such as 0, 13 or 40, falls to default, so every input returns some string.
        switch (slot) {
            case 1:
                slotString = DesDecryptor.decrypt("");
                break;
            case 2:
                slotString = DesDecryptor.decrypt("");
                break;
            case 3:
                slotString = DesDecryptor.decrypt("");
                break;
            case 4:
                slotString = DesDecryptor.decrypt("");
                break;
            case 5:
                slotString = DesDecryptor.decrypt("");
                break;
            case 6:
                slotString = DesDecryptor.decrypt("");
                break;
            case 7:
                slotString = DesDecryptor.decrypt("");
                break;
            case 8:
                slotString = DesDecryptor.decrypt("");
                break;
            case 9:
                slotString = DesDecryptor.decrypt("");
                break;
            case 10:
                slotString = DesDecryptor.decrypt("");
                break;
            case 11:
                slotString = DesDecryptor.decrypt("");
                break;
            case 12:
                slotString = DesDecryptor.decrypt("");
                break;
            case 23:
                slotString = DesDecryptor.decrypt("");
                break;
            case 24:
                slotString = DesDecryptor.decrypt("");
                break;
            case 25:
                slotString = DesDecryptor.decrypt("");
                break;
            case 26:
                slotString = DesDecryptor.decrypt("");
                break;
            case 27:
                slotString = DesDecryptor.decrypt("");
                break;
            case 34:
                slotString = DesDecryptor.decrypt("");
                break;
            case 35:
                slotString = DesDecryptor.decrypt("");
                break;
            case 36:
                slotString = DesDecryptor.decrypt("");
                break;
            case 37:
                slotString = DesDecryptor.decrypt("");
                break;
            case 38:
                slotString = DesDecryptor.decrypt("");
                break;
            case 39:
                slotString = DesDecryptor.decrypt("");
                break;
            case 46:
                slotString = DesDecryptor.decrypt("");
                break;
            case 47:
                slotString = DesDecryptor.decrypt("");
                break;
            case 48:
                slotString = DesDecryptor.decrypt("");
                break;
            case 49:
                slotString = DesDecryptor.decrypt("");
                break;
            case 50:
                slotString = DesDecryptor.decrypt("");
                break;
            case 51:
                slotString = DesDecryptor.decrypt("");
                break;
            case 52:
                slotString = DesDecryptor.decrypt("");
                break;
            default:
                slotString = DesDecryptor.decrypt("");
                break;
        }
        return slotString;
    }

    public static String describeCategory(int category) {
        String categoryString;
        // Codes 0 to 3, 8, 9 and 11 to 15 have their own text. Codes 4 to 7, 10, negatives and
        // anything above 15 take the default.
        switch (category) {
            case 0:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 1:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 2:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 3:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 8:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 9:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 11:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 12:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 13:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 14:
                categoryString = DesDecryptor.decrypt("");
                break;
            case 15:
                categoryString = DesDecryptor.decrypt("");
                break;
            default:
                categoryString = DesDecryptor.decrypt("");
                break;
        }
        return categoryString;
    }

    public static String describeLevel(int level) {
        String levelString;
        // Levels 1 to 4 have their own text. Level 0, negatives and anything above 4 take the
        // default.
        switch (level) {
            case 1:
                levelString = DesDecryptor.decrypt("");
                break;
            case 2:
                levelString = DesDecryptor.decrypt("");
                break;
            case 3:
                levelString = DesDecryptor.decrypt("");
                break;
            case 4:
                levelString = DesDecryptor.decrypt("");
                break;
            default:
                levelString = DesDecryptor.decrypt("");
                break;
        }
        return levelString;
    }

}
