/*
 * Hands the application context to AppManager as the process starts, before any activity runs,
 * then sets appState to 1.
 */
package com.evlato.liyceal.manery.fecal;

import android.app.Application;

import com.evlato.liyceal.manery.fecal.manager.AppManager;

public class ChatUSApplication extends Application {

    // 1 once the application has been created; reported with the app-state events
    public static int appState = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any prefs, time table or network call, since those read this context.
        AppManager.getInstance().setContext(this);
        appState = 1;
    }
}
