/*
 * Maps an ad key's numeric type to a new loader for one network and one ad format, so callers get
 * an AdRequest2 without naming the concrete loader classes. Each loader receives the same key
 * instance it was made from.
 */
package com.evlato.insface.shareson.ads;

import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ads2.AdMobBannerLoader;
import com.evlato.insface.shareson.ads2.AdMobInterstitialLoader;
import com.evlato.insface.shareson.ads2.AdMobNativeExpressLoader;
import com.evlato.insface.shareson.ads2.AppnextInterstitialLoader;
import com.evlato.insface.shareson.ads2.AppnextNativeLoader;
import com.evlato.insface.shareson.ads2.FacebookBannerLoader;
import com.evlato.insface.shareson.ads2.FacebookInterstitialLoader;
import com.evlato.insface.shareson.ads2.FacebookNativeLoader;
import com.evlato.insface.shareson.ads2.MoPubInterstitialLoader;
import com.evlato.insface.shareson.ads2.MoPubNativeLoader;

/**
 * Makes the loader for an ad key's type; null for a type it doesn't know.
 */
public class AdFactory {

    /**
     * The key must not be null, since getType is called on it at once.
     */
    public static AdRequest2 create(AdKey key) {
        // Only types 1, 2, 3, 8, 9, 11, 12, 13, 14 and 15 get a loader. Any other number, such as
        // 4 or 10, falls through to null, so callers must check the result before calling setSlot
        // or load on it.
        switch (key.getType()) {
            case 1:
                return new FacebookNativeLoader(key);
            case 2:
                return new FacebookInterstitialLoader(key);
            case 3:
                return new FacebookBannerLoader(key);
            case 8:
                return new AdMobInterstitialLoader(key);
            case 9:
                return new AdMobBannerLoader(key);
            case 11:
                return new AdMobNativeExpressLoader(key);
            case 12:
                return new MoPubInterstitialLoader(key);
            case 13:
                return new MoPubNativeLoader(key);
            case 14:
                return new AppnextInterstitialLoader(key);
            case 15:
                return new AppnextNativeLoader(key);
            default:
                return null;
        }
    }
}
