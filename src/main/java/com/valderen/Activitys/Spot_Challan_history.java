/*
 * Shows a list of challan records for the logged-in employee, filtered by a date range and a
 * payment type. init sets up the toolbar, two date fields preset to today, a payment-type spinner,
 * a search box and a one-column list. Tapping Go checks the network and calls get_spot_history.
 * That method builds a GET URL from stored preferences, the selected payment type and both date
 * texts, then queues it with Volley. The response handler parses each record into
 * arraylist_vehical, the list shared with the adapter, attaches a new adapter, updates the total
 * and switches between the list and a no-record image, while text typed into the search box goes
 * to the current adapter's filter.
 */
package com.valderen.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Adapter.vehicle_detail_adapter;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.vehical_all_detail_get_set;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.ServiceHandler;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Owns every view and all query state; onClick routes taps on the three tappable texts, and fields
 * such as payment_type and the date texts are read only when a request is built.
 */
public class Spot_Challan_history extends Base_Activity implements View.OnClickListener {
    AlertDialog dialog;
    RecyclerView recycle_result;
    AsyncTask<Void, Void, Void> task;
    Calendar now;
    ProgressDialog pDialog;
    TextView txt_from_date, txt_to_date, txt_go;
    ImageView img_norecodr;
    ServiceHandler sh;
    SearchView search_s;
    String Dump, Tow;
    public TextView txt_total_s;
    /**
     * Rows of the latest response; it is cleared at the start of each request and handed to each
     * new adapter, so the adapter and this field refer to the same list.
     */
    ArrayList<vehical_all_detail_get_set> arraylist_vehical = new ArrayList<>();
    Activity mcont;
    /**
     * Null until the first response arrives and replaced by a new instance on every response,
     * which is why the clear step checks for null and the search listener guards its call.
     */
    vehicle_detail_adapter adapter1;
    String url_login;
    String msg = "";
    Spinner spinner;
    int flag = 0;
    /**
     * Code sent as PaymentTypeId; the spinner listener maps positions 0, 1 and 2 to "1", "2" and
     * "3", and it stays empty until the spinner reports a selection.
     */
    String payment_type = "";
    String item = "";
    String sdr_number = "";
    int selected_id = 0;
    LinearLayout lin_spin, dd;

    /**
     * Scratch values used only to open each date picker at today's date; every tap on a date field
     * overwrites them.
     */
    private int mYear, mMonth, mDay;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by its id.
        setContentView(R.layout.activity_sport_challan);
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_from_date:
                // The picker opens at today's date rather than at the date already shown; the
                // chosen date replaces the text in day/month/year order, the form later placed in
                // the request URL.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so picking the fifth of March gives 2
                                // and the +1 writes 3; the day and month go through setZero before
                                // being joined with slashes.
                                txt_from_date.setText(setZero(dayOfMonth) + "/" + setZero((monthOfYear + 1)) + "/" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;

            case R.id.txt_to_date:
                // Same flow as the from-date picker, but the result is written into the to-date
                // text.
                final Calendar c1 = Calendar.getInstance();
                mYear = c1.get(Calendar.YEAR);
                mMonth = c1.get(Calendar.MONTH);
                mDay = c1.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                txt_to_date.setText(setZero(dayOfMonth) + "/" + setZero((monthOfYear + 1)) + "/" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog1.show();
                break;

            case R.id.txt_go:
                // A request is sent only when isNetworkAvailable reports a connection; otherwise a
                // banner shows for 3500 ms and the current list is left as it is.
                if (isNetworkAvailable()) {
                    get_spot_history();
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
        // Kept as the context for the wait dialog, the Alerter banners, the layout manager and the
        // spinner's ArrayAdapter.
        mcont = this;
        Toolbar toolbar = findViewById(R.id.toolbar_login);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that an action bar exists here; the up arrow it
        // enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.chalan_history));

        sh = new ServiceHandler();
        txt_from_date = findViewById(R.id.txt_from_date);
        txt_to_date = findViewById(R.id.txt_to_date);
        txt_go = findViewById(R.id.txt_go);

        txt_from_date.setOnClickListener(this);
        txt_to_date.setOnClickListener(this);
        txt_go.setOnClickListener(this);

        now = Calendar.getInstance();

        // Both fields start at today's date in the same day/month/year form the pickers write, so
        // tapping Go straight away queries a single day.
        txt_from_date.setText(setZero(now.get(Calendar.DAY_OF_MONTH)) + "/" + setZero(now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR));
        txt_to_date.setText(setZero(now.get(Calendar.DAY_OF_MONTH)) + "/" + setZero(now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR));

        spinner = findViewById(R.id.spinner);
        recycle_result = findViewById(R.id.recycle_result);
        img_norecodr = findViewById(R.id.img_norecodr);
        txt_total_s = findViewById(R.id.txt_total);
        lin_spin = findViewById(R.id.lin_spin);
        dd = findViewById(R.id.dd);

        // The whole row forwards taps to the spinner, so the drop-down opens from anywhere in the
        // row.
        lin_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner.performClick();
            }
        });

