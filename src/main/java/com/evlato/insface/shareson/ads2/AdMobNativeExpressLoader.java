/*
 * Loads one AdMob native express ad whose size is worked out from the device screen. load reads
 * the display width in pixels, converts it to dp, and clamps width and height into fixed ranges.
 * It then sets up a NativeExpressAdView with the AdKey name and that size. On success the listener
 * stores the view in a GoogleNativeExpressAd and tells the AdListener2. Failures go to the
 * AdListener2 with the error code as text, while close and leave-application events go to
 * AdManager.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.vendors.GoogleNativeExpressAd;
import com.evlato.insface.shareson.util.DensityUtils;

public class AdMobNativeExpressLoader extends AdRequest2 {

    public AdMobNativeExpressLoader(AdKey adKey) {
        super(adKey);
    }

    @Override
    public void load(final Context context, final AdListener2 listener) {

        final NativeExpressAdView view = new NativeExpressAdView(context);

        String adUnitId = key.getName();
        // The screen metrics come from the window service's default display, so the context passed
        // in must be able to supply a WindowManager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Width follows the screen, clamped to 280..1200; height keeps a 159:320 ratio, clamped to 250..1200
        int width = DensityUtils.pxToDp(context, metrics.widthPixels) - 20;

        // A screen 360 dp wide gives a width of 340, which is above the 280 floor and so is kept.
        if (width < 280 ) width = 280;
        else if (width > 1200) width = 1200;

        // This is integer math: a width of 340 gives 340*159/320 = 168, minus 20 is 148, and the
        // check below raises that to 250. Any width up to 543 ends with a height of 250. The
        // capped width of 1200 gives 596 - 20 = 576.
        int height= (width *159/320) - 20;

        if (height < 250) height = 250;
        else if (height > 1200) height = 1200;

        // The clamped values are passed straight to the AdSize constructor as width and height.
        AdSize adSize = new AdSize(width,height);

        // The request is a plain one with no extras. It is built here but only sent once the
        // listener is attached below.
        AdRequest request = new AdRequest.Builder().build();
        view.setAdUnitId(adUnitId);
        view.setAdSize(adSize);
        final GoogleNativeExpressAd ad = new GoogleNativeExpressAd(key);

        view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AdManager.onAdClosed(ad);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onAdFailed(AdMobNativeExpressLoader.this, ad, errorCode + "");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                AdManager.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is kept in the wrapper before the caller hears of the load, so the
                // caller gets an ad that is ready to attach.
                ad.setData(view);
                listener.onAdLoaded(AdMobNativeExpressLoader.this, ad);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        view.loadAd(request);

    }
}
