// Plain stand-in for the MoPub SDK's NativeAd (the real SDK can't be had here).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final MoPubAdRenderer renderer;
    private final BaseNativeAd ad;

    NativeAd(MoPubAdRenderer renderer, BaseNativeAd ad) {
        this.renderer = renderer;
        this.ad = ad;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        renderer.renderAdView(view, ad);
    }

    /**
     * This stub's destroy does nothing, unlike MoPub, which destroys the wrapped ad.
     */
    public void destroy() {
    }
}
