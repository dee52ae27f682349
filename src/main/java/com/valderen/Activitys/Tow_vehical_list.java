/*
 * Shows two lists of vehicles fetched for the stored EmployeeId in two tabs, with a dump-yard
 * spinner, and posts the ticked rows of the first list together with the chosen dump-yard id. On
 * creation it requests the dump-yard names for the spinner and the lock list. When the lock
 * request returns, by success, failure or network error, the tow-list request starts. A successful
 * tow load fills parallel arrays, turns them into Model rows through getModel and switches to the
 * tow tab by clicking it. Submit joins the ticked row ids into txt_select, and payment_check_api
 * posts them with the spinner's id from category. When the success message is dismissed,
 * violation_responcedd reloads the tow list.
 */
package com.valderen.Activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Adapter.CustomAdapter_v_list;
import com.valderen.Adapter.vehicle_Lock_adapter;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.Model;
import com.valderen.get_set.lock_get_set;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.General_Dialog;
import com.valderen.helpers.InternetConnection;
import com.valderen.helpers.Internet_Dialog;
import com.valderen.helpers.ServiceHandler;
import com.valderen.helpers.rtp_Application;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * toast() and isNetworkAvailable() are called here without being declared in this class, so they
 * come from Base_Activity or one of its ancestors.
 */
public class Tow_vehical_list extends Base_Activity {
    private Context mContext;

    FrameLayout fram_lock;
    RecyclerView lv_lock;
    ImageView img_nodata_lock;


    TextView txt_tow_v,txt_lock_v,txt_submit;
    LinearLayout lin_spin_state,lin_main;
    Spinner spinner_latlong_state;
    ImageView img_spi_lat_state;
    /**
     * Holds the action of the next select-all click. True means the click ticks every row, and
     * false means it unticks them. get_tow_list sets it back to true whenever the rows are
     * rebuilt.
     */
    boolean select=true;
    ArrayList<String> list_category_state;


    private ArrayList<Model> modelArrayList;
    ServiceHandler sh;
    // Progress Dialog
    ProgressDialog pDialog,pDialog2,dialog1;
    /**
     * Replaced with a new adapter each time the rows are rebuilt, both on a select-all toggle and
     * after a successful tow load.
     */
    public static CustomAdapter_v_list customAdapter;
    ListView lv;
    ImageView img_nodata,img_unselected,img_undump,img_camera_add;
    TextView txt_select;
    SpotsDialog dialog,dialog_a,dialog_b;

    /**
     * Kept parallel to list_dump_id. The spinner shows list_dump, and a selected position is
     * looked up in list_dump_id at the same index.
     */
    ArrayList<String> list_dump = new ArrayList<String>();
    ArrayList<String> list_dump_id = new ArrayList<String>();
    /**
     * These are parallel arrays filled by get_tow_list at the same index, so id[i], number_plat[i] and
     * the rest describe one vehicle.
     */
    private String[] vehical_type_ids = new String[1000];
    private String[] id = new String[1000];
    private String[] number_plat = new String[1000];
    private String[] CategoryId = new String[1000];
    private String[] Amount = new String[1000];

    private DefaultHttpClient client;
    private HttpPost httppost;
    private StringEntity se;
    private HttpResponse resp;
    private HttpGet httpget;
    public String result;
    ArrayList<lock_get_set> arraylist_vehical = new ArrayList<lock_get_set>();

