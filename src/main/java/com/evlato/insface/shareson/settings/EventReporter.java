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
    private static final String className = EventReporter.class.getSimpleName();

    public static final String actionSuffix = DesDecryptor.decrypt("");
    public static final String eventSuffix = DesDecryptor.decrypt("");
    public static final String countSuffix = DesDecryptor.decrypt("");
    public static final String levelSuffix = DesDecryptor.decrypt("");
    public static final String timedSuffix = DesDecryptor.decrypt("");
    public static final String labelSuffix = DesDecryptor.decrypt("");

    //---------------------API-----------------------------------------------------------------
    public static void logAdEvent(AdItem ad, String timeStamp) {
        String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), timeStamp);
        eventMap.put(DesDecryptor.decrypt(""), describeAction(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logEventWithValue(String seriesId, String series) {
        Logger.error(className, seriesId + DesDecryptor.decrypt("") + series);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), series);
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), seriesId, map);
    }

    public static void logEventWithLabel(int status, int seriesBean, int categoryBean, String tagBean) {
        String eventName = describeAction(status) + DesDecryptor.decrypt("") + describeCategory(seriesBean) + DesDecryptor.decrypt("") + describeLevel(categoryBean) + labelSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), tagBean);
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    public static void logEventWithCount(int status, int seriesBean, int categoryBean) {
        String eventName = describeAction(status) + DesDecryptor.decrypt("") + describeCategory(seriesBean) + DesDecryptor.decrypt("") + describeLevel(categoryBean) + countSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    public static void logTimedEvent(int seriesBean, int categoryBean, int status, long time) {
        String eventName = describeAction(seriesBean) + DesDecryptor.decrypt("") + describeCategory(categoryBean) + DesDecryptor.decrypt("") + describeLevel(status) + timedSuffix;
        boolean durTime = time != 0L;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        if (durTime) map.put(DesDecryptor.decrypt(""), "" + time);
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    public static void logEventWithLevel(int seriesBean, int categoryBean, int status) {
        String eventName = describeAction(seriesBean) + DesDecryptor.decrypt("") + describeCategory(categoryBean) + DesDecryptor.decrypt("") + describeLevel(status) + levelSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    // Builds an event name without reporting it.
    public static void composeEventName(int action, int category, int level) {
        String eventName = describeAction(action) + DesDecryptor.decrypt("") + describeCategory(category) + DesDecryptor.decrypt("") + describeLevel(level) + DesDecryptor.decrypt("")
                + DesDecryptor.decrypt("");
    }

    public static void logAdStart(AdItem ad) {
        final String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), describeAction(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logAdEnd(AdItem ad) {
        String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), describeAction(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logAdHidden(AdItem ad) {
        final String eventName = describeCategory(ad.getKey().getType()).toUpperCase() + eventSuffix;
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        if (!ad.isShowTimeZero())
            eventMap.put(DesDecryptor.decrypt(""), "true");
        eventMap.put(DesDecryptor.decrypt(""), describeAction(ad.getSlot()) + DesDecryptor.decrypt(""));
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
        logAdDetail(ad, DesDecryptor.decrypt(""));
    }

    public static void logEventWithTime(String seriesId) {
        Logger.error(className, seriesId);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), seriesId, map);
    }

    public static void logEventWithAppState(String eventName) {
        Logger.error(className, eventName);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> map = new HashMap<>();
        map.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        map.put(DesDecryptor.decrypt(""), "" + ChatUSApplication.appState);
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, map);
    }

    //---------------------PRIVATE-----------------------------------------------------------------
    private static void logAdDetail(AdItem ad, final String timeStamp) {
        final String eventName = describeAction(ad.getSlot()).toUpperCase() + eventSuffix;
        Logger.error(className, eventName);
        GDLocationBean locationBean = new GDLocationBean();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation() + timeStamp);
        eventMap.put(DesDecryptor.decrypt(""), timeStamp);
        eventMap.put(DesDecryptor.decrypt(""), locationBean.getLocation());
        eventMap.put(DesDecryptor.decrypt(""), describeCategory(ad.getKey().getType()) + timeStamp);
        MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventName, eventMap);
    }


    //---------------------HELPER-----------------------------------------------------------------
    public static String describeAction(int action) {
        String actionString;
        switch (action) {
            case 1:
                actionString = DesDecryptor.decrypt("");
                break;
            case 2:
                actionString = DesDecryptor.decrypt("");
                break;
            case 3:
                actionString = DesDecryptor.decrypt("");
                break;
            case 4:
                actionString = DesDecryptor.decrypt("");
                break;
            case 5:
                actionString = DesDecryptor.decrypt("");
                break;
            case 6:
                actionString = DesDecryptor.decrypt("");
                break;
            case 7:
                actionString = DesDecryptor.decrypt("");
                break;
            case 8:
                actionString = DesDecryptor.decrypt("");
                break;
            case 9:
                actionString = DesDecryptor.decrypt("");
                break;
            case 10:
                actionString = DesDecryptor.decrypt("");
                break;
            case 11:
                actionString = DesDecryptor.decrypt("");
                break;
            case 12:
                actionString = DesDecryptor.decrypt("");
                break;
            case 23:
                actionString = DesDecryptor.decrypt("");
                break;
            case 24:
                actionString = DesDecryptor.decrypt("");
                break;
            case 25:
                actionString = DesDecryptor.decrypt("");
                break;
            case 26:
                actionString = DesDecryptor.decrypt("");
                break;
            case 27:
                actionString = DesDecryptor.decrypt("");
                break;
            case 34:
                actionString = DesDecryptor.decrypt("");
                break;
            case 35:
                actionString = DesDecryptor.decrypt("");
                break;
            case 36:
                actionString = DesDecryptor.decrypt("");
                break;
            case 37:
                actionString = DesDecryptor.decrypt("");
                break;
            case 38:
                actionString = DesDecryptor.decrypt("");
                break;
            case 39:
                actionString = DesDecryptor.decrypt("");
                break;
            case 46:
                actionString = DesDecryptor.decrypt("");
                break;
            case 47:
                actionString = DesDecryptor.decrypt("");
                break;
            case 48:
                actionString = DesDecryptor.decrypt("");
                break;
            case 49:
                actionString = DesDecryptor.decrypt("");
                break;
            case 50:
                actionString = DesDecryptor.decrypt("");
                break;
            case 51:
                actionString = DesDecryptor.decrypt("");
                break;
            case 52:
                actionString = DesDecryptor.decrypt("");
                break;
            default:
                actionString = DesDecryptor.decrypt("");
                break;
        }
        return actionString;
    }

    public static String describeCategory(int category) {
        String categoryString;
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
