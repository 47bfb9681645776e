// Plain stand-in for the Appnext SDK's OnAdClicked callback (the real SDK can't be had here).
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
