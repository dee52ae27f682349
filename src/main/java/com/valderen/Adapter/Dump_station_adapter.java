/*
 * Lists dump_get_set records in a RecyclerView and filters them by a search string. data is what
 * is shown and data_copy is the full set; both start as the same caller list. The filter builds a
 * new list from data_copy and swaps it into data, so clearing the search restores every record.
 * Tapping a row opens payment_Tow_Activity with the record's values and finishes the host, and
 * each row labels its penalty type as lock or tow. Publishing filter results also updates the
 * record count on the hosting Dump_station_Activity, so that class must be the context.
 */
package com.valderen.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Dump_station_Activity;
import com.valderen.Activitys.payment_Tow_Activity;
import com.valderen.R;
import com.valderen.get_set.dump_get_set;

import java.util.ArrayList;
import java.util.List;

public class Dump_station_adapter extends RecyclerView.Adapter<Dump_station_adapter.ViewHolder> {

    ArrayList<dump_get_set> data = new ArrayList<>();
    ArrayList<dump_get_set> data_copy = new ArrayList<>();
    Activity context;
    private LayoutInflater inflater;
    ValueFilter valueFilter;
    ViewHolder holder;

    public Dump_station_adapter(Activity context, ArrayList<dump_get_set> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        // Both fields point to the same list until a filter with a non-empty constraint puts a new
        // list into data.
        this.data_copy = data;
    }

    @Override
    public Dump_station_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_dump, parent, false);
        Dump_station_adapter.ViewHolder holder = new Dump_station_adapter.ViewHolder(view);
        return holder;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    SharedPreferences preflogin;
    SharedPreferences.Editor editor;
    AlertDialog dialog;

    @Override
    public void onBindViewHolder(final Dump_station_adapter.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extras match the payment action in CustomAdapter_v_list, except that
                // v_violation comes from the record and dump is set to "dump".
                Intent i = new Intent(context.getApplicationContext(),payment_Tow_Activity.class);
                i.putExtra( "v_no", data.get(position).getVehicleNo());
                i.putExtra( "v_id", data.get(position).getVehicleId());
                i.putExtra( "v_type", data.get(position).getVehicleTypeId());
                i.putExtra( "v_amount", data.get(position).getAmount());
                i.putExtra( "v_violation", data.get(position).getViolationTypeId());
                i.putExtra( "dump", "dump");
                i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(i);
                context.finish();
            }
        });
        holder.txt_v_no.setText(data.get(position).getVehicleNo());
        // PaneltyType "1" in any letter case shows "Vehicle Lock"; every other value shows
        // "Vehicle Tow".
        if(data.get(position).getPaneltyType().equalsIgnoreCase("1"))
        {
            holder. txt_name.setText("Vehicle Lock");
        }
        else{  holder. txt_name.setText("Vehicle Tow");  }
    }

    /**
     * One filter is created on first use and returned on every later call.
     */
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    /**
     * Reports false when there is no active network or when the connectivity lookup throws
     * SecurityException; a network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetworkInfo = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return (activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting();
    }

    private class ValueFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            // Does a case-insensitive substring match against each record's all_data in the full
            // list, so "ab" matches "XYAB12"; a null or empty constraint returns all of data_copy.
            if (constraint != null && constraint.length() > 0) {
                List<dump_get_set> suggestion_List = new ArrayList<dump_get_set>();
                for (int i = 0; i < data_copy.size(); i++) {
                    if (data_copy.get(i).all_data.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        suggestion_List.add(data_copy.get(i));
                    }
                }

                results.count = suggestion_List.size();
                results.values = suggestion_List;

            } else {
                results.count = data_copy.size();
                results.values = data_copy;
            }
            return results;
        }

        /**
         * Runs on the UI thread after performFiltering, and the ArrayList cast holds because both
         * branches above store an ArrayList.
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The record count label of the Dump_station_Activity that the context is, updated
            // together with the list.
            data = (ArrayList<dump_get_set>) results.values;
            ((Dump_station_Activity) context).txt_total_d.setText("Total Record : " +data.size());
            notifyDataSetChanged();
        }
    }
    /**
     * Only txt_v_no and txt_name are looked up; the other TextView fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView  txt_v_no,  txt_mobile, txt_address, txt_name, txt_sms, p_challan, txt_amount;

        public ViewHolder(View itemView) {
            super(itemView);
             txt_v_no = (TextView) itemView.findViewById(R.id.txt_v_no);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
