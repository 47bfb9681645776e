/*
 * Runs each screen through Robolectric from an Intent and checks what it shows, where its controls
 * lead and what it does when it closes. Ads are loaded into the shared AdManager before a screen
 * starts, then the network is switched off so the screen finds the cached item and its own loads
 * stop early. Started activities are read from the application's queue of started Intents, one
 * entry per nextStarted call, so the order of those calls matters. Fake packages are installed
 * through the package manager shadow for the scan screen.
 */
package com.evlato.insface.shareson.falices;

import static com.evlato.insface.shareson.AdTestSupport.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.AdTestSupport;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.ViewSlot;
import com.evlato.insface.shareson.cannery.LineMainService;
import com.evlato.insface.shareson.settings.AppPrefs;
import com.evlato.logicact.policea.sliding.hookon.weson.ChatUSMainActivity;
import com.evlato.logicact.policea.sliding.hookon.weson.ChatUSSplashActivity;
import com.evlato.sealine.factory.LockScreenManager;
import com.evlato.sealine.sooner.SUnLockCleanActivity;
import com.facebook.ads.InterstitialAd;
import com.midetro.applogic.InstalledAppManager;
import com.midetro.applogic.ScanActivity;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowKeyguardManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each screen, started by an Intent as Android starts it: what it shows, where its controls lead, what it asks on exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The same static manager the screens use, so items loaded here are the ones they find.
     */
    private final AdManager adManager = LineMainService.getAdManager();
    private Application app;
    /**
     * The network info saved by offline, which online puts back; online is only meaningful after
     * offline has run.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void phoneScreenShowsNumberAndAdDialsAndCloses() throws Exception {
        // Slot 10 is loaded before going offline, so the phone screen's ad comes from the cache.
        load(10);
        offline();
        // The number is passed in the extra the screen reads and shown unchanged in tv_number.
        Activity phone = start(SlPhoneActivity.class, new Intent().putExtra("", "555 0100")).get();
        assertEquals("555 0100", text(phone, R.id.tv_number));
        assertEquals("Title d-native-10", text(adContainer(phone), R.id.native_title));
        phone.findViewById(R.id.iv_sms).performClick();
        // The sms control starts a call-button Intent and finishes the screen in the same click.
        assertEquals(Intent.ACTION_CALL_BUTTON, nextStarted().getAction());
        assertTrue(phone.isFinishing());

        phone = start(SlPhoneActivity.class, new Intent()).get();
        assertEquals("", text(phone, R.id.tv_number));
        // Without an extra the number is empty; the first child of the content root is the close
        // control here.
        ViewGroup content = phone.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(phone.isFinishing());
    }

    @Test
    public void phoneScreenExitAdFollowsTheSettingAndItsClickOpensScan() throws Exception {
        load(25);
        offline();
        AdItem item = adManager.getBestItem(25);
        InterstitialAd interstitial = (InterstitialAd) item.getData();
        // commit writes synchronously, so the screen started next already sees the exit-ad
        // setting.
        app.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(AppPrefs.KEY_EXIT_AD_ENABLED, false).commit();
        // With the exit ad off, destroying the screen shows nothing: the count stays 0, the same
        // item stays cached, and clicking it starts no activity.
        start(SlPhoneActivity.class, new Intent()).destroy();
        assertEquals(0, AppPrefs.getSlotShowCount(25, 2));
        assertSame(item, adManager.getBestItem(25));
        interstitial.click();
        assertNull(nextStarted());

        app.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(AppPrefs.KEY_EXIT_AD_ENABLED, true).commit();
        // With the setting on, destroying shows the slot 25 interstitial once, and its click
        // listener now opens ScanActivity.
        start(SlPhoneActivity.class, new Intent()).destroy();
        assertEquals(1, AppPrefs.getSlotShowCount(25, 2));
        interstitial.click();
        assertStarted(ScanActivity.class);
    }

    @Test
    public void unknowShowsTheCachedAdClosesAndReleasesIt() throws Exception {
        com.facebook.ads.AdView.errorCode = 1001;
        load(1);
        AdItem item = adManager.getBestItem(1);
        // The item is rendered by hand into a ViewSlot (create the view, bind the data, wait for
        // images), as the flow does before a full-screen native ad.
        ViewSlot slot = (ViewSlot) item.createRenderer(app, 1);
        slot.createView(null);
        slot.bindView(item.getData());
        AdTestSupport.awaitImages();
        // UnknowActivity takes the slot from a static field set before launch, then launch queues
        // the Intent that is built below.
        UnknowActivity.setCachedAd(slot);
        UnknowActivity.launch(app);

        ActivityController<UnknowActivity> screen = Robolectric.buildActivity(UnknowActivity.class, nextStarted()).setup();
        // The screen shows the very view the slot built, not a copy.
        assertSame(slot.getView(), adContainer(screen.get()).getChildAt(0));
        screen.get().findViewById(R.id.close).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        // Destroying the screen releases the item, so slot 1 has nothing cached afterwards.
        assertNull(adManager.getBestItem(1));
    }

    @Test
    public void unknowWithoutAdOpensMainScreenAndFinishes() {
        // Without a cached slot the screen opens the main screen and finishes at once.
        Activity screen = start(UnknowActivity.class, new Intent()).get();
        assertStarted(ChatUSMainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appsCleanShowsSlotOneAdAndCloses() throws Exception {
        load(1);
        offline();
        Activity clean = start(VikiAppsCleanActivity.class, new Intent()).get();
        assertFalse(clean.isFinishing());
        // Slot 1 loaded with no failure codes, so its Facebook banner is what the clean screen
        // shows.
        assertNotNull(find(adContainer(clean), com.facebook.ads.AdView.class));
        clean.findViewById(R.id.close_page).performClick();
        assertTrue(clean.isFinishing());
    }

    @Test
    public void appsCleanWithoutAdFinishes() {
        offline();
        // Nothing is cached and the network is off, so the screen closes itself on start.
        assertTrue(start(VikiAppsCleanActivity.class, new Intent()).get().isFinishing());
    }

    @Test
    public void unlockCleanStoresTimeShowsAdAndOnExitShowsSlot51WhoseClickOpensScan() throws Exception {
        load(2);
        load(51);
        offline();
        // The time is taken before start so the stored time can be checked to come from this
        // start.
        long before = System.currentTimeMillis();
        ActivityController<SUnLockCleanActivity> clean = start(SUnLockCleanActivity.class, new Intent());
        assertFalse(clean.get().isFinishing());
        assertTrue(AppPrefs.getStoredTime() >= before);
        // The slot 2 ad shows as a native express view.
        assertNotNull(find(adContainer(clean.get()), com.google.android.gms.ads.NativeExpressAdView.class));
        clean.get().findViewById(R.id.close_page).performClick();
        assertTrue(clean.get().isFinishing());

        // The exit ad is taken before destroy because destroying the screen shows it and the click
        // is checked on that same item.
        AdItem exitAd = adManager.getBestItem(51);
        clean.destroy();
        // The exit show is counted under slot 51 and type 12.
        assertEquals(1, AppPrefs.getSlotShowCount(51, 12));
        ((MoPubInterstitial) exitAd.getData()).click();
        assertStarted(ScanActivity.class);
    }

    @Test
    public void unlockCleanFinishesTooSoonWhenLockedOrWithoutAd() throws Exception {
        offline();
        // Even when it closes for want of an ad, the screen has stored a time.
        assertTrue(start(SUnLockCleanActivity.class, new Intent()).get().isFinishing());
        assertTrue(AppPrefs.getStoredTime() > 0);

        online();
        load(2);
        offline();
        // A stored time 5 s old makes the screen close though an ad is cached.
        AppPrefs.setStoredTime(System.currentTimeMillis() - 5000);
        assertTrue(start(SUnLockCleanActivity.class, new Intent()).get().isFinishing());

        // With the time cleared, a locked keyguard alone makes the screen close.
        AppPrefs.setStoredTime(0);
        ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE));
        keyguard.setKeyguardLocked(true);
        assertTrue(start(SUnLockCleanActivity.class, new Intent()).get().isFinishing());
        keyguard.setKeyguardLocked(false);

        // A showing lock screen also makes the screen close, and this path leaves the stored time
        // at 0.
        LockScreenManager.showing = true;
        assertTrue(start(SUnLockCleanActivity.class, new Intent()).get().isFinishing());
        assertEquals(0, AppPrefs.getStoredTime());
    }

    @Test
    public void scanListsInstalledAppsInThreeColumnsWithAdAndLaunchesTappedApp() throws Exception {
        // Four ordinary apps and one flagged as system; the expected names include Sys, so system
        // apps are listed too.
        for (String name : new String[]{"Alpha", "Beta", "Gamma", "Delta"}) {
            install(name, 0);
        }
        install("Sys", ApplicationInfo.FLAG_SYSTEM);
        load(48);
        offline();
        Activity scan = start(ScanActivity.class, new Intent()).get();
        assertNotNull(find(adContainer(scan), com.google.android.gms.ads.AdView.class));
        // the list outlives the screen: it holds the application, not the activity
        Field held = InstalledAppManager.class.getDeclaredField("context");
        held.setAccessible(true);
        assertSame(app, held.get(InstalledAppManager.getInstance(scan)));
        RecyclerView list = scan.findViewById(R.id.item_install_app);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Measuring and laying out at a fixed size makes the RecyclerView create its rows; idling
        // the looper then runs the work they post.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        View beta = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View itemView = list.getChildAt(i);
            names.add(text(itemView, R.id.tv_name));
            assertNotNull(((ImageView) itemView.findViewById(R.id.iv_app)).getDrawable());
            // Beta's row is kept so its tap can be checked against the package install created for
            // it.
            if ("Beta".equals(text(itemView, R.id.tv_name))) {
                beta = itemView;
            }
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Alpha", "Beta", "Gamma", "Delta", "Sys")));
        beta.performClick();
        // Tapping a row launches that package's launcher activity and closes the scan screen.
        assertEquals("com.example.beta", nextStarted().getComponent().getPackageName());
        assertTrue(scan.isFinishing());

        scan = start(ScanActivity.class, new Intent()).get();
        scan.findViewById(R.id.back).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scanBackKeySometimesOpensSplashElseGoesBack() {
        offline();
        boolean splash = false;
        boolean back = false;
        // each press opens the splash screen with p = 0.15: 400 presses miss one outcome with p < 1e-28
        for (int i = 0; i < 400 && !(splash && back); i++) {
            Activity scan = start(ScanActivity.class, new Intent()).get();
            scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(scan.isFinishing());
            Intent next = nextStarted();
            // An empty queue means the key only went back; anything started must be the splash
            // screen.
            if (next == null) {
                back = true;
            } else {
                assertEquals(ChatUSSplashActivity.class.getName(), next.getComponent().getClassName());
                splash = true;
            }
        }
        assertTrue(splash);
        assertTrue(back);
    }

    /**
     * The Intent's component is set to the screen type, and setup runs it to the resumed state.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
    }

    // the screens' own loads then find no network: no thread of theirs posts into a later moment of a test
    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private void online() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * Registers a package named com.example plus the lower-cased label, with a .Main activity that
     * answers MAIN and LAUNCHER, so launch Intents for it resolve.
     */
    private void install(String label, int flags) {
        String pkg = "com.example." + label.toLowerCase();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Removes and returns the oldest started Intent, or null when none is queued.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStarted(Class<?> type) {
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
    }

    private static ViewGroup adContainer(Activity activity) {
        return activity.findViewById(com.facebook.ads.R.id.ad_container);
    }

    private static String text(Object root, int id) {
        // Accepts an activity or a view as the root of the search.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search that also tests the root itself; returns the first match or null when
     * none is found.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
