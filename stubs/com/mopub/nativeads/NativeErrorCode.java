// Plain stand-in for the MoPub SDK's NativeErrorCode (the real SDK can't be had here).
package com.mopub.nativeads;

/**
 * This stub has only two of MoPub's many error codes.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
