/*
 * Sends and checks a four-digit SMS code. On open, and on each resend, a code is drawn from
 * SecureRandom, stored in preferences under "otp" and placed into a GET request to the SMS gateway
 * along with the stored ContactNo. Verify compares the entered text with the stored code. A match
 * opens MainActivity, finishes this screen and marks "regi" as "y". Back and up both go to the
 * login screen rather than the previous one.
 */
package com.valderen.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.R;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class OTP_Verification_Activity extends Base_Activity implements View.OnClickListener {

    private EditText edit_otp;
    private TextView txt_verify, txt_resend;
    private String TAG = "OTP varification";
    private Context mContext;
    private String OTP = "";
    String strOTP = "";
    String url;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private int LOCATION_PERMISSION_CODE = 42;
    public String result;
    String jsonresponse;
    AlertDialog dialog;
    AsyncTask<Void, Void, Void> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verification_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.veri_));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }


    /**
     * Binds views and click handling, then sends the first code only when the network is
     * available; offline it shows an alert and stores no code.
     */
    private void init() {
        mContext = this;
        edit_otp = findViewById(R.id.edit_otp);
        txt_verify = findViewById(R.id.txt_verify);
        txt_resend = findViewById(R.id.txt_resend);
        txt_verify.setOnClickListener(this);
        txt_resend.setOnClickListener(this);

        if (isNetworkAvailable()) {
            Random random = new SecureRandom();
            // nextInt(10000) gives 0 to 9999 and %04d left-pads with zeros, so 7 becomes "0007"
            // and the code always has four digits.
            String code = String.format("%04d", random.nextInt(10000));
            // Stored before sending, so verification compares against it. Each resend overwrites
            // it, so only the most recent code matches.
            ApplicationPreferences.setValue("otp", code, mContext);
            String app_name = getResources().getString(R.string.app_name);

            // The mobile number is 91 followed by ContactNo. extra_param is a JSON object with %22
            // standing for its quotes, carrying the code under the key OTP.
            url = getString(R.string.sms_gateway) + "/api/v5/otp?authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=91" +
                    ApplicationPreferences.getValue("ContactNo", mContext) + "&extra_param={%22OTP%22:%22" + code + "%22}";

            send_otp();
        } else {
            Alerter.create(this)
                    .setTitle(getString(R.string.nointernet))
                    .setText(getString(R.string.check_internet))
                    .setDuration(3500)
                    .setBackgroundColor(R.color.colorPrimary)
                    .setIcon(R.drawable.no_internet)
                    .show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else {

            return super.onOptionsItemSelected(item);
        }

        return true;
    }


    /**
     * Empty input stops here with a field error; otherwise the entered text is compared with the
     * stored code.
     */
    public void attemptVerify() {
        if (!validateOTP()) {
            return;
        }

        Call_otp_new();
    }

    private void Call_otp_new() {

        strOTP = ApplicationPreferences.getValue("otp", mContext);
        // Both sides are compared after trimming the input, so surrounding spaces in the typed
        // code are ignored.
        if (strOTP.equalsIgnoreCase(edit_otp.getText().toString().trim())) {
            hideSoftKeyboard();
            Intent main_page = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(main_page);
            finish();
            // finish() does not end this method, so the flag is still written after the new
            // activity is started.
            ApplicationPreferences.setValue("regi", "y", mContext);

        } else {
            toast("Invalid verification code.");
        }


    }


    private boolean validateOTP() {

        if (edit_otp.getText().toString().trim().isEmpty()) {
            edit_otp.setError("Enter OTP");
            requestFocus(edit_otp);
            return false;
        }


        return true;
    }


    /**
     * Forces the soft keyboard visible, but only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference to the two bound text views.
        if (view == txt_verify) {
            attemptVerify();
        } else if (view == txt_resend) {
            // Resend repeats init's generate, store and send steps with a fresh code.
            if (isNetworkAvailable()) {
                Random random = new SecureRandom();
                String code = String.format("%04d", random.nextInt(10000));
                ApplicationPreferences.setValue("otp", code, mContext);
                String app_name = getResources().getString(R.string.app_name);

                url = getString(R.string.sms_gateway) + "/api/v5/otp?authkey=YOUR_MSG91_AUTH_KEY&template_id=YOUR_MSG91_TEMPLATE_ID&mobile=91" +
                        ApplicationPreferences.getValue("ContactNo", mContext) + "&extra_param={%22OTP%22:%22" + code + "%22}";

                send_otp();
            } else {
                Alerter.create(this)
                        .setTitle(getString(R.string.nointernet))
                        .setText(getString(R.string.check_internet))
                        .setDuration(3500)
                        .setBackgroundColor(R.color.colorPrimary)
                        .setIcon(R.drawable.no_internet)
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == LOCATION_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                // Also reached when the result arrays are empty.
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void send_otp() {
        dialog = new SpotsDialog(this, getString(R.string.plzwait));
        dialog.show();
        // Spaces are encoded as %20 before the request is built.
        url = url.replaceAll(" ", "%20");
        try {

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject content) {
                            // Any parsed JSON reply shows the success alert, whatever its content.
                            // The error listener only closes the spinner and shows no message.
                            try {
                                Alerter.create(OTP_Verification_Activity.this)
                                        .setTitle("OTP Send Successfully")
                                        .setDuration(3000)
                                        .setBackgroundColor(R.color.colorPrimary)
                                        .setIcon(R.drawable.smilin)
                                        .show();

                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });

            rtp_Application.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Always returns to a new login screen and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Login_Activity.class);
        startActivity(i);
        finish();
    }

}
