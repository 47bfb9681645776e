/*
 * Wraps a Google Mobile Ads interstitial as an AdItem whose renderer creates no view and shows the
 * ad when bound.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;

public class GoogleInterstitialAd extends AdItem
{
    public GoogleInterstitialAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public Renderer createRenderer(Context context)
    {
        return new Renderer(this, context)
        {
            @Override
            public View createView(ViewGroup viewGroup)
            {
                // Nothing is inflated, because the interstitial covers the screen itself.
                return null;
            }

            @Override
            public View bindView(Object data)
            {
                InterstitialAd ad = (InterstitialAd) data;
                // data must be a Google InterstitialAd. show() is triggered, and null is returned
                // as the bound view.
                ad.show();
                return null;
            }
        };
    }
}