    /**
     * Holds the dump-yard id of the current spinner selection. It stays null until the spinner
     * reports a selection, and the submit click refuses to post while it is null.
     */
    String category , category_response;
    String jsonresponse;
    int flag = 0;
    /**
     * Number of array slots filled by the latest tow load. getModel reads only indices below it,
     * so stale or null slots past it are never shown.
     */
    int count = 0;
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tow_vehical_list);


        // Runs after setContentView because init looks up every view with findViewById.
        init();
    }



    private void init() {
        mContext = this;
        sh = new ServiceHandler();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        list_category_state=new ArrayList<String>();
        // setSupportActionBar must run before this, or getSupportActionBar would have no bar to
        // return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.tow_list));


        lv_lock = (RecyclerView) findViewById(R.id.lv_lock);
        // A grid with one column, so the lock rows are laid out as a single vertical list.
        WrappableGridLayoutManager mLayoutManager = new WrappableGridLayoutManager(this, 1);
        lv_lock.setLayoutManager(mLayoutManager);
        // Lets the enclosing layout handle the scrolling instead of the RecyclerView.
        lv_lock.setNestedScrollingEnabled(false);





        lv = (ListView) findViewById(R.id.lv);


        // get_dump starts before the spinner is looked up below. Volley delivers its response on
        // the main thread only after init has returned, so spinner_latlong_state is assigned by
        // the time the callback uses it.
        if (InternetConnection.checkConnection(getApplicationContext())) {
            get_dump();
        } else {
            internet_connection();
        }




        img_nodata = (ImageView) findViewById(R.id.img_nodata);
        img_unselected = (ImageView) findViewById(R.id.img_unselected);
        img_camera_add =(ImageView) findViewById(R.id.img_camera_add);
        img_undump =(ImageView) findViewById(R.id.img_undump);
        txt_select = (TextView) findViewById(R.id.txt_select);

        img_nodata_lock = (ImageView) findViewById(R.id.img_nodata_lock);

        fram_lock = (FrameLayout) findViewById(R.id.fram_lock);

        img_spi_lat_state = (ImageView)findViewById(R.id.img_spi_lat_state);
        lin_main = (LinearLayout) findViewById(R.id.lin_main);
        lin_spin_state = (LinearLayout)findViewById(R.id.lin_spin_state);
        spinner_latlong_state = (Spinner)findViewById(R.id.spinner_latlong_state);


        txt_tow_v = (TextView) findViewById(R.id.txt_tow_v);
        txt_lock_v = (TextView) findViewById(R.id.txt_lock_v);



        // Forwards a click anywhere on the row to the spinner, so the whole row opens the
        // dropdown.
        lin_spin_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner_latlong_state.performClick();

            }
        });





        img_undump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,Dump_station_Activity.class);
                startActivity(i);
            }
        });


        txt_submit = (TextView) findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_select.setText( "");
                // Reads the ticked state from the adapter's static list, not from this activity's
                // modelArrayList. For example, ticked rows with ids 12 and 40 build ",12,40", and
                // the leading comma is later removed to give "12,40".
                for (int i = 0; i < CustomAdapter_v_list.modelArrayList.size(); i++) {
                    if (CustomAdapter_v_list.modelArrayList.get(i).getSelected()) {
                        txt_select.setText( txt_select.getText() + "," + CustomAdapter_v_list.modelArrayList.get(i).getid());
                    }

                }
                // An empty text means no row was ticked.
                if(!txt_select.getText().toString().equalsIgnoreCase("")) {

                    if(category == null ){
                        Toast.makeText(Tow_vehical_list.this, "Please Select Dump Station..", Toast.LENGTH_SHORT).show();
                    } else {
                        // drop the leading comma
                        txt_select.setText(txt_select.getText().toString().substring(1));

                        // The joined ids stay in txt_select because payment_check_api reads
                        // VehicleIDs from that view.
                        if (InternetConnection.checkConnection(mContext)) {
                            payment_check_api();
                        } else {
                            Internet_Dialog.showDialog(mContext);
                        }

                        }
                } else {
                    Toast.makeText(Tow_vehical_list.this, "Please Select Vehical", Toast.LENGTH_SHORT).show();
                }



            }
        });



        // The getDrawable overload that takes a Theme exists only from API 21. Older devices use
        // the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.checkempty, getApplicationContext().getTheme()));
        } else {
            img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.checkempty));
        }







        // Each toggle rebuilds every row from the arrays with one shared selected state and sets a
        // new adapter. Any single ticks made before the click are therefore replaced.
        img_unselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (select) {
                    // For example, with count 3 and select true, this builds three ticked rows,
                    // sets select to false and shows the check icon.
                    modelArrayList = getModel(true);
                    customAdapter = new CustomAdapter_v_list(Tow_vehical_list.this, modelArrayList);
                    lv.setAdapter(customAdapter);
                    select = false;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.check, getApplicationContext().getTheme()));
                    } else {
                        img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.check));
                    }

                } else {
                    select = true;


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.checkempty, getApplicationContext().getTheme()));
                    } else {
                        img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.checkempty));
                    }

                    // Rebuilds the same rows from the arrays, all unticked.
                    modelArrayList = getModel(false);
                    customAdapter = new CustomAdapter_v_list(Tow_vehical_list.this, modelArrayList);
                    lv.setAdapter(customAdapter);


                }
            }
        });



        // Started with startActivity, so no result comes back and the lists are not reloaded from
        // here on return.
        img_camera_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,Tow_v_Activity.class);
                startActivity(i);
            }
        });



        // The tow list is the default tab, and the lock list stays hidden until get_lock_list
        // succeeds.
        lv_lock.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        img_unselected.setVisibility(View.VISIBLE);
        img_undump.setVisibility(View.VISIBLE);



        txt_tow_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked tab gets white text on the button_deactive drawable, and the other
                // tab gets colorPrimary text on button_active. The lock tab click swaps these.
                txt_tow_v.setTextColor(getResources().getColor(R.color.white));
                txt_lock_v.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_lock_v.setBackground(getResources().getDrawable(R.drawable.button_active));
                txt_tow_v.setBackground(getResources().getDrawable(R.drawable.button_deactive));

                // Only the tow tab shows the select-all and dump-station buttons. The lock tab
                // hides both.
                img_unselected.setVisibility(View.VISIBLE);
                img_undump.setVisibility(View.VISIBLE);

                // lv is GONE only after a failed tow list load in get_tow_list, so its visibility
                // serves as the empty marker for this tab.
                if(lv.getVisibility() == View.GONE) {
                    lin_main.setVisibility(View.GONE);
                    fram_lock.setVisibility(View.GONE);
                    img_nodata.setVisibility(View.VISIBLE);
                } else {
                    lin_main.setVisibility(View.VISIBLE);
                    fram_lock.setVisibility(View.GONE);
                    img_nodata.setVisibility(View.GONE);
                }

            }
        });



        txt_lock_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_tow_v.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_lock_v.setTextColor(getResources().getColor(R.color.white));
                txt_lock_v.setBackground(getResources().getDrawable(R.drawable.button_deactive));
                txt_tow_v.setBackground(getResources().getDrawable(R.drawable.button_active));
                // Hides the select-all and dump-station buttons, which act only on the tow list.
                img_unselected.setVisibility(View.GONE);
                img_undump.setVisibility(View.GONE);

                // lv_lock is GONE at start and after a failed lock load, so this shows the no-data
                // image until get_lock_list succeeds.
                if(lv_lock.getVisibility() == View.GONE) {
                    lin_main.setVisibility(View.GONE);
                    fram_lock.setVisibility(View.VISIBLE);
                    img_nodata_lock.setVisibility(View.VISIBLE);
                } else {
                    lin_main.setVisibility(View.GONE);
                    fram_lock.setVisibility(View.VISIBLE);
                    img_nodata_lock.setVisibility(View.GONE);
                }

            }
        });





        // Starts the chained load: the lock list first, then the tow list from the lock callbacks.
        main_api_call(this);


    }

    public void main_api_call(Context applicationContext) {

        // Uses the inherited isNetworkAvailable, while init uses
        // InternetConnection.checkConnection. When the device is offline both checks can fail, and
        // then two offline dialogs open.
        if (isNetworkAvailable()) {
            get_lock_list();
        } else {
            internet_connection();
        }
    }



    /**
     * The dialog only informs the user. Dismissing it does not retry any request.
     */
    public void internet_connection() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("No Internet Connection !");

        builder.setMessage("Please connect to working internet connection.")

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }





    /**
     * Builds a fresh list on every call, so adapters never share Model objects with an earlier
     * list. The vehicle type id is stored through setdate.
     */
    private ArrayList<Model> getModel(boolean isSelect) {

        ArrayList<Model> list = new ArrayList<Model>();
        // count holds the number of vehicles filled by get_tow_list, so an empty list yields no rows.
        for (int i = 0; i < count; i++) {
            Model model = new Model();
            model.setSelected(isSelect);
            model.setid(id[i]);
            model.setdate(vehical_type_ids[i]);
            model.setnumber_plat(number_plat[i]);
            model.setCategoryId(CategoryId[i]);
            model.setAmount(Amount[i]);


            list.add(model);

        }
        return  list;
    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow behave like the back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    AsyncTask<Void, Void, Void> task;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels task only while it is still pending or running. A null task is skipped.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * Shows the server's message after a successful submit. Because the dialog cannot be
     * cancelled, only OK closes it, and OK re-fetches the tow list when a connection is available.
     */
    public void violation_responcedd(String msg) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(
                Tow_vehical_list.this);
        builder1.setMessage(msg);
        builder1.setCancelable(false);

        builder1.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        if (InternetConnection.checkConnection(getApplicationContext())) {
                            get_tow_list();
                        } else {
                            internet_connection();
                        }


                        dialog.cancel();
                    }
                });

        builder1.show();

    }





    /**
     * Loads locked vehicles for the current employee into lv_lock and then triggers get_tow_list.
     */
    private void get_lock_list() {
        // Uses its own dialog field, so it does not replace the dialog field that get_tow_list and
        // payment_check_api use.
        dialog_b = new SpotsDialog(mContext, getString(R.string.plz_wait));

        dialog_b.show();
        // Cleared before the request so that a repeated load does not append duplicate rows.
        arraylist_vehical.clear();
        try {

            // VehicleNo is left empty, and EmployeeId comes from preferences with "" as the
            // fallback.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    mContext.getResources().getString(R.string.base_url) + "apiLockOfCraneMaster/GetVehicleOfCraine?VehicleNo=&EmployeeID=" + ApplicationPreferences.getValue("EmployeeId","",this),
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (dialog_b.isShowing()) {
                            dialog_b.cancel();
                        }

                        // Success is compared case-insensitively with "true". A missing key makes
                        // getString throw, which goes to the catch below.
                        if (response != null && response.getString("Success").equalsIgnoreCase("true")) {

                            JSONArray arr = response.getJSONArray("content");

                            for (int i = 0; i < arr.length(); i++) {

                                JSONObject obj = arr.getJSONObject(i);

                                lock_get_set lock_vehical = new lock_get_set();


                                lock_vehical.VehicleId = obj.getString("VehicleId");
                                lock_vehical.VehicleNo = obj.getString("VehicleNo");
                                lock_vehical.VehicleTypeId = obj.getString("VehicleTypeId");
                                lock_vehical.PenaltyType = obj.getString("PenaltyType");
                                lock_vehical.Amount = obj.getString("Amount");




                                arraylist_vehical.add(lock_vehical);

                            }

                            try {
                                // A new adapter over the refilled list is set on every successful
                                // load.
                                vehicle_Lock_adapter registerAdapternew = new vehicle_Lock_adapter(Tow_vehical_list.this, arraylist_vehical);
                                lv_lock.setAdapter(registerAdapternew);

                            }catch (Exception e){

                            }
                            img_nodata_lock.setVisibility(View.GONE);
                            lv_lock.setVisibility(View.VISIBLE);
                            lin_main.setVisibility(View.GONE);
                            fram_lock.setVisibility(View.VISIBLE);
                        } else {

                            // On failure the server's "Headers" text is shown, and the tab area
                            // switches to the lock no-data image.
                            Toast.makeText(mContext, response.getString("Headers"), Toast.LENGTH_SHORT).show();
                            img_nodata_lock.setVisibility(View.VISIBLE);
                            lv_lock.setVisibility(View.GONE);
                            lin_main.setVisibility(View.GONE);
                            fram_lock.setVisibility(View.VISIBLE);
                        }


                        // The tow list loads after the lock list request returns, whether or not
                        // it succeeded. A parse exception skips it.
                        get_tow_list();
                    }


                    catch (Exception e) {
                        // On a parse failure only the dialog closes. The views keep their previous
                        // state and get_tow_list is not started.
                        e.printStackTrace();
                        if (dialog_b.isShowing()) {
                            dialog_b.cancel();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    if (dialog_b.isShowing()) {
                        dialog_b.cancel();
                    }
                    // A network error still starts the tow list, so a failed lock request does not
                    // block the main list.
                    get_tow_list();
                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // Every request in this class sends Content-Type text/plain through this
                    // override.
                    headers.put("Content-Type", "text/plain");

                    return headers;
                }


            };


            // Volley's DefaultRetryPolicy starts at 50000 ms and retries DEFAULT_MAX_RETRIES
            // times. Each retry grows the timeout by the backoff multiplier, so with the defaults
            // of 1 retry and a multiplier of 1 the second attempt waits 100000 ms.
            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(policy);


            // The shared application queue delivers both listeners on the main thread, which lets
            // them change views directly.
            rtp_Application.getInstance().addToRequestQueue(request);

        } catch (Exception e) {

        }
    }



    /**
     * Loads the tow list into the parallel arrays, rebuilds the rows and then switches to the tow
     * tab. It runs after the lock request and again after a successful submit.
     */
    private void get_tow_list() {
        dialog = new SpotsDialog(mContext, getString(R.string.plz_wait));
        dialog.show();

        // Fresh arrays and a zero count make sure a shorter reload cannot show rows from an
        // earlier, longer one. For example, 5 rows followed by 2 rows leaves count at 2.
        vehical_type_ids = new String[1000];
        id = new String[1000];
        number_plat = new String[1000];
        CategoryId = new String[1000];
        Amount = new String[1000];
        count = 0;
        // The reloaded rows start unticked, and so does the select-all image.
        select = true;
        // Resets the select-all icon to match select being true.
        img_unselected.setImageDrawable(getResources().getDrawable(R.drawable.checkempty, getTheme()));

        try {

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    mContext.getResources().getString(R.string.base_url) + "apiVehicleOfCraneMaster/GetVehicleOfCraine?VehicleNo=&EmployeeID=" + ApplicationPreferences.getValue("EmployeeId","",this),
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }

                        if (response != null && response.getString("Success").equalsIgnoreCase("true")) {

                            JSONArray arr = response.getJSONArray("content");

                            for (int i = 0; i < arr.length(); i++) {

                                JSONObject obj = arr.getJSONObject(i);


                                id[i] = obj.getString("VehicleId");
                                number_plat[i] = obj.getString("VehicleNo");
                                vehical_type_ids[i] = obj.getString("VehicleTypeId");
                                CategoryId[i] = obj.getString("PenaltyType");
                                Amount[i] = obj.getString("Amount");

                                // Set after each parsed row, so count ends equal to arr.length().
                                // An empty array leaves it at 0, and getModel then returns no
                                // rows.
                                count = i + 1;
                            }

                            try {


                                // The rows start unticked, which matches the reset select flag.
                                modelArrayList = getModel(false);

                                customAdapter = new CustomAdapter_v_list(Tow_vehical_list.this, modelArrayList);
                                lv.setAdapter(customAdapter);
                            }catch (Exception e){

                            }

                            // lv is made VISIBLE here, and the tow tab click below uses that
                            // visibility to decide between the list and the no-data image.
                            img_nodata.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            lin_main.setVisibility(View.VISIBLE);
                            fram_lock.setVisibility(View.GONE);
                        } else {

                            Toast.makeText(mContext, response.getString("Headers"), Toast.LENGTH_SHORT).show();
                            img_nodata.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                            lin_main.setVisibility(View.GONE);
                            fram_lock.setVisibility(View.GONE);
                        }


                        // Runs on both the success branch and the failure branch. It applies the
                        // tow tab styling and picks the list or the no-data image from the
                        // visibility set just above.
                        txt_tow_v.performClick();
                    }


                    catch (Exception e) {
                        e.printStackTrace();
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network error only the spinner closes. The views and the current tab
                    // stay as they were.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "text/plain");

                    return headers;
                }


            };


            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(policy);


            rtp_Application.getInstance().addToRequestQueue(request);

        } catch (Exception e) {

        }
    }



    /**
     * Fills the dump-yard spinner from the server. Nothing else here depends on its completion,
     * except that submit needs a selection in category.
     */
    private void get_dump() {

        dialog_a = new SpotsDialog(mContext, getString(R.string.plz_wait));
        dialog_a.show();
        // Both lists are cleared together so their indices stay aligned.
        list_dump.clear();
        list_dump_id.clear();

            try {

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                        mContext.getResources().getString(R.string.base_url) + "apiDumpyardMaster/GetDumpYard",
                        null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (dialog_a.isShowing()) {
                                dialog_a.cancel();
                            }

                            if (response != null && response.getString("Success").equalsIgnoreCase("true")) {

                                JSONArray arr = response.getJSONArray("content");

                                for (int i = 0; i < arr.length(); i++) {

                                    JSONObject obj = arr.getJSONObject(i);
                                    list_dump.add(obj.getString("DumpYardName"));
                                    list_dump_id.add(obj.getString("DumpYardId"));



                                }


                                // The same spinner_item layout is used for the closed spinner and
                                // for each dropdown row.
                                ArrayAdapter<String> dumpAdapter = new ArrayAdapter<String>(Tow_vehical_list.this, R.layout.spinner_item, list_dump);
                                dumpAdapter.setDropDownViewResource(R.layout.spinner_item);
                                spinner_latlong_state.setAdapter(dumpAdapter);




                                spinner_latlong_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public  void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // Maps the shown position to the id at the same index. For
                                        // example, picking the second name stores
                                        // list_dump_id.get(1).
                                        category = list_dump_id.get(position);

                                    }
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });

                            }else{
                                // This failure path shows the response's "content" field, while
                                // the vehicle loads show "Headers".
                                Toast.makeText(mContext, response.getString("content"), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            if (dialog_a.isShowing()) {
                                dialog_a.cancel();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (dialog_a.isShowing()) {
                            dialog_a.cancel();
                        }
                    }
                }) {

                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "text/plain");

                        return headers;
                    }


                };


                int socketTimeout = 50000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                request.setRetryPolicy(policy);


                rtp_Application.getInstance().addToRequestQueue(request);

            } catch (Exception e) {

            }


    }




    /**
     * Posts the ticked vehicle ids and the chosen dump-yard id for the stored employee. A success
     * leads to a message dialog that reloads the tow list.
     */
    private void payment_check_api() {
        dialog = new SpotsDialog(mContext, getString(R.string.plz_wait));
        dialog.show();
        try {

            // Every value is a String, so JSONObject writes each one as a JSON string, including
            // the joined id list such as "12,40".
            Map<String, String> params = new HashMap<String, String>();
            params.put("UserId", ApplicationPreferences.getValue("EmployeeId","",this));
            params.put("PostTypeId", "9");
            // category cannot be null here, because the submit click checks it before calling this
            // method.
            params.put("DisputeId", category);
            params.put("VehicleIDs",txt_select.getText().toString());



            JSONObject jsonObject = new JSONObject(params);

            // Posts to base_url_post, which is a different base from the base_url used by the GET
            // requests.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getResources().getString(R.string.base_url_post), jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The result is nested under InsertImageDataResult. A missing key makes
                        // getJSONObject throw, and the catch then closes the dialog.
                        JSONObject InsertImageDataResult = response.getJSONObject("InsertImageDataResult");

                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }

                        // A Success of "1" opens the reloading message dialog, "0" shows the
                        // server's Exception text in General_Dialog, and any other value shows a
                        // short toast.
                        if (InsertImageDataResult != null && InsertImageDataResult.getString("Success").equalsIgnoreCase("1")) {

                            // The dialog is closed again before the message dialog opens, because
                            // get_tow_list reassigns the same dialog field for its own spinner.
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                            // On success the text shown also comes from the "Exception" key.
                            violation_responcedd(InsertImageDataResult.getString("Exception"));

                        } else {
                            if (InsertImageDataResult != null && InsertImageDataResult.getString("Success").equalsIgnoreCase("0")) {

                                General_Dialog.showDialog(mContext, InsertImageDataResult.getString("Exception"));


                            } else {
                                toast("json null");
                            }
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

                    // A network error only closes the spinner. No message is shown and the ticked
                    // rows stay as they are.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "text/plain");


                    return headers;
                }


            };

            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            request.setRetryPolicy(policy);


            // Queued like the GET requests, so its listeners also run on the main thread.
            rtp_Application.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }



}
