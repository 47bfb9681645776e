/*
 * Adapts MoPub static native ads to a layout described by a ViewBinder. createAdView inflates the
 * binder's layout. renderAdView finds or builds a NativeAdViewHolder for that view, fills in text,
 * images, privacy icon and extras, then makes the view visible. setViewBinder has to be called
 * before createAdView or rendering, because both read the binder. Holders are cached per view in a
 * WeakHashMap, so a reused view skips the child lookups.
 */
package com.evlato.insface.shareson.ads.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;

import java.util.WeakHashMap;

public class MoPubNativeRenderer implements MoPubAdRenderer<StaticNativeAd>
{

    private ViewBinder viewBinder;
    /**
     * Keyed weakly by the ad's root view, so a view is scanned with findViewById only the first
     * time it is rendered, and its entry can go once the view is unreachable.
     */
    private WeakHashMap<View, NativeAdViewHolder> holderCache;

    public MoPubNativeRenderer()
    {
        holderCache = new WeakHashMap<>();
    }

    @Override
    public View createAdView(final Context context, final ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view itself.
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(final View view, final StaticNativeAd nativeAd)
    {
        renderHolder(view, nativeAd);
    }

    public void renderHolder(final View view, final StaticNativeAd nativeAd)
    {
        NativeAdViewHolder viewHolder = holderCache.get(view);
        if (viewHolder == null)
        {
            // fromView can return the shared EMPTY holder when a binder id names a view of the
            // wrong type; that holder is then cached for this view, and all its fields are null.
            viewHolder = NativeAdViewHolder.fromView(view, viewBinder);
            holderCache.put(view, viewHolder);
        }

        bindHolder(viewHolder, nativeAd);
        // Extras are bound after the fixed fields, against the holder's root view and the binder's
        // extra-id mapping.
        NativeRendererHelper.updateExtras(viewHolder.itemView, viewBinder.extrasIds, nativeAd.getExtras());
        setHolderVisibility(viewHolder, View.VISIBLE);
    }

    private void setHolderVisibility(final NativeAdViewHolder holder, final int visibility)
    {
        // The null check covers the EMPTY holder, whose itemView is never set.
        if (holder.itemView != null)
        {
            holder.itemView.setVisibility(visibility);
        }
    }

    @Override
    public boolean supports(final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Only StaticNativeAd instances are accepted, matching the type parameter that
        // renderAdView receives.
        return nativeAd instanceof StaticNativeAd;
    }

    public void setViewBinder(final ViewBinder viewBinder)
    {
        this.viewBinder = viewBinder;
    }

    private void bindHolder(final NativeAdViewHolder viewHolder, final StaticNativeAd nativeAd)
    {
        NativeRendererHelper.addTextView(viewHolder.titleView, nativeAd.getTitle());
        NativeRendererHelper.addTextView(viewHolder.bodyView, nativeAd.getText());
        NativeRendererHelper.addTextView(viewHolder.ctaView, nativeAd.getCallToAction());

        // Main and icon images load by URL through MoPub's image helper into the bound image
        // views.
        NativeImageHelper.loadImageView(nativeAd.getMainImageUrl(), viewHolder.mainImageView);
        NativeImageHelper.loadImageView(nativeAd.getIconImageUrl(), viewHolder.iconView);

        NativeRendererHelper.addPrivacyInformationIcon(viewHolder.privacyIconView,
                nativeAd.getPrivacyInformationIconImageUrl(), nativeAd.getPrivacyInformationIconClickThroughUrl());
    }
}
