/*
 * Shows a searchable list of one employee's tow challan records, loaded from a server for a chosen
 * date range and payment type. init connects the toolbar, the two date fields (both set to today),
 * the payment-type spinner, the search box and the list. Tapping Go checks the network and calls
 * get_tow_history. That method builds a GET URL from stored preferences plus the chosen filters
 * and queues it with Volley. Its response listener turns each entry of "content" into a
 * vehical_all_detail_tow_get_set, appends it to the shared arraylist_vehical and installs a new
 * adapter, which the search box then filters.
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
import com.valderen.Adapter.vehicle_detail_tow_adapter;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.vehical_all_detail_tow_get_set;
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
 * Also serves as the click listener for the two date fields and the Go button, so onClick tells
 * them apart by view id.
 */
public class Tow_Challan_history extends Base_Activity implements View.OnClickListener {
    TextView txt_from_date, txt_to_date, txt_go;
    /**
     * Reset to the current date each time a picker opens, so a picker always starts on today
     * rather than on the previously chosen date.
     */
    private int mYear, mMonth, mDay;
    Activity mcont;
    ProgressDialog pDialog;
    String msg = "";
    Spinner spinner;
    RecyclerView recycle_result;
    vehicle_detail_tow_adapter adapter1;
    ServiceHandler sh;
    String Tow;
    String Dump;

    int flag = 0;
    LinearLayout dd;
    SearchView search_s;
    /**
     * Holds "Total Record : n". It is set to the list size after a successful load, and to 0 after
     * a failed or unsuccessful one.
     */
    public TextView txt_total_s;
    ImageView img_norecodr;
    Calendar now;
    String url_login;
    AlertDialog dialog;
    /**
     * Code sent as PaymentTypeId. It stays empty until the spinner listener assigns it from the
     * selected position.
     */
    String payment_type = "";

    /**
     * Label of the spinner entry last selected.
     */
    String item = "";
    LinearLayout lin_spin;
    String sdr_number = "";
    int selected_id = 0;
    /**
     * A single list reused by every request. It is cleared when a fetch starts, filled by the
     * response, and handed to each new adapter.
     */
    ArrayList<vehical_all_detail_tow_get_set> arraylist_vehical = new ArrayList<vehical_all_detail_tow_get_set>();

