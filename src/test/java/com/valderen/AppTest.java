package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.valderen.Activitys.MainActivity;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.rtp_Application;

import org.junit.After;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server, with helpers to wait for its replies
 * and to follow the screens as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public StandInServer server = new StandInServer();

    @After
    public void stopQueue() {
        rtp_Application.getInstance().getRequestQueue().stop();
    }

    /**
     * Runs the main looper, where Volley delivers replies, in steps of 20 ms of its clock until the
     * condition holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Stores the profile that Login_Activity stores for this employee of the seed data.
     */
    public static void loggedInAs(String employeeId) {
        for (String[] pair : new String[][]{{"EmployeeId", employeeId}, {"RoleId", "2"}, {"ZoneId", "1"},
                {"DivisionId", "1"}, {"PoliceStationId", "1"}, {"regi", "y"}}) {
            ApplicationPreferences.setValue(pair[0], pair[1], RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Starts the screen that the activity started last, as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Taps a RecyclerView row with a touch, for rows that react to touches rather than clicks.
     */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Selects a spinner entry and waits until the spinner has reported it to its listener.
     */
    public static void choose(Spinner spinner, int position) {
        waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        waitFor(() -> spinner.getSelectedView() != null && spinner.getSelectedItemPosition() == position);
    }

    /**
     * Waits until the screen's "Total Record" label shows that count.
     */
    public static void total(Activity screen, int count) {
        TextView total = screen.findViewById(R.id.txt_total);
        waitFor(() -> total.getText().toString().equals("Total Record : " + count));
    }

    /**
     * Presses the screen's Go again while the request can't go out yet: the rows of the list that
     * it clears must leave the screen at once, and come back with the reply.
     */
    public static void goWhilePending(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.recycle_result);
        waitFor(() -> rows.getChildCount() > 0);
        int shown = rows.getChildCount();
        RequestQueue queue = rtp_Application.getInstance().getRequestQueue();
        queue.stop();
        screen.findViewById(R.id.txt_go).performClick();
        waitFor(() -> rows.getChildCount() == 0);
        queue.start();
        waitFor(() -> rows.getChildCount() == shown);
    }

    /**
     * Presses the screen's Go with the server gone: the failure is told, with a zero total, the
     * no-record image and a toast.
     */
    public void goWithTheServerGone(Activity screen) {
        server.after();
        screen.findViewById(R.id.txt_go).performClick();
        total(screen, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_norecodr).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycle_result).getVisibility());
        assertEquals(screen.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a drawer entry of the home screen.
     */
    public static <T extends Activity> T drawer(int item, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(main, expected);
    }

    /**
     * Waits for a dialog whose message contains the given part, and returns it.
     */
    public static Dialog dialogWith(String part) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), part);
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses OK on the dialog that shows the given message.
     */
    public static void ok(String message) {
        dialogWith(message).findViewById(android.R.id.button1).performClick();
    }

    /**
     * Waits until a TextView under root shows text containing the given part (lists lay out their
     * rows on the looper).
     */
    public static void showing(View root, String part) {
        try {
            waitFor(() -> shows(root, part));
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + part);
        }
    }

    /**
     * True when a TextView under root shows text containing the given part.
     */
    public static boolean shows(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
