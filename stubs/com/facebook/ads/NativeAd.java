// Plain stand-in for the Facebook Audience Network SDK's NativeAd (the real SDK can't be had here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    public static int errorCode;

    private final String placementId;
    // the stand-in's images are ones that the app ships
    private final String images;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
        this.images = "android.resource://" + context.getPackageName();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // No request is made here; a nonzero static errorCode read at call time fails the load.
        final int code = errorCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (code != 0) {
                    listener.onError(NativeAd.this, new AdError(code));
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * The title and body here come from the placement id, not from a served ad as in the SDK.
     */
    public String getAdTitle() {
        return "Title " + placementId;
    }

    public String getAdBody() {
        return "Body " + placementId;
    }

    public Image getAdCoverImage() {
        return new Image(images + "/drawable/mc_ic_main");
    }

    public Image getAdIcon() {
        return new Image(images + "/mipmap/ic_launcher");
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
