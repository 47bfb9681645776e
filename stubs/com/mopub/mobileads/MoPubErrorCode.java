// Plain stand-in for the MoPub SDK's MoPubErrorCode (the real SDK can't be had here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
