/*
 * Helpers that drive screens under Robolectric as a user would. Every action idles the main looper
 * afterwards, so posted work, fragment changes and dialogs are done before the test asserts. next
 * turns the last intent a screen sent into a running activity, letting tests walk from screen to
 * screen, and script saves data before a screen starts so that the screen loads it.
 */
package com.evdavex.nwhrszho.sddvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens as a user would, under Robolectric. */
public final class Screens {
    public static MainActivity start() {
        return settle(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    public static <T extends Activity> T settle(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void click(View view) {
        // performClick is true only when a click listener ran, so clicking a view that has none
        // fails here instead of doing nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that `from` started last, which must be a `cls`, started with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent off the queue, so each call sees the next one; if nothing was started,
        // the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return settle(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** Presses `view` with a finger until the long press fires, then lifts it. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // Both events share the down time. The one simulated second between them outlasts the
        // long-press timeout, so the long press fires while the finger is still down.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_main_taiben);
        // Only bound rows have a holder; a row that is not laid out gives null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing exactly `text` below `root`; fails when there is none. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        click(view);
    }

    public static View find(View root, String text) {
        // The search is depth first and returns the first match in child order; the whole text
        // must be equal, and merely containing it does not count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TaibenModel script(String title, String content) {
        TaibenModel model = new TaibenModel();
        model.setTitle(title);
        model.setContent(content);
        model.save();
        return model;
    }

    /** Lets the main thread run until `done` holds, for answers that come from another thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms of real time: sleeping lets the other thread work, and idling
        // delivers what it posted to the main thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