        // One column, with nested scrolling turned off so the list does not scroll on its own
        // inside its parent.
        WrappableGridLayoutManager gridLayoutManager3 = new WrappableGridLayoutManager(mcont, 1);
        recycle_result.setLayoutManager(gridLayoutManager3);
        recycle_result.setNestedScrollingEnabled(false);

        search_s = findViewById(R.id.search_s);
        // The box is expanded from the start but its focus is cleared, so the keyboard does not
        // come up until the user taps the box.
        search_s.setActivated(true);
        search_s.setQueryHint(getResources().getString(R.string.search));
        search_s.onActionViewExpanded();
        search_s.setIconified(false);
        search_s.clearFocus();

        search_s.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first response adapter1 is null; the catch swallows the resulting
                // exception, so typing early has no effect.
                try {
                    adapter1.getFilter().filter(newText);
                } catch (Exception e) {
                }
                return false;
            }
        });

        // The display order defines the codes: position 0 is cash, 1 is online and 2 is e-challan,
        // as matched in onItemSelected.
        List<String> cat_list = new ArrayList<String>();
        cat_list.add("Cash Payment");
        cat_list.add("Online Payment");
        cat_list.add("E-Challan");

        ArrayAdapter<String> cat_adapter = new ArrayAdapter<String>(mcont, R.layout.spinner_item, cat_list);
        cat_adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(cat_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports its initial selection once it is laid out, so payment_type
                // becomes "1" without any user action; the label kept in item is not sent with the
                // request.
                item = adapterView.getItemAtPosition(i).toString();
                if (i == 0) {
                    payment_type = "1";
                } else if (i == 1) {
                    payment_type = "2";
                } else if (i == 2) {
                    payment_type = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void get_spot_history() {
        // A new wait dialog is created on each call; both response listeners close it when they
        // finish.
        dialog = new SpotsDialog(mcont, getString(R.string.plzwait));
        dialog.show();
        // Cleared before the request so the count and the rows reflect only this response. The
        // adapter on screen holds this list and is told at once.
        arraylist_vehical.clear();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
        try {
            // Every filter goes as a query parameter: five ids read from preferences with "" as
            // the default, then payment_type, then both date texts exactly as displayed. A missing
            // preference becomes an empty value, as in RoleId=&ZoneId=.
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,getResources().getString(R.string.base_url) + "apiEmployeeWiseDetails/GetEmployeeWiseChalan?RoleId=" + ApplicationPreferences.getValue("RoleId", "", mcont) + "&ZoneId=" + ApplicationPreferences.getValue("ZoneId", "", mcont) + "&DivisionId=" + ApplicationPreferences.getValue("DivisionId", "", mcont) + "&PoliceStationId=" + ApplicationPreferences.getValue("PoliceStationId", "", mcont) + "&EmployeeId=" + ApplicationPreferences.getValue("EmployeeId", "", mcont) + "&PaymentTypeId=" + payment_type + "&FromDate=" + txt_from_date.getText().toString() + "&ToDate=" + txt_to_date.getText().toString(),
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Success is compared as text ignoring case, so "true" and "True"
                                // both pass; any other value takes the else branch, and a missing
                                // content array throws into the catch.
                                if (response != null && response.getString("Success").equalsIgnoreCase("true")) {
                                    JSONArray jsonarray = response.getJSONArray("content");

                                    // Every key is read with getString, which throws if the key is
                                    // absent. One missing key ends the loop in the catch below,
                                    // leaving the earlier rows in the list while the count and
                                    // adapter are not updated.
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                                        vehical_all_detail_get_set obj = new vehical_all_detail_get_set();
                                        obj.VehicleTypeId = jsonobj.getString("VehicleTypeId");
                                        obj.VehicleTypeName = jsonobj.getString("VehicleTypeName");
                                        obj.VehicleId = jsonobj.getString("VehicleId");
                                        obj.VehicleNo = jsonobj.getString("VehicleNo");
                                        obj.LicenceNo = jsonobj.getString("LicenceNo");
                                        obj.OwnerName = jsonobj.getString("OwnerName");
                                        obj.OwnerContactNo = jsonobj.getString("OwnerContactNo");
                                        obj.IfNotOwner = jsonobj.getString("IfNotOwner");
                                        obj.DriverName = jsonobj.getString("DriverName");
                                        obj.DriverAddress = jsonobj.getString("DriverAddress");
                                        obj.ViolationTypeId = jsonobj.getString("ViolationTypeId");
                                        obj.Amount = jsonobj.getString("Amount");
                                        obj.Image1 = jsonobj.getString("Image1");
                                        obj.Image2 = jsonobj.getString("Image2");
                                        obj.Image3 = jsonobj.getString("Image3");
                                        obj.Image4 = jsonobj.getString("Image4");
                                        obj.Comment1 = jsonobj.getString("Comment1");
                                        obj.Comment2 = jsonobj.getString("Comment2");
                                        obj.Comment3 = jsonobj.getString("Comment3");
                                        obj.IsActive = jsonobj.getString("IsActive");
                                        obj.IsPayment = jsonobj.getString("IsPayment");
                                        obj.BharatpeTransactionId = jsonobj.getString("BharatpeTransactionId");
                                        obj.paymentTxnId = jsonobj.getString("paymentTxnId");
                                        obj.PaymentTypeId = jsonobj.getString("PaymentTypeId");
                                        obj.TransactionDate = jsonobj.getString("TransactionDate");
                                        obj.UpiString = jsonobj.getString("UpiString");
                                        obj.QRImage = jsonobj.getString("QRImage");
                                        obj.BankReferenceNo = jsonobj.getString("BankReferenceNo");
                                        obj.Latitude = jsonobj.getString("Latitude");
                                        obj.Longitude = jsonobj.getString("Longitude");
                                        obj.PoliceStationId = jsonobj.getString("PoliceStationId");
                                        obj.PoliceStationName = jsonobj.getString("PoliceStationName");
                                        obj.DivisionId = jsonobj.getString("DivisionId");
                                        obj.DivisionName = jsonobj.getString("DivisionName");
                                        obj.ZoneId = jsonobj.getString("ZoneId");
                                        obj.ZoneName = jsonobj.getString("ZoneName");
                                        obj.SectorId = jsonobj.getString("SectorId");
                                        obj.SectorName = jsonobj.getString("SectorName");
                                        obj.DesignationId = jsonobj.getString("DesignationId");
                                        obj.DesginationName = jsonobj.getString("DesginationName");
                                        obj.EmployeeId = jsonobj.getString("EmployeeId");
                                        obj.BuckleNo = jsonobj.getString("BuckleNo");
                                        obj.EmployeeName = jsonobj.getString("EmployeeName");
                                        obj.ContactNo = jsonobj.getString("ContactNo");
                                        obj.PaymentType = jsonobj.getString("PaymentType");
                                        obj.PaymentStatus = jsonobj.getString("PaymentStatus");
                                        obj.DisputeImage = jsonobj.getString("DisputeImage");
                                        // Joins the same values in field order with no separator,
                                        // so a VehicleTypeId of "2" followed by a VehicleTypeName
                                        // of "Car" starts the string as "2Car"; all_data holds the
                                        // whole record as one string.
                                        obj.all_data = jsonobj.getString("VehicleTypeId") + jsonobj.getString("VehicleTypeName") + jsonobj.getString("VehicleId") + jsonobj.getString("VehicleNo") + jsonobj.getString("LicenceNo") + jsonobj.getString("OwnerName") + jsonobj.getString("OwnerContactNo") + jsonobj.getString("IfNotOwner") + jsonobj.getString("DriverName") + jsonobj.getString("DriverAddress") + jsonobj.getString("ViolationTypeId") + jsonobj.getString("Amount") + jsonobj.getString("Image1") + jsonobj.getString("Image2") + jsonobj.getString("Image3") + jsonobj.getString("Image4") + jsonobj.getString("Comment1") + jsonobj.getString("Comment2") + jsonobj.getString("Comment3") + jsonobj.getString("IsActive") + jsonobj.getString("IsPayment") + jsonobj.getString("BharatpeTransactionId") + jsonobj.getString("paymentTxnId") + jsonobj.getString("PaymentTypeId") + jsonobj.getString("TransactionDate") + jsonobj.getString("UpiString") + jsonobj.getString("QRImage") + jsonobj.getString("BankReferenceNo") + jsonobj.getString("Latitude") + jsonobj.getString("Longitude") + jsonobj.getString("PoliceStationId") + jsonobj.getString("PoliceStationName") + jsonobj.getString("DivisionId") + jsonobj.getString("DivisionName") + jsonobj.getString("ZoneId") + jsonobj.getString("ZoneName") + jsonobj.getString("SectorId") + jsonobj.getString("SectorName") + jsonobj.getString("DesignationId") + jsonobj.getString("DesginationName") + jsonobj.getString("EmployeeId") + jsonobj.getString("BuckleNo") + jsonobj.getString("EmployeeName") + jsonobj.getString("ContactNo") + jsonobj.getString("PaymentType") + jsonobj.getString("PaymentStatus") + jsonobj.getString("DisputeImage");
                                        arraylist_vehical.add(obj);
                                    }
                                    flag = 1;
                                    img_norecodr.setVisibility(View.GONE);
                                    recycle_result.setVisibility(View.VISIBLE);
                                    // The count is taken from the list after parsing, so an empty
                                    // content array shows "Total Record : 0" but keeps the list
                                    // visible rather than the no-record image.
                                    txt_total_s.setText("Total Record : " + arraylist_vehical.size());
                                    // A fresh adapter over the same list is attached on each
                                    // success, so the search listener always reaches the adapter
                                    // holding the latest rows.
                                    adapter1 = new vehicle_detail_adapter(Spot_Challan_history.this, arraylist_vehical);
                                    recycle_result.setAdapter(adapter1);

                                } else {
                                    // The adapter is replaced here too, over the list cleared at
                                    // the start, so a search typed afterwards finds no rows left
                                    // from an earlier query; the banner title is read from the
                                    // response's Headers field.
                                    adapter1 = new vehicle_detail_adapter(Spot_Challan_history.this, arraylist_vehical);
                                    recycle_result.setAdapter(adapter1);
                                    txt_total_s.setText("Total Record : 0");
                                    img_norecodr.setVisibility(View.VISIBLE);
                                    recycle_result.setVisibility(View.GONE);
                                    Alerter.create(mcont)
                                            .setTitle(response.getString("Headers"))
                                            .setDuration(3500)
                                            .setBackgroundColor(R.color.red_select_cat)
                                            .setIcon(R.drawable.sad)
                                            .show();
                                }
                                // The dialog closes only after the screen is updated, on both
                                // branches.
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            } catch (Exception e) {
                                // A parse error only closes the dialog; the list stays cleared
                                // from the start of the request and the count, image and adapter
                                // keep their earlier state.
                                e.printStackTrace();
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the dialog is closed, the list stays cleared and
                            // the user is told.
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                            // Unlike the failure branch, the adapter is not replaced here; it
                            // still holds the cleared list.
                            txt_total_s.setText("Total Record : 0");
                            img_norecodr.setVisibility(View.VISIBLE);
                            recycle_result.setVisibility(View.GONE);
                            toast(getString(R.string.server_error));
                        }
                    });
            // Queued on the application-wide request queue; Volley runs the listeners above later
            // on the main thread, after get_spot_history has returned.
            rtp_Application.getInstance().addToRequestQueue(myReq);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives with the platform home id and is handled like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
