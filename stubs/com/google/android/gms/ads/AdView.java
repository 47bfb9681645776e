// Plain stand-in for the Google Mobile Ads SDK's AdView (the real SDK can't be had here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
