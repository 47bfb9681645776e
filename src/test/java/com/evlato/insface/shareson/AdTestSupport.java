/*
 * Resets the app's static ad state between Robolectric tests and waits on the main looper. reset
 * puts in fresh caches, callback arrays and a dispatcher by reflection, and clears the fake
 * network classes' error fields. awaitMain and load bridge the background threads with the paused
 * main looper so that load answers are delivered before a test asserts.
 */
package com.evlato.insface.shareson;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.manager.CallbackDispatcher;
import com.evlato.insface.shareson.ad.manager.ItemCache;
import com.evlato.insface.shareson.cannery.LineMainService;
import com.evlato.insface.shareson.falices.UnknowActivity;
import com.evlato.sealine.factory.LockScreenManager;
import com.midetro.applogic.InstalledAppManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * What the ad tests share: a fresh start of the app's static state, and waiting for the main looper.
 */
public final class AdTestSupport {

    private AdTestSupport() {
    }

    // one Robolectric sandbox serves many tests: clear what the app keeps in static fields
    public static void reset() throws Exception {
        // Image threads finish first, so a late bitmap from the previous test can't arrive during
        // or after the reset.
        awaitImages();
        set(AdManager.class, null, "itemCache", new ItemCache());
        for (String name : new String[]{"actionCallbacks", "closeCallbacks", "loadCallbacks"}) {
            set(AdManager.class, null, name, new SparseArray<>());
        }
        AdManager adManager = LineMainService.getAdManager();
        set(AdManager.class, adManager, "viewCallbacks", new SparseArray<>());
        set(AdManager.class, adManager, "dispatcher", new CallbackDispatcher());
        set(UnknowActivity.class, null, "cachedAdRef", null);
        set(InstalledAppManager.class, null, "instance", null);
        // The network classes used in tests read their failure from these static fields, and 0 or
        // null lets the next load succeed; a test that sets one must not leak it into the next.
        LockScreenManager.showing = false;
        com.facebook.ads.AdView.errorCode = 0;
        com.facebook.ads.InterstitialAd.errorCode = 0;
        com.facebook.ads.NativeAd.errorCode = 0;
        com.google.android.gms.ads.AdView.errorCode = 0;
        com.google.android.gms.ads.InterstitialAd.errorCode = 0;
        com.mopub.mobileads.MoPubInterstitial.error = null;
        com.mopub.nativeads.MoPubNative.error = null;
        com.appnext.ads.interstitial.Interstitial.error = null;
        com.appnext.nativeads.NativeAd.error = null;
    }

    // waits until a background thread has posted to the main looper, then runs all that is due there
    public static void awaitMain() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Waits at most 5 seconds of wall time. If nothing is ever posted, idle still runs and the
        // caller asserts on whatever state is there.
        long end = System.currentTimeMillis() + 5000;
        while (main.isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Runs every message that is due, including ones those messages post in turn.
        main.idle();
    }

    // the native renderer loads its two images on threads of their own; let them answer now, not in a later test
    public static void awaitImages() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ImageDownloader".equals(thread.getName())) {
                // The timeout bounds a stuck download to 5 seconds per thread.
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // starts loading the slot, as the screens do, and lets the loads answer
    public static void load(int slot) throws InterruptedException {
        LineMainService.startTask(slot);
        awaitMain();
    }

    /**
     * Reaches private fields by name; a renamed field makes reset throw NoSuchFieldException.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
