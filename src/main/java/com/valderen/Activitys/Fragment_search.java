/*
 * Lets the user pick a search category from a spinner, type a value and query a web API for
 * matching vehicle records, which are then shown in a one-column list with a total count. The
 * field item holds the chosen category label. onClick checks the input and maps the label to a
 * numeric selected_id. vehicle_search then sends a Volley GET request whose listener fills
 * arraylist_vehical and builds adapter1. After results arrive, gone_b hides the search inputs,
 * txt_new calls visibale_b to bring them back, and typing in the SearchView filters the shown rows
 * through adapter1.
 */
package com.valderen.Activitys;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.valderen.Adapter.listview_vehicle_adapter;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.vehical;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.ConnectionDetector;
import com.valderen.helpers.rtp_Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_search extends Base_Activity implements View.OnClickListener {

    EditText edt_search;
    TextView txt_search;
    Spinner spinner, spinner_sdr;
    /**
     * Label of the last selected category from either spinner; both listeners write it, so the
     * later selection wins, and onClick compares it against fixed labels to derive selected_id.
     */
    String item = "";
    /**
     * Search value copied from edt_search just before the request and percent-encoded into the
     * URL's number parameter.
     */
    String sdr_number = "";
    /**
     * Numeric category code sent as the id parameter; it stays 0 when the label matches no known
     * category.
     */
    int selected_id = 0;
    /**
     * Set to 1 once at least one row is parsed. It is reset to 0 with the list at each search, so
     * an empty array shows the no-record image.
     */
    int flag = 0;
    /**
     * Rows parsed from the latest response; cleared at the start of every search and passed to
     * each new adapter.
     */
    ArrayList<vehical> arraylist_vehical = new ArrayList<>();
    RecyclerView recycle_result;
    ImageView img_norecodr;
    /**
     * Created only when a search returns rows, and replaced by a new instance on each such search.
     */
    listview_vehicle_adapter adapter1;
    ImageView img_spi;
    SearchView search_s;
    public TextView txt_total;
    LinearLayout lin_spin;
    LinearLayout dd;
    TextView txt_new;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search);
        bindid();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Choosing a vehicle category clears the typed value, so text typed for one field
                // is not sent under another.
                item = parent.getItemAtPosition(position).toString();
                edt_search.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // These labels must match the strings tested in onClick; list position sets the default,
        // with Vehicle No first.
        List<String> categories = new ArrayList<String>();
        categories.add(0, "Vehicle No");
        categories.add("Owner Name");
        categories.add("Address of Owner");
        categories.add("Make of Vehicle");
        categories.add("Vehicle model");
        categories.add("Engine No");
        categories.add("Vin No");
        categories.add("Color");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                R.layout.spinner_item, categories);
        dataAdapter1
                .setDropDownViewResource(R.layout.spinner_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter1);
        spinner_sdr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                item = parent.getItemAtPosition(position).toString();
                // Mobile Number switches the keyboard to phone input; every other category uses
                // plain text.
                if(item.equalsIgnoreCase("Mobile Number"))
                {
                    edt_search.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                else
                {
                    edt_search.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                edt_search.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<String> categories1 = new ArrayList<String>();
        categories1.add(0, "Mobile Number");
        categories1.add("Name");
        categories1.add("Address");
        categories1.add("POA Number");
        categories1.add("IMSI");
        ArrayAdapter<String> dataAdapter11 = new ArrayAdapter<String>(this,
                R.layout.spinner_item, categories1);
        dataAdapter11
                .setDropDownViewResource(R.layout.spinner_item);
        // attaching data adapter to spinner
        spinner_sdr.setAdapter(dataAdapter11);

        // Only the vehicle spinner is shown at start; spinner_sdr keeps its listener and labels
        // but stays hidden.
        spinner.setVisibility(View.VISIBLE);
        spinner_sdr.setVisibility(View.GONE);
        edt_search.setHint("Search Vehicle");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar Up arrow acts the same as the system back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindid() {
        Toolbar toolbar = findViewById(R.id.toolbar_login);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getResources().getString(R.string.vehical_s));

        img_spi = findViewById(R.id.img_spi);
        spinner_sdr = findViewById(R.id.spinner_sdr);
        spinner = findViewById(R.id.spinner);
        edt_search = findViewById(R.id.edt_search);
        txt_search = findViewById(R.id.txt_search);
        recycle_result = findViewById(R.id.recycle_result);
        img_norecodr = findViewById(R.id.img_norecodr);
        txt_total = findViewById(R.id.txt_total);
        lin_spin = findViewById(R.id.lin_spin);
        dd = findViewById(R.id.dd);
        txt_new = findViewById(R.id.txt_new);

        txt_search.setOnClickListener(this);
        img_spi.setOnClickListener(this);
        txt_new.setOnClickListener(this);

        // A one-column grid lays results out as a vertical list, and nested scrolling is disabled
        // on it.
        WrappableGridLayoutManager manager = new WrappableGridLayoutManager(this, 1);
        recycle_result.setLayoutManager(manager);
        recycle_result.setNestedScrollingEnabled(false);

        // Starts in input mode, with the category row, field and search button visible and dd
        // hidden.
        visibale_b();
        search_s = findViewById(R.id.search_s);
        search_s.setActivated(true);
        search_s.setQueryHint(getResources().getString(R.string.search));
        // Expanding the view and then clearing focus leaves the query box open without it holding
        // focus at start.
        search_s.onActionViewExpanded();
        search_s.setIconified(false);
        search_s.clearFocus();
        search_s.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter1 is null until the first search returns results
                try {
                    // Any exception here is swallowed, so typing before a search has returned rows
                    // does nothing to the list.
                    adapter1.getFilter().filter(newText);
                } catch (Exception e) {
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_spi:
                // Tapping the arrow image opens the vehicle category dropdown as if the spinner
                // itself were tapped.
                spinner.performClick();
                break;
            case R.id.txt_new:
                // Restores the input views for a new search; earlier results stay in the list
                // until the next search clears it.
                visibale_b();
                break;
            case R.id.txt_search:
                // The count and the previous search values are reset before the checks, so a
                // rejected search still shows zero.
                txt_total.setText("Total Record : 0");
                sdr_number = "";
                selected_id = 0;
                hideSoftKeyboard();
                int flag_f = 0;
                // flag_f becomes 1 at the first failed check, which skips the later checks and the
                // request; a value of only spaces counts as empty.
                if (!edt_search.getText().toString().trim().equalsIgnoreCase("")) {
                    flag_f = 0;
                } else {
                    flag_f = 1;
                    Toast.makeText(Fragment_search.this, "Please Enter Number.", Toast.LENGTH_SHORT).show();
                }
                if (flag_f == 0) {
                    if (!item.trim().equalsIgnoreCase("")) {
                        flag_f = 0;
                    } else {
                        flag_f = 1;
                        Toast.makeText(Fragment_search.this, "Please Select Category.", Toast.LENGTH_SHORT).show();
                    }
                }
                if (flag_f == 0) {
                    // The two spinners' labels reuse codes 1 to 8 and 1 to 5. For example, Engine
                    // No gives 6 and IMSI gives 5, while an unmatched label leaves 0.
                    if (item.equalsIgnoreCase("Vehicle No")) {
                        selected_id = 1;
                    } else if (item.equalsIgnoreCase("Owner Name")) {
                        selected_id = 2;
                    } else if (item.equalsIgnoreCase("Address of Owner")) {
                        selected_id = 3;
                    } else if (item.equalsIgnoreCase("Make of Vehicle")) {
                        selected_id = 4;
                    } else if (item.equalsIgnoreCase("Vehicle model")) {
                        selected_id = 5;
                    } else if (item.equalsIgnoreCase("Engine No")) {
                        selected_id = 6;
                    } else if (item.equalsIgnoreCase("Vin No")) {
                        selected_id = 7;
                    } else if (item.equalsIgnoreCase("Color")) {
                        selected_id = 8;
                    }
                    else if (item.equalsIgnoreCase("Mobile Number")) {
                        selected_id = 1;
                    } else if (item.equalsIgnoreCase("Name")) {
                        selected_id = 2;
                    } else if (item.equalsIgnoreCase("Address")) {
                        selected_id = 3;
                    } else if (item.equalsIgnoreCase("POA Number")) {
                        selected_id = 4;
                    } else if (item.equalsIgnoreCase("IMSI")) {
                        selected_id = 5;
                    }
                    // The untrimmed text is what gets sent, even though the emptiness check above
                    // trimmed it.
                    sdr_number = edt_search.getText().toString();
                    // Without a network the request is not sent and only a toast appears.
                    if (ConnectionDetector.isNetworkAvailable(this)) {
                        vehicle_search();
                    } else {
                        toast(getString(R.string.nointernet));
                    }
                }
                break;
        }
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // there is no token, so the call is skipped.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    public void vehicle_search() {
        // Clearing the rows and the flag first means a response with no rows reaches the no-record
        // branch instead of showing old results.
        arraylist_vehical.clear();
        flag = 0;
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.plzwait));
        // Not cancelable, so the user waits until a listener closes it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Example: category Engine No and value AB 12 give url_main followed by
        // WebAPI/GetVehicle?id=6&number=AB%2012&emi= and the device_id that Login_Activity stored
        // in preferences.
        JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.GET,
                getResources().getString(R.string.url_main) + "WebAPI/GetVehicle?id=" + selected_id + "&number=" + Uri.encode(sdr_number) + "&emi=" + ApplicationPreferences.getValue("device_id", "", Fragment_search.this),
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            if (response != null) {
                                try {

                                    for (int i = 0; i < response.length(); i++) {
                                        // getString throws if any listed key is missing, which
                                        // ends the loop in the catch below; rows added before that
                                        // point stay and are still shown.
                                        JSONObject resp = response.getJSONObject(i);
                                        vehical vehical1 = new vehical();
                                        vehical1.Vehicle_no = resp.getString("Vehicle_no");
                                        vehical1.Name = resp.getString("Name");
                                        vehical1.S_Address = resp.getString("S_Address");
                                        vehical1.Vehicle_type = resp.getString("Vehicle_type");
                                        vehical1.Make_of_Vehicle = resp.getString("Make_of_Vehicle");
                                        vehical1.Vehicle_model = resp.getString("Vehicle_model");
                                        vehical1.Engine_no = resp.getString("Engine_no");
                                        vehical1.Vin_no = resp.getString("Vin_no");
                                        vehical1.Color = resp.getString("Color");
                                        vehical1.RTO_id = resp.getString("RTO_id");
                                        // Joins the field values with no separator between them;
                                        // Engine_no is included twice.
                                        vehical1.all_data = resp.getString("RTO_id") + "" + resp.getString("Color") + "" + resp.getString("Vin_no") + "" + resp.getString("Engine_no") + "" + resp.getString("Vehicle_no") + "" + resp.getString("Name") + "" + resp.getString("S_Address") + resp.getString("Vehicle_type") + resp.getString("Make_of_Vehicle") + resp.getString("Vehicle_model") + resp.getString("Engine_no");
                                        arraylist_vehical.add(vehical1);
                                        flag = 1;

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    toast("no record found");
                                }
                            } else {
                                flag = 0;
                            }
                            // flag is 1 only after at least one row was added, so the size check
                            // below holds whenever this branch runs.
                            if (flag == 1) {
                                if (arraylist_vehical.size() > 0) {
                                    txt_total.setText("Total Record : " + arraylist_vehical.size());
                                    // This delayed cancel runs 1500 ms later, but the check after
                                    // the whole block closes the dialog at once, so the runnable
                                    // then finds it already closed.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (pDialog.isShowing()) {
                                                pDialog.cancel();
                                            }
                                        }
                                    }, 1500);
                                    // Switches to results mode and builds a fresh adapter over the
                                    // list for every successful search.
                                    gone_b();
                                    img_norecodr.setVisibility(View.GONE);
                                    recycle_result.setVisibility(View.VISIBLE);
                                    adapter1 = new listview_vehicle_adapter(Fragment_search.this, arraylist_vehical);

                                    recycle_result.setAdapter(adapter1);
                                }

                            } else if(flag == 0){
                                // Reached for a null response or an empty array; an array whose
                                // first row fails to parse also ends here, after the toast.
                                img_norecodr.setVisibility(View.VISIBLE);
                                recycle_result.setVisibility(View.GONE);
                            }

                            if (pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is closed and the user is told; the list stays
                // cleared.
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
                toast(getString(R.string.server_error));
            }
        });
        // Timeout of 250000 ms, with one retry and a backoff multiplier of 1.0.
        int socketTimeout = 250000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonArrReq.setRetryPolicy(policy);
        // The request runs on the app-wide Volley queue held by rtp_Application, and Volley
        // delivers the listeners above on the main thread.
        rtp_Application.getInstance().addToRequestQueue(jsonArrReq);
    }
    /**
     * Input mode: category row, search field and button visible, dd hidden.
     */
    void visibale_b()
    {
        lin_spin.setVisibility(View.VISIBLE);
        edt_search.setVisibility(View.VISIBLE);
        txt_search.setVisibility(View.VISIBLE);
        dd.setVisibility(View.GONE);
    }
    /**
     * Results mode, the inverse of visibale_b.
     */
    void gone_b()
    {
        lin_spin.setVisibility(View.GONE);
        edt_search.setVisibility(View.GONE);
        txt_search.setVisibility(View.GONE);
        dd.setVisibility(View.VISIBLE);
    }
}
