// Plain stand-in for the Appnext SDK's Interstitial (the real SDK can't be had here).
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    public static String error;

    private final String placementId;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        this.onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        this.onAdOpened = callback;
    }

    /**
     * No network load happens here: a non-null static error read at call time gives adError,
     * otherwise adLoaded with the placement id.
     */
    public void loadAd() {
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    if (onAdError != null) {
                        onAdError.adError(message);
                    }
                } else if (onAdLoaded != null) {
                    onAdLoaded.adLoaded(placementId);
                }
            }
        });
    }

    /**
     * Nothing is shown here; the SDK displays the ad.
     */
    public void showAd() {
        if (onAdOpened != null) {
            onAdOpened.adOpened();
        }
    }

    public void click() {
        if (onAdClicked != null) {
            onAdClicked.adClicked();
        }
    }

    public void dismiss() {
        if (onAdClosed != null) {
            onAdClosed.onAdClosed();
        }
    }
}
