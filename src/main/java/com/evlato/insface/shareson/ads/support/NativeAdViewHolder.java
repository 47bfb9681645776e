/*
 * Holds the child views of one native ad layout, looked up once from a ViewBinder's ids so that
 * MoPubNativeRenderer can bind repeatedly without new lookups. fromView is the only path to a
 * populated holder; apart from that, the private constructor only creates the shared EMPTY
 * instance.
 */
package com.evlato.insface.shareson.ads.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DesDecryptor;
import com.evlato.insface.shareson.settings.DebugLog;

class NativeAdViewHolder
{
    private static final String TAG = NativeAdViewHolder.class.getSimpleName();

    /**
     * Shared fallback whose fields all stay null; fromView returns it when a lookup fails on type.
     */
    static final NativeAdViewHolder EMPTY = new NativeAdViewHolder();

    View itemView;

    TextView titleView;
    TextView bodyView;
    TextView ctaView;

    ImageView mainImageView;
    ImageView iconView;
    ImageView privacyIconView;

    private NativeAdViewHolder() {

    }

    static NativeAdViewHolder fromView(final View view, final ViewBinder viewBinder)
    {
        DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));
        final NativeAdViewHolder viewHolder = new NativeAdViewHolder();
        viewHolder.itemView = view;

        // findViewById is generic and casts at assignment, so an id that points at the wrong
        // widget type throws ClassCastException. An id not found in the layout leaves that field
        // null instead.
        try {
            viewHolder.titleView = view.findViewById(viewBinder.titleId);
            viewHolder.bodyView = view.findViewById(viewBinder.textId);
            viewHolder.ctaView = view.findViewById(viewBinder.callToActionId);
            viewHolder.mainImageView = view.findViewById(viewBinder.mainImageId);
            viewHolder.iconView = view.findViewById(viewBinder.iconImageId);
            viewHolder.privacyIconView = view.findViewById(viewBinder.privacyIconId);

            return viewHolder;
        } catch (ClassCastException exception)
        {
            // The partly filled holder is discarded, so callers get either all lookups or EMPTY,
            // never a mix.
            return EMPTY;
        }
    }
}
