/*
 * Lists vehicles by number plate, each row with a payment icon and an edit icon. Payment opens
 * payment_Tow_Activity with the vehicle's details and finishes the host activity. Edit opens a
 * full-screen dialog where the plate and penalty type can be changed, then posted as JSON through
 * the app-wide Volley queue. On success the edit dialog closes, and the server's message is shown
 * with an OK button that asks the host Tow_vehical_list to reload. The edit dialog, its text field
 * and the chosen penalty live in adapter fields that the dialog's listeners share.
 */
package com.valderen.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Activitys.Tow_vehical_list;
import com.valderen.Activitys.payment_Tow_Activity;
import com.valderen.R;
import com.valderen.get_set.lock_get_set;
import com.valderen.helpers.General_Dialog;
import com.valderen.helpers.InternetConnection;
import com.valderen.helpers.Internet_Dialog;
import com.valderen.helpers.rtp_Application;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class vehicle_Lock_adapter extends RecyclerView.Adapter<vehicle_Lock_adapter.ViewHolder> {

    /**
     * Held as an Activity because the payment click calls finish() on it.
     */
    Activity context;
    ArrayList<lock_get_set> data = new ArrayList<>();
    private LayoutInflater inflater;

    ViewHolder holder;

    /**
     * penalty holds the type chosen in the edit dialog and is sent with the update. idd is set to
     * the vehicle id whenever the dialog opens.
     */
    String penalty = "", idd;
    ProgressDialog dialog1;
    SpotsDialog dialog_a;
    Dialog dialog_edit;
    EditText edt_qty;

    public vehicle_Lock_adapter(Activity ctx, ArrayList<lock_get_set> data) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
    }

    @Override
    public vehicle_Lock_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lv_item, parent, false);
        vehicle_Lock_adapter.ViewHolder holder = new vehicle_Lock_adapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The row layout's checkbox is hidden on every bind.
        holder.checkBox.setVisibility(View.GONE);

        holder.tvNumberPlat.setText(data.get(position).getVehicleNo());

        holder.img_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras carry number, id, type id and amount, with an empty violation and "lock"
                // under "dump".
                Intent in = new Intent(context.getApplicationContext(), payment_Tow_Activity.class);
                in.putExtra("v_no", data.get(position).getVehicleNo());
                in.putExtra("v_id", data.get(position).getVehicleId());
                in.putExtra("v_type", data.get(position).getVehicleTypeId());
                in.putExtra("v_amount", data.get(position).getAmount());
                in.putExtra("v_violation", "");
                in.putExtra("dump", "lock");
                // setFlags replaces any flags already on the intent with this one.
                in.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(in);
                // Finishing here removes the list screen, so returning from the payment screen
                // does not land back on it.
                context.finish();
            }
        });

        holder.img_row_cart_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dialog state (dialog_edit, edt_qty, penalty, idd) lives in adapter fields.
                // Opening a second edit dialog overwrites the first one's state.
                dialog_edit = new Dialog(context, android.R.style.ThemeOverlay_Material_Dark_ActionBar);
                // The title bar is dropped and the background made transparent so that dialog_qty
                // draws its own frame.
                dialog_edit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_edit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog_edit.setContentView(R.layout.dialog_qty);

                final TextView txt_num_plat = dialog_edit.findViewById(R.id.txt_num_plat);
                TextView txt_submit = dialog_edit.findViewById(R.id.txt_submit);
                ImageView img_close = dialog_edit.findViewById(R.id.img_close_d);
                // Kept in a field so the submit listener reads whatever plate text is in the field
                // when pressed.
                edt_qty = dialog_edit.findViewById(R.id.edt_qty);

                edt_qty.setHint(Html.fromHtml("<font color=#999999>New Number Plat</font><font color=#DC2D34><small> *</small></font>"));

                txt_num_plat.setText(Html.fromHtml("<font color=#000000>Old Number Plat: </font><font color=#DC2D34> " + data.get(position).getVehicleNo() + "</font>"));

                // Prefilling from the record means a submit with no edits resends the current
                // plate and type.
                idd = data.get(position).getVehicleId();
                penalty = data.get(position).getPenaltyType();
                edt_qty.setText(data.get(position).getVehicleNo());

                RadioButton radi_lock = dialog_edit.findViewById(R.id.radi_lock);
                RadioButton radi_tow = dialog_edit.findViewById(R.id.radi_tow);

                // Penalty type "1" is lock, "2" is tow
                if (penalty.equalsIgnoreCase("1"))
                    radi_lock.setChecked(true);
                else
                    radi_tow.setChecked(true);

                // Each radio click overwrites penalty, so the last one tapped before submit is
                // what is sent.
                radi_lock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        penalty = "1";
                    }
                });
                radi_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        penalty = "2";
                    }
                });

                txt_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without a connection no request is built and only Internet_Dialog is
                        // shown.
                        if (InternetConnection.checkConnection(context)) {

                            // The progress dialog stays up until the response or error listener
                            // cancels it.
                            dialog_a = new SpotsDialog(context, context.getString(R.string.plz_wait));
                            dialog_a.show();

                            try {
                                // The edited plate text, the record's type and vehicle ids, and
                                // the chosen penalty go into a flat string map, which becomes the
                                // JSON request body.
                                Map<String, String> params = new HashMap<>();
                                params.put("PostTypeId", "11");
                                params.put("VehicleNo", edt_qty.getText().toString());
                                params.put("VehicleTypeId", data.get(position).getVehicleTypeId());
                                params.put("PaneltyType", penalty);
                                params.put("VehicleId", data.get(position).getVehicleId());
                                JSONObject obj = new JSONObject(params);
                                // Posted to the base_url_post resource URL, with separate
                                // listeners for success and failure.
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, context.getResources().getString(R.string.base_url_post), obj, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            // The reply must hold an InsertImageDataResult object.
                                            // If it is absent, getJSONObject throws and the catch
                                            // below only closes the progress dialog.
                                            JSONObject data1 = response.getJSONObject("InsertImageDataResult");


                                            if (dialog_a.isShowing())
                                                dialog_a.cancel();

                                            // "1" closes the edit dialog and shows the server's
                                            // Exception text in the reload dialog. "0" shows that
                                            // text while the edit dialog stays open. Any other
                                            // value does nothing beyond closing the progress
                                            // dialog.
                                            if (data1 != null && data1.getString("Success").equalsIgnoreCase("1")) {
                                                if (dialog_a.isShowing())
                                                    dialog_a.cancel();


                                                dialog_edit.cancel();
                                                showDialog_reload(context, data1.getString("Exception"));


                                            } else if (data1 != null && data1.getString("Success").equalsIgnoreCase("0")) {
                                                General_Dialog.showDialog(context, data1.getString("Exception"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            if (dialog_a.isShowing())
                                                dialog_a.cancel();

                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        // On a network error or timeout, the progress dialog
                                        // closes and the user is told. The edit dialog stays open.
                                        if (dialog_a.isShowing())
                                            dialog_a.cancel();
                                        General_Dialog.showDialog(context, context.getString(R.string.server_error));
                                    }
                                }) {
                                    // Every request sends a Content-Type header of text/plain.
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        Map<String, String> headers = new HashMap<>();
                                        headers.put("Content-Type", "text/plain");
                                        return headers;
                                    }
                                };
                                // The timeout is 50000 ms per attempt, with Volley's default retry
                                // count and backoff multiplier.
                                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                // Queued on the shared application queue, so the callbacks arrive
                                // after this click handler has returned.
                                rtp_Application.getInstance().addToRequestQueue(jsonObjectRequest);
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Nothing is sent, and the edit dialog stays open.
                            Internet_Dialog.showDialog(context);
                        }
                    }
                });

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing discards the edits, and no request is sent.
                        dialog_edit.cancel();
                    }
                });

                dialog_edit.show();

            }
        });

    }


    /**
     * mContext must be a Tow_vehical_list, because the OK handler casts it to call main_api_call.
     */
    public static void showDialog_reload(Context mContext, String msg) {

        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setMessage(msg);
        alertDialog.setIcon(R.drawable.icon);
        // The dialog closes before the reload call, so the list refresh runs with it already
        // dismissed.
        alertDialog.setButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        ((Tow_vehical_list) mContext).main_api_call(mContext);
                    }
                });
        alertDialog.show();
    }

    /**
     * The initializers run after super(itemView), so each lookup searches the inflated lv_item
     * row. The plate text sits in the view with id animal.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected CheckBox checkBox = itemView.findViewById(R.id.cb);
        private TextView tvNumberPlat = itemView.findViewById(R.id.animal);
        private ImageView img_payment = itemView.findViewById(R.id.img_payment);
        private ImageView img_row_cart_edit = itemView.findViewById(R.id.img_row_cart_edit);
        private TextView date = itemView.findViewById(R.id.date);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
