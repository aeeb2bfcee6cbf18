package com.teltatra.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teltatra.couplephotosuit.activity.SplashActivity;
import com.teltatra.couplephotosuit.activity.SuitActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Drives the app as Android would: from the launcher on, each started activity is created from
 * the intent that the previous one sent.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Starts the launcher activity, lets the splash pass, and returns the screen it opens. */
    public static SuitActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        idle(SplashActivity.SPLASH_DELAY);
        return next(splash, SuitActivity.class);
    }

    /** Creates the activity that {@code from} started last, checking that it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle(0);
        return activity;
    }

    /** Runs the main looper's tasks due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's AsyncTasks and runs what they post to the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(1000);
        }
    }

    /** Taps a view and lets its animations end. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    /** Sends a touch gesture to a view: down at the first point, moves through the rest, up at the last. */
    public static boolean drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        return taken;
    }

    /** Draws a view as the screen shows it. */
    public static Bitmap snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
