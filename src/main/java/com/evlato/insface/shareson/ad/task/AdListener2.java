/*
 * Outcome callbacks for one AdRequest2: skipped without loading, loaded with an item, or failed
 * with an item and an error.
 */
package com.evlato.insface.shareson.ad.task;

public interface AdListener2 {
    public void onAdSkipped(AdRequest2 request);

    public void onAdLoaded(AdRequest2 request, AdItem item);

    public void onAdFailed(AdRequest2 request, AdItem item, String error);

}
