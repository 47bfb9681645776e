// Plain stand-in for the Google Mobile Ads SDK's InterstitialAd (the real SDK can't be had here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static int errorCode;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final int code = errorCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (code != 0) {
                    listener.onAdFailedToLoad(code);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Nothing is shown here and the listener only gets onAdOpened, while the SDK shows a loaded ad
     * full-screen.
     */
    public void show() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public void click() {
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }

    public void dismiss() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
