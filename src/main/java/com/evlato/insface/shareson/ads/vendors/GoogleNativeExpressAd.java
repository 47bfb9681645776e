/*
 * Holds a Google NativeExpressAdView in data, hands rendering to NativeExpressAdRenderer, and
 * destroys the view after the base release.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;

import com.google.android.gms.ads.NativeExpressAdView;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.ads.renderer.NativeExpressAdRenderer;

public class GoogleNativeExpressAd extends AdItem
{
    public GoogleNativeExpressAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public void release()
    {
        super.release();

        NativeExpressAdView ad = (NativeExpressAdView) data;
        // The cast needs data to be a NativeExpressAdView; destroy frees the SDK view once the
        // item is released.
        ad.destroy();
    }

    @Override
    public Renderer createRenderer(Context context)
    {
        return new NativeExpressAdRenderer(this, context);
    }
}
