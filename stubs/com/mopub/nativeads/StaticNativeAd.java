// Plain stand-in for the MoPub SDK's StaticNativeAd (the real SDK can't be had here).
package com.mopub.nativeads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StaticNativeAd extends BaseNativeAd {
    private final String title;
    private final String text;
    private final String callToAction;
    private final String mainImageUrl;
    private final String iconImageUrl;
    private final String privacyInformationIconImageUrl;
    private final String privacyInformationIconClickThroughUrl;
    private final Map<String, Object> extras;

    // the stand-in's images are ones that the app ships
    StaticNativeAd(Context context, String adUnitId) {
        // MoPub's ad takes these fields from the server's response. This stub fixes them from the
        // ad unit id and the app's resources, and keeps the extras empty.
        String images = "android.resource://" + context.getPackageName();
        this.title = "Title " + adUnitId;
        this.text = "Text " + adUnitId;
        this.callToAction = "Open";
        this.mainImageUrl = images + "/drawable/mc_ic_main";
        this.iconImageUrl = images + "/mipmap/ic_launcher";
        this.privacyInformationIconImageUrl = iconImageUrl;
        this.privacyInformationIconClickThroughUrl = "";
        this.extras = new HashMap<String, Object>();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getPrivacyInformationIconImageUrl() {
        return privacyInformationIconImageUrl;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
