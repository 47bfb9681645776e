/*
 * Reads the system keyguard state through KeyguardManager.isKeyguardLocked.
 */
package com.evlato.sealine.factory;

import android.app.KeyguardManager;
import android.content.Context;

public class LockUtils {

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }
}
