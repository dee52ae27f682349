/*
 * Follows the login path from the launcher through the mobile number and the one-time code to the
 * home screen. It also covers the failures: a wrong code, an unknown or spaced number, an empty
 * field, and going back from the code screen. logIn types a number, presses login and waits for
 * the OTP screen to start. sentCode then reads the code from the server's printed output, so the
 * test never needs the app's copy of it. The stored preferences are checked at each stage.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.valderen.Activitys.Login_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.OTP_Verification_Activity;
import com.valderen.helpers.ApplicationPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginTest extends AppTest {

    private OTP_Verification_Activity logIn(String mobile) {
        return logIn(Robolectric.buildActivity(Login_Activity.class).setup().get(), mobile);
    }

    private OTP_Verification_Activity logIn(Login_Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.input_mobile)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        // The wait is on the started-activity queue, because the OTP screen starts only once the
        // request has been handled. peek leaves the intent in place for next to consume.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        return next(login, OTP_Verification_Activity.class);
    }

    /**
     * The code that the SMS gateway was asked to send to that number.
     */
    private String sentCode(String mobile) {
        // It waits for a line ending in 'to 91' plus the number, then keeps the last such line, so
        // after a resend the newest code wins. For example, '… OTP 4821 to 919876543211' gives
        // 4821. A line without a four-digit code fails the assertion, with that line as the
        // message.
        waitFor(() -> server.output.stream().anyMatch(line -> line.endsWith("to 91" + mobile)));
        String line = server.output.stream().filter(l -> l.endsWith("to 91" + mobile)).reduce((a, b) -> b).get();
        Matcher m = Pattern.compile("OTP (\\d{4}) to").matcher(line);
        assertTrue(line, m.find());
        return m.group(1);
    }

    @Test
    public void fromTheLauncherThroughLoginAndOtpToHome() {
        Login_Activity login = next(SplashTest.splashWithPermissions(), Login_Activity.class);
        OTP_Verification_Activity otp = logIn(login, "9876543210");
        // Before any code is entered, the login has already stored employee 1 and buckle B101 for
        // this number.
        assertEquals("1", ApplicationPreferences.getValue("EmployeeId", otp));
        assertEquals("B101", ApplicationPreferences.getValue("BuckleNo", otp));

        ((EditText) otp.findViewById(R.id.edit_otp)).setText(sentCode("9876543210"));
        otp.findViewById(R.id.txt_verify).performClick();
        MainActivity main = next(otp, MainActivity.class);
        // Verifying must store 'y' under regi. The drawer header greets the employee by name once
        // the pager has its adapter.
        assertEquals("y", ApplicationPreferences.getValue("regi", otp));
        waitFor(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Hi. Ravi Patil", ((TextView) header.findViewById(R.id.txt_n_name)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndResendSendsANewOne() {
        OTP_Verification_Activity otp = logIn("9876543211");
        String first = sentCode("9876543211");
        ((EditText) otp.findViewById(R.id.edit_otp)).setText(first.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.txt_verify).performClick();
        assertEquals("Invalid verification code.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        // Clearing the lines before resending makes sentCode wait for the new code. Otherwise the
        // old line would satisfy the wait at once and could be the last one picked.
        server.output.clear();
        otp.findViewById(R.id.txt_resend).performClick();
        ((EditText) otp.findViewById(R.id.edit_otp)).setText(sentCode("9876543211"));
        otp.findViewById(R.id.txt_verify).performClick();
        next(otp, MainActivity.class);
    }

    @Test
    public void unknownNumberShowsTheServersReason() {
        // the second one reaches the server only when its space is encoded
        for (String mobile : new String[]{"9000000000", "98765 43210"}) {
            // Each number gets a fresh login screen, so a message or started activity left over
            // from the first pass cannot satisfy the second.
            Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
            ((EditText) login.findViewById(R.id.input_mobile)).setText(mobile);
            login.findViewById(R.id.btn_login).performClick();
            showing(login.getWindow().getDecorView(), "This mobile number is not registered.");
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void emptyNumberShowsTheFieldsError() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // With the field empty nothing is sent: the en_mobile error is set on the field and no
        // activity starts.
        login.findViewById(R.id.btn_login).performClick();
        EditText mobile = login.findViewById(R.id.input_mobile);
        assertEquals(login.getString(R.string.en_mobile), mobile.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backFromOtpReturnsToLogin() {
        OTP_Verification_Activity otp = logIn("9876543210");
        // Back from the code screen must open Login_Activity again, not just close.
        otp.onBackPressed();
        next(otp, Login_Activity.class);
    }
}
