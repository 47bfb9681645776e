/*
 * Process-wide holder of the one context that prefs, time table and network checks read;
 * getContext returns null until setContext has run.
 */
package com.evlato.liyceal.manery.fecal.manager;

import android.content.Context;

public class AppManager {

    private static final AppManager instance = new AppManager();

    private Context context;

    public static AppManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the caller, so the static holder pins no
        // activity in memory.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
