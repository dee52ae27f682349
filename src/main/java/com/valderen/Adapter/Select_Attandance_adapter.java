/*
 * Binds a list of attendance records to rows of the listview_spot layout. Each row shows the
 * junction name and four label/value lines, tinted with the colour strings held in MainActivity.
 * Tapping a row opens Attandance_Activity with that record's coordinates and ids.
 */
package com.valderen.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Attandance_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.R;
import com.valderen.get_set.Attandance_get_set;

import java.util.ArrayList;

public class Select_Attandance_adapter extends RecyclerView.Adapter<Select_Attandance_adapter.ViewHolder> {

    Context context;
    ArrayList<Attandance_get_set> data = new ArrayList<>();
    private LayoutInflater inflater;
    SharedPreferences preflogin;

    ViewHolder holder;
    SharedPreferences.Editor editor;

    public Select_Attandance_adapter(Context ctx, ArrayList<Attandance_get_set> data) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @Override
    public Select_Attandance_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listview_spot, parent, false);
        Select_Attandance_adapter.ViewHolder holder = new Select_Attandance_adapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // One row per record. With an empty list, nothing is drawn and no listener is set.
        return data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener keeps the position given at bind time and reads the record at that index
        // only when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started through the
                // adapter's context, so the host's context must be able to start activities.
                Intent in = new Intent(context.getApplicationContext(), Attandance_Activity.class);
                in.putExtra("Latitude", data.get(position).getLatitude());
                in.putExtra("Longitude", data.get(position).getLongitude());
                in.putExtra("JunctionId", data.get(position).getJunctionId());
                in.putExtra("ShiftId", data.get(position).getShiftId());
                // The employee id travels under the key "UserId", not under an employee-named key.
                in.putExtra("UserId", data.get(position).getEmployeeId());
                context.startActivity(in);
            }
        });
        // The row views are reused as they stand: txt_v_no shows the junction name, and txt_name,
        // txt_mobile and txt_address below show employee, police station and location.
        holder.txt_v_no.setText(data.get(position).getJunctionName());
        // Each line is built as HTML: the resource label in MainActivity.main_color, then the
        // value in sub_color, and Html.fromHtml turns it into styled text. A null or malformed
        // colour string yields text that is not coloured as intended.
        holder.txt_name.setText(Html.fromHtml("<font color=" + MainActivity.main_color + ">" + context.getResources().getString(R.string.a) + " </font><font color=" + MainActivity.sub_color + "> " + data.get(position).getEmployeeName() + "</font>"));
        holder.txt_mobile.setText(Html.fromHtml("<font color=" + MainActivity.main_color + ">" + context.getResources().getString(R.string.cc) + " </font><font color=" + MainActivity.sub_color + "> " + data.get(position).getPoliceStationName() + "</font>"));
        holder.txt_address.setText(Html.fromHtml("<font color=" + MainActivity.main_color + ">" + context.getResources().getString(R.string.c) + " </font><font color=" + MainActivity.sub_color + "> " + data.get(position).getLocationName() + "</font>"));
        // The shift line uses sub_color_r with bold and big tags and joins name and range with " /
        // ". For example, shift "Night" with From_To "20-08" shows "Night / 20-08".
        holder.txt_amount.setText(Html.fromHtml("<font color=" + MainActivity.main_color + ">" + context.getResources().getString(R.string.ccc) + " </font><font color=" + MainActivity.sub_color_r + "><b><big> " + data.get(position).getShiftName() + " / " + data.get(position).getFrom_To() + "</big></b></font>"));

    }

    /**
     * Field initializers run after super(itemView) has set itemView, so each findViewById below
     * searches the inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_v_no = itemView.findViewById(R.id.txt_v_no);
        TextView txt_name = itemView.findViewById(R.id.txt_name);
        TextView txt_mobile = itemView.findViewById(R.id.txt_mobile);
        TextView txt_address = itemView.findViewById(R.id.txt_address);
        TextView txt_amount = itemView.findViewById(R.id.txt_amount);

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
