/*
 * Splash screen that colors the system bars and makes sure a fixed set of runtime permissions is
 * granted, then moves on. onCreate either requests the permissions or calls next_page.
 * onRequestPermissionsResult asks again while the system will still show the dialog, and otherwise
 * calls next_page. next_page waits 1100 ms and opens MainActivity or Login_Activity according to a
 * stored "regi" flag.
 */
package com.valderen.Activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.core.app.ActivityCompat;

import com.valderen.R;
import com.valderen.helpers.ApplicationPreferences;

public class Splash_Screen extends Base_Activity implements Animation.AnimationListener {
    /**
     * Delay in milliseconds before next_page leaves the splash.
     */
    int screen_second = 1100;

    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,

    };
    /**
     * Request code passed with the permission request; onRequestPermissionsResult does not check
     * it.
     */
    int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor and setNavigationBarColor need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.app_start));
            window.setNavigationBarColor(getResources().getColor(R.color.app_last));
        }

        setContentView(R.layout.activity_splash_screen);

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        } else {
            next_page();
        }
    }

    /**
     * Returns false at the first permission that is not granted. Below API 23, or with a null
     * context or array, it returns true without checking, since older versions grant permissions
     * at install time.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial asks again while the system can still show the request. A permission denied
        // for good, or one that this Android version never grants, no longer holds the app here.
        boolean ask_again = false;
        for (String permission : PERMISSIONS) {
            // The OR over all permissions means a single permission that can still be asked for is
            // enough to request the whole set again.
            ask_again |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (!hasPermissions(this, PERMISSIONS) && ask_again) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        } else {
            next_page();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Posts to a Handler created on the main thread, so the routing runs there after screen_second
     * ms. finish removes the splash, so pressing back does not return to it.
     */
    private void next_page() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplicationPreferences.setValue("file", "in", Splash_Screen.this);

                // Only a stored "regi" equal to "y", ignoring case, goes to MainActivity. The
                // default "" sends the user to Login_Activity.
                if (ApplicationPreferences.getValue("regi", "", Splash_Screen.this).equalsIgnoreCase("y")) {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(i);
                }
                finish();
            }
        }, screen_second);
    }
}
