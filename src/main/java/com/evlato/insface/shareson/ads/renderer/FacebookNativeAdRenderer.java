/*
 * Reuses the parent's layout, text and image binding, then registers the filled view with the
 * network's native ad so taps on it reach the network.
 */
package com.evlato.insface.shareson.ads.renderer;

import android.content.Context;
import android.view.View;

import com.evlato.insface.shareson.ad.task.AdItem;
import com.facebook.ads.NativeAd;

/**
 * The native ad layout, with its clicks going to network A's native ad.
 */
public class FacebookNativeAdRenderer extends NativeAdRenderer {

    public FacebookNativeAdRenderer(AdItem item, Context context) {
        super(item, context);
    }

    @Override
    public View bindView(Object data) {
        // The parent binds first, so the view is filled and already counted as shown before it is
        // registered.
        View view = super.bindView(data);
        ((NativeAd) data).registerViewForInteraction(view);
        return view;
    }
}
