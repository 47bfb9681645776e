// Plain stand-in for the Umeng analytics SDK's MobclickAgent (the real SDK can't be had here).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append("onEvent ").append(eventId);
        if (map != null) {
            sb.append(' ').append(String.valueOf(map));
        }
        // This stub only logs the event, while Umeng records and uploads it.
        Log.i(TAG, sb.toString());
    }
}
