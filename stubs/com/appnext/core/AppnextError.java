// Plain stand-in for the Appnext SDK's AppnextError (the real SDK can't be had here).
package com.appnext.core;

public class AppnextError {
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
