/*
 * Runs a waterfall of ad requests for each numbered slot and tracks what happens to the resulting
 * items. load fetches the slot's ordered key list on a worker thread, then walks it on the main
 * thread through requestNext. Each failed or skipped key moves the walk to the next key, and the
 * first loaded item goes to the slot's view callback. The static methods are called back by
 * CallbackDispatcher and by shown, clicked or closed items. They update the shared ItemCache,
 * counters and analytics, and fire per-slot callbacks. getBestItem later picks a cached item for
 * display.
 */
package com.evlato.insface.shareson.ad.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.DesDecryptor;
import com.evlato.insface.shareson.ads.AdFactory;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.data.TimeTableLoader;
import com.evlato.insface.shareson.settings.AppPrefs;
import com.evlato.insface.shareson.settings.AppUtils;
import com.evlato.insface.shareson.settings.ConfigKeys;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.insface.shareson.settings.EventReporter;
import com.evlato.liyceal.manery.fecal.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AdManager {
    /**
     * Analytics event names reported when a key has no request implementation or an empty unit
     * name; both are passed to MobclickAgent.onEvent.
     */
    public static final String EVENT_NO_LOADER = DesDecryptor.decrypt("");
    public static final String EVENT_NO_UNIT_ID = DesDecryptor.decrypt("");

    /**
     * Static, so the cache and the action, close and load callbacks are shared by every AdManager
     * instance, keyed by slot number.
     */
    private static ItemCache itemCache = new ItemCache();
    private static SparseArray<ActionCallback> actionCallbacks = new SparseArray<>();
    private static SparseArray<CloseCallback> closeCallbacks = new SparseArray<>();
    private static SparseArray<LoadCallback> loadCallbacks = new SparseArray<>();
    /**
     * Per instance, unlike the maps above: a load started on this instance reports success only to
     * view callbacks set on this same instance.
     */
    private SparseArray<ViewCallback> viewCallbacks = new SparseArray<>();
    private CallbackDispatcher dispatcher = new CallbackDispatcher();

    /**
     * Called when an item is displayed. It logs the show, stamps the show time, notifies the
     * slot's load callback and updates per-type counters and the cache.
     */
    public static void onAdShown(AdItem item) {
        EventReporter.logAdShown(item);
        // getShowTime is read before it is overwritten below, so the timed event gets the previous
        // show time, which is 0 on a first show.
        EventReporter.logTimedEvent(item.getSlot(), item.getKey().getType(), item.getKey().getId(), item.getShowTime());

        // A non-zero show time marks the item as shown: hasUnshown no longer counts it, trim may
        // drop it, and PRIORITY_ORDER sorts it after unshown items.
        item.setShowTime(System.currentTimeMillis());

        LoadCallback cb = loadCallbacks.get(item.getSlot());
        if (cb != null) {
            cb.onLoad();
        }
        int type = item.getKey().getType();
        // Types 2, 8 and 12 bump counter 2 and the slot's show count and leave the cache at once;
        // types 3 and 9 only bump counter 3 and stay cached.
        if (type == 2 || type == 8 || type == 12) {
            AppPrefs.incrementCounter(2);
            AppPrefs.incrementSlotShowCount(item.getSlot(), type);
            itemCache.remove(item);
        } else if (type == 3 || type == 9) {
            AppPrefs.incrementCounter(3);
        }

        // Items whose key id is 4 leave the cache on show whatever their type.
        if (item.getKey().getId() == 4) {
            itemCache.remove(item);
        }
    }

    public static void onAdClicked(AdItem item) {
        EventReporter.composeEventName(item.getSlot(), item.getKey().getType(), item.getKey().getId());
        ActionCallback cb = actionCallbacks.get(item.getSlot());
        if (cb != null) {
            cb.onAction();
        }
    }

    /**
     * Does nothing without network. The key list is loaded off the main thread, and the request
     * walk is posted to the main looper, so requestNext and the dispatcher maps are touched from
     * that thread when a walk starts.
     */
    public void load(final int slot) {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        // Drops stale and surplus shown items first, so hasUnshown in requestNext sees the current
        // cache.
        itemCache.trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.warnDebug(DesDecryptor.decrypt(""), DesDecryptor.decrypt("") + EventReporter.describeSlot(slot));
                final ArrayList<AdKey> keys = TimeTableLoader.loadItems(slot);
                if (keys == null || keys.size() <= 0) {
                    // nothing to display
                    return;
                }
                // One counter shared by every callback of this walk. Each failure or skip resumes
                // from where the last attempt left off, e.g. keys [A,B,C]: A fails, index is 1, so
                // B is tried next.
                final AtomicInteger index = new AtomicInteger(0);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        requestNext(slot, keys, index, new AdListener2() {
                            @Override
                            public void onAdFailed(AdRequest2 request, AdItem item, String error) {
                                requestNext(slot, keys, index, this);
                            }

                            @Override
                            public void onAdSkipped(AdRequest2 request) {
                                requestNext(slot, keys, index, this);
                            }

                            @Override
                            public void onAdLoaded(final AdRequest2 request, final AdItem item) {
                                // A successful load ends the walk: requestNext is not called
                                // again, so later keys are not requested.
                                ViewCallback cb = viewCallbacks.get(slot);
                                if (cb != null) {
                                    cb.onView(item);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Removes the item from the cache and calls its release hook.
     */
    public static void release(AdItem item) {
        itemCache.remove(item);
    }

    /**
     * Called by the dispatcher for every loaded item. It stamps the load time and caches the item,
     * which trims that key's list.
     */
    public static void onItemLoaded(int slot, AdItem item) {
        EventReporter.logAdLoaded(item);
        item.setLoadTime(System.currentTimeMillis());
        itemCache.add(item);
        EventReporter.logEventWithCount(slot, item.getKey().getType(), item.getKey().getId());
    }

    public static void onItemFailed(int slot, AdItem item, String reason) {
        EventReporter.logAdFailed(item, reason);
        EventReporter.logEventWithLabel(slot, item.getKey().getType(), item.getKey().getId(), reason);
    }

    /**
     * Reloads the slot's key list on the calling thread and gathers every cached item under those
     * keys. Returns null when there is no key list or nothing is cached.
     */
    public AdItem getBestItem(int slot) {
        ArrayList<AdKey> adKeys = TimeTableLoader.loadItems(slot);
        if (adKeys == null) {
            return null;
        }
        ArrayList<AdItem> allItems = new ArrayList<>();
        for (AdKey key : adKeys) {
            ArrayList<AdItem> items = itemCache.getItems(key);
            if (items != null) {
                allItems.addAll(items);
            }
        }
        if (allItems.size() == 0) {
            return null;
        }
        // Ascending show time puts unshown items (0) first and otherwise the one shown longest
        // ago. For example, show times 500, 0 and 200 return the 0 item; if they were 500, 300 and
        // 200, the 200 item would be returned.
        Collections.sort(allItems, AdItem.PRIORITY_ORDER);
        return allItems.get(0);
    }

    /**
     * Tries keys[index] and advances index. It either starts a real load, attaches to one already
     * in flight, or recurses straight to the next key. Recursion depth is bounded by the key
     * count, since index grows on every pass.
     */
    private void requestNext(int slot, ArrayList<AdKey> keys, AtomicInteger index, AdListener2 listener) {
        // An index at or past the end means every key of this walk was tried; the exhaustion is
        // reported once and the walk stops.
        if (keys.size() <= index.get()) {
            // every key has been tried
            EventReporter.logEventWithValue(ConfigKeys.KEY_SLOT_KEYS_EXHAUSTED, EventReporter.describeSlot(slot));
            return;
        }
        // an unshown item is already cached
        if (itemCache.hasUnshown(keys)) {
            DebugLog.warn(DesDecryptor.decrypt(""), DesDecryptor.decrypt("") + EventReporter.describeSlot(slot)+ DesDecryptor.decrypt(""));
            return;
        }
        // getAndIncrement advances before any outcome is known, so both the recursive calls below
        // and the listener callbacks resume at the following key.
        AdKey key = keys.get(index.getAndIncrement());
        // A type-0 key ends the walk silently: no listener is called and later keys are not tried.
        if (key.getType() == 0) {
            return;
        }
        // A request for this key is already in flight, possibly started by another slot. This
        // slot's listener is attached to it instead of starting a second load, and its outcome
        // continues this walk.
        if (dispatcher.hasPending(key)) {
            dispatcher.register(key, slot, listener);
            DebugLog.warn(DesDecryptor.decrypt(""), DesDecryptor.decrypt("") + EventReporter.describeSlot(slot)+ DesDecryptor.decrypt(""));
            return;
        }
        Context context = AppManager.getInstance().getContext();
        AdRequest2 request = AdFactory.create(key);
        // No implementation exists for this key's type. The app version name and type description
        // are reported (failures while reading the version are ignored), then the next key is
        // tried immediately.
        if (request == null) {
            HashMap<String, String> map = new HashMap<>();
            PackageManager packageManager = context.getPackageManager();
            try {
                map.put(DesDecryptor.decrypt(""), packageManager.getPackageInfo(context.getPackageName(), 0).versionName + DesDecryptor.decrypt("")
                        + EventReporter.describeCategory(key.getType()));
            } catch (Exception e) {
            }
            MobclickAgent.onEvent(context, EVENT_NO_LOADER, map);
            requestNext(slot, keys, index, listener);
            return;
        }
        // An empty key name means there is no unit to request, so this is reported with the slot
        // and key, and the walk moves on.
        if (!request.hasUnitId()) {
            HashMap<String, String> map = new HashMap<>();
            map.put(DesDecryptor.decrypt(""), slot + DesDecryptor.decrypt("") + key.toString());
            MobclickAgent.onEvent(context, EVENT_NO_UNIT_ID, map);
            requestNext(slot, keys, index, listener);
            return;
        }
        // The slot is set before load, because isReady reads it when the request applies its
        // hourly limit.
        request.setSlot(slot);
        // The listener is registered before load because load can call back synchronously (expiry
        // skip or not-ready skip), and those callbacks reach only listeners already registered.
        dispatcher.register(key, slot, listener);
        dispatcher.load(request);
    }

    public static interface ActionCallback {
        public void onAction();
    }

    public static interface CloseCallback {
        public void onClose();
    }

    public static interface ViewCallback {
        public void onView(AdItem item);
    }

    public static interface LoadCallback {
        public void onLoad();
    }

    /**
     * One view callback per slot; setting again replaces the previous one.
     */
    public void setViewCallback(int slot, ViewCallback callback) {
        viewCallbacks.put(slot, callback);
    }


    /**
     * Removes the closed item from the cache before the close callback runs, so getBestItem called
     * from the callback no longer returns it. Close counts are kept only for types 2, 8 and 12.
     */
    public static void onAdClosed(AdItem item) {
        EventReporter.logAdClosed(item);
        EventReporter.logEventWithLevel(item.getSlot(), item.getKey().getType(), item.getKey().getId());
        itemCache.remove(item);
        CloseCallback cb = closeCallbacks.get(item.getSlot());
        if (cb != null) {
            cb.onClose();
        }
        int type = item.getKey().getType();
        if (type == 2 || type == 8 || type == 12) {
            AppPrefs.incrementSlotCloseCount(item.getSlot(), type);

        }
    }

    public void removeActionCallback(int slot) {
        actionCallbacks.remove(slot);
    }

    public void removeLoadCallback(int slot) {
        loadCallbacks.remove(slot);
    }

    public void setActionCallback(int slot, ActionCallback callback) {
        actionCallbacks.put(slot, callback);
    }

    public void setCloseCallback(int slot, CloseCallback callback) {
        closeCallbacks.put(slot, callback);
    }

    public void removeCloseCallback(int slot) {
        closeCallbacks.remove(slot);
    }

    public void removeViewCallback(int slot) {
        viewCallbacks.remove(slot);
    }
}
