/*
 * Checks the rules the ad code keeps by driving it with the fake networks and the shared
 * AdManager. Each test resets the static state, moves the clock and sets error fields or stored
 * counts, then loads a slot and reads the best item or a loader's answers. Preference counts are
 * not cleared by reset, so within one test they build up across loadedType calls.
 */
package com.evlato.insface.shareson.ad.manager;

import static com.evlato.insface.shareson.AdTestSupport.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.evlato.insface.shareson.AdTestSupport;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ads.AdFactory;
import com.evlato.insface.shareson.ads.vendors.FacebookBannerAd;
import com.evlato.insface.shareson.ads.vendors.FacebookInterstitialAd;
import com.evlato.insface.shareson.ads.vendors.FacebookNativeAd;
import com.evlato.insface.shareson.ads2.FacebookBannerLoader;
import com.evlato.insface.shareson.ads2.FacebookInterstitialLoader;
import com.evlato.insface.shareson.ads2.FacebookNativeLoader;
import com.evlato.insface.shareson.cannery.LineMainService;
import com.evlato.insface.shareson.data.TimeTableLoader;
import com.evlato.insface.shareson.settings.AppPrefs;
import com.evlato.insface.shareson.settings.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The rules by which ads are held back, skipped, cached and counted. The ad code is instrumented: its
 * System.currentTimeMillis() is Robolectric's clock (SystemClock.uptimeMillis()), which the tests move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.evlato.insface.shareson.ad.", "com.evlato.insface.shareson.ads"})
public class AdRulesTest {