    AsyncTask<Void, Void, Void> task;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_challan);
        // init looks views up by id, so it has to run after setContentView has inflated the
        // layout.
        init();
    }

    @Override
    public void onClick(View v) {

        // A request is sent only when the network is available; otherwise a banner shows for 3500
        // ms and the list stays as it was.
        if (v.getId() == R.id.txt_go) {
            if (isNetworkAvailable()) {

                get_tow_history();

            } else {
                Alerter.create(mcont)
                        .setTitle(getString(R.string.nointernet))
                        .setText(getString(R.string.check_internet))
                        .setDuration(3500)
                        .setBackgroundColor(R.color.colorPrimary)
                        .setIcon(R.drawable.no_internet)
                        .show();
            }
        } else if (v.getId() == R.id.txt_from_date) {

            // Read fresh on each click so the picker opens on today's date.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, hence the +1: month index 2 is
                            // written from 3. The text is later sent unchanged as FromDate, so
                            // this day/month/year order is what the server receives.
                            txt_from_date.setText(setZero(dayOfMonth) + "/" + setZero(monthOfYear + 1) + "/" + year);
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();

        } else if (v.getId() == R.id.txt_to_date) {

            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // Same format as the from date; the text becomes the ToDate query
                            // value.
                            txt_to_date.setText(setZero(dayOfMonth) + "/" + setZero(monthOfYear + 1) + "/" + year);


                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();

        }
    }

    private void init() {
        // Kept as the Context for dialogs, banners, preferences and adapters, including inside the
        // anonymous listeners.
        mcont = Tow_Challan_history.this;

        Toolbar toolbar_login = (Toolbar) findViewById(R.id.toolbar_login);
        toolbar_login.setTitleTextColor(Color.WHITE);
        toolbar_login.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar_login);
        // Enables the up arrow, which onOptionsItemSelected routes to back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.toing_history));

        sh = new ServiceHandler();



        txt_from_date = (TextView) findViewById(R.id.txt_from_date);

        txt_to_date = (TextView) findViewById(R.id.txt_to_date);

        txt_go = (TextView) findViewById(R.id.txt_go);
        txt_from_date.setOnClickListener(this);
        txt_to_date.setOnClickListener(this);
        txt_go.setOnClickListener(this);
        now = Calendar.getInstance();


        // Both fields default to today, so pressing Go without changing them queries a single day.
        txt_from_date.setText(setZero(now.get(Calendar.DAY_OF_MONTH)) + "/" + setZero(now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR));
        txt_to_date.setText(setZero(now.get(Calendar.DAY_OF_MONTH)) + "/" + setZero(now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR));


        spinner = (Spinner) findViewById(R.id.spinner);

        recycle_result = (RecyclerView) findViewById(R.id.recycle_result);
        img_norecodr = (ImageView) findViewById(R.id.img_norecodr);
        txt_total_s = (TextView) findViewById(R.id.txt_total);

        lin_spin = (LinearLayout) findViewById(R.id.lin_spin);
        dd = (LinearLayout) findViewById(R.id.dd);



        // Tapping anywhere on the wrapping layout opens the spinner's dropdown, not only the
        // spinner itself.
        lin_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });
        // One column, so the grid acts as a plain vertical list; nested scrolling is turned off so
        // the list scrolls together with its parent.
        WrappableGridLayoutManager gridLayoutManager = new WrappableGridLayoutManager(mcont, 1);
        recycle_result.setLayoutManager(gridLayoutManager);
        recycle_result.setNestedScrollingEnabled(false);

        search_s = (SearchView) findViewById(R.id.search_s);

        // Shows the search box already expanded as a text field, then clears focus so it does not
        // take input focus when the screen opens.
        search_s.setActivated(true);
        search_s.setQueryHint(getResources().getString(R.string.search));
        search_s.onActionViewExpanded();
        search_s.setIconified(false);
        search_s.clearFocus();

        search_s.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter1 is null until the first response arrives; the try keeps typing before
                // any load from crashing. Returning false leaves the SearchView's default handling
                // in place.
                try {
                    adapter1.getFilter().filter(newText);

                } catch (Exception r) {
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });



        // The order of these labels must match the position-to-code mapping in onItemSelected
        // below.
        final List<String> categories = new ArrayList<String>();
        categories.add("Cash Payment");
        categories.add("QR UPI");
        categories.add("E-Challan");
        categories.add("Card Payment");


        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcont, R.layout.spinner_item, categories);

        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                item = parent.getItemAtPosition(position).toString();

                // Positions map to codes that are not sequential: Card Payment at position 3 sends
                // "6", not "4". Any position beyond 3 would leave the previous code in place.
                if (position == 0) {
                    payment_type = "1";

                } else if (position == 1) {
                    payment_type = "2";
                } else if (position == 2) {
                    payment_type = "3";
                } else if (position == 3) {
                    payment_type = "6";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




    }




    private void get_tow_history() {
        // The progress dialog stays up until the response or error listener cancels it.
        dialog = new SpotsDialog(mcont, getString(R.string.plzwait));
        dialog.show();
        // The same list instance is cleared and refilled on every request and handed to each new
        // adapter, so the adapter on screen is told of the change at once.
        arraylist_vehical.clear();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
        try {
            // Role, zone, division, police station and employee ids come from
            // ApplicationPreferences and default to "" when missing. The payment type and the two
            // date texts come from the screen, and CategoryId is fixed at 2.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, getResources().getString(R.string.
                    base_url) + "apiEmployeeWiseDetails/GetEmployeeWiseChalan?RoleId=" + ApplicationPreferences.getValue("RoleId", "", mcont) + "&ZoneId=" + ApplicationPreferences.getValue("ZoneId", "", mcont) + "&DivisionId=" + ApplicationPreferences.getValue("DivisionId", "", mcont) + "&PoliceStationId=" + ApplicationPreferences.getValue("PoliceStationId", "", mcont) + "&EmployeeId=" + ApplicationPreferences.getValue("EmployeeId", "", mcont) + "&PaymentTypeId=" + payment_type + "&FromDate=" + txt_from_date.getText().toString() + "&ToDate=" + txt_to_date.getText().toString() + "&CategoryId=2", null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // A reply counts as a success only if its "Success" string equals
                                // "true" in any letter case; anything else goes to the else
                                // branch.
                                if (response != null && response.getString("Success").equalsIgnoreCase("true")) {
                                    JSONArray jsonArray = response.getJSONArray("content");
                                    // Each getString throws if its key is missing. Control then
                                    // jumps to the catch, which only closes the dialog, so no new
                                    // adapter is set for that reply.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject json = jsonArray.getJSONObject(i);

                                        vehical_all_detail_tow_get_set qe = new vehical_all_detail_tow_get_set();
                                        qe.VehicleTypeId = json.getString("VehicleTypeId");
                                        qe.VehicleTypeName = json.getString("VehicleTypeName");
                                        qe.VehicleId = json.getString("VehicleId");
                                        qe.VehicleNo = json.getString("VehicleNo");
                                        qe.LicenceNo = json.getString("LicenceNo");
                                        qe.OwnerName = json.getString("OwnerName");
                                        qe.OwnerContactNo = json.getString("OwnerContactNo");
                                        qe.IfNotOwner = json.getString("IfNotOwner");
                                        qe.DriverName = json.getString("DriverName");
                                        qe.DriverAddress = json.getString("DriverAddress");
                                        qe.ViolationTypeId = json.getString("ViolationTypeId");
                                        qe.Amount = json.getString("Amount");
                                        qe.Image1 = json.getString("Image1");
                                        qe.Image2 = json.getString("Image2");
                                        qe.Image3 = json.getString("Image3");
                                        qe.Image4 = json.getString("Image4");
                                        qe.Comment1 = json.getString("Comment1");
                                        qe.Comment2 = json.getString("Comment2");
                                        qe.Comment3 = json.getString("Comment3");
                                        qe.IsActive = json.getString("IsActive");
                                        qe.IsPayment = json.getString("IsPayment");
                                        qe.BharatpeTransactionId = json.getString("BharatpeTransactionId");
                                        qe.paymentTxnId = json.getString("paymentTxnId");
                                        qe.PaymentTypeId = json.getString("PaymentTypeId");
                                        qe.TransactionDate=json.getString("TransactionDate");
                                        qe.UpiString=json.getString("UpiString");
                                        qe.QRImage=json.getString("QRImage");
                                        qe.BankReferenceNo=json.getString("BankReferenceNo");
                                        qe.Latitude=json.getString("Latitude");
                                        qe.Longitude=json.getString("Longitude");
                                        qe.PoliceStationName=json.getString("PoliceStationName");
                                        qe.DivisionId=json.getString("DivisionId");
                                        qe.DivisionName=json.getString("DivisionName");
                                        qe.ZoneId=json.getString("ZoneId");
                                        qe.ZoneName=json.getString("ZoneName");
                                        qe.SectorId=json.getString("SectorId");
                                        qe.SectorName=json.getString("SectorName");
                                        qe.DesignationId=json.getString("DesignationId");
                                        qe.DesginationName=json.getString("DesginationName");
                                        qe.EmployeeId=json.getString("EmployeeId");
                                        qe.BuckleNo=json.getString("BuckleNo");
                                        qe.EmployeeName=json.getString("EmployeeName");
                                        qe.ContactNo=json.getString("OwnerContactNo");
                                        qe.PaymentType=json.getString("PaymentType");
                                        qe.PaymentStatus=json.getString("PaymentStatus");
                                        qe.DisputeImage=json.getString("DisputeImage");
                                        qe.Print=json.getString("Print");
                                        qe.PaneltyType=json.getString("PaneltyType");


                                        // Joins most of the record's field values, with no
                                        // separators, into one string per record, giving a single
                                        // text that covers many fields at once.
                                        qe.all_data = json.getString("VehicleTypeId") + json.getString("VehicleTypeName") + json.getString("VehicleId") + json.getString("VehicleNo") + json.getString("LicenceNo") + json.getString("OwnerName") + json.getString("OwnerContactNo") + json.getString("IfNotOwner") + json.getString("DriverName") + json.getString("DriverAddress") + json.getString("ViolationTypeId") + json.getString("Amount") + json.getString("Image1") + json.getString("Image2") + json.getString("Image3") + json.getString("Image4") + json.getString("Comment1") + json.getString("Comment2") + json.getString("Comment3") + json.getString("IsActive") + json.getString("IsPayment") + json.getString("PaneltyType") + json.getString("BharatpeTransactionId") + json.getString("paymentTxnId") + json.getString("PaymentTypeId")+json.getString("TransactionDate")+json.getString("UpiString")+json.getString("QRImage")+json.getString("BankReferenceNo")+json.getString("Latitude")+json.getString("Longitude")+json.getString("PoliceStationName")+json.getString("DivisionId")+json.getString("DivisionName")+json.getString("ZoneId")+json.getString("ZoneName")+json.getString("SectorId")+json.getString("SectorName")+json.getString("DesignationId")+json.getString("DesginationName")+json.getString("EmployeeId")+json.getString("BuckleNo")+json.getString("EmployeeName")+json.getString("PaymentType")+json.getString("PaymentStatus")+json.getString("DisputeImage") ;

                                        arraylist_vehical.add(qe);
                                    }
                                    // The total shown is the list size after the loop, so an empty
                                    // "content" array still takes this branch and reads "Total
                                    // Record : 0" with the list visible.
                                    flag = 1;
                                    img_norecodr.setVisibility(View.GONE);
                                    recycle_result.setVisibility(View.VISIBLE);
                                    txt_total_s.setText("Total Record : " + arraylist_vehical.size());
                                    // A fresh adapter over the shared list replaces any previous
                                    // one, so the search listener filters the newest data.
                                    adapter1 = new vehicle_detail_tow_adapter(Tow_Challan_history.this, arraylist_vehical);
                                    recycle_result.setAdapter(adapter1);
                                } else {

                                    // An adapter is still installed over the cleared list, so any
                                    // later filtering works on the empty data and not on an
                                    // adapter from an earlier search.
                                    adapter1 = new vehicle_detail_tow_adapter(Tow_Challan_history.this, arraylist_vehical);
                                    recycle_result.setAdapter(adapter1);

                                    txt_total_s.setText("Total Record : 0");
                                    img_norecodr.setVisibility(View.VISIBLE);
                                    recycle_result.setVisibility(View.GONE);

                                    // The banner's title is taken from the reply's "Headers"
                                    // field, which getString requires to be present.
                                    Alerter.create(mcont)
                                            .setTitle(response.getString("Headers"))
                                            .setDuration(3500)
                                            .setBackgroundColor(R.color.red_select_cat)
                                            .setIcon(R.drawable.sad)
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Closes the dialog on a parse failure; the isShowing check makes
                                // the second cancel below harmless when both run.
                                if (dialog.isShowing())
                                    dialog.cancel();
                            }
                            // Reached after either branch or the catch, so the dialog closes
                            // whatever the outcome of parsing.
                            if (dialog.isShowing())
                                dialog.cancel();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures land here. The list was already cleared when the
                    // request started, so only the count, the placeholder image and a toast need
                    // updating.
                    if (dialog.isShowing())
                        dialog.cancel();
                    txt_total_s.setText("Total Record : 0");
                    img_norecodr.setVisibility(View.VISIBLE);
                    recycle_result.setVisibility(View.GONE);
                    toast(getString(R.string.server_error));
                }
            });
            // Queued on the app-wide Volley queue obtained from rtp_Application. Volley delivers
            // both listeners on the main thread, which is why they can touch views directly.
            rtp_Application.getInstance().addToRequestQueue(jsObjRequest);

        } catch (Exception ex) {

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only the toolbar's up arrow is handled here; it behaves like the back button, and other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
