/*
 * Wraps an Audience Network interstitial as an AdItem that expires one hour after loading. Its
 * renderer shows the ad when bound and supplies no view. Release runs the base cleanup, then
 * writes a debug log entry.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.DesDecryptor;
import com.facebook.ads.InterstitialAd;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.settings.DebugLog;

public class FacebookInterstitialAd extends AdItem
{
    private static final String TAG = FacebookInterstitialAd.class.getSimpleName();

    public FacebookInterstitialAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public boolean needsRemoval()
    {
        // loadTime 0 never expires; otherwise expiry comes after 60 × 60 × 1000 = 3,600,000 ms
        // since loading.
        return this.loadTime != 0 && System.currentTimeMillis() - this.loadTime > 60 * 60 * 1000;
    }

    @Override
    public Renderer createRenderer(Context context)
    {
        return new Renderer(this, context)
        {
            @Override
            public View createView(ViewGroup viewGroup)
            {
                // A full-screen interstitial needs no inflated layout, so no view is created.
                return null;
            }

            @Override
            public View bindView(Object data)
            {
                InterstitialAd ad = (InterstitialAd) data;
                // The SDK displays the ad itself; null is returned as the view because there is
                // nothing to place.
                ad.show();
                return null;
            }
        };
    }

    @Override
    public void release()
    {
        super.release();

        DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));
    }
}
