// Plain stand-in for the MoPub SDK's BaseNativeAd (the real SDK can't be had here).
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
