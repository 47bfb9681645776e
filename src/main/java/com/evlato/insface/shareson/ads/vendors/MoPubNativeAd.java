/*
 * Holds a MoPub NativeAd in data, renders it through MoPubNativeAdRenderer, and destroys the
 * native ad after AdItem's own release.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;

import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.ads.renderer.MoPubNativeAdRenderer;
import com.mopub.nativeads.NativeAd;

public class MoPubNativeAd extends AdItem
{
    public MoPubNativeAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public void release()
    {
        super.release();

        NativeAd ad = (NativeAd) data;
        // destroy is called on the MoPub ad only after the base cleanup has run.
        ad.destroy();
    }

    @Override
    protected Renderer createRenderer(Context context)
    {
        return new MoPubNativeAdRenderer(this, context);
    }
}
