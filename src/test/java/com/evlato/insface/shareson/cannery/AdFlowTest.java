/*
 * Checks the ad flow end to end: loading keys for a slot, caching the winner, rendering it into
 * views or full screens, and counting shows and closes, all through the static LineMainService and
 * a BaseActivity subclass. Each test sets failure codes on the SDK view and ad classes before
 * calling load, which picks which key of a slot ends up cached. Results are read back through
 * AdManager.getBestItem, AppPrefs counters and log lines tagged MobclickAgent. Because the
 * AdManager is shared across tests, setUp must reset it through AdTestSupport before each test.
 */
package com.evlato.insface.shareson.cannery;

import static com.evlato.insface.shareson.AdTestSupport.awaitMain;
import static com.evlato.insface.shareson.AdTestSupport.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.AdTestSupport;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ads.vendors.FacebookInterstitialAd;
import com.evlato.insface.shareson.ads.vendors.FacebookNativeAd;
import com.evlato.insface.shareson.falices.UnknowActivity;
import com.evlato.insface.shareson.settings.AppPrefs;
import com.evlato.insface.shareson.settings.ConfigKeys;
import com.evlato.logicact.policea.sliding.hookon.weson.BaseActivity;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads load, show and report in every slot, through LineMainService and BaseActivity as the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /**
     * Subclassed only so tests can reach BaseActivity's requestAd the way a real screen calls it,
     * through request.
     */
    public static class Screen extends BaseActivity {
        void request(int slot, AdManager.ActionCallback callback) {
            requestAd(slot, callback);
        }
    }

    /**
     * The manager is taken from LineMainService's static accessor, so every test sees the same
     * instance and its cache; AdTestSupport.reset in setUp is what keeps one test's items out of
     * the next.
     */
    private final AdManager adManager = LineMainService.getAdManager();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.reset();
        // setup runs the create, start and resume steps, so the Screen is a live activity when
        // request is called on it.
        activity = Robolectric.buildActivity(Screen.class).setup().get();
        container = new FrameLayout(activity);
    }

    @Test
    public void startTaskCachesTheFirstKeyThatLoadsAndHandsItToTheSlot() throws Exception {
        // The view callback fires once per item handed to slot 1, so exactly one entry proves a
        // single item was delivered and not one per attempted key.
        final List<AdItem> viewed = new ArrayList<>();
        adManager.setViewCallback(1, new AdManager.ViewCallback() {
            @Override
            public void onView(AdItem item) {
                viewed.add(item);
            }
        });
        // With the banner key failing, the test expects the load to move on and cache a Facebook
        // native ad as slot 1's best item.
        com.facebook.ads.AdView.errorCode = 1001;
        load(1);
        AdItem item = adManager.getBestItem(1);
        assertTrue(item instanceof FacebookNativeAd);
        assertEquals(1, viewed.size());
        assertSame(item, viewed.get(0));
        // An onEvent line under the MobclickAgent tag shows the successful load was reported.
        assertTrue(logged("onEvent"));
    }

    @Test
    public void whenEveryKeyFailsTheExhaustedEventIsSent() throws Exception {
        // Both slot 1 key types fail here, so nothing is cached and the exhausted-keys event is
        // the only trace of the attempt.
        com.facebook.ads.AdView.errorCode = 1001;
        com.facebook.ads.NativeAd.errorCode = 1001;
        load(1);
        assertNull(adManager.getBestItem(1));
        assertTrue(logged(ConfigKeys.KEY_SLOT_KEYS_EXHAUSTED));
    }

    @Test
    public void nativeAdsOfNetworksAAndCAreBoundIntoTheNativeLayoutWithTheirImages() throws Exception {
        // Failing both banner classes leaves the native keys to win: slot 1 ends up with the
        // a-network native and slot 2 with the c-network native, per the expected titles.
        com.facebook.ads.AdView.errorCode = 1001;
        com.google.android.gms.ads.AdView.errorCode = 3;
        load(1);
        load(2);
        assertNativeShown(1, "Title a-native-01");
        assertNativeShown(2, "Title c-native-02");
    }

    @Test
    public void withNothingCachedAnItemLoadedLaterIsRenderedIntoTheContainer() throws Exception {
        // showView returns false with an empty cache, but the container is kept, so the later load
        // for slot 48 renders into it without a second call.
        assertFalse(LineMainService.showView(48, container));
        load(48);
        ViewGroup adContainer = container.findViewById(com.facebook.ads.R.id.ad_container);
        assertTrue(adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void requestedInterstitialIsShownAndReportsShowClickAndClose() throws Exception {
        load(25);
        AdItem item = adManager.getBestItem(25);
        assertTrue(item instanceof FacebookInterstitialAd);
        // Index 0 counts action callbacks and index 1 counts close callbacks; an array lets the
        // anonymous classes change them.
        final int[] actions = {0, 0};
        adManager.setCloseCallback(25, new AdManager.CloseCallback() {
            @Override
            public void onClose() {
                actions[1]++;
            }
        });
        // Clearing the log first means the onEvent check below can only pass because of the
        // request itself, not the earlier load.
        ShadowLog.clear();
        ((Screen) activity).request(25, new AdManager.ActionCallback() {
            @Override
            public void onAction() {
                actions[0]++;
            }
        });
        // The interstitial show is counted in AppPrefs under slot 25 and type 2.
        assertEquals(1, count(25, 2));
        // The shown item is no longer returned as best, so a show consumes the cached item.
        assertNotSame(item, adManager.getBestItem(25));
        assertTrue(logged("onEvent"));

        // The cached item's data is the SDK interstitial, so click and dismiss here drive the same
        // listeners a user would.
        InterstitialAd interstitial = (InterstitialAd) item.getData();
        interstitial.click();
        assertEquals(1, actions[0]);
        interstitial.dismiss();
        assertEquals(1, actions[1]);
        assertEquals(1, AppPrefs.getSlotCloseCount(25, 2));
    }

    @Test
    public void requestWithNothingCachedLoadsAndShowsWhatLoads() throws Exception {
        ((Screen) activity).request(25, null);
        // With nothing cached the request loads first, and the show happens only once the load's
        // result is posted to the main thread, hence the wait.
        awaitMain();
        assertEquals(1, count(25, 2));
    }

    @Test
    public void requestedNativeIsShownFullScreen() throws Exception {
        // With both interstitial classes failing, slot 25 falls back to a native ad, which a
        // request shows as a full screen instead of in place.
        com.facebook.ads.InterstitialAd.errorCode = 1001;
        com.google.android.gms.ads.InterstitialAd.errorCode = 3;
        load(25);
        assertTrue(adManager.getBestItem(25) instanceof FacebookNativeAd);
        ((Screen) activity).request(25, null);

        // The request starts UnknowActivity; building that activity from the recorded Intent is
        // what renders the native ad into a real screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnknowActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UnknowActivity.class, started).setup().get();
        TextView title = screen.findViewById(R.id.native_title);
        assertEquals("Title a-native-25", title.getText().toString());
    }

    // the title at once, the cover and the icon once their downloads answer
    private void assertNativeShown(int slot, String title) throws InterruptedException {
        // A fresh container per call keeps slot 1's and slot 2's views apart.
        FrameLayout into = new FrameLayout(activity);
        assertTrue(LineMainService.showView(slot, into));
        assertEquals(title, ((TextView) into.findViewById(R.id.native_title)).getText().toString());
        AdTestSupport.awaitImages();
        for (int id : new int[]{R.id.native_cover, R.id.native_icon}) {
            ImageView image = into.findViewById(id);
            assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        }
    }

    /**
     * Reads the AppPrefs show counter for one slot and type.
     */
    private static int count(int slot, int type) {
        return AppPrefs.getSlotShowCount(slot, type);
    }

    private static void assertNotSame(Object unexpected, Object actual) {
        assertFalse(unexpected == actual);
    }

    /**
     * True when any log line tagged MobclickAgent contains the text; lines with other tags are
     * ignored.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
