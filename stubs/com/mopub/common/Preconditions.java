// Plain stand-in for the MoPub SDK's Preconditions (the real SDK can't be had here).
package com.mopub.common;

public class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }
}
