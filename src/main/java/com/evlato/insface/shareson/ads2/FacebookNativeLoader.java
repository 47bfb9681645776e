/*
 * Loads one Facebook Audience Network native ad behind the same gates as the other Facebook
 * loaders. An empty unit id fails, an unexpired AdGate cooldown skips, and a unit that AdGate
 * reports as blocked is recorded and fails. Otherwise a Umeng request event is logged and a
 * NativeAd is requested. A load stores the Ad passed to the callback in a FacebookNativeAd. Errors
 * go to the listener, with extra handling for error 1002 and error 1203. Clicks go to AdManager,
 * and impressions are ignored.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.support.AdGate;
import com.evlato.insface.shareson.ads.vendors.FacebookNativeAd;
import com.evlato.insface.shareson.settings.AppUtils;
import com.evlato.insface.shareson.settings.EventReporter;
import com.DesDecryptor;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookNativeLoader extends AdRequest2 {

    /**
     * Returns a fixed 15000 in place of the base-class value, and only for this loader.
     */
    @Override
    public long getDelay() { return 15000;}


    public FacebookNativeLoader(AdKey adKey) {
        super(adKey);
    }
    @Override
    public void load(final Context context, final AdListener2 listener) {

        // The wrapper is made first so every early-return branch has an ad to report.
        final FacebookNativeAd ad = new FacebookNativeAd(key);

        final String adUnitId =  key.getName();

        // Order matters: the id check guards the AdGate calls, and the cooldown check runs before
        // the blocked-unit check.
        if (TextUtils.isEmpty(adUnitId)){
            listener.onAdFailed(this, ad, DesDecryptor.decrypt(""));

            return;
        }else if(!AdGate.isCooldownExpired(context)){
            listener.onAdSkipped(this);

            return;
        }else if (AdGate.isUnitBlocked(context,adUnitId)){

                // The unit is added to the AppUtils blocked list again, then the request fails
                // without reaching the SDK.
                AppUtils.addBlockedUnitId(context, adUnitId);

            listener.onAdFailed(this, ad, DesDecryptor.decrypt(""));

            return;
        }else {
            HashMap<String, String> maps = new HashMap<>();
            // The event value is the package name, a separator string and the unit id.
            maps.put(DesDecryptor.decrypt(""),AppUtils.getAppPackageName()+ DesDecryptor.decrypt("") + adUnitId);
            MobclickAgent.onEvent(context, EventReporter.requestEvent,maps);

        }

        final NativeAd nativeAd = new NativeAd(context, key.getName());

        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad0, AdError adError) {

                // The code is turned into text for the listener, and the same int is then checked
                // for the two special codes.
                listener.onAdFailed(FacebookNativeLoader.this, ad, adError.getErrorCode()+"");

                // Error 1002 saves a last-shown time through AdGate.
                if(adError.getErrorCode()==1002){
                    AdGate.saveLastShownTime(context);
                }

                // Error 1203 adds this unit id to the blocked list kept by AppUtils.
                if(adError.getErrorCode()==1203){
                    AppUtils.addBlockedUnitId(context, adUnitId);
                }

            }

            @Override
            public void onAdLoaded(Ad ad0) {
                // The Ad passed to the callback goes into the wrapper before the caller is
                // notified.
                ad.setData(ad0);
                listener.onAdLoaded(FacebookNativeLoader.this, ad);
            }

            @Override
            public void onAdClicked(Ad ad0) {

                AdManager.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad0) {

            }


        });
        nativeAd.loadAd();

    }
}
