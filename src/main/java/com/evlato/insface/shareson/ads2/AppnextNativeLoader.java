/*
 * Loads one Appnext native ad and hands the result to the caller's AdListener2 in an AdapterAd
 * wrapper. load logs a debug message, creates the NativeAd for the AdKey's unit id, sets its
 * privacy-policy options, and registers a listener. Only then does it send a request that limits
 * caching and video. A load stores the SDK's NativeAd in the wrapper, an error passes on the SDK's
 * error message, and a click goes to AdManager. Impressions are passed to the base listener only.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.vendors.AdapterAd;
import com.evlato.insface.shareson.settings.DebugLog;
import com.DesDecryptor;

public class AppnextNativeLoader extends AdRequest2 {

    private static final String TAG = AppnextNativeLoader.class.getSimpleName();

    public AppnextNativeLoader(AdKey adKey) {
        super(adKey);
    }

    @Override
    public void load(final Context context, final AdListener2 listener) {

        DebugLog.warnDebug(TAG, DesDecryptor.decrypt("m257s6Vact0="));

        String adUnitId = key.getName();

        NativeAd nativeAd = new NativeAd(context, adUnitId);

        nativeAd.setPrivacyPolicyColor(1);
        nativeAd.setPrivacyPolicyPosition(2);

        // The wrapper exists before any callback, so the error path can also pass it to the
        // listener.
        final AdapterAd ad = new AdapterAd(key);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);
                // The callback parameter hides the local variable of the same name, so the wrapper
                // stores the NativeAd instance that the SDK passes in.
                ad.setData(nativeAd);
                listener.onAdLoaded(AppnextNativeLoader.this, ad);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
                AdManager.onAdClicked(ad);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                // The message is concatenated with an empty string, so a null message becomes the
                // text "null".
                listener.onAdFailed(AppnextNativeLoader.this, ad, appnextError.getErrorMessage() + "");
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                // The impression is not forwarded, so AdManager gets no shown event from this
                // loader.
                super.adImpression(nativeAd);
            }
        });

        // Caching is limited to static content, every creative type is allowed, and video is asked
        // for at short length and low quality.
        NativeAdRequest request = new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW);

        nativeAd.loadAd(request);
    }
}
