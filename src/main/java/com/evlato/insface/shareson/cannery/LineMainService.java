/*
 * Static entry point through which screens start a slot's loading, render its cached item and
 * check that the slot has keys. All of them go through one AdManager, so caches and callbacks are
 * shared.
 */
package com.evlato.insface.shareson.cannery;

import android.view.ViewGroup;

import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.data.TimeTableLoader;

import java.util.ArrayList;

/**
 * Holds the one AdManager that the screens load and show ads through.
 */
public class LineMainService {

    /**
     * Final and created when the class loads, so every screen and the tests see the same instance.
     */
    private static final AdManager adManager = new AdManager();

    public static AdManager getAdManager() {
        return adManager;
    }

    /**
     * Only starts loading; results reach screens through the callbacks registered for the slot.
     */
    public static void startTask(int slot) {
        adManager.load(slot);
    }

    // renders the slot's best cached item into the container now, and any item that loads later
    public static boolean showView(final int slot, final ViewGroup container) {
        // The callback is set before the cache is checked, so an item finishing after the check
        // still renders. A false return means nothing is shown yet, but the callback stays in
        // place.
        adManager.setViewCallback(slot, new AdManager.ViewCallback() {
            @Override
            public void onView(AdItem item) {
                item.render(slot, container);
            }
        });
        AdItem item = adManager.getBestItem(slot);
        if (item == null) {
            return false;
        }
        item.render(slot, container);
        return true;
    }

    /**
     * Registers nothing: it is true only when the time table lists at least one key for the slot.
     */
    public static boolean ensureRegistered(int slot) {
        ArrayList<AdKey> keys = TimeTableLoader.loadItems(slot);
        return keys != null && !keys.isEmpty();
    }
}
