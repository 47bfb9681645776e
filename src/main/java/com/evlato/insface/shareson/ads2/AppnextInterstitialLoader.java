/*
 * Loads one Appnext interstitial for the unit named by the AdKey and reports its events. Separate
 * callback objects for click, close, error, load and open are registered before loadAd runs. Load
 * and error results go to the caller's AdListener2, while click, close and open go to AdManager.
 * The loaded Interstitial is stored in an AppnextInterstitialAd so the caller can show it later.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.vendors.AppnextInterstitialAd;

public class AppnextInterstitialLoader extends AdRequest2 {
    public AppnextInterstitialLoader(AdKey adKey) {
        super(adKey);
    }
    @Override
    public void load(final Context context, final AdListener2 listener) {
        String adUnitId = key.getName();
        // The unit id is given at construction, and loadAd below takes no arguments.
        final Interstitial interstitial = new Interstitial(context, adUnitId);
        final AppnextInterstitialAd ad = new AppnextInterstitialAd(key);
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                AdManager.onAdClicked(ad);
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                AdManager.onAdClosed(ad);
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // Concatenating with an empty string means a null error message reaches the
                // listener as the text "null" rather than as null.
                listener.onAdFailed(AppnextInterstitialLoader.this, ad, s + "");
            }
        });
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                // The interstitial created above is stored in the wrapper first, so the listener
                // can show it from the ad it receives.
                ad.setData(interstitial);
                listener.onAdLoaded(AppnextInterstitialLoader.this, ad);
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Opening the ad is what this loader reports to AdManager as shown.
                AdManager.onAdShown(ad);
            }
        });
        // All five callbacks are set before this call, so none of the results can arrive
        // unhandled.
        interstitial.loadAd();
    }
}
