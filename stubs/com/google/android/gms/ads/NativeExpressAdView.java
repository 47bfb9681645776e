// Plain stand-in for the Google Mobile Ads SDK's NativeExpressAdView (the real SDK can't be had here).
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
