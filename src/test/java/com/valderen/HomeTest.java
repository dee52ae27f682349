/*
 * Tests the home screen. It checks which grid tiles an employee may open, that leaving the screen
 * ends its banner timer thread, that an inactive account is sent back to login, and the log-out
 * question from both the drawer and the menu. home logs an employee in and waits until the
 * ViewPager has an adapter or the activity is finishing, and most tests start from that state.
 * EmployeeId is read from the preferences after each step to see whether the profile was cleared.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valderen.Activitys.Login_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Select_Attandance;
import com.valderen.helpers.ApplicationPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class HomeTest extends AppTest {

    /**
     * The home screen of that employee, once its dashboard has loaded.
     */
    static MainActivity home(String employeeId) {
        loggedInAs(employeeId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The finishing check also ends the wait for an account that is sent away before the pager
        // is filled, as employee 3 is below.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null || main.isFinishing());
        return main;
    }

    @Test
    public void tilesFollowTheDashboardRights() {
        MainActivity main = home("2");
        // Employee 2's dashboard must give four banner pages. Tile 2 must be refused with the
        // authorisation toast and start nothing, while tile 0 must open Select_Attandance.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        RecyclerView grid = main.findViewById(R.id.recyclerHome);

        tap(grid, 2);
        assertEquals("you are not authorized to use this functionality. please contact the administrator.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(grid, 0);
        next(main, Select_Attandance.class);
    }

    @Test
    public void closingHomeStopsTheBannerTimer() throws InterruptedException {
        loggedInAs("1");
        // Threads are recorded before setup so that only timers the home screen starts are
        // counted. java.util.Timer names its threads 'Timer-' followed by a number.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ((ViewPager) home.get().findViewById(R.id.pager)).getAdapter() != null);
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).collect(Collectors.toList());
        assertEquals(1, timers.size());

        // Destroying the activity must end its timer. join waits up to 2000 ms for the thread to
        // stop before isAlive is checked, so a slow shutdown fails only after that wait.
        home.pause().stop().destroy();
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void inactiveAccountIsLoggedOut() {
        // Employee 3 must be treated as inactive: the home screen finishes, Login_Activity opens,
        // and EmployeeId reads back as an empty value.
        MainActivity main = home("3");
        assertTrue(main.isFinishing());
        next(main, Login_Activity.class);
        assertEquals("", ApplicationPreferences.getValue("EmployeeId", main));
    }

    /**
     * Answers the log-out question; Yes must clear the profile and open Login.
     */
    private static void answer(MainActivity main, int button) {
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message must be the logouts string, so a different alert showing at this point fails
        // here instead of being answered.
        assertEquals(main.getString(R.string.logouts), shadowOf(question).getMessage().toString());
        question.getButton(button).performClick();
        // The answer is checked only once the dialog has closed. Yes must lead to Login with
        // EmployeeId emptied. No must keep it at "1", the employee every caller logs in as.
        waitFor(() -> !question.isShowing());
        if (button == DialogInterface.BUTTON_POSITIVE) {
            next(main, Login_Activity.class);
            assertEquals("", ApplicationPreferences.getValue("EmployeeId", main));
        } else {
            assertEquals("1", ApplicationPreferences.getValue("EmployeeId", main));
        }
    }

    @Test
    public void logOutFromTheDrawerButtonAndTheMenu() {
        MainActivity main = home("1");
        // Answering No first and then Yes on the same screen shows that declining keeps the
        // session for a second try. The menu path needs a fresh home, because the first Yes left
        // for Login.
        main.findViewById(R.id.lin_log_out).performClick();
        answer(main, DialogInterface.BUTTON_NEGATIVE);
        main.findViewById(R.id.lin_log_out).performClick();
        answer(main, DialogInterface.BUTTON_POSITIVE);

        main = home("1");
        shadowOf(main).clickMenuItem(R.id.log_out);
        answer(main, DialogInterface.BUTTON_POSITIVE);
    }
}
