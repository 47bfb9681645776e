/*
 * Loads one MoPub interstitial and forwards its events. A MoPubInterstitialAd wrapper and a
 * MoPubInterstitial for the AdKey's unit id are created, and a listener is attached before load
 * runs. The loaded interstitial is stored in the wrapper and given to the caller's AdListener2,
 * and a failure passes on the error enum's name. Shown, clicked and dismissed events go to
 * AdManager as shown, clicked and closed.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;

import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.vendors.MoPubInterstitialAd;
import com.evlato.insface.shareson.settings.DebugLog;
import com.DesDecryptor;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialLoader extends AdRequest2 {

    private static final String TAG = MoPubInterstitialLoader.class.getSimpleName();

    public MoPubInterstitialLoader(AdKey adKey) {
        super(adKey);
    }

    @Override
    public void load(final Context context, final AdListener2 listener) {

        DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));

        // The wrapper is created before the listener, so both the success path and the failure
        // path refer to the same object.
        final MoPubInterstitialAd ad = new MoPubInterstitialAd(key);

        final MoPubInterstitial interstitial = new MoPubInterstitial(context, key.getName());
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                // The wrapper stores the interstitial that the callback receives, which the caller
                // later uses to show the ad.
                ad.setData(moPubInterstitial);
                listener.onAdLoaded(MoPubInterstitialLoader.this, ad);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                // The reason is the enum constant's name, so the listener gets a symbolic code
                // rather than a number.
                listener.onAdFailed(MoPubInterstitialLoader.this, ad, moPubErrorCode.name());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                AdManager.onAdShown(ad);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                AdManager.onAdClicked(ad);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                // Dismissal is reported to AdManager as a close.
                AdManager.onAdClosed(ad);
            }
        });

        // The request starts only after the listener is in place.
        interstitial.load();

    }
}
