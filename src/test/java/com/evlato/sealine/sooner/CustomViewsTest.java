/*
 * Exercises two custom views placed in a plain Activity's content: the shining button and the
 * slide-to-close layout. The shine test finds the button's own thread, lets it run on wall time,
 * and draws the button onto a recording Canvas to read where the gloss gradient starts after each
 * step. The slider tests send touches to the layout's touch view and advance frames by hand,
 * checking content's scroll and the listener calls recorded in calls.
 */
package com.evlato.sealine.sooner;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evlato.insface.shareson.rilesli.ViewSlideShineButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

/** The shining button and the slide-to-close layout, in an Activity's content. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * The main looper shadow, advanced by hand so posted redraws and scroll frames run only when a
     * test allows.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * Shared record for drawn strings, shaders and listener events; each test clears or checks it
     * in order.
     */
    private final List<Object> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout content;
    private USTipSildingLayout slider;
    private View touchView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
    }

    @Test
    public void shineThreadSweepsGlossPausesRedrawsAndStopsWhenDetached() throws Exception {
        // Threads present beforehand are removed so only the thread started by adding the button
        // remains.
        Set<Thread> before = shineThreads();
        ViewSlideShineButton button = new ViewSlideShineButton(activity);
        button.setText("Go");
        content.addView(button, 300, 100);
        Set<Thread> threads = shineThreads();
        threads.removeAll(before);
        assertEquals(1, threads.size());
        looper.idle();
        // Records each drawText string and each drawPaint shader into calls, so gloss can read
        // what a draw did.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                calls.add(text.subSequence(start, end).toString());
                super.drawText(text, start, end, x, y, paint);
            }

            public void drawPaint(Paint paint) {
                calls.add(paint.getShader());
                super.drawPaint(paint);
            }
        };
        float last = gloss(button, canvas);
        int steps = 0, redraws = 0;
        long pauseMs = 0, since = System.nanoTime();
        // Waits up to 15 s of real time for a pause, sleeping 3 ms between checks so the shine
        // thread can advance.
        for (long end = since + 15000000000L; pauseMs == 0 && System.nanoTime() < end; Thread.sleep(3)) {
            shadowOf(button).clearWasInvalidated();
            boolean queued = !looper.isIdle();
            looper.idle();
            // A redraw counts only when a message was queued and running it invalidated the
            // button.
            redraws += queued && shadowOf(button).wasInvalidated() ? 1 : 0;
            float x = gloss(button, canvas);
            if (x != last) {
                long held = (System.nanoTime() - since) / 1000000;
                // A forward move is a sweep step; a jump back after at least 500 ms of holding
                // still is the pause between sweeps.
                if (x > last) {
                    steps++;
                } else if (held >= 500) {
                    pauseMs = held;
                }
                last = x;
                since = System.nanoTime();
            }
        }
        assertTrue(pauseMs + " ms " + steps + " steps " + redraws + " redraws",
                pauseMs >= 500 && steps >= 10 && redraws >= 10);
        // Removing the button must end its thread within 10 s.
        content.removeView(button);
        for (Thread thread : threads) {
            thread.join(10000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void dragPastAThirdSlidesContentOut() {
        showSlider();
        // The first touch reports a slide start.
        touch(ACTION_DOWN, 20);
        assertEquals(Arrays.asList("start"), calls);
        touch(ACTION_MOVE, 60);
        touch(ACTION_MOVE, 130);
        // The drag covers 130 - 20 = 110 px, more than a third of the 300 px width, and the slider
        // scrolls its parent by that much, to -110.
        assertEquals(-110, content.getScrollX());
        touch(ACTION_UP, 130);
        frames(1);
        // One frame after release the slide is under way but not done, and complete is not
        // reported yet.
        assertTrue(content.getScrollX() < -110 && content.getScrollX() > -299);
        assertEquals(Arrays.asList("start"), calls);
        frames(60);
        // After 60 frames the content has scrolled its full width and complete is reported.
        assertTrue(content.getScrollX() <= -299);
        assertEquals(Arrays.asList("start", "complete"), calls);
    }

    @Test
    public void shorterDragScrollsBackAndTapClicks() {
        showSlider();
        touch(ACTION_DOWN, 20);
        touch(ACTION_MOVE, 60);
        touch(ACTION_MOVE, 100);
        // The drag covers 100 - 20 = 80 px, under a third of 300, so release reports reset at once
        // and scrolls back to 0.
        assertEquals(-80, content.getScrollX());
        touch(ACTION_UP, 100);
        assertEquals(Arrays.asList("start", "reset"), calls);
        frames(1);
        assertTrue(content.getScrollX() > -80 && content.getScrollX() < 0);
        frames(60);
        assertEquals(0, content.getScrollX());
        calls.clear();
        touch(ACTION_DOWN, 20);
        // A 5 px move counts as a tap: no scroll, and a click follows the start.
        touch(ACTION_MOVE, 25);
        touch(ACTION_UP, 25);
        assertEquals(0, content.getScrollX());
        assertEquals(Arrays.asList("start", "click"), calls);
    }

    private void showSlider() {
        slider = new USTipSildingLayout(activity, null);
        touchView = new View(activity);
        // The touch view fills the slider, so touches dispatched to it reach the slider.
        slider.addView(touchView, -1, -1);
        content.addView(slider, 300, 200);
        slider.setTouchView(touchView);
        slider.setOnSildingListener(new USTipSildingLayout.SlidingListener() {
            public void onSlideStart() { calls.add("start"); }
            public void onSlideComplete() { calls.add("complete"); }
            public void onSlideReset() { calls.add("reset"); }
        });
        slider.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { calls.add("click"); }
        });
        looper.idle();
    }

    private void touch(int action, int x) {
        // The event is at height 50, inside the 200 px slider; only x changes between calls.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0);
        touchView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets frames pass, scrolling as drawing would. */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            looper.idleFor(Duration.ofMillis(16));
            slider.computeScroll();
        }
    }

    /** Draws the button, checks the gloss goes over the text, returns where the gloss is. */
    private float gloss(View button, Canvas canvas) {
        calls.clear();
        button.draw(canvas);
        // One text and one shader drawn, the text first, so the gloss is painted over the text.
        assertEquals("Go", calls.get(0));
        assertEquals(2, calls.size());
        // no getter, and LEGACY graphics (all Linux Arm has) draws no pixels
        return (Float) ReflectionHelpers.getField((LinearGradient) calls.get(1), "mX1");
    }

    private static Set<Thread> shineThreads() {
        Set<Thread> found = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread counts when its class is nested in ViewSlideShineButton.
            if (thread.getClass().getEnclosingClass() == ViewSlideShineButton.class) {
                found.add(thread);
            }
        }
        return found;
    }
}
