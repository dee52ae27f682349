/*
 * Lets the user pick a dump yard and list the vehicles held there. Yard names and ids are kept in
 * two parallel lists, so a spinner position maps to a yard id; that id is stored in category and
 * sent as DumpyardId when vehicles are requested. Vehicle rows go into arraylist_vehical, the same
 * list passed to each new Dump_station_adapter, and the count in txt_total_d is taken from it. The
 * search listener reaches the adapter only through adapter1, so searching before the first vehicle
 * load has no effect. Each request shows its own SpotsDialog, and every response and error
 * callback closes it.
 */
package com.valderen.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Adapter.Dump_station_adapter;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.dump_get_set;
import com.valderen.helpers.InternetConnection;
import com.valderen.helpers.ServiceHandler;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows vehicles held at a chosen dump yard. The spinner is filled by get_dump, txt_go loads the
 * vehicles through get_dump_vehicles, and the search box filters the loaded list.
 */
public class Dump_station_Activity extends Base_Activity implements View.OnClickListener {

     /**
      * Holds the SpotsDialog shown by get_dump_vehicles.
      */
     AlertDialog dialog;
     SpotsDialog dialog_a;
    Spinner spinner;
    Activity mcont;
    TextView txt_go;
    RecyclerView recycle_result;
    ServiceHandler sh;
    ImageView img_norecodr;

    String msg = "";
    int flag = 0;
    public TextView txt_total_d;
    Dump_station_adapter adapter1;
    SearchView search_s;
    /**
     * Id of the selected yard, taken from list_dump_id. It stays empty until the spinner reports a
     * selection, and until then the vehicle query carries an empty DumpyardId.
     */
    String category = "";
    String payment_type = "";
    /**
     * Yard names for the spinner; list_dump_id holds each yard's id at the same index.
     */
    ArrayList<String> list_dump = new ArrayList<>();
    ArrayList<String> list_dump_id = new ArrayList<>();

    AsyncTask<Void, Void, Void> task;

