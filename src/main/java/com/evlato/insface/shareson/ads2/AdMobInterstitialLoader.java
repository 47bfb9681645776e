/*
 * Requests one AdMob interstitial each time load is called and routes its lifecycle events. An
 * InterstitialAd is created with the AdKey name as its unit id and wrapped in a
 * GoogleInterstitialAd. A listener is set before loadAd starts the request. Load success and
 * failure go back to the caller's AdListener2, with this loader as the source. Opening, leaving
 * the app and closing go to AdManager as shown, clicked and closed.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.vendors.GoogleInterstitialAd;
import com.evlato.insface.shareson.settings.DebugLog;
import com.DesDecryptor;

public class AdMobInterstitialLoader extends AdRequest2 {

    public static final String TAG = AdMobInterstitialLoader.class.getSimpleName();

    public AdMobInterstitialLoader(AdKey adKey) {
        super(adKey);
    }

    @Override
    public void load(final Context context, final AdListener2 listener) {
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(key.getName());

        final GoogleInterstitialAd ad = new GoogleInterstitialAd(key);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));
                // The interstitial is stored before the caller is notified, so whoever handles
                // onAdLoaded can show it through the wrapper.
                ad.setData(interstitial);
                listener.onAdLoaded(AdMobInterstitialLoader.this, ad);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));
                // The interstitial loader reports a shown event when the ad opens, but the banner
                // loader does not.
                AdManager.onAdShown(ad);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                AdManager.onAdClicked(ad);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The int code becomes text by concatenation, so error code 3 reaches the listener
                // as "3".
                listener.onAdFailed(AdMobInterstitialLoader.this, ad, errorCode + "");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AdManager.onAdClosed(ad);
            }
        });
        // This call comes last, so every callback is registered before any can fire.
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
