/*
 * Starts the app the way the launcher does and prints the screen it ends on. The launch Intent
 * comes from the package manager, the launcher activity runs until it finishes, and the activity
 * it started is built from its recorded Intent. The visible texts of that second screen are
 * gathered and checked for the app name.
 */
package com.evlato.logicact.policea.sliding.hookon.weson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.messenger.us.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as Android makes it: the manifest's launcher activity runs, and the screen it reaches is printed
 * with its visible texts (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenShowingAppName() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(launch);
        // Advances the main looper's clock by 3 s so work the launcher posts with a delay runs and
        // it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(launcher.isFinishing());

        // Builds whatever activity the launcher started, so the test follows the manifest rather
        // than naming the main screen.
        Activity reached = start(shadowOf(launcher).getNextStartedActivity());
        List<String> texts = new ArrayList<>();
        collectTexts(reached.getWindow().getDecorView(), texts);
        System.out.println("Reached " + reached.getClass().getSimpleName() + ", showing " + texts);

        assertEquals(ChatUSMainActivity.class, reached.getClass());
        assertTrue(texts.contains(app.getString(R.string.app_name)));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the Intent's component; a name that is not an Activity fails
        // asChildClass with an exception.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view stops the walk, so texts inside a hidden parent are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
