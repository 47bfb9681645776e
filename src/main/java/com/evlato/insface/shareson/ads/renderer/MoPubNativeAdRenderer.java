/*
 * Lets network C build the ad view from the item's own NativeAd in createView, then has that ad
 * render into the same view in bindView and counts the show.
 */
package com.evlato.insface.shareson.ads.renderer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.mopub.nativeads.NativeAd;

/**
 * Network C's native ad, made and bound by the ad renderer registered with it.
 */
public class MoPubNativeAdRenderer extends Renderer {

    private View adView;

    public MoPubNativeAdRenderer(AdItem item, Context context) {
        super(item, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        // The view comes from item.getData(). bindView must be given that same NativeAd so that it
        // renders into the view it created.
        adView = ((NativeAd) item.getData()).createAdView(context, parent);
        return adView;
    }

    @Override
    public View bindView(Object data) {
        ((NativeAd) data).renderAdView(adView);
        AdManager.onAdShown(item);
        return adView;
    }
}
