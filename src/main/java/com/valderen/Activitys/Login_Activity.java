/*
 * Signs a user in by contact number. It resolves a device identifier, stores it under device_id in
 * ApplicationPreferences and shows it. On the login button it sends a GET request carrying the
 * number, the identifier and regId. When Success is 1, the content fields are saved to
 * preferences, OTP_Verification_Activity opens and this screen closes; any other outcome shows an
 * alert or nothing and re-enables the button. Back presses pop the fragment back stack first, then
 * need two presses within two seconds to leave.
 */
package com.valderen.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.R;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import org.json.JSONObject;

public class Login_Activity extends Base_Activity implements View.OnClickListener {
    EditText input_mobile, input_password;
    TextView btn_login, txt_device;
    AlertDialog dialog;
    /**
     * Sent as the FireBaseId parameter and appended to the URL without encoding.
     */
    public static String regId = "";

    private String TAG = "Login";

    String msg = "";
    String Device_id = "";
    String url;
    int flag = 0;
    /**
     * True for two seconds after a first back press; a second press in that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        bindid();
    }

    private void bindid() {
        try {
            // getImeiNumber may throw, for example when phone-state permission is missing. The
            // exception is dropped and Device_id stays empty, which the next check treats as
            // missing.
            Device_id = getImeiNumber();
        } catch (Exception e) {

        }
        try {
            // fall back to the Android ID when the IMEI is unavailable
            if (Device_id == null || Device_id.isEmpty() || Device_id.equals("null") || Device_id.equalsIgnoreCase("null")) {
                Device_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
        }

        // Stored before any request, so Fragment_search can send it as its emi parameter.
        ApplicationPreferences.setValue("device_id", Device_id, Login_Activity.this);
        btn_login = (TextView) findViewById(R.id.btn_login);
        input_mobile = (EditText) findViewById(R.id.input_mobile);
        input_password = (EditText) findViewById(R.id.input_password);

        txt_device = (TextView) findViewById(R.id.txt_device);
        // Shows whichever identifier was chosen, IMEI or Android ID, under the same label.
        txt_device.setText("IMEI :" + Device_id);


        btn_login.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                hideSoftKeyboard();
                // An empty number shows an error on the field instead of calling the API.
                if (!isempty_edittext(input_mobile)) {
                    attemptSignUp();
                } else if (isempty_edittext(input_mobile)) {
                    input_mobile.setError(getString(R.string.en_mobile));
                    input_mobile.requestFocus();
                }
                break;
        }
    }

    public void attemptSignUp() {

        if (isNetworkAvailable()) {
            // The button stays disabled until a listener re-enables it, so repeated taps do not
            // send more requests while one is pending.
            btn_login.setEnabled(false);
            hideSoftKeyboard();
            login_api();
        } else
            Alerter.create(this)
                    .setTitle(getString(R.string.nointernet))
                    .setText(getString(R.string.check_internet))
                    .setDuration(3500)
                    .setBackgroundColor(R.color.colorPrimary)
                    .setIcon(R.drawable.no_internet)
                    .show();
    }

    private void requestFocus(View view) {
        // Forces the soft keyboard to show only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Log.d("Count", "" + fm.getBackStackEntryCount());

        // Fragments on the back stack are popped one per press before the exit logic applies.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.backtoexit), Toast.LENGTH_SHORT).show();

            // Example: a press at 0 s sets the flag and shows the toast. Another press before 2 s
            // calls super and leaves, while one after 2 s starts over.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }


    }

    private String getImeiNumber() {
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        final String imei;
        // Android O and later use getImei and older versions use getDeviceId; either can return
        // null, which the fallback in bindid handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = tm.getImei();
        } else {
            imei = tm.getDeviceId(); // Requires READ_PHONE_STATE
        }
        return imei;
    }

    private void login_api() {
        dialog = new SpotsDialog(this, getString(R.string.plzwait));
        dialog.show();
        try {
            // Only the contact number passes through Uri.encode; Device_id and regId are appended
            // as they are.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    getResources().getString(R.string.base_url) + "apiLogin/GetLoginMaster?ContactNo=" + Uri.encode(input_mobile.getText().toString()) + "&DeviceId=" + Device_id + "&FireBaseId=" + regId, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // Success must be the string 1, compared ignoring case. A null
                                // response falls to the else branch, where getString throws and
                                // the catch closes the dialog.
                                if (response != null && response.getString("Success").equalsIgnoreCase("1")) {
                                    JSONObject resp = response.getJSONObject("content");
                                    // Each content field is saved as a string; a missing key
                                    // throws before the next screen starts, leaving the keys saved
                                    // so far in place.
                                    ApplicationPreferences.setValue("EmployeeId", resp.getString("EmployeeId"), Login_Activity.this);
                                    ApplicationPreferences.setValue("SectorId", resp.getString("SectorId"), Login_Activity.this);
                                    ApplicationPreferences.setValue("ZoneId", resp.getString("ZoneId"), Login_Activity.this);
                                    ApplicationPreferences.setValue("DivisionId", resp.getString("DivisionId"), Login_Activity.this);
                                    ApplicationPreferences.setValue("ContactNo", resp.getString("ContactNo"), Login_Activity.this);
                                    ApplicationPreferences.setValue("PoliceStationId", resp.getString("PoliceStationId"), Login_Activity.this);
                                    ApplicationPreferences.setValue("EmployeeName", resp.getString("EmployeeName"), Login_Activity.this);
                                    ApplicationPreferences.setValue("DivisionName", resp.getString("DivisionName"), Login_Activity.this);
                                    ApplicationPreferences.setValue("RoleId", resp.getString("RoleId"), Login_Activity.this);
                                    ApplicationPreferences.setValue("BuckleNo", resp.getString("BuckleNo"), Login_Activity.this);
                                    Intent login = new Intent(getApplicationContext(), OTP_Verification_Activity.class);
                                    startActivity(login);
                                    finish();
                                } else {
                                    // The server's Headers text is shown as the alert title for a
                                    // rejected login.
                                    Alerter.create(Login_Activity.this)
                                            .setTitle(response.getString("Headers"))
                                            .setDuration(3500)
                                            .setBackgroundColor(R.color.red_select_cat)
                                            .setIcon(R.drawable.sad)
                                            .show();

                                }
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                btn_login.setEnabled(true);

                            } catch (Exception e) {

                                e.printStackTrace();
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                btn_login.setEnabled(true);
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure the dialog is closed with no message shown, and the
                    // button works again.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                    btn_login.setEnabled(true);

                }
            });

            // Queued on the shared Volley queue held by rtp_Application.
            rtp_Application.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {

        }

    }


}
