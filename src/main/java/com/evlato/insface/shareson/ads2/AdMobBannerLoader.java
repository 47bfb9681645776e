/*
 * Loads one AdMob banner each time load is called. It builds an AdView with the size chosen by the
 * constructor, wraps it in a GoogleBannerAd, and attaches a listener before the request starts. On
 * success the view is stored in the wrapper and passed to the caller's AdListener2. On failure the
 * numeric error code goes to the same listener as text. Close and leave-application events go to
 * AdManager as close and click.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.vendors.GoogleBannerAd;
import com.evlato.insface.shareson.settings.DebugLog;
import com.DesDecryptor;

public class AdMobBannerLoader extends AdRequest2 {

    private static final String TAG = AdMobBannerLoader.class.getSimpleName();

    public AdMobBannerLoader(AdKey adKey, AdSize adSize) {
        super(adKey);
        this.adSize = adSize;
    }
    /**
     * Callers that give no size get the medium-rectangle format.
     */
    public AdMobBannerLoader(AdKey adKey) {
        super(adKey);
        this.adSize = AdSize.MEDIUM_RECTANGLE;
    }

    /**
     * The null initializer runs after super() and before the constructor body, so each
     * constructor's assignment replaces it.
     */
    private AdSize adSize = null;
    @Override
    public void load(final Context context, final AdListener2 listener) {
        final AdView view = new AdView(context);
        // The AdKey's name is used as the AdMob ad unit id.
        view.setAdUnitId(key.getName());
        view.setAdSize(adSize);
        final GoogleBannerAd ad = new GoogleBannerAd(key);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));
                AdManager.onAdClosed(ad);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onAdFailed(AdMobBannerLoader.this, ad, errorCode + "");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                // Leaving the application is the only event this loader reports to AdManager as a
                // click.
                AdManager.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is put into the wrapper before the listener is told, so the receiver
                // gets an ad that already holds its content.
                ad.setData(view);
                listener.onAdLoaded(AdMobBannerLoader.this, ad);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // The request carries no targeting, and it is sent only after the listener is attached, so
        // no callback is missed.
        view.loadAd(new AdRequest.Builder().build());

    }
}
