/*
 * Main screen that only sets its layout; it shows no ads and keeps no state.
 */
package com.evlato.logicact.policea.sliding.hookon.weson;

import android.app.Activity;
import android.os.Bundle;

import com.chat.messenger.us.chat.R;

public class ChatUSMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
