/*
 * Inflates the native ad layout once in createView, then fills its title and body from the
 * network's own ad object in bindView, makes the whole layout clickable and counts the ad as
 * shown.
 */
package com.evlato.insface.shareson.ads.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appnext.nativeads.NativeAd;
import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.Renderer;

/**
 * Network D's native ad in the native ad layout.
 */
public class BannerAdRenderer extends Renderer {

    private View rootView;

    public BannerAdRenderer(AdItem item, Context context) {
        super(item, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
        return rootView;
    }

    /**
     * createView must run first, because rootView is null until then. The data must be the
     * network's NativeAd, or the cast throws ClassCastException.
     */
    @Override
    public View bindView(Object data) {
        NativeAd ad = (NativeAd) data;
        ((TextView) rootView.findViewById(R.id.native_title)).setText(ad.getAdTitle());
        ((TextView) rootView.findViewById(R.id.native_body)).setText(ad.getAdDescription());
        // Registering the root rather than single views makes a tap anywhere on the layout count
        // as an ad click.
        ad.registerClickableViews(rootView);
        AdManager.onAdShown(item);
        return rootView;
    }
}
