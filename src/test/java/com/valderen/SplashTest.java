/*
 * Covers the launcher screen: where it goes once its delay ends, and how it reacts when its
 * permission request is refused. splashWithPermissions grants the permissions before the activity
 * is built, then moves the main looper past the delay. denyAll delivers a refusal result straight
 * into the activity and lets the delay pass again.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.valderen.Activitys.Login_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Splash_Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

public class SplashTest extends AppTest {

    /**
     * The launcher, with its permissions granted, once its delay has passed.
     */
    static Splash_Screen splashWithPermissions() {
        // Granting before setup means the splash finds these six permissions already held when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // idleFor advances the paused main looper by 1100 ms and runs whatever was posted within
        // that time. This must be long enough to cover the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return splash;
    }

    @Test
    public void newDeviceGoesToLogin() {
        Splash_Screen splash = splashWithPermissions();
        next(splash, Login_Activity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeredDeviceGoesToMain() {
        // With a stored login for employee 1, the splash must go to MainActivity instead of
        // Login_Activity.
        loggedInAs("1");
        next(splashWithPermissions(), MainActivity.class);
    }

    /**
     * Answers the splash's permission request as the system does, every permission denied, and
     * lets its delay pass.
     */
    private static void denyAll(Splash_Screen splash) {
        // Drains every started intent, so the checks after denyAll see only what the dispatched
        // result starts.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // the request's own screen
        }
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Holds one DENIED entry per requested permission, in the same order, so names and results
        // line up when dispatched.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied);
        // Uses the request's own code and the who prefix that Activity uses for permission
        // results, so the activity handles this as its permission answer. The 1100 ms idle then
        // lets the delay pass.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void deniedPermissionsAreAskedAgainUntilTheyAreDeniedForGood() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();

        // While a rationale is reported for CAMERA, a denial must lead the splash to ask again.
        // That shows up as exactly one new request-permissions intent and nothing else.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        denyAll(splash);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once no rationale is reported, as after a permanent refusal, the splash must stop asking
        // and go on to Login_Activity.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        denyAll(splash);
        next(splash, Login_Activity.class);
    }
}
