// Plain stand-in for the Google Mobile Ads SDK's AdRequest (the real SDK can't be had here).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
