// Plain stand-in for the Appnext SDK's OnAdError callback (the real SDK can't be had here).
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
