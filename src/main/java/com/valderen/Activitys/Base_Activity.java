/*
 * Shared base for the app's screens. onCreate colors the system bars on API 21 and later, then
 * builds one non-cancelable progress dialog that showLoadingDialog and dismissLoadingDialog show
 * and hide from any thread. The other methods are helpers that subclasses call directly: checks
 * for empty fields, emails and ten-digit phone numbers, a connectivity check, keyboard hiding,
 * toasts, toolbar setup and Base64 encoding of bitmaps. insert_api combines several of them: it
 * checks connectivity, shows a spinner dialog, posts through the application's shared request
 * queue and sends the reply to violation_responce or General_Dialog.
 */
package com.valderen.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tapadoo.alerter.Alerter;
import com.valderen.R;
import com.valderen.helpers.General_Dialog;
import com.valderen.helpers.rtp_Application;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONObject;

public class Base_Activity  extends AppCompatActivity{



    Typeface tf;


    private ProgressDialog progressDialog;
    ProgressDialog dialog1;


    private Dialog dialog;
    AlertDialog dialog_ind;

    /**
     * Pads a number to at least two digits: 7 gives "07", while 10 and 42 come back unchanged as
     * "10" and "42".
     */
    public String setZero(int time){
        String timezero = "";

        if (time < 10)
            timezero = "0" + time;
        else
            timezero = "" + time;
        return timezero;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Status and navigation bar colors can only be set from API 21.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint those colors, and clearing
        // FLAG_TRANSLUCENT_STATUS lets the status bar color show instead of a translucent overlay.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = this.getWindow();
            Drawable background = this.getResources().getDrawable(R.drawable.right_left_to_heder);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.app_color));
            window.setNavigationBarColor(this.getResources().getColor(R.color.app_color));

            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setBackgroundDrawable(background);
        }


        // showLoadingDialog and dismissLoadingDialog use this field without a null check, so they
        // work only after this onCreate has run.
        initializeProgressDialog();
    }


    private void initializeProgressDialog() {
        // Any earlier dialog is dismissed before the field is replaced, so a second call never
        // leaves an unreachable dialog on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Because it is not cancelable, back presses do not close it; only dismissLoadingDialog
        // does.
        progressDialog.setCancelable(false);
    }

    /**
     * Compresses the bitmap into memory with the given format and quality, then Base64-encodes the
     * bytes. With Base64.DEFAULT the output is split into lines by newline characters.
     */
    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);


    }

    protected void showLoadingDialog(final int resMsgId) {
        // Posted to the UI thread so that network callbacks or background work can call it. The
        // message is read from the string resource on each call, so one dialog can show different
        // texts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(getString(resMsgId));
                progressDialog.show();
            }
        });
    }

    protected void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    public void sethint(EditText ed_item_name) {
        ed_item_name.setHintTextColor(getResources().getColor(R.color.gray));
    }

    public  void toast(String str){
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

   public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused there is no
        // keyboard to hide and the call is skipped.
        if(getCurrentFocus()!=null)
        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * True only when the field holds no characters; a field with only spaces counts as filled.
     */
    protected boolean isempty_edittext(EditText ed_edittext) {
        Boolean value = false;
        if (ed_edittext.getText().length() == 0 && ed_edittext.getText().toString().equalsIgnoreCase("")) {
            value = true;
        }
        return value;
    }
    protected boolean isempty_text(TextView txtview) {
        Boolean value = false;
        if (txtview.getText().length() == 0 && txtview.getText().toString().equalsIgnoreCase("")) {
            value = true;
        }
        return value;
    }
    /**
     * Null or empty input fails before the pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager=null;
        NetworkInfo activeNetworkInfo=null;
        // A SecurityException, as thrown when the network state permission is missing, is caught
        // and leaves activeNetworkInfo null, so the method returns false instead of crashing.
        try {
             connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
             activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A connection that is still being set up counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public static final boolean isValidPhoneNumber(CharSequence target) {
        boolean flag=true;
        if (target == null) {
            flag=false;
        } else {
            // The length must be exactly ten before the phone pattern is tried, so nine or eleven
            // characters fail here without reaching the pattern.
            if (target.length() < 10 || target.length() > 10) {
                flag=false;
            } else {
                flag=android.util.Patterns.PHONE.matcher(target).matches();
            }
        }
        return flag;
    }
    /**
     * The dialog can be closed only with OK, which calls this activity's onBackPressed rather than
     * that of act, so passing another activity still moves back from this one.
     */
    public void violation_responce(String message, final Activity act) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(act);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onBackPressed();
                    }

                });
        builder.show();

    }

    /**
     * Makes toolbar_login the action bar with the given title; its up arrow acts as back.
     */
    protected void set_toolbar(int title) {
        Toolbar toolbar = findViewById(R.id.toolbar_login);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Posts params as a JSON object to base_url_post. Success "1" shows the server's Exception text
     * with violation_responce, whose OK goes back; any other answer shows it in General_Dialog.
     */
    protected void insert_api(Map<String, String> params) {
        // With no connection the user sees an alert and nothing is sent.
        if (!isNetworkAvailable()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.nointernet))
                    .setText(getString(R.string.check_internet))
                    .setDuration(3500)
                    .setBackgroundColor(R.color.colorPrimary)
                    .setIcon(R.drawable.no_internet)
                    .show();
            return;
        }
        final SpotsDialog dialog = new SpotsDialog(this, getString(R.string.plz_wait));
        dialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getString(R.string.base_url_post), new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is cancelled first, so every path below, including a parse failure,
                // leaves no spinner on screen.
                dialog.cancel();
                try {
                    JSONObject InsertImageDataResult = response.getJSONObject("InsertImageDataResult");
                    if (InsertImageDataResult.getString("Success").equalsIgnoreCase("1")) {
                        violation_responce(InsertImageDataResult.getString("Exception"), Base_Activity.this);
                    } else {
                        General_Dialog.showDialog(Base_Activity.this, InsertImageDataResult.getString("Exception"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure only closes the spinner; the user gets no message.
                dialog.cancel();
            }
        });
        // Waits up to 50000 ms per attempt, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rtp_Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Shows the same kind of dialog as violation_responce, but OK only closes it and the screen
     * stays where it is. It accepts any Context.
     */
    public void violation_responce_new(String message, final Context act) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(act);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }

                });
        builder.show();

    }


}