    String item="";
    String Tow;
    String Dump;
    String sdr_number="";
    int selected_id=0;
    LinearLayout lin_spin,dd;
    String url_login;
    /**
     * Shared with the adapter: rows are added here, and the adapter reads this same list.
     */
    ArrayList<dump_get_set> arraylist_vehical = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dump_station);



        init();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_go:
            // Connectivity is checked on each tap, so a lost connection shows an alert instead of
            // starting a request.
            if (isNetworkAvailable()) {
                get_dump_vehicles();
            } else {

                Alerter.create(mcont)
                        .setTitle(getString(R.string.nointernet))
                        .setText(getString(R.string.check_internet))
                        .setDuration(3500)
                        .setBackgroundColor(R.color.colorPrimary)
                        .setIcon(R.drawable.no_internet)
                        .show();
            }
            break;
        }


    }


    private void init() {
        mcont = this;

        Toolbar toolbar = findViewById(R.id.toolbar_login);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.dump_yard));

        sh = new ServiceHandler();

        spinner = (Spinner) findViewById(R.id.spinner);
        recycle_result = (RecyclerView) findViewById(R.id.recycle_result);
        img_norecodr = (ImageView) findViewById(R.id.img_norecodr);
        txt_total_d = (TextView) findViewById(R.id.txt_total);
        lin_spin = (LinearLayout) findViewById(R.id.lin_spin);
        dd = (LinearLayout) findViewById(R.id.dd);
        txt_go = (TextView) findViewById(R.id.txt_go);
        txt_go.setOnClickListener(this);

        // A tap anywhere on the row opens the spinner's drop-down, not only a tap on the spinner
        // itself.
        lin_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });


        WrappableGridLayoutManager manager = new WrappableGridLayoutManager(mcont, 1);
        recycle_result.setLayoutManager(manager);

        recycle_result.setNestedScrollingEnabled(false);

        search_s = (SearchView) findViewById(R.id.search_s);

        // These calls keep the search box expanded with its text field showing. clearFocus
        // afterwards stops it from taking focus, and bringing up the keyboard, when the screen
        // opens.
        search_s.setActivated(true);
        search_s.setQueryHint(getResources().getString(R.string.search));
        search_s.onActionViewExpanded();
        search_s.setIconified(false);
        search_s.clearFocus();
        // filter the list as the query text changes
        search_s.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter1 is null before the first vehicle load, and the resulting exception is
                // swallowed, so typing at that point does nothing.
                try {

                    adapter1.getFilter().filter(newText);

                } catch (Exception e) {

                }

                return false;
            }
        });


        // The yard list is loaded only here, at creation. With no connection the spinner stays
        // empty until the screen is opened again.
        if (InternetConnection.checkConnection(getApplicationContext())) {
            get_dump();
        } else {
            Alerter.create(Dump_station_Activity.this)
                    .setTitle(getString(R.string.nointernet))
                    .setText(getString(R.string.check_internet))
                    .setDuration(3500)
                    .setBackgroundColor(R.color.colorPrimary)
                    .setIcon(R.drawable.no_internet)
                    .show();

        }


    }


    private void get_dump_vehicles() {
        dialog = new SpotsDialog(mcont, getString(R.string.plzwait));
        dialog.show();
        // Cleared before the request so a new load replaces the old rows. The adapter is built
        // over this same list, so the one on screen is told at once.
        arraylist_vehical.clear();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
        try {

            // The URL asks for every vehicle of one yard: with category "4" it ends in
            // "?VehicleNumber=&DumpyardId=4".
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getResources().getString(R.string.base_url) + "apiDumpyardVehicleMaster/GetDumpYardVehicle?VehicleNumber=&DumpyardId="+category, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Success is compared as text, so "true" in any letter case counts. A null
                        // response goes to the else branch, where reading Headers throws and the
                        // catch closes the dialog.
                        if (response != null && response.getString("Success").equalsIgnoreCase("true")) {
                            // if result found
                            JSONArray categories = response.getJSONArray("content");

                            for (int i = 0; i < categories.length(); i++) {
                                // getString throws when a key is missing, so a single row that
                                // lacks a field sends the whole response to the catch below.
                                JSONObject cat = categories.getJSONObject(i);

                                dump_get_set dump_get_set=new dump_get_set();
                                dump_get_set.DumpYardName=cat.getString("DumpYardName");
                                dump_get_set.Latitude=cat.getString("Latitude");
                                dump_get_set.Longitude=cat.getString("Longitude");
                                dump_get_set.EmployeeId=cat.getString("EmployeeId");
                                dump_get_set.BuckleNo=cat.getString("BuckleNo");
                                dump_get_set.EmployeeName=cat.getString("EmployeeName");
                                dump_get_set.PoliceStationId=cat.getString("PoliceStationId");
                                dump_get_set.PoliceStationName=cat.getString("PoliceStationName");
                                dump_get_set.DivisionId=cat.getString("DivisionId");
                                dump_get_set.DivisionName=cat.getString("DivisionName");
                                dump_get_set.ZoneId=cat.getString("ZoneId");
                                dump_get_set.ZoneName=cat.getString("ZoneName");
                                dump_get_set.VehicleNo=cat.getString("VehicleNo");
                                dump_get_set.Image2=cat.getString("Image2");
                                dump_get_set.Image3=cat.getString("Image3");
                                dump_get_set.Image4=cat.getString("Image4");
                                dump_get_set.IsPayment=cat.getString("IsPayment");
                                dump_get_set.BharatpeTransactionId=cat.getString("BharatpeTransactionId");
                                dump_get_set.paymentTxnId=cat.getString("paymentTxnId");
                                dump_get_set.PaymentTypeId=cat.getString("PaymentTypeId");
                                dump_get_set.TransactionDate=cat.getString("TransactionDate");
                                dump_get_set.DisputeImage=cat.getString("DisputeImage");
                                dump_get_set.DisputeId=cat.getString("DisputeId");
                                dump_get_set.DumpyardId=cat.getString("DumpyardId");

                                dump_get_set.LicenceNo=cat.getString("LicenceNo");
                                dump_get_set.VehicleId=cat.getString("VehicleId");
                                dump_get_set.OwnerName=cat.getString("OwnerName");
                                dump_get_set.OwnerContactNo=cat.getString("OwnerContactNo");
                                dump_get_set.VehicleTypeId=cat.getString("VehicleTypeId");
                                dump_get_set.IfNotOwner=cat.getString("IfNotOwner");
                                dump_get_set.DriverName=cat.getString("DriverName");
                                dump_get_set.DriverAddress=cat.getString("DriverAddress");
                                dump_get_set.ViolationTypeId=cat.getString("ViolationTypeId");
                                dump_get_set.Amount=cat.getString("Amount");
                                dump_get_set.Image1=cat.getString("Image1");
                                dump_get_set.Comment1=cat.getString("Comment1");
                                dump_get_set.Comment2=cat.getString("Comment2");
                                dump_get_set.Comment3=cat.getString("Comment3");
                                dump_get_set.UpiString=cat.getString("UpiString");
                                dump_get_set.QRImage=cat.getString("QRImage");
                                dump_get_set.BankReferenceNo=cat.getString("BankReferenceNo");
                                dump_get_set.PenaltyType=cat.getString("PenaltyType");
                                // Joins every value above, plus CategoryId (which has no field of
                                // its own), into one string with no separators. For example, name
                                // "North" and latitude "17.4" give a string starting "North17.4".
                                dump_get_set.all_data=   cat.getString("DumpYardName")+cat.getString("Latitude")+cat.getString("Longitude")+cat.getString("EmployeeId")+cat.getString("BuckleNo")+cat.getString("EmployeeName")+cat.getString("PoliceStationId")+cat.getString("PoliceStationName")+cat.getString("DivisionId")+cat.getString("DivisionName")+cat.getString("ZoneId")+cat.getString("ZoneName")+cat.getString("VehicleNo")+cat.getString("Image2")+cat.getString("Image3")+cat.getString("Image4")+cat.getString("IsPayment")+cat.getString("BharatpeTransactionId")+cat.getString("paymentTxnId")+cat.getString("PaymentTypeId")+cat.getString("TransactionDate")+cat.getString("DisputeImage")+cat.getString("DisputeId")+cat.getString("DumpyardId")+cat.getString("LicenceNo")+cat.getString("VehicleId")+cat.getString("OwnerName")+cat.getString("OwnerContactNo")+cat.getString("VehicleTypeId")+cat.getString("IfNotOwner")+cat.getString("DriverName")+cat.getString("DriverAddress")+cat.getString("ViolationTypeId")+cat.getString("Amount")+cat.getString("Image1")+cat.getString("Comment1")+cat.getString("Comment2")+cat.getString("Comment3")+cat.getString("UpiString")+cat.getString("QRImage")+cat.getString("BankReferenceNo")+cat.getString("CategoryId")+cat.getString("PenaltyType");



                                arraylist_vehical.add(dump_get_set);


                            }

                            flag = 1;
                            img_norecodr.setVisibility(View.GONE);
                            recycle_result.setVisibility(View.VISIBLE);
                            // With 12 rows parsed this reads "Total Record : 12".
                            txt_total_d.setText("Total Record : "+ arraylist_vehical.size());
                            // A new adapter is set over the same list on each success, and
                            // adapter1 is updated so the search box filters the new rows.
                            adapter1 = new Dump_station_adapter(Dump_station_Activity.this, arraylist_vehical);
                            recycle_result.setAdapter(adapter1);

                        } else {
                            // On a failure reply the list is already empty from the clear above,
                            // so this adapter shows no rows and the no-record image replaces the
                            // list. The reply's Headers value becomes the alert title.
                            adapter1 = new Dump_station_adapter(Dump_station_Activity.this, arraylist_vehical);
                            recycle_result.setAdapter(adapter1);
                            txt_total_d.setText("Total Record : 0");
                            img_norecodr.setVisibility(View.VISIBLE);
                            recycle_result.setVisibility(View.GONE);
                            Alerter.create(mcont)

                                    .setTitle( response.getString("Headers"))
                                    .setDuration(3500)
                                    .setBackgroundColor(R.color.red_select_cat)
                                    .setIcon(R.drawable.sad)
                                    .show();

                        }
                        if (dialog.isShowing())
                            dialog.cancel();

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialog.isShowing())
                            dialog.cancel();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // hide the progress dialog
                    if (dialog.isShowing())
                        dialog.cancel();
                    // The list was already cleared before the request, so on a network or server
                    // error the count is reset to zero and the no-record image is shown.
                    txt_total_d.setText("Total Record : 0");
                    img_norecodr.setVisibility(View.VISIBLE);
                    recycle_result.setVisibility(View.GONE);
                    toast(getString(R.string.server_error));
                }
            });
            // Uses the application-wide queue from rtp_Application. No retry policy is set here,
            // unlike in get_dump, so Volley's defaults apply.
            rtp_Application.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and acts like back.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    // get dump yard drop down list
    private void get_dump() {
        // A separate dialog field keeps this load from sharing a dialog with get_dump_vehicles.
        dialog_a = new SpotsDialog(this, getString(R.string.plz_wait));
        dialog_a.show();
        // Both lists are emptied first so a reload does not repeat yards. They are filled together
        // below, so one spinner position indexes both.
        list_dump.clear();
        list_dump_id.clear();

        try {

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getResources().getString(R.string.base_url) + "apiDumpyardMaster/GetDumpYard", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The dialog is closed as soon as a reply arrives, before any parsing.
                        if (dialog_a.isShowing()) {
                            dialog_a.cancel();
                        }
                        if (response != null && response.getString("Success").equalsIgnoreCase("true")) {

                            JSONArray categories = response.getJSONArray("content");
                            for (int i = 0; i < categories.length(); i++) {

                                JSONObject store = categories.getJSONObject(i);

                                 list_dump.add(store.getString("DumpYardName"));
                                list_dump_id.add(store.getString("DumpYardId"));
                            }

                            // The spinner shows list_dump directly, so position n in the spinner
                            // is entry n in list_dump_id.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Dump_station_Activity.this, R.layout.spinner_item, list_dump);

                            dataAdapter.setDropDownViewResource(R.layout.spinner_item);

                            spinner.setAdapter(dataAdapter);

                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                           int position, long id) {

                                    // For example, picking the third yard stores
                                    // list_dump_id.get(2) as category, which the next txt_go tap
                                    // sends.
                                    category= list_dump_id.get(position);

                                }

                                // Leaves the previous category in place when nothing is selected.
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                        } else {
                            // On a failure reply the content field is shown as the message, and
                            // the spinner is left without an adapter.
                            Toast.makeText(Dump_station_Activity.this, response.getString("content"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialog_a.isShowing()) {
                            dialog_a.cancel();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors only close the dialog; the spinner stays empty and no message is
                    // shown.
                    if (dialog_a.isShowing())
                        dialog_a.cancel();
                }
            }) {
                // Sends Content-Type "text/plain" as this request's only header.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "text/plain");
                    return headers;
                }
            };
            // Waits up to 50000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(policy);
            rtp_Application.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }


}
