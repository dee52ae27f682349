/*
 * Shows vehicle records as rows of EditText fields, with a share button on each row that sends all
 * fields as plain text through a chooser. A Filter narrows the shown list by case-insensitive
 * substring match on each record's all_data. It then publishes the result into data, updates the
 * total label on the hosting Fragment_search, and redraws. data is what rows read. data_copy holds
 * the full list the filter always searches, so repeated searches never compound.
 */
package com.valderen.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Fragment_search;
import com.valderen.R;
import com.valderen.get_set.vehical;

import java.util.ArrayList;
import java.util.List;

public class listview_vehicle_adapter extends RecyclerView.Adapter<listview_vehicle_adapter.ViewHolder> {

    Context context;
    ArrayList<vehical> data = new ArrayList<>();
    private LayoutInflater inflater;
    SharedPreferences preflogin;

    ViewHolder holder;
    SharedPreferences.Editor editor;

    public listview_vehicle_adapter(Context ctx, ArrayList<vehical> data) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
        // data and data_copy both start as the caller's list. The data_copy field initializer
        // below runs before this constructor body, so it does not undo this assignment.
        this.data_copy = data;
    }

    // Unfiltered list the filter searches in
    ArrayList<vehical> data_copy = new ArrayList<>();

    @Override
    public listview_vehicle_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_vehicle, parent, false);
        listview_vehicle_adapter.ViewHolder holder = new listview_vehicle_adapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {

        // Counts the currently filtered list, not data_copy.
        return data.size();

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Every field of the record fills its own EditText. Row views are recycled, so each bind
        // sets all ten values.
        holder.edt_vehicle_no.setText(data.get(position).getVehicle_no());
        holder.edt_Name.setText(data.get(position).getName());
        holder.edt_address.setText(data.get(position).getS_Address());
        holder.edt_vehicle_type.setText(data.get(position).getVehicle_type());
        holder.edt_make_of_vehicle.setText(data.get(position).getMake_of_Vehicle());
        holder.edt_vehicle_model.setText(data.get(position).getVehicle_model());
        holder.edt_engine_no.setText(data.get(position).getEngine_no());
        holder.edt_vin_no.setText(data.get(position).getVin_no());
        holder.edt_color.setText(data.get(position).getColor());
        holder.edt_rto_id.setText(data.get(position).getRTO_id());


        // The share listener reads the record at the bound position when tapped.
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds "Label : value" lines separated by newlines, with no newline after the
                // last (RTO Id) line. For example, the first two lines read "Vehicle No : X" and
                // "Name : Y".
                StringBuilder sb = new StringBuilder();
                sb.append("Vehicle No : ").append(data.get(position).getVehicle_no());
                sb.append("\n");
                sb.append("Name : ").append(data.get(position).getName());
                sb.append("\n");
                sb.append("Address : ").append(data.get(position).getS_Address());
                sb.append("\n");
                sb.append("Vehicle Type : ").append(data.get(position).getVehicle_type());
                sb.append("\n");
                sb.append("Make of Vehicle : ").append(data.get(position).getMake_of_Vehicle());
                sb.append("\n");
                sb.append("Vehicle Model : ").append(data.get(position).getVehicle_model());
                sb.append("\n");
                sb.append("Engine_no : ").append(data.get(position).getEngine_no());
                sb.append("\n");
                sb.append("Vin no : ").append(data.get(position).getVin_no());
                sb.append("\n");
                sb.append("Color : ").append(data.get(position).getColor());
                sb.append("\n");
                sb.append("RTO Id : ").append(data.get(position).getRTO_id());

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                sendIntent.setType("text/plain");
                // createChooser lets the user pick the receiving app under the title "Share With".
                context.startActivity(Intent.createChooser(sendIntent, "Share With"));

            }
        });



    }

    ValueFilter valueFilter;

    /**
     * A single ValueFilter is created on first use and reused for every later search.
     */
    public Filter getFilter() {

        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list.
            if (constraint != null && constraint.length() > 0) {

                List<vehical> filterList = new ArrayList<>();
                for (int i = 0; i < data_copy.size(); i++) {
                    // Both the record's all_data and the constraint are upper-cased before
                    // contains. So "ab12" matches a record whose all_data includes "AB12" or
                    // "Ab12".
                    if ((data_copy.get(i).all_data.toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        vehical contactList = data_copy.get(i);
                        filterList.add(contactList);
                    }
                }

                // The count is set along with values, though publishResults uses only values.
                results.count = filterList.size();
                results.values = filterList;

            } else {

                results.count = data_copy.size();
                results.values = data_copy;

            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // With an empty constraint, data becomes data_copy itself. Otherwise it is a new list.
            // The context is the Fragment_search screen whose count label this updates.
            data = (ArrayList<vehical>) results.values;

            ((Fragment_search) context).txt_total.setText("Total Record : " + data.size());

            // Every row is rebound because the list may have shrunk, grown or been replaced
            // entirely.
            notifyDataSetChanged();

        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run after super(itemView), so each lookup finds its view in the
         * inflated row.
         */
        EditText edt_vehicle_no = itemView.findViewById(R.id.edt_vehicle_no);
        EditText edt_Name = itemView.findViewById(R.id.edt_Name);
        EditText edt_address = itemView.findViewById(R.id.edt_address);
        EditText edt_vehicle_type = itemView.findViewById(R.id.edt_vehicle_type);
        EditText edt_make_of_vehicle = itemView.findViewById(R.id.edt_make_of_vehicle);
        EditText edt_vehicle_model = itemView.findViewById(R.id.edt_vehicle_model);
        EditText edt_engine_no = itemView.findViewById(R.id.edt_engine_no);
        EditText edt_vin_no = itemView.findViewById(R.id.edt_vin_no);
        EditText edt_color = itemView.findViewById(R.id.edt_color);
        EditText edt_rto_id = itemView.findViewById(R.id.edt_rto_id);
        ImageView img_share = itemView.findViewById(R.id.img_share);

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
