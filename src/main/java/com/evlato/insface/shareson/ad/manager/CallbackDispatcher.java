/*
 * Runs at most one load per AdKey at a time and fans its outcome out to every slot waiting on that
 * key. pendingRequests holds the request in flight for each key. listenersByKey holds the waiting
 * listeners by slot, and expiryTimes holds a cooldown deadline after a finished load. Every
 * request gets the same inner listener. That listener clears the pending entry, reports to
 * AdManager, then hands the result to each registered slot listener and forgets them.
 */
package com.evlato.insface.shareson.ad.manager;

import android.util.SparseArray;

import com.DesDecryptor;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.insface.shareson.settings.EventReporter;
import com.evlato.liyceal.manery.fecal.manager.AppManager;

import java.util.HashMap;

public class CallbackDispatcher {
    private HashMap<AdKey, SparseArray<AdListener2>> listenersByKey = new HashMap<>();
    private HashMap<AdKey, AdRequest2> pendingRequests = new HashMap<>();
    /**
     * Per key: the time in milliseconds before which new loads are skipped. It is set only when a
     * request reports a non-zero delay.
     */
    private HashMap<AdKey, Long> expiryTimes = new HashMap<>();

    /**
     * Single listener given to every request. Each callback removes the key's listener array from
     * the map before looping, so a listener that registers again for the same key during the loop
     * lands in a fresh array and is kept for the next load.
     */
    AdListener2 listener = new AdListener2() {

        @Override
        public void onAdFailed(AdRequest2 request, AdItem item, String error) {
            markExpiry(request);
            // The item is tagged with the slot of the request that loaded it, not with the slot of
            // each waiting listener.
            item.setSlot(request.getSlot());
            AdManager.onItemFailed(request.getSlot(), item, error);
            SparseArray<AdListener2> listeners = listenersFor(request);
            listenersByKey.remove(request.getKey());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onAdFailed(request, item, error);
            }
        }

        @Override
        public void onAdLoaded(AdRequest2 request, AdItem item) {
            markExpiry(request);
            item.setSlot(request.getSlot());
            AdManager.onItemLoaded(request.getSlot(), item);
            SparseArray<AdListener2> listeners = listenersFor(request);
            listenersByKey.remove(request.getKey());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onAdLoaded(request, item);
            }
        }

        @Override
        public void onAdSkipped(AdRequest2 request) {
            // A skip clears the pending entry but sets no cooldown, so the key can be requested
            // again right away.
            pendingRequests.remove(request.getKey());
            SparseArray<AdListener2> listeners = listenersFor(request);
            listenersByKey.remove(request.getKey());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onAdSkipped(request);
            }
        }

        private void markExpiry(AdRequest2 request) {
            pendingRequests.remove(request.getKey());
            // For example, a delay of 30000 makes load skip this key for 30 seconds after it
            // succeeds or fails.
            long delay = request.getDelay();
            if (delay != 0) {
                expiryTimes.put(request.getKey(), delay + System.currentTimeMillis());
            }
        }

        // Creates an empty array when no one registered, so the fan-out loops below never see
        // null.
        SparseArray<AdListener2> listenersFor(AdRequest2 request) {
            SparseArray<AdListener2> listeners = listenersByKey.get(request.getKey());
            if (listeners == null) {
                listeners = new SparseArray<>();
                listenersByKey.put(request.getKey(), listeners);
            }
            return listeners;
        }

    };

    public boolean hasPending(AdKey key) {
        return pendingRequests.containsKey(key);
    }

    void register(AdKey key, int slot, AdListener2 listener) {
        SparseArray<AdListener2> listeners = listenersByKey.get(key);
        if (listeners == null) {
            listeners = new SparseArray<>();
            listenersByKey.put(key, listeners);
        }
        // Keyed by slot, so a second registration from the same slot replaces the first and only
        // one listener per slot is notified.
        listeners.put(slot, listener);
    }

    void load(AdRequest2 request) {
        // ignore key if its not expired
        if (expiryTimes.containsKey(request.getKey()) && System.currentTimeMillis() < expiryTimes.get(request.getKey())) {
            DebugLog.warn(DesDecryptor.decrypt(""), DesDecryptor.decrypt("")+ EventReporter.describeSlot(request.getSlot())+ DesDecryptor.decrypt(""));
            // The skip goes through the shared listener, so registered slot listeners get
            // onAdSkipped and their walks move to the next key.
            listener.onAdSkipped(request);
            return;
        }
        expiryTimes.remove(request.getKey());
        // The entry is added before tryLoad because tryLoad can call onAdSkipped synchronously,
        // and that removes it again; added afterwards, it would stay and make hasPending true with
        // nothing loading.
        pendingRequests.put(request.getKey(), request);
        request.tryLoad(AppManager.getInstance().getContext(), listener);
        DebugLog.warnDebug(DesDecryptor.decrypt(""), request.getClass().getSimpleName() + DesDecryptor.decrypt("") + request.getKey().toString()+ DesDecryptor.decrypt("")+ pendingRequests.containsKey(request.getKey()));
    }
}
