// Plain stand-in for the Appnext SDK's OnAdLoaded callback (the real SDK can't be had here).
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerId);
}
