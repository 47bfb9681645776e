// Plain stand-in for the Google Mobile Ads SDK's BaseAdView (the real SDK can't be had here).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class BaseAdView extends FrameLayout {
    public static int errorCode;

    private final TextView label;
    private AdSize adSize;
    private AdListener listener;

    // the stand-in's look: a solid box of the size it is given, with its ad unit id
    BaseAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adSize.width * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adSize.height * density), MeasureSpec.EXACTLY));
    }

    /**
     * Here the id only sets the label's text.
     */
    public void setAdUnitId(String adUnitId) {
        label.setText(adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        // A second call is allowed in this stub, while the SDK throws IllegalStateException when
        // an ad view's size is set twice.
        this.adSize = adSize;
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

    public void destroy() {
        listener = null;
    }
}
