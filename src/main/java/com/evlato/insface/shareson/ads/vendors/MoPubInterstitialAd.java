/*
 * Wraps a MoPubInterstitial as an AdItem whose renderer shows the interstitial when bound and
 * returns no view. Release only runs the base cleanup; the interstitial object is not destroyed
 * here.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAd extends AdItem
{
    public MoPubInterstitialAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public void release()
    {
        super.release();
    }

    @Override
    protected Renderer createRenderer(Context context)
    {
        return new Renderer(this, context)
        {
            @Override
            public View createView(ViewGroup viewGroup)
            {
                // No layout is inflated, because MoPub presents the interstitial on its own
                // screen.
                return null;
            }

            @Override
            public View bindView(Object data)
            {
                MoPubInterstitial ad = (MoPubInterstitial) data;
                // The cast needs data to be a MoPubInterstitial. The SDK displays it full screen,
                // and null is returned because there is nothing to place.
                ad.show();
                return null;
            }
        };
    }
}
