/*
 * Holds loaded ad items grouped by AdKey and keeps each group small. Every read through getItems
 * and every add first calls trim. trim drops items that ask for removal, then cuts each list to
 * three by releasing shown items, oldest show first, while unshown items are always kept.
 * hasUnshown lets AdManager stop a request walk when something undisplayed is already cached.
 */
package com.evlato.insface.shareson.ad.manager;

import com.DesDecryptor;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.settings.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ItemCache {
    private static final String TAG = ItemCache.class.getSimpleName();
    /**
     * Lists are created on first add and never removed from the map, even when they become empty.
     */
    HashMap<AdKey, ArrayList<AdItem>> items = new HashMap<>();

    boolean hasUnshown(ArrayList<AdKey> keys) {
        for (AdKey key : keys) {
            ArrayList<AdItem> cached = getItems(key);
            if (cached == null) {
                continue;
            }
            for (AdItem adItem : cached) {
                // An item counts only when it is cached under its own key and has never been shown
                // (show time 0).
                if (key.equals(adItem.getKey()) && adItem.isShowTimeZero()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Items removed here are not released, unlike items dropped by the size limit below.
     */
    private void removeStale(ArrayList<AdItem> retainList) {
        ArrayList<AdItem> toRemove = new ArrayList<>();
        for (int i = 0; i < retainList.size(); i++) {
            AdItem item = retainList.get(i);
            if (item.needsRemoval()) {
                toRemove.add(item);
            }
        }
        retainList.removeAll(toRemove);
    }

    public void add(AdItem item) {
        AdKey key = item.getKey();
        ArrayList<AdItem> itemList = items.get(key);
        if (itemList == null) {
            itemList = new ArrayList<>();
            items.put(key, itemList);
        }
        itemList.add(item);
        trim();
    }

    public void trim() {
        int trimCount = 0;
        for (ArrayList<AdItem> itemList : items.values()) {
            if (itemList != null) {
                removeStale(itemList);
                if (itemList.size() <= 3) {
                    continue;
                }
                // Sorted by ascending show time, so the walk skips unshown items and removes the
                // earliest-shown ones. For example, show times [0,0,100,200,300] become [0,0,300],
                // while [0,0,0,0,50] become four unshown items, more than three.
                Collections.sort(itemList, AdItem.PRIORITY_ORDER);
                // drop shown items until at most 3 remain; unshown items are kept
                for (int i = 0; itemList.size() > 3 && i < itemList.size(); ) {
                    AdItem item = itemList.get(i);
                    if (item.getShowTime() == 0) {
                        i++;
                        continue;
                    }
                    item.release();
                    itemList.remove(i);
                    trimCount++;
                }
            }
        }
        if (trimCount > 0) {
            DebugLog.error(TAG, DesDecryptor.decrypt("")+ trimCount);
        }
    }

    ArrayList<AdItem> getItems(AdKey key) {
        // Every lookup trims first, so callers never see items that needsRemoval flags.
        trim();
        return items.get(key);
    }


    public void remove(AdItem item) {
        AdKey key = item.getKey();
        ArrayList<AdItem> itemList = items.get(key);
        if (itemList != null) {
            try {
                itemList.remove(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // release runs even when the item was not in the list, so it must tolerate being called
        // more than once.
        item.release();
    }
}
