// Plain stand-in for the Facebook Audience Network SDK's InterstitialAdListener (the real SDK can't be had here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
