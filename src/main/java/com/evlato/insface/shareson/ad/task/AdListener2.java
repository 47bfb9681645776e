package com.evlato.insface.shareson.ad.task;

public interface AdListener2 {
    public void onNoAd(AdRequest2 request);

    public void onAdLoaded(AdRequest2 request, AdItem item);

    public void onAdError(AdRequest2 request, AdItem item, String error);

}
