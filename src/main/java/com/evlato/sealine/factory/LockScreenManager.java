/*
 * A static flag that other code sets; the tests reset it to false.
 */
package com.evlato.sealine.factory;

public class LockScreenManager {

    // true while the app's lock screen is showing
    public static boolean showing = false;
}
