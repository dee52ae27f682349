/*
 * Runs the home dashboard after login. It builds a toolbar, a navigation drawer and a two-column
 * grid of six service tiles. When the network is up, it asks the server for this user's dashboard,
 * using role, zone, division, station and employee ids read from preferences. The reply sets the
 * permission flags that decide whether a tile opens its screen. It also supplies four image URLs
 * for an auto-advancing banner pager. An inactive account, and either logout path, clears all
 * preferences and returns to the login screen. Pressing back with an empty fragment stack exits
 * only on a second press within two seconds.
 */
package com.valderen.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.navigation.NavigationView;
import com.valderen.Adapter.Adapter_GridView_Home;
import com.valderen.Adapter.SlidingImage_Adapter;
import com.valderen.CustomeViews.RecyclerItemClickListener;
import com.valderen.CustomeViews.WrappableGridLayoutManager;
import com.valderen.R;
import com.valderen.get_set.Banner_data;
import com.valderen.get_set.Services_home;
import com.valderen.helpers.ApplicationPreferences;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Base_Activity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    public static String main_color = "#00529c";
    public static String sub_color = "#353535";
    public static String sub_color_g = "#32CD32";
    public static String sub_color_r = "#f83332";
    DrawerLayout drawer;
    RecyclerView recyclerHome;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    LinearLayout lin_log_out;
    TextView txt_n_name;
    Activity mcontext;
    AlertDialog dialog, dialog1;
    ViewPager mPager;
    // Auto Image Slider Swipe Handler
    int currentPage = 0;
    /**
     * Page count of the banner pager, set from Banner_Api_data in banner(); it stays 0 until a
     * dashboard reply arrives.
     */
    int NUM_PAGES = 0;
    /**
     * Each successful dashboard reply appends four entries; the list is never cleared here.
     */
    ArrayList<Banner_data> Banner_Api_data = new ArrayList<>();
    /**
     * Created in banner() and cancelled in onDestroy().
     */
    Timer swipeTimer;
    /**
     * Permission flags as the server sends them. They start empty, so every gated tile shows the
     * not-authorized toast until a reply sets the flag to "true" (compared ignoring case).
     */
    String IsAttendance = "", IsActive = "", IsPaymentCollection ="",IsTowing = "",IsVehicleSearch ="",IsViolation ="";
    private int mYear, mMonth, mDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bind_id();

    }

    /**
     * Wires the toolbar, drawer, grid and logout footer. The dashboard request is sent only when
     * the network is available. home() runs either way, so the tiles always appear, but gated
     * tiles stay denied without a reply.
     */
    void bind_id() {

        Toolbar toolbar = findViewById(R.id.toolbar_login);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();
        mcontext = this;
        recyclerHome= (RecyclerView) findViewById(R.id.recyclerHome);
        // Two columns. Nested scrolling is switched off so the grid does not scroll separately
        // inside its parent.
        WrappableGridLayoutManager newgalleryLayoutManager = new WrappableGridLayoutManager(this, 2);
        recyclerHome.setLayoutManager(newgalleryLayoutManager);
        recyclerHome.setNestedScrollingEnabled(false);
        View headerview = navigationView.getHeaderView(0);
        lin_log_out = findViewById(R.id.lin_log_out);
        txt_n_name = headerview.findViewById(R.id.txt_n_name);
        // EmployeeName comes from preferences; if it is missing, the greeting reads just "Hi. ".
        txt_n_name.setText("Hi. " + ApplicationPreferences.getValue("EmployeeName", "", this));

        // Drawer-footer logout. The drawer closes first, then a cancelable confirmation appears.
        // Yes clears every preference, starts the login screen and finishes this activity, so back
        // cannot return here. No only dismisses the dialog.
        lin_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    drawer.closeDrawers();
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(MainActivity.this.getString(R.string.logouts));
                    builder.setCancelable(true);
                    builder.setPositiveButton(MainActivity.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ApplicationPreferences.clearAll(MainActivity.this);
                            Intent i_login = new Intent(MainActivity.this, Login_Activity.class);
                            startActivity(i_login);
                            finish();

                        }
                    });
                    builder.setNegativeButton(MainActivity.this.getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog log_alert = builder.create();
                    log_alert.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Without a connection no request is made and the permission flags stay empty.
        if (isNetworkAvailable()) {
            get_dashboard();
        } else {
            Alerter.create(this)
                    .setTitle(getString(R.string.nointernet))
                    .setText(getString(R.string.check_internet))
                    .setDuration(3500)
                    .setBackgroundColor(R.color.colorPrimary)
                    .setIcon(R.drawable.no_internet)
                    .show();
        }

       home();

    }




    @Override
    public void onClick(View view) {


        int id = view.getId();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each listed item is consumed by returning true. Only log_out acts, showing the same
        // confirmation and clear-and-login flow as the drawer footer. Unlisted ids fall through to
        // the superclass.
        switch (id) {
            case R.id.privacy:
                break;
            case R.id.about_us:
                break;
            case R.id.version:
                break;
            case R.id.feedback:
                break;
            case R.id.contact_us:
                break;
            case R.id.rateus:
                break;
            case R.id.log_out:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.logouts));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ApplicationPreferences.clearAll(MainActivity.this);
                        Intent i_login = new Intent(MainActivity.this, Login_Activity.class);
                        startActivity(i_login);
                        finish();
                    }
                });
                builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog log_alert = builder.create();
                log_alert.show();


                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * History, towing history and report each open their own screen. noti and whom are consumed
     * with no action. Any other id closes the drawer and is handed to the superclass options
     * handler.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

         if (id == R.id.histri) {
            Intent i = new Intent(getApplicationContext(), Spot_Challan_history.class);
            startActivity(i);
        } else if (id == R.id.noti) {
        } else if (id == R.id.whom) {


        } else if (id == R.id.toing_history) {
            Intent i = new Intent(getApplicationContext(), Tow_Challan_history.class);
            startActivity(i);
        } else if (id == R.id.report) {
             Intent i = new Intent(getApplicationContext(), Fragment_search.class);
             startActivity(i);
        } else {
            drawer.closeDrawers();
            return super.onOptionsItemSelected(menuItem);
        }

        return true;
    }

    @Override
    public void onBackPressed() {


        FragmentManager fm = getSupportFragmentManager();
        Log.d("Count", "" + fm.getBackStackEntryCount());

        // Fragment back-stack entries are popped one per press before the double-press exit logic
        // applies.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {

            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.backtoexit), Toast.LENGTH_SHORT).show();

            // Resets the flag after 2000 ms. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5
            // s show the toast twice.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);


        }
    }


   /**
    * Shows a spinner, then sends a GET request whose query carries the user's ids from
    * preferences; a missing id is sent as an empty value. FromDate is fixed, and ToDate is today
    * as year/month/day, with month and day passed through setZero. Calendar.MONTH counts from
    * zero, so March yields 2 and the +1 makes it 3. The reply is handled asynchronously on the
    * listeners below.
    */
   public void get_dashboard() {

        dialog1 = new SpotsDialog(mcontext, getString(R.string.plzwait));
        dialog1.show();
       Calendar calendar = Calendar.getInstance();
       int currentdate=calendar.get(Calendar.DAY_OF_MONTH);
      String monthcount= setZero(calendar.get(Calendar.MONTH)+1);
      String yearcount= String.valueOf(calendar.get(Calendar.YEAR));
      String daycount= setZero(currentdate);
        String url = getString(R.string.base_url)+"apiDashboardMaster/GetDashboardDetails?" +
                "RoleId=" + ApplicationPreferences.getValue("RoleId", "", this) +
                "&ZoneId=" + ApplicationPreferences.getValue("ZoneId", "", this) +
                "&DivisionId=" + ApplicationPreferences.getValue("DivisionId", "", this) +
                "&PoliceStationId=" + ApplicationPreferences.getValue("PoliceStationId", "", this)+
                "&EmployeeId=" + ApplicationPreferences.getValue("EmployeeId", "", this) +
                "&FromDate=2021/02/01" + "&ToDate="+yearcount+"/"+monthcount+"/"+daycount;
        try {
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if (dialog1.isShowing())
                                    dialog1.cancel();

                                // "Success" is compared with "true" ignoring case. Anything else
                                // sends the "content" string to violation_responce_new.
                                if (response != null && response.getString("Success").equalsIgnoreCase("true")) {
                                    JSONArray jar_data = response.getJSONArray("content");
                                    // Each element overwrites all six flags, so the last element's
                                    // values win. An empty array leaves the flags unchanged.
                                    for (int i = 0; i < jar_data.length(); i++) {
                                        JSONObject json = jar_data.getJSONObject(i);
                                        IsAttendance = json.getString("IsAttendance");
                                        IsActive = json.getString("IsActive");
                                        IsPaymentCollection = json.getString("IsPaymentCollection");
                                        IsTowing = json.getString("IsTowing");
                                        IsVehicleSearch = json.getString("IsVehicleSearch");
                                        IsViolation = json.getString("IsViolation");

                                    }


                                    // The four banner URLs sit at the top level of the reply, not
                                    // inside content. A missing key throws, and the catch below
                                    // closes the spinner and toasts the exception text.
                                    Banner_data md = new Banner_data();
                                    md.banner_image_url = response.getString("Image1");
                                    Banner_Api_data.add(md);

                                    Banner_data md1 = new Banner_data();
                                    md1.banner_image_url = response.getString("Image2");
                                    Banner_Api_data.add(md1);

                                    Banner_data md2 = new Banner_data();
                                    md2.banner_image_url = response.getString("Image3");
                                    Banner_Api_data.add(md2);

                                    Banner_data md3 = new Banner_data();
                                    md3.banner_image_url = response.getString("Image4");
                                    Banner_Api_data.add(md3);
                                    // The banner is built before the active check, so an inactive
                                    // user briefly gets a pager before being sent to login.
                                    banner();
                                    // Only an explicit "false" (any case) logs the user out; an
                                    // empty or other value keeps them here.
                                    if (IsActive.equalsIgnoreCase("false")) {
                                        ApplicationPreferences.clearAll(MainActivity.this);
                                        Intent i_login = new Intent(MainActivity.this, Login_Activity.class);
                                        startActivity(i_login);
                                        finish();
                                    }

                                } else {
                                    violation_responce_new(response.getString("content"),mcontext);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("" + e);
                                if (dialog1.isShowing())
                                    dialog1.cancel();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failure closes the spinner and shows the generic
                    // server-error toast.
                    if (dialog1.isShowing())
                        dialog1.cancel();
                    toast(getString(R.string.server_error));
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The only header sent is Content-Type text/plain.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "text/plain");
                    return params;
                }
            };

            // 50000 ms initial timeout, with Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            rtp_Application.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {

        }

    }

    /**
     * Builds the tiles from parallel arrays indexed together. The loop runs imageTitle.length
     * times, six, so the ids used are 1 to 6. The click listener then dispatches on each tile's
     * serviceid rather than its position.
     */
    private void home() {

        final ArrayList<Services_home> data_list_home = new ArrayList<>();

        final String[] imageTitle = {
                getResources().getString(R.string.attendance),
                getResources().getString(R.string.noti),
                getResources().getString(R.string.tow),
                getResources().getString(R.string.mv),
                getResources().getString(R.string.f),
                getResources().getString(R.string.p_spot)
        };
        final int[] imageUrl = {
                R.drawable.attendance,
                R.drawable.notification_a,
                R.drawable.tow,
                R.drawable.auction,
                R.drawable.bribe,
                R.drawable.police
        };


        // Holds nine ids, but only the first six are read because the loop is bounded by the six
        // titles.
        final int[] serviceid = {1,2,3,4,5,6,7,8,9};

        for (int i = 0; i < imageTitle.length; i++) {
            Services_home gm = new Services_home();
            gm.setName(imageTitle[i]);
            gm.setImageUrl(imageUrl[i]);
            gm.setServiceid(serviceid[i]);
            data_list_home.add(gm);
        }

        Adapter_GridView_Home custom_gallery = new Adapter_GridView_Home(this, data_list_home);
        recyclerHome.setAdapter(custom_gallery);
        recyclerHome.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ids 1, 3, 5 and 6 are gated by IsAttendance, IsTowing, IsViolation and
                // IsPaymentCollection respectively. Ids 2 and 4 take no action on click.
                if (data_list_home.get(position).serviceid == 1) {
                    // equalsIgnoreCase means "TRUE" or "True" from the server also grants access;
                    // an empty flag, before any reply, denies.
                    if(IsAttendance.equalsIgnoreCase("true")){
                        Intent i = new Intent(getApplicationContext(), Select_Attandance.class);
                        startActivity(i);
                    }else {
                        toast("you are not authorized to use this functionality. please contact the administrator.");

                    }
                }
                else if(data_list_home.get(position).serviceid == 2){


                }
                else if(data_list_home.get(position).serviceid == 3){
                    if(IsTowing.equalsIgnoreCase("true")){
                        Intent i = new Intent(MainActivity.this, Tow_vehical_list.class);
                        startActivity(i);
                    }else {
                        toast("you are not authorized to use this functionality. please contact the administrator.");

                    }

                }
                else if(data_list_home.get(position).serviceid == 4){

                }
                else if(data_list_home.get(position).serviceid == 5){
                    if(IsViolation.equalsIgnoreCase("true")){
                        Intent i = new Intent(MainActivity.this, E_challan_Activity.class);
                        startActivity(i);
                    }else {
                        toast("you are not authorized to use this functionality. please contact the administrator.");

                    }                }
                else if(data_list_home.get(position).serviceid == 6){
                    if(IsPaymentCollection.equalsIgnoreCase("true")){
                        Intent i = new Intent(MainActivity.this, payment_Activity.class);
                        startActivity(i);
                    }else {
                        toast("you are not authorized to use this functionality. please contact the administrator.");

                    }                }
                else if(data_list_home.get(position).serviceid == 7){

                }
                else if(data_list_home.get(position).serviceid == 8){

                }
                else if(data_list_home.get(position).serviceid == 9){

                }
            }
        }));



    }


    /**
     * Attaches the adapter and dot indicator, records the page count, then starts a Timer that
     * fires every 4500 ms after an initial 4500 ms delay. The timer thread only posts to a Handler
     * made on the calling thread, which is the main thread when called from the response listener,
     * so the pager is changed there.
     */
    private void banner() {
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(this, Banner_Api_data));
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        NUM_PAGES = Banner_Api_data.size();
        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wrap-around with four pages: currentPage shows 0, 1, 2, 3, then reaches 4, is
                // reset to 0 and shows page 0 again.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment shows the current index and then advances it for the next tick;
                // true animates the scroll.
                mPager.setCurrentItem(currentPage++, true);
            }


        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);

            }
        }, 4500, 4500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner's timer thread would otherwise go on posting to this screen's pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }



}
