/*
 * Divides pixels by screen density and rounds half up; 3 px at density 2 gives 1.5 + 0.5, which is
 * 2 dp.
 */
package com.evlato.insface.shareson.util;

import android.content.Context;

public class DensityUtils {

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
