/*
 * Shows an AdItem in the native ad layout, reading title, body and images from the item rather
 * than from the data passed to bindView. Each image is set at once if the item already has it, or
 * later through a callback when it arrives. As a ViewSlot it exposes the bound view through
 * getView, which full-screen display relies on.
 */
package com.evlato.insface.shareson.ads.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.ViewSlot;

/**
 * Shows a native ad item in the native ad layout: title, body, cover and icon.
 */
public class NativeAdRenderer extends ViewSlot {

    /**
     * Protected so that subclasses can register the bound view with their network.
     */
    protected View rootView;

    public NativeAdRenderer(AdItem item, Context context) {
        super(item, context);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
        return rootView;
    }

    /**
     * The data argument is not read here; subclasses use it.
     */
    @Override
    public View bindView(Object data) {
        ((TextView) rootView.findViewById(R.id.native_title)).setText(item.getTitle());
        ((TextView) rootView.findViewById(R.id.native_body)).setText(item.getBody());
        bindImage((ImageView) rootView.findViewById(R.id.native_cover), true);
        bindImage((ImageView) rootView.findViewById(R.id.native_icon), false);
        AdManager.onAdShown(item);
        return rootView;
    }

    private void bindImage(final ImageView imageView, boolean cover) {
        // The callback holds the ImageView itself, so a bitmap that arrives after bindView has
        // returned still lands in the right view.
        AdItem.BitmapCallback callback = new AdItem.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        };
        // A null result means the bitmap isn't ready yet; the image is then left unset here and
        // filled only through the callback.
        Bitmap bitmap = cover ? item.getCoverBitmap(callback) : item.getIconBitmap(callback);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public View getView() {
        // Null until createView has run.
        return rootView;
    }
}
