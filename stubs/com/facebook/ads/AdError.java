// Plain stand-in for the Facebook Audience Network SDK's AdError (the real SDK can't be had here).
package com.facebook.ads;

public class AdError {
    private final int errorCode;

    public AdError(int code) {
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