    private static final long MINUTE = 60 * 1000;
    // The same instance the screens use, so callbacks set here go through the real slot logic
    // until reset replaces them.
    private final AdManager adManager = LineMainService.getAdManager();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AdTestSupport.reset();
        advance(24 * 60 * MINUTE);
    }

    @Test
    public void afterTheStartHourOddHoursHoldBackInterstitialsClosedOverSixPercentOfShows() throws Exception {
        // The default start hour is 8, so 13 is an odd hour after it. Banners are not held back,
        // and slot 1 still loads its type 3. A shown count of 17 passes, since 1 * 50 = 50 <= 51.
        // At 17 shows and 2 closes (100 > 51), the interstitial loads again at even hour 14. It
        // also loads at hour 15 once the start hour is 15, so the rule starts only after that
        // hour, not at it.
        atHour(13);
        block(1, 3);
        block(25, 2);
        block(25, 8);
        block(51, 12);
        assertEquals(3, loadedType(1, 0));
        assertEquals(14, loadedType(51, 0)); // 12 is held back: the slot goes on to its next key
        assertEquals(1, loadedType(25, 0)); // 2 and 8 are held back: the native
        AppPrefs.incrementSlotShowCount(25, 2); // 17 shows: 1 * 50 <= 17 * 3
        assertEquals(2, loadedType(25, 0));

        AppPrefs.incrementSlotCloseCount(25, 2); // 2 closes: held back again in odd hours
        atHour(14);
        assertEquals(2, loadedType(25, 0));
        context.getSharedPreferences(AppPrefs.PREFS_NAME, 0).edit().putInt(AppPrefs.KEY_LIMIT_START_HOUR, 15).commit();
        atHour(15);
        assertEquals(2, loadedType(25, 0));
    }

    @Test
    public void networkALoadersPauseHalfAnHourAfterError1002() {
        // Each pass checks one format: banner, then interstitial, then native. A fresh loader is
        // made for every answer, so the half-hour pause must be kept outside the loader object. It
        // is still on at 29 minutes and over at 31.
        for (int i = 0; i < 3; i++) {
            networkAError(1002);
            assertEquals("failed ", answer(networkA("unit")[i]));
            networkAError(0);
            advance(29 * MINUTE);
            assertEquals("skipped ", answer(networkA("unit")[i]));
            advance(2 * MINUTE);
            assertEquals("loaded ", answer(networkA("unit")[i]));
        }
    }

    @Test
    public void networkALoadersFailAtOnceWithoutUnitIdOrWithOneRefusedBy1203() {
        // An empty unit id fails without a retry window.
        for (AdRequest2 loader : networkA("")) {
            assertEquals("failed ", answer(loader));
        }
        for (int i = 0; i < 3; i++) {
            // A new unit id on each pass keeps earlier refusals from deciding the result. Once
            // refused with 1203, the id is stored and fails again even with the error cleared.
            String unitId = "refused-" + i;
            networkAError(1203);
            assertEquals("failed ", answer(networkA(unitId)[i]));
            assertTrue(AppUtils.getBlockedUnitIds(context).contains(unitId));
            networkAError(0);
            assertEquals("failed ", answer(networkA(unitId)[i]));
        }
    }

    @Test
    public void aNativeKeyJustAnsweredIsSkippedFor15Seconds() throws Exception {
        // With the banner failing, slot 1 caches the native. After the native is released, at 14
        // seconds its key is still skipped and nothing loads; at 15 seconds it is tried and loads.
        com.facebook.ads.AdView.errorCode = 1001; // slot 1: the banner fails, the native is tried
        load(1);
        AdManager.release(best(1));
        advance(14 * 1000);
        load(1);
        assertNull(best(1));
        advance(1000);
        load(1);
        assertTrue(best(1) instanceof FacebookNativeAd);
    }

    @Test
    public void aPendingKeyIsRequestedOnceAndAnsweredToEverySlotWaiting() throws Exception {
        // Counts the main queue's messages so the loop can wait until both starts have posted
        // their answers.
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        int posted = queue.internalGetSize();
        LineMainService.startTask(1);
        LineMainService.startTask(1);
        long end = System.currentTimeMillis() + 5000;
        while (queue.internalGetSize() < posted + 2 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // After one release the cache is empty, so the two starts together cached only one item.
        idle(); // the second start finds slot 1's banner key pending
        AdManager.release(best(1));
        assertNull(best(1));

        CallbackDispatcher dispatcher = new CallbackDispatcher();
        // Slot 1's second key. The dispatcher is fresh, so this pending state belongs to the test
        // alone.
        AdKey key = TimeTableLoader.loadItems(1).get(1);
        AdRequest2 request = AdFactory.create(key);
        request.setSlot(1);
        Answer first = new Answer();
        Answer second = new Answer();
        dispatcher.register(key, 1, first);
        dispatcher.load(request);
        assertTrue(dispatcher.hasPending(key));
        // The second listener joins while the key is still pending. Both then get the same item
        // from one request, and the pending mark clears once it has answered.
        dispatcher.register(key, 48, second);
        idle();
        assertEquals("loaded ", first.what);
        assertEquals("loaded ", second.what);
        assertSame(first.item, second.item);
        assertFalse(dispatcher.hasPending(key));
    }

    @Test
    public void networkAItemsAreDroppedFromTheCacheAfterAnHour() {
        ItemCache cache = new ItemCache();
        AdKey key = key("unit", 3, 1);
        AdItem[] items = {new FacebookBannerAd(key), new FacebookInterstitialAd(key), new FacebookNativeAd(key)};
        for (AdItem item : items) {
            // 59 minutes old now and 61 after the advance; network A items past an hour are
            // dropped when the cache is read.
            item.setLoadTime(SystemClock.uptimeMillis() - 59 * MINUTE);
            cache.add(item);
        }
        assertEquals(3, cache.getItems(key).size());
        advance(2 * MINUTE);
        assertEquals(0, cache.getItems(key).size());
    }

    @Test
    public void pastThreeItemsForAKeyShownOnesAreDroppedAndUnshownOnesKept() {
        ItemCache cache = new ItemCache();
        AdKey key = key("unit", 2, 1);
        AdItem[] items = new AdItem[6];
        for (int i = 0; i < 6; i++) {
            items[i] = new FacebookInterstitialAd(key);
            // Items 0 and 1 are shown (times 1 and 2); items 2 to 5 are unshown (0).
            items[i].setShowTime(i < 2 ? i + 1 : 0);
            cache.add(items[i]);
            // With four items, of them two shown, the cap of three drops one shown item. By six
            // items both shown ones are gone and all four unshown ones stay, past the cap.
            if (i == 3) {
                assertEquals(3, cache.getItems(key).size());
                assertTrue(cache.getItems(key).containsAll(Arrays.asList(items[2], items[3])));
            }
        }
        assertEquals(4, cache.getItems(key).size());
        assertTrue(cache.getItems(key).containsAll(Arrays.asList(items).subList(2, 6)));
    }

    @Test
    public void aSlotWithAnUnshownCachedItemMakesNoNewRequest() throws Exception {
        final int[] views = {0};
        // Counts how often an item reaches the slot's view callback: the second load finds an
        // unshown item and requests nothing; after a show, a third load brings a new item.
        adManager.setViewCallback(1, new AdManager.ViewCallback() {
            @Override
            public void onView(AdItem item) {
                views[0]++;
            }
        });
        load(1);
        load(1);
        assertEquals(1, views[0]);
        AdManager.onAdShown(best(1));
        load(1);
        assertEquals(2, views[0]);
    }

    @Test
    public void shownAndClosedInterstitialsCountPerSlotAndLeaveTheCache() throws Exception {
        load(25);
        AdItem item = best(25);
        assertEquals(2, item.getKey().getType());
        // An interstitial counts its show for slot 25 and type 2 and leaves the cache at once; its
        // close is counted too.
        AdManager.onAdShown(item);
        assertEquals(1, AppPrefs.getSlotShowCount(25, 2));
        assertNull(best(25));
        AdManager.onAdClosed(item);
        assertEquals(1, AppPrefs.getSlotCloseCount(25, 2));
    }

    @Test
    public void shownBannersCountAndStayUnlessKeyIdIs4ClosedOrReleasedItemsLeave() throws Exception {
        load(1);
        AdItem banner = best(1);
        AdManager.onAdShown(banner);
        assertSame(banner, best(1));
        load(48);
        AdItem banner9 = best(48);
        assertEquals(9, banner9.getKey().getType());
        AdManager.onAdShown(banner9);
        assertSame(banner9, best(48));
        // Both banner shows, types 3 and 9, count under kind 3.
        assertEquals(2, context.getSharedPreferences(AppPrefs.PREFS_NAME, 0).getInt("counter_3", 0));

        // With type 9 failing, slot 48 falls back to its key with id 4. That item leaves the cache
        // when shown, so the earlier banner is best again.
        com.google.android.gms.ads.AdView.errorCode = 3;
        load(48);
        AdItem id4 = best(48);
        assertEquals(4, id4.getKey().getId());
        AdManager.onAdShown(id4);
        assertSame(banner9, best(48));

        // Closing a banner removes it without a close count; releasing one removes it as well.
        AdManager.onAdClosed(banner);
        assertNull(best(1));
        assertEquals(0, AppPrefs.getSlotCloseCount(1, 3));
        AdManager.release(banner9);
        assertNull(best(48));
    }

    @Test
    public void loadDoesNothingWithoutANetwork() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network nothing is requested. The call then waits the full 5 seconds of
        // awaitMain.
        shadowOf(manager).setActiveNetworkInfo(null);
        load(1); // waits 5 s for a load that must not come
        assertNull(best(1));
        shadowOf(manager).setActiveNetworkInfo(network);
        load(1);
        assertTrue(best(1) instanceof FacebookBannerAd);
    }

    // Records each answer in order. Each word ends in a space, so "loaded " means one answer and
    // "failed loaded " would mean two.
    private static class Answer implements AdListener2 {
        String what = "";
        AdItem item;

        public void onAdSkipped(AdRequest2 request) {
            what += "skipped ";
        }

        public void onAdLoaded(AdRequest2 request, AdItem item) {
            what += "loaded ";
            this.item = item;
        }

        public void onAdFailed(AdRequest2 request, AdItem item, String error) {
            what += "failed ";
        }
    }

    // Runs one loader and delivers its answers through the main looper before reading them.
    private String answer(AdRequest2 loader) {
        Answer answer = new Answer();
        loader.load(context, answer);
        idle();
        return answer.what;
    }

    private static AdRequest2[] networkA(String unitId) {
        // Types 3, 2 and 1 with id 1, in the same order the error loops index.
        return new AdRequest2[]{new FacebookBannerLoader(key(unitId, 3, 1)),
                new FacebookInterstitialLoader(key(unitId, 2, 1)), new FacebookNativeLoader(key(unitId, 1, 1))};
    }

    private static void networkAError(int code) {
        com.facebook.ads.AdView.errorCode = code;
        com.facebook.ads.InterstitialAd.errorCode = code;
        com.facebook.ads.NativeAd.errorCode = code;
    }

    private static AdKey key(String name, int type, int id) {
        AdKey key = new AdKey();
        key.setName(name);
        key.setType(type);
        key.setId(id);
        return key;
    }

    // 16 shows and 1 close: 1 * 50 > 16 * 3
    private static void block(int slot, int type) {
        for (int i = 0; i < 16; i++) {
            AppPrefs.incrementSlotShowCount(slot, type);
        }
        AppPrefs.incrementSlotCloseCount(slot, type);
    }

    // with a fresh dispatcher and cache: the type of the slot's item, 0 for none
    private int loadedType(int slot, int interstitialError) throws Exception {
        AdTestSupport.reset();
        com.facebook.ads.InterstitialAd.errorCode = interstitialError;
        load(slot);
        AdItem item = best(slot);
        return item == null ? 0 : item.getKey().getType();
    }

    private AdItem best(int slot) {
        return adManager.getBestItem(slot);
    }

    // moves the clock forward to the next half past the hour
    private static void atHour(int hour) {
        long now = SystemClock.uptimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 30);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DATE, 1);
        }
        advance(calendar.getTimeInMillis() - now);
    }

    private static void advance(long millis) {
        // Moves Robolectric's clock, which the instrumented ad code reads as its current time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    private static void idle() {
        // Runs what is due on the main looper without waiting for background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
