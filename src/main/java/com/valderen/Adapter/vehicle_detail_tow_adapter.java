/*
 * Lists towed or locked vehicle records in a RecyclerView using the same listview_spot row layout,
 * filling owner, contact, address and amount. It also tags the vehicle number with the penalty
 * kind and shows or hides the p_challan view according to the payment type. The data field holds
 * the rows on screen and data_copy holds the full set searched by ValueFilter. Each filter result
 * replaces data and updates the total label on Tow_Challan_history. An SMS tap checks connectivity
 * with isNetworkAvailable, then send_sms_again issues a Volley GET for that vehicle and reports
 * the server's reply in an alert.
 */
package com.valderen.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Tow_Challan_history;
import com.valderen.R;
import com.valderen.get_set.vehical_all_detail_tow_get_set;
import com.valderen.helpers.rtp_Application;
import com.tapadoo.alerter.Alerter;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class vehicle_detail_tow_adapter extends RecyclerView.Adapter<vehicle_detail_tow_adapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Current filter result bound to the rows; getItemCount and onBindViewHolder both read it, so
     * it must always be replaced together with a notify call.
     */
    ArrayList<vehical_all_detail_tow_get_set> data  = new ArrayList<>();
    ArrayList<vehical_all_detail_tow_get_set> data_copy  = new ArrayList<>();
    ViewHolder holder;
    Activity context;
    AlertDialog dialog;
    SharedPreferences preflogin;
    SharedPreferences.Editor editor;
    ValueFilter valueFilter;
    private String BILLING_REQUEST_TAG = "MASTERAPPREQUEST";
    private String PLUTUS_SMART_PACKAGE = "com.pinelabs.masterapp";
    private String PLUTUS_SMART_ACTION = "com.pinelabs.masterapp.SERVER";
    String print_k = "", contact_p = "";
    private String BILLING_RESPONSE_TAG = "MASTERAPPRESPONSE";

    /**
     * data and data_copy start as the same list object passed by the caller; only a non-empty
     * filter pass gives data a new list of its own.
     */
    public vehicle_detail_tow_adapter(Activity ctx, ArrayList<vehical_all_detail_tow_get_set> data) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
        this.data_copy = data;
    }

    @Override
    public vehicle_detail_tow_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the listview_spot layout, so the row must contain a view with id p_challan as
        // well as the usual text views, or ViewHolder gets a null field.
        View view = inflater.inflate(R.layout.listview_spot, parent, false);
        vehicle_detail_tow_adapter.ViewHolder viewHolder = new vehicle_detail_tow_adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(vehicle_detail_tow_adapter.ViewHolder holder, final int position) {

        // Each line is an HTML string with the resource label coloured by MainActivity.main_color
        // and the record value coloured by sub_color. Html.fromHtml turns it into styled text.
        holder.txt_name.setText(Html.fromHtml("<font color=" + MainActivity.main_color +">"+context.getResources().getString(R.string.a)+" </font><font color="+ MainActivity.sub_color +"> "+data.get(position).getOwnerName()+"</font>"));
        holder.txt_mobile.setText(Html.fromHtml("<font color=" + MainActivity.main_color +">"+context.getResources().getString(R.string.b)+" </font><font color="+ MainActivity.sub_color +"> "+data.get(position).getOwnerContactNo()+"</font>"));
        holder.txt_address.setText(Html.fromHtml("<font color=" + MainActivity.main_color +">"+context.getResources().getString(R.string.c)+" </font><font color="+ MainActivity.sub_color +"> "+data.get(position).getDriverAddress()+"</font>"));

        // The payment type id chooses the amount label: "1" uses R.string.d, "2" uses R.string.e
        // and "3" uses R.string.f. An unmatched id changes neither txt_amount nor p_challan.
        if(data.get(position).getPaymentTypeId().equalsIgnoreCase("1")){
            holder.txt_amount.setText(Html.fromHtml("<font color=" + MainActivity.main_color +">"+context.getResources().getString(R.string.d)+" : </font><font color="+ MainActivity.sub_color +"> "+data.get(position).getAmount()+"</font>"));
            // Payment types "1" and "2" show p_challan.
            holder.p_challan.setVisibility(View.VISIBLE);
        }else if(data.get(position).getPaymentTypeId().equalsIgnoreCase("2")){
            holder.txt_amount.setText(Html.fromHtml("<font color=" + MainActivity.main_color +">"+context.getResources().getString(R.string.e)+" : </font><font color="+ MainActivity.sub_color +"> "+data.get(position).getAmount()+"</font>"));
            holder.p_challan.setVisibility(View.VISIBLE);
        }else if(data.get(position).getPaymentTypeId().equalsIgnoreCase("3")){
            holder.txt_amount.setText(Html.fromHtml("<font color=" + MainActivity.main_color +">"+context.getResources().getString(R.string.f)+" : </font><font color="+ MainActivity.sub_color +"> "+data.get(position).getAmount()+"</font>"));
            // Payment type "3" removes p_challan from the layout with GONE rather than INVISIBLE,
            // so it takes no space.
            holder.p_challan.setVisibility(View.GONE);
        }

        // Penalty type "1" gives the suffix for a lock, and every other value, including an empty
        // one, gives the tow suffix. For example, vehicle "KA01" with type "1" shows "KA01  /
        // Vehicle Lock".
        if(data.get(position).getPaneltyType().equalsIgnoreCase("1")){
            holder.txt_v_no.setText(data.get(position).getVehicleNo() + "  /  Vehicle Lock");
        }else {
            holder.txt_v_no.setText(data.get(position).getVehicleNo() + "  /  Vehicle Tow");
        }

        // The tap reads data.get(position) when it happens, using the position captured when this
        // row was bound.
        holder.txt_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    send_sms_again(data.get(position).getVehicleId());
                } else {
                    Alerter.create(context)
                            .setTitle(context.getString(R.string.nointernet))
                            .setText(context.getString(R.string.check_internet))
                            .setDuration(3500)
                            .setBackgroundColor(R.color.colorPrimary)
                            .setIcon(R.drawable.no_internet)
                            .show();
                }
            }
        });
    }

    /**
     * Lazily builds a single ValueFilter and hands back that same object on every later call.
     */
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up in field initializers, which run after the super constructor has set
         * itemView.
         */
        TextView txt_v_no = (TextView) itemView.findViewById(R.id.txt_v_no);
        TextView txt_name = (TextView) itemView.findViewById(R.id.txt_name);
        TextView txt_mobile = (TextView) itemView.findViewById(R.id.txt_mobile);
        TextView txt_address = (TextView) itemView.findViewById(R.id.txt_address);
        TextView txt_amount = (TextView) itemView.findViewById(R.id.txt_amount);
        TextView txt_sms = (TextView) itemView.findViewById(R.id.txt_sms);
        /**
         * Present only in this adapter's holder; onBindViewHolder toggles it by payment type.
         */
        TextView p_challan = (TextView) itemView.findViewById(R.id.p_challan);

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * Searches data_copy off the UI thread and hands the matching list to publishResults.
     */
    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // An empty or null constraint returns the full data_copy list with its count,
            // restoring every row.
            if (constraint != null && constraint.length() > 0) {
                List<vehical_all_detail_tow_get_set> filterList = new ArrayList<>();
                for (int i = 0; i < data_copy.size(); i++) {
                    // Both sides are upper-cased before the contains check, so "tow" and "TOW"
                    // match the same records. Matches are added in the order they appear in
                    // data_copy.
                    if ((data_copy.get(i).all_data.toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        vehical_all_detail_tow_get_set showlist = data_copy.get(i);
                        filterList.add(showlist);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // The count here is the full list size, matching what publishResults will display.
                results.count = data_copy.size();
                results.values = data_copy;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // results.values is always an ArrayList here, either filterList or data_copy, so this
            // cast holds.
            data = (ArrayList<vehical_all_detail_tow_get_set>) results.values;
            // This writes the count label of Tow_Challan_history, the screen that lists these rows.
            ((Tow_Challan_history) context).txt_total_s.setText("Total Record : "+data.size());
            // Rebinds every visible row from the new list.
            notifyDataSetChanged();
        }
    }

    /**
     * Shows a progress dialog, then sends a GET to base_url plus apiSendSMSAgain/SendMessage with
     * the given vehicle id. The dialog is closed on success, failure or any exception while
     * reading the reply.
     */
    private void send_sms_again(String vehicleid) {
        dialog =  new SpotsDialog(context, context.getString(R.string.plzwait));
        dialog.show();
        try {
            // The id goes straight into the query string as VehicleID. No request body is sent.
            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET,  this.context.getResources().getString(R.string.base_url) + "apiSendSMSAgain/SendMessage?VehicleID=" + vehicleid, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                // Case-insensitive "true" in the Success field selects the success
                                // alert, titled with the content field. Anything else shows the
                                // Headers field in a failure alert.
                                if (response != null && response.getString("Success").equalsIgnoreCase("true")) {
                                    Alerter.create(context)
                                            .setTitle(response.getString("content"))
                                            .setDuration(3500)
                                            .setBackgroundColor(R.color.app_start)
                                            .setIcon(R.drawable.smilin)
                                            .show();
                                } else {
                                    // The failure alert takes its title from the response's
                                    // "Headers" key.
                                    Alerter.create(context)
                                            .setTitle(response.getString("Headers"))
                                            .setDuration(3500)
                                            .setBackgroundColor(R.color.red_select_cat)
                                            .setIcon(R.drawable.sad)
                                            .show();
                                }
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            } catch (Exception e) {
                                // A JSON read failure is only printed. The dialog is still closed
                                // so it does not stay on screen.
                                e.printStackTrace();
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors close the dialog and nothing else is shown to the user.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });
            // Queued on the shared queue from rtp_Application.getInstance(). The outer catch
            // swallows any exception thrown while building or queuing, leaving the dialog open.
            rtp_Application.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {

        }

    }

    /**
     * Returns true only if an active network exists and is connected or connecting. A
     * SecurityException during the lookup is printed and yields false.
     */
    public boolean isNetworkAvailable() {
        // Using ConnectivityManager to check for Network Connection
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException sc) {
            sc.printStackTrace();
        }
        // A network that is still connecting already counts as available here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
