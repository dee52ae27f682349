package com.valderen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.valderen.Activitys.Login_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Splash_Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SplashTest extends AppTest {

    /**
     * The launcher, with its permissions granted, once its delay has passed.
     */
    static Splash_Screen splashWithPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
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
        loggedInAs("1");
        next(splashWithPermissions(), MainActivity.class);
    }
}
