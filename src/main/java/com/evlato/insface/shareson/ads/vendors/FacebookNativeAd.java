/*
 * Exposes an Audience Network NativeAd held in data through AdItem's title, body and bitmap
 * accessors. It expires an hour after loading and destroys the ad on release. The renderer is
 * chosen by slot number. The bitmap getters first try AdItem's weakly held cache through
 * resolveCachedBitmap. On a miss they start an async download with the Facebook image request API,
 * store the result in that cache and pass it to the callback, while the caller gets null at once.
 */
package com.evlato.insface.shareson.ads.vendors;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.ads.NativeAd;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.ads.renderer.FacebookNativeAdRenderer;
import com.evlato.insface.shareson.ads.renderer.NativeAdRenderer;
import com.evlato.liyceal.manery.fecal.manager.AppManager;

import java.lang.ref.WeakReference;

public class FacebookNativeAd extends AdItem
{
    public FacebookNativeAd(AdKey placement)
    {
        super(placement);
    }

    @Override
    public boolean needsRemoval()
    {
        // loadTime 0 never expires; otherwise the ad needs removal once 3,600,000 ms have passed
        // since loading.
        return this.loadTime != 0 && System.currentTimeMillis() - this.loadTime > 60 * 60 * 1000;
    }

    @Override
    public Renderer createRenderer(Context context)
    {
        // slot 7 uses the Facebook-specific renderer
        if (slot == 7)
        {
            return new FacebookNativeAdRenderer(this, context);
        }
        else
        {
            // Every slot other than 7 gets the generic NativeAdRenderer.
            return new NativeAdRenderer(this, context);
        }
    }

    @Override
    public void release()
    {
        super.release();

        NativeAd ad = (NativeAd) data;
        // The native ad is destroyed after the base release has run.
        ad.destroy();
    }

    @Override
    public String getTitle()
    {
        NativeAd ad = (NativeAd) data;
        // Title and body are read directly from the Audience Network ad each call; nothing is
        // cached for them.
        return ad.getAdTitle();
    }

    @Override
    public String getBody()
    {
        NativeAd ad = (NativeAd) data;
        return ad.getAdBody();
    }

    @Override
    public Bitmap getCoverBitmap(final BitmapCallback callback)
    {
        Bitmap bitmap = resolveCachedBitmap(cachedCover, callback);
        // null means the weak reference was empty or has been cleared, so the cover is downloaded
        // again; the value returned now stays null, and the bitmap arrives later through the
        // callback.
        if (bitmap == null)
        {
            NativeAd ad = (NativeAd) data;
            NativeAd.Image img = ad.getAdCoverImage();
            // The request uses the application-wide context from AppManager rather than a caller's
            // context, with the URL of the ad's cover image.
            ImageRequest.Builder builder = new ImageRequest.Builder(AppManager.getInstance().getContext(),
                    Uri.parse(img.getUrl()));
            builder.setCallback(new ImageRequest.Callback()
            {
                @Override
                public void onCompleted(ImageResponse response)
                {
                    // A null response leaves both the cache and the callback untouched.
                    if (response != null)
                    {
                        // Held weakly, so the bitmap can be collected once nothing else holds it,
                        // and the next call downloads it again.
                        cachedCover = new WeakReference<>(response.getBitmap());
                        callback.onBitmapReady(response.getBitmap());
                    }
                }
            });
            ImageDownloader.downloadAsync(builder.build());
        }

        return bitmap;
    }

    @Override
    public Bitmap getIconBitmap(final BitmapCallback callback)
    {
        // Same flow as the cover, using the icon cache and the ad's icon image.
        Bitmap bitmap = resolveCachedBitmap(cachedIcon, callback);
        if (bitmap == null)
        {
            NativeAd ad = (NativeAd) data;
            NativeAd.Image img = ad.getAdIcon();
            ImageRequest.Builder builder = new ImageRequest.Builder(AppManager.getInstance().getContext(),
                    Uri.parse(img.getUrl()));
            builder.setCallback(new ImageRequest.Callback()
            {
                @Override
                public void onCompleted(ImageResponse response)
                {
                    if (response != null)
                    {
                        cachedIcon = new WeakReference<>(response.getBitmap());
                        callback.onBitmapReady(response.getBitmap());
                    }
                }
            });
            ImageDownloader.downloadAsync(builder.build());
        }

        return bitmap;
    }
}
