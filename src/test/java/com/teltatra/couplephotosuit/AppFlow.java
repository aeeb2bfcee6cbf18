package com.teltatra.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teltatra.couplephotosuit.activity.CropImgActivity;
import com.teltatra.couplephotosuit.activity.PhotoEditActivity;
import com.teltatra.couplephotosuit.activity.SplashActivity;
import com.teltatra.couplephotosuit.activity.SuitActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Drives the app as Android would: from the launcher on, each started activity is created from
 * the intent that the one on top sent, and a finished one hands back to the one below.
 */
public final class AppFlow {

    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    private AppFlow() {
    }

    /** Starts the launcher activity, lets the splash pass, and returns the screen it opens. */
    public static SuitActivity start() {
        stack.clear();
        // As in a new process, no photos are left from an earlier test.
        SuitActivity.manBitmap = SuitActivity.girlBitmap = null;
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup().visible());
        idle(SplashActivity.SPLASH_DELAY);
        return next(SuitActivity.class);
    }

    /** Creates the activity that the top one started last, checking that it is of the given class. */
    public static <T extends Activity> T next(Class<T> type) {
        ActivityController<? extends Activity> from = stack.peek();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertNotNull("no activity started from " + from.get().getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        from.pause();
        if (from.get().isFinishing()) {
            stack.pop().stop().destroy();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        stack.push(controller);
        idle(0);
        return controller.get();
    }

    /** Closes the finished top activity and resumes the one below, which gets its result. */
    public static Activity back() {
        Activity top = stack.pop().pause().stop().destroy().get();
        ActivityController<? extends Activity> below = stack.peek();
        if (shadowOf(below.get()).getNextStartedActivityForResult() != null) {
            shadowOf(below.get()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        below.resume();
        idle(0);
        return below.get();
    }

    /** Picks an image of the given colour from the gallery for a slot's button; returns the crop screen. */
    public static CropImgActivity pick(SuitActivity suit, int button, int color) throws Exception {
        tap(suit, button);
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(suit).getNextStartedActivityForResult().intent;
        shadowOf(suit).getNextStartedActivity();
        shadowOf(suit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return next(CropImgActivity.class);
    }

    /** Picks a photo for a slot and takes the crop as it comes. */
    public static void putPhoto(SuitActivity suit, int button, int color) throws Exception {
        tap(pick(suit, button, color), R.id.iv_done);
        back();
    }

    /** Opens the editor as the app does: two photos in the suit, then done. */
    public static PhotoEditActivity openEditor(int manColor, int girlColor) throws Exception {
        SuitActivity suit = start();
        putPhoto(suit, R.id.lyt_man, manColor);
        putPhoto(suit, R.id.lyt_girl, girlColor);
        tap(suit, R.id.iv_done);
        settle();
        return next(PhotoEditActivity.class);
    }

    /** Runs the main looper's tasks due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's AsyncTasks and runs what they post to the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    /** Taps a view and lets its animations end. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    /** Sends a one-finger gesture: down at the first point, moves through the rest, up at the last. */
    public static boolean drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle(0);
        return taken;
    }

    /** Puts two fingers at the first two points and moves them to the last two, then lifts them. */
    public static void pinch(View view, float... xy) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int step = 0; step < actions.length; step++) {
            int from = step < 2 ? 0 : 4;
            at[0].x = xy[from];
            at[0].y = xy[from + 1];
            at[1].x = xy[from + 2];
            at[1].y = xy[from + 3];
            int count = step == 0 || step == 4 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(0, step, actions[step], count, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        idle(0);
    }

    /** Draws a view as the screen shows it. */
    public static Bitmap snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
