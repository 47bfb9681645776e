// Plain stand-in for the Appnext SDK's OnAdClosed callback (the real SDK can't be had here).
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
