/*
 * Ad item whose display is handed entirely to a BannerAdRenderer built from this item and the
 * given context. It adds no state or cleanup beyond AdItem.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;

import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.ads.renderer.BannerAdRenderer;

public class AdapterAd extends AdItem
{
    public AdapterAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public Renderer createRenderer(Context context)
    {
        return new BannerAdRenderer(this, context);
    }
}
