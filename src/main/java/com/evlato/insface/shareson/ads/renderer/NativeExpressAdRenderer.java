/*
 * Inflates layout_profit in createView and keeps its ad container. bindView then moves network B's
 * express ad view into that container, replacing whatever was there, and counts the show.
 */
package com.evlato.insface.shareson.ads.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Puts network B's native express view into layout_profit's ad container.
 */
public class NativeExpressAdRenderer extends Renderer {

    private View rootView;
    private FrameLayout adContainer;

    public NativeExpressAdRenderer(AdItem item, Context context) {
        super(item, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_profit, parent, false);
        // The container id is read from network A's library R class, not the app's own, so
        // layout_profit must use that id or adContainer is null.
        adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
        return rootView;
    }

    @Override
    public View bindView(Object data) {
        NativeExpressAdView ad = (NativeExpressAdView) data;
        // A view can have only one parent. Detaching it first lets the same ad view move to a new
        // container, where addView would otherwise throw IllegalStateException.
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        // Clears an earlier ad so the container only ever holds one view.
        adContainer.removeAllViews();
        adContainer.addView(ad);
        AdManager.onAdShown(item);
        return rootView;
    }
}
