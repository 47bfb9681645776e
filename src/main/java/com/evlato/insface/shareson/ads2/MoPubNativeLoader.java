/*
 * Requests one MoPub native ad and renders it with the app's own layout. A MoPubNative is built
 * with a network listener that fills a MoPubNativeAd wrapper on load or reports the error name on
 * failure. A renderer bound to the native_ad layout's views is registered, and then makeRequest
 * starts the load. The listener is supplied at construction, so results reach it only after
 * makeRequest.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;

import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ads.support.MoPubNativeRenderer;
import com.evlato.insface.shareson.ads.support.ViewBinder;
import com.evlato.insface.shareson.ads.vendors.MoPubNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeLoader extends AdRequest2 {

    public MoPubNativeLoader(AdKey adKey) {
        super(adKey);
    }

    @Override
    public void load(final Context context, final AdListener2 listener) {

        // The wrapper is shared by both callbacks, so success and failure both report the same
        // object.
        final MoPubNativeAd nativeAd = new MoPubNativeAd(key);

        MoPubNative mpn = new MoPubNative(context, key.getName(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd0) {
                // The SDK's NativeAd goes into the wrapper before the caller is told, so the
                // caller gets it ready to render.
                nativeAd.setData(nativeAd0);
                listener.onAdLoaded(MoPubNativeLoader.this, nativeAd);
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                // The failure reason is the name of the error enum constant.
                listener.onAdFailed(MoPubNativeLoader.this, nativeAd, nativeErrorCode.name());
            }
        });

        MoPubNativeRenderer adRenderer = new MoPubNativeRenderer();
        // The binder maps the title, body, call-to-action, cover, icon and privacy views of the
        // native_ad layout, in the order ViewBinder's constructor takes them.
        adRenderer.setViewBinder(new ViewBinder(R.layout.native_ad, R.id.native_title, R.id.native_body,
                R.id.native_cta, R.id.native_cover, R.id.native_icon, R.id.native_privacy));
        // The renderer is registered before makeRequest, so it is in place when an ad arrives.
        mpn.registerAdRenderer(adRenderer);

        mpn.makeRequest();

    }
}
