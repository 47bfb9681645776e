/*
 * Works like the Audience Network banner, but for a Google Mobile Ads AdView. Release destroys the
 * banner. The renderer inflates layout_profit in createView; on bind it takes the banner out of
 * any earlier parent, places it in the ad container and reports the show to AdManager. This class
 * does not override the expiry rule, so removal follows AdItem.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.chat.messenger.us.chat.R;
import com.google.android.gms.ads.AdView;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.ad.manager.AdManager;

public class GoogleBannerAd extends AdItem
{
    public GoogleBannerAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public void release()
    {
        super.release();
        ((AdView) data).destroy();
    }

    @Override
    protected Renderer createRenderer(Context context)
    {
        return new Renderer(this, context)
        {
            FrameLayout adContainer;
            View rootView;

            @Override
            public View createView(ViewGroup parent)
            {
                rootView = LayoutInflater.from(context).inflate(R.layout.layout_profit, parent, false);
                // The container is looked up by an id from the Audience Network R class, so
                // layout_profit must define that id for bindView to find it.
                adContainer = rootView.findViewById(com.facebook.ads.R.id.ad_container);
                return rootView;
            }

            @Override
            public View bindView(Object data)
            {
                AdView ad = (AdView) data;

                // A view may have only one parent, and bind can run again for the same banner, so
                // any earlier container is emptied first.
                ViewParent adParent = ad.getParent();
                if (adParent != null)
                {
                    FrameLayout parentLayout = (FrameLayout) adParent;
                    parentLayout.removeAllViews();
                }
                adContainer.removeAllViews();
                adContainer.addView(ad);
                // The show is reported only after the banner is attached.
                AdManager.onAdShown(item);

                return rootView;
            }
        };
    }
}
