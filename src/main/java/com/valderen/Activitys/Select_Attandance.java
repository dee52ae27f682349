/*
 * Looks up attendance records for a buckle number that the user types, and lists them. Tapping go
 * checks the network and calls get_attendance. It shows a wait dialog, empties the shared list and
 * sends a GET through the application's request queue. The response callback fills that list and
 * binds a new adapter to it, while the failure paths show the no-record image and a zero count.
 * The list, the adapter and the dialog are fields, so they carry over from one search to the next
 * and between the request and its callbacks.
 */
package com.valderen.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Adapter.Select_Attandance_adapter;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.Attandance_get_set;
import com.valderen.helpers.ServiceHandler;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Select_Attandance extends Base_Activity implements View.OnClickListener{

    Activity mcont;
    ProgressDialog pDialog;
    ServiceHandler sh;

    EditText edit_buckel_text;
    TextView txt_go;
    String msg="";
    RecyclerView recycle_result;
    ImageView img_norecodr;
    /**
     * Adapter on screen; it stays null until the first response arrives, which is why
     * get_attendance checks it before notifying.
     */
    Select_Attandance_adapter adapter1;
    /**
     * Shows "Total Record : n". Every outcome of a search sets it: the row count on success, 0 on
     * a server refusal or a network error.
     */
    public TextView txt_total_att;

    String url_login;
    /**
     * Wait dialog for the current request. get_attendance replaces it on each call, and the
     * callbacks cancel it only if it is still showing.
     */
    AlertDialog dialog;
    int flag=0;

    /**
     * One list owned by the activity and reused for every search; each new adapter is handed this
     * same instance rather than a copy.
     */
    ArrayList<Attandance_get_set> arraylist_attendance=new ArrayList<>();

    SearchView search_s;
    String payment_type="";
    LinearLayout dd;

    AsyncTask<Void, Void, Void> task;

    String Tow;
    String Dump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_attandance);

        init();
    }

    @Override
    public void onClick(View view) {
        // Only the go button is handled. When offline, a banner shows for 3.5 seconds and no
        // request is made.
        if(view.getId()==R.id.txt_go){
            if (isNetworkAvailable()) {
                get_attendance();
            }
            else{
                Alerter.create(mcont)
                        .setTitle(getString(R.string.nointernet))
                        .setText(getString(R.string.check_internet))
                        .setDuration(3500)
                        .setBackgroundColor(R.color.colorPrimary)
                        .setIcon(R.drawable.no_internet)
                        .show();
            }
        }
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout. It
     * also sets mcont, which onClick and get_attendance use later.
     */
    private void init() {
        mcont=this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_login);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getResources().getString(R.string.attendance));
        sh=new ServiceHandler();

        txt_go = findViewById(R.id.txt_go);
        edit_buckel_text = findViewById(R.id.edit_buckel_text);

        txt_go.setOnClickListener(this);

        recycle_result = findViewById(R.id.recycle_result);
        img_norecodr = findViewById(R.id.img_norecodr);

        txt_total_att=findViewById(R.id.txt_total);

        dd=findViewById(R.id.dd);

        // A grid with a span count of 1 lays the rows out in a single column.
        WrappableGridLayoutManager mLayoutManager = new WrappableGridLayoutManager(mcont, 1);
        recycle_result.setLayoutManager(mLayoutManager);
        recycle_result.setNestedScrollingEnabled(false);
    }

    private void get_attendance() {
        dialog=new SpotsDialog(mcont,getString(R.string.plzwait));
        dialog.show();

        // The same list is passed to each new adapter, so clearing here stops rows from a previous
        // search from mixing with the new result. The adapter on screen is told at once.
        arraylist_attendance.clear();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }

        try {
            // The URL is base_url + "apiAttendanceMaster/GetAttendance?buckleno=" + the typed text
            // encoded as UTF-8, so "A 12" is sent as "A+12". The body is null because this is a
            // GET.
            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET,
                    getResources().getString(R.string.base_url) + "apiAttendanceMaster/GetAttendance?buckleno="+URLEncoder.encode(edit_buckel_text.getText().toString(), "UTF-8"),null,new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    try {
                        // "Success" is compared as a string, ignoring case. A missing key makes
                        // getString throw JSONException, which jumps to the catch below.
                        if (response != null && response.getString("Success").equalsIgnoreCase("true")) {

                            JSONArray jsonArray = response.getJSONArray("content");

                            // Each item in "content" is copied field by field, and every listed
                            // key must be present. Rows are appended to the list that was cleared
                            // at the start of this search.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                Attandance_get_set s = new Attandance_get_set();
                                s.AllocationId = jsonObject.getString("AllocationId");
                                s.FromDate = jsonObject.getString("FromDate");
                                s.JunctionId = jsonObject.getString("JunctionId");
                                s.JunctionName = jsonObject.getString("JunctionName");
                                s.LocationName = jsonObject.getString("LocationName");
                                s.Latitude = jsonObject.getString("Latitude");
                                s.Longitude = jsonObject.getString("Longitude");
                                s.PoliceStationId = jsonObject.getString("PoliceStationId");
                                s.PoliceStationName = jsonObject.getString("PoliceStationName");
                                s.ZoneId = jsonObject.getString("ZoneId");
                                s.ZoneName = jsonObject.getString("ZoneName");
                                s.DesignationId = jsonObject.getString("DesignationId");
                                s.DesginationName = jsonObject.getString("DesginationName");
                                s.SectorId = jsonObject.getString("SectorId");
                                s.SectorName = jsonObject.getString("SectorName");
                                s.DivisionId = jsonObject.getString("DivisionId");
                                s.DivisionName = jsonObject.getString("DivisionName");
                                s.EmployeeId = jsonObject.getString("EmployeeId");
                                s.BuckleNo = jsonObject.getString("BuckleNo");
                                s.EmployeeName = jsonObject.getString("EmployeeName");
                                s.ContactNo = jsonObject.getString("ContactNo");
                                s.ShiftId = jsonObject.getString("ShiftId");
                                s.ShiftName = jsonObject.getString("ShiftName");
                                s.From_To = jsonObject.getString("From_To");

                                arraylist_attendance.add(s);
                            }
                            flag = 1;

                            img_norecodr.setVisibility(View.GONE);
                            recycle_result.setVisibility(View.VISIBLE);

                            // The count comes from the list size. Since the list was cleared
                            // first, it counts only this response's rows, for example 3 items
                            // gives "Total Record : 3".
                            txt_total_att.setText("Total Record : " + arraylist_attendance.size());

                            // A fresh adapter is built over the same list and set on the
                            // RecyclerView, which then draws the new rows.
                            adapter1 = new Select_Attandance_adapter(Select_Attandance.this, arraylist_attendance);
                            recycle_result.setAdapter(adapter1);
                        }
                        else {

                            // In this branch the list is still empty from the clear at the start,
                            // so the new adapter shows no rows. The title of the red banner is the
                            // server's "Headers" text.
                            adapter1 = new Select_Attandance_adapter(Select_Attandance.this, arraylist_attendance);
                            recycle_result.setAdapter(adapter1);

                            txt_total_att.setText("Total Record : 0");
                            img_norecodr.setVisibility(View.VISIBLE);
                            recycle_result.setVisibility(View.GONE);

                            Alerter.create(Select_Attandance.this)
                                    .setTitle(response.getString("Headers"))
                                    .setDuration(3500)
                                    .setBackgroundColor(R.color.red_select_cat)
                                    .setIcon(R.drawable.sad)
                                    .show();
                        }
                        // Runs after either branch, so the dialog closes whether records were
                        // found or not.
                        if (dialog.isShowing())
                            dialog.cancel();
                    } catch (Exception e) {
                        // A parse failure only logs the stack trace and closes the dialog. The
                        // views are not switched to the empty state.
                        e.printStackTrace(); if (dialog.isShowing())
                        dialog.cancel();

                    }
                }
            }, new Response.ErrorListener() {
                // On a network or HTTP error the dialog is closed, the list stays cleared and the
                // user is told.
                @Override public void onErrorResponse(VolleyError error) {

                    if (dialog.isShowing())
                        dialog.cancel();
                    txt_total_att.setText("Total Record : 0");
                    img_norecodr.setVisibility(View.VISIBLE);
                    recycle_result.setVisibility(View.GONE);
                    toast(getString(R.string.server_error));
                }
            });


            // Volley delivers both listeners on the main thread, which lets the callbacks above
            // change views directly.
            rtp_Application.getInstance().addToRequestQueue(postReq);
        }
        catch (Exception ex){
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
