/*
 * Shows the splash layout, then after a fixed delay opens the main screen and finishes itself.
 */
package com.evlato.logicact.policea.sliding.hookon.weson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.chat.messenger.us.chat.R;

/**
 * 启动页：显示片刻后打开主页面
 */
public class ChatUSSplashActivity extends Activity {

    /**
     * In milliseconds.
     */
    private static final long SPLASH_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The runnable runs on the UI thread after one second. finish keeps the splash out of the
        // back stack, so Back from the main screen doesn't return to it.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ChatUSSplashActivity.this, ChatUSMainActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
