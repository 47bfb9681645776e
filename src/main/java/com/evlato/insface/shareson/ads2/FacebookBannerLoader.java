/*
 * Loads one Facebook Audience Network banner of 320x50, but only after three gates. An empty unit
 * id fails at once. An unexpired cooldown from AdGate skips the request. A unit that AdGate
 * reports as blocked is recorded through AppUtils and fails. Only when all three gates pass is a
 * request event sent to Umeng analytics and the AdView created. Error 1002 saves a last-shown time
 * through AdGate, error 1203 adds the unit to AppUtils' blocked list, and every error is also
 * passed to the listener.
 */
package com.evlato.insface.shareson.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.insface.shareson.ad.task.AdListener2;
import com.evlato.insface.shareson.ad.task.AdRequest2;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ads.support.AdGate;
import com.evlato.insface.shareson.ads.vendors.FacebookBannerAd;
import com.evlato.insface.shareson.settings.AppUtils;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.insface.shareson.settings.EventReporter;
import com.DesDecryptor;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookBannerLoader extends AdRequest2 {

    private static final String TAG = FacebookBannerLoader.class.getSimpleName();


    public FacebookBannerLoader(AdKey adKey) {
        super(adKey);
    }
    @Override
    public void load(final Context context, final AdListener2 listener) {

        DebugLog.warnDebug(TAG, DesDecryptor.decrypt(""));

        // The wrapper is made before the gates, so the failure branches have an ad object to pass
        // to onAdFailed.
        final FacebookBannerAd ad = new FacebookBannerAd(key);

        final String adUnitId =  key.getName();

        // The empty-id test comes first, so AdGate and AppUtils are never called with an empty
        // unit id.
        if (TextUtils.isEmpty(adUnitId)){
            listener.onAdFailed(this, ad,DesDecryptor.decrypt(""));

            return;
        }else if(!AdGate.isCooldownExpired(context)){

            // A skip reports only this loader, with no ad object and no reason, unlike the failure
            // branches.
            listener.onAdSkipped(this);
            return;
        }else if (AdGate.isUnitBlocked(context,adUnitId)){

            // The blocked unit is added to the AppUtils list again here, even though AdGate has
            // just reported it as blocked.
            AppUtils.addBlockedUnitId(context, adUnitId);

            listener.onAdFailed(this, ad,DesDecryptor.decrypt(""));

            return;
        }else {
            HashMap<String, String> maps = new HashMap<>();
            // The event value joins the app package name and the unit id, with a separator string
            // between them.
            maps.put(DesDecryptor.decrypt(""),AppUtils.getAppPackageName()+ DesDecryptor.decrypt("") + adUnitId);
            MobclickAgent.onEvent(context, EventReporter.requestEvent,maps);

        }

        // The banner size is fixed at 320x50 for every unit.
        final AdView adView = new AdView(context, adUnitId, AdSize.BANNER_320_50);

        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad0, AdError adError) {
                DebugLog.warnDebug(TAG, DesDecryptor.decrypt("")+ adError.getErrorCode());

                // The caller is told of the failure before the code-specific bookkeeping below
                // runs.
                listener.onAdFailed(FacebookBannerLoader.this, ad, adError.getErrorCode()+"");
                // Each of the two codes has its own side effect, and any other code only reaches
                // the listener.
                if(adError.getErrorCode()==1002){
                    AdGate.saveLastShownTime(context);
                }
                if(adError.getErrorCode()==1203){
                    AppUtils.addBlockedUnitId(context, adUnitId);
                }

              }

            @Override
            public void onAdLoaded(Ad ad0) {

                // The wrapper stores the Ad passed to the callback, not the adView variable.
                ad.setData(ad0);
                listener.onAdLoaded(FacebookBannerLoader.this, ad);
            }


            @Override
            public void onAdClicked(Ad ad0) {

                AdManager.onAdClicked(ad);
            }

            // This handler is empty, so banner impressions never reach AdManager.
            @Override
            public void onLoggingImpression(Ad ad0) {

            }


        });
        adView.loadAd();


    }
}
