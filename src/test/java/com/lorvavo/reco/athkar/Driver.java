package com.lorvavo.reco.athkar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/** Drives the app as a person would: home screen buttons, real touches, time passing. */
final class Driver {
    private Driver() {
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens a screen by its home screen button, with the vibration box set as given. */
    static <T extends Activity> T open(Class<T> screen, int label, boolean vibrate) {
        MainActivity home = home();
        // The box is clicked, as a person would, so its click handler runs and not just its
        // checked state.
        if (home.checkBox.isChecked() != vibrate) home.checkBox.performClick();
        // If no button has the label, button returns null and performClick throws.
        return Robolectric.buildActivity(screen, press(home, label)).setup().get();
    }

    /** Clicks the button with the given label and returns the activity it started, if any. */
    static Intent press(Activity activity, int label) {
        button(activity.getWindow().getDecorView(), activity.getString(label)).performClick();
        // This hands back and removes the next started intent; it is null when the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Button button(View view, String text) {
        // Only an exact text match counts, and the first one found depth first wins.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // The up comes 50 ms after the down, well short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // The 400 ms pass the double-tap timeout, so the next tap is not read as the second of a
        // double tap. Tasks posted for that span also run.
        idle(400);
    }

    /** A quick horizontal fling; a negative distance is a swipe to the left. */
    static void fling(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // The 300 px move comes within 20 ms, about 15000 px/s, far above the listener's
        // thresholds of 100.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200 + dx, 100, 0));
        idle(400);
    }

    static void idle(long millis) {
        // The paused main looper's clock moves forward, and every task due within the span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The length of the last vibration asked for since the last call; 0 when none. */
    static long vibrated(Activity activity) {
        long millis = shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds();
        // The shadow's record is cleared, so the next call sees only vibrations asked for after
        // this one.
        ShadowVibrator.reset();
        return millis;
    }
}
