/*
 * Shows a ListView of Model vehicles, and each row has a selection checkbox, the plate, a date, a
 * payment action and an edit action. Selection state lives in the Model objects of the public
 * static modelArrayList, so it survives view reuse and can be read from outside the adapter; the
 * checkbox, plate and date all toggle it. The payment icon hands the row's values to
 * payment_Tow_Activity and finishes the host activity. The edit icon opens a dialog that posts a
 * new plate and penalty type through Volley. On success an alert appears whose OK button reloads
 * the list through Tow_vehical_list, so the hosting activity must be that class.
 */
package com.valderen.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valderen.Activitys.Tow_vehical_list;
import com.valderen.Activitys.payment_Tow_Activity;
import com.valderen.R;
import com.valderen.get_set.Model;
import com.valderen.helpers.General_Dialog;
import com.valderen.helpers.InternetConnection;
import com.valderen.helpers.Internet_Dialog;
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
import org.json.JSONObject;

public class CustomAdapter_v_list extends BaseAdapter  {
    private Activity context;
    EditText edt_qty;
    /**
     * Scratch state for the edit dialog: penalty starts from the row's category id, is overwritten
     * by the radio buttons and is then read by submit; idd is also set when the dialog opens.
     */
    String penalty = "", idd;
    int po;
    /**
     * Static, so every instance shares it and a newer adapter replaces the list that an older one
     * reads; it holds the caller's list by reference.
     */
    public static ArrayList<Model> modelArrayList;
    public CustomAdapter_v_list(Activity context, ArrayList<Model> vehiclelist) {
        super();
        this.context = context;
        modelArrayList = vehiclelist;

    }
    /**
     * Each position is its own view type. ListView then reuses a convertView only for the same
     * position, which keeps a holder tied to one row. An empty list still has one type, as
     * ListView requires.
     */
    @Override
    public int getViewTypeCount() {

        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class ViewHolder {
        protected CheckBox checkBox;
        private TextView tvNumberPlat, date;
        private ImageView img_payment,img_row_cart_edit;
    }

    @Override
    public int getCount() {

        return modelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the attachToRoot flag has no effect: the inflated row comes back
            // unattached, and the layout's root params are not resolved against a parent.
            convertView = vi.inflate(R.layout.lv_item, null, true);

            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.tvNumberPlat = (TextView) convertView.findViewById(R.id.animal);
            holder.img_payment = (ImageView) convertView.findViewById(R.id.img_payment);
            holder.img_row_cart_edit = (ImageView) convertView.findViewById(R.id.img_row_cart_edit);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            // The holder rides on the view's tag, so a reused convertView skips the lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvNumberPlat.setText(modelArrayList.get(position).getnumber_plat());
        holder.date.setText(modelArrayList.get(position).getdate());
        holder.img_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // v_type carries getdate(), the same value shown in the date column and sent as
                // VehicleTypeId when editing; dump is "tow" here, where Dump_station_adapter sends
                // "dump".
                Intent i = new Intent(context.getApplicationContext(),payment_Tow_Activity.class);
                i.putExtra( "v_no", modelArrayList.get(position).getnumber_plat());
                i.putExtra( "v_id", modelArrayList.get(position).getid());
                i.putExtra( "v_type", modelArrayList.get(position).getdate());
                i.putExtra( "v_amount", modelArrayList.get(position).getAmount());
                i.putExtra( "v_violation", "");
                i.putExtra( "dump", "tow");
                i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(i);
                // Finishing the host after starting payment takes the list off the back stack.
                context.finish();
            }
        });

        holder.img_row_cart_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and stores it in the static field, which the submit
                // and close handlers cancel; requestWindowFeature has to run before
                // setContentView.
                dialog = new Dialog(context, android.R.style.ThemeOverlay_Material_Dark_ActionBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_qty);

                TextView txt_num_plat = (TextView) dialog.findViewById(R.id.txt_num_plat);
                TextView txt_submit = (TextView) dialog.findViewById(R.id.txt_submit);
                ImageView img_close_d = (ImageView) dialog.findViewById(R.id.img_close_d);
                edt_qty = (EditText) dialog.findViewById(R.id.edt_qty);
                edt_qty.setHint(Html.fromHtml("<font color=#999999>New Number Plat</font><font color=#DC2D34><small> *</small></font>"));

                txt_num_plat.setText(Html.fromHtml("<font color=#000000>Old Number Plat: </font><font color=#DC2D34> " + modelArrayList.get(position).getnumber_plat() + "</font>"));

                // The input is prefilled with the current plate, and the radio matching the
                // category id is checked: "1" selects lock and any other value selects tow.
                idd = modelArrayList.get(position).getid();
                penalty = modelArrayList.get(position).getCategoryId();
                edt_qty.setText(modelArrayList.get(position).getnumber_plat());
                final RadioButton radi_lock = (RadioButton) dialog.findViewById(R.id.radi_lock);
                final RadioButton radi_tow = (RadioButton) dialog.findViewById(R.id.radi_tow);
                if (penalty.equalsIgnoreCase("1")) {
                    radi_lock.setChecked(true);
                } else {
                    radi_tow.setChecked(true);
                }

                // Clicking a radio sets penalty to "1" (lock) or "2" (tow); if neither is clicked,
                // submit sends the category id value unchanged.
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
                        // When offline, a tap only shows the internet dialog and nothing is sent.
                        if (InternetConnection.checkConnection(context)) {
                            dialog_a = new SpotsDialog(context, context.getString(R.string.plz_wait));
                            dialog_a.show();
                            try {
                                // Request body: PostTypeId 11 with the edited plate, the row's
                                // getdate() as VehicleTypeId, the chosen penalty and the row's id.
                                Map<String, String> params = new HashMap<String, String>();

                                params.put("PostTypeId", "11");
                                params.put("VehicleNo", edt_qty.getText().toString());
                                params.put("VehicleTypeId",  modelArrayList.get(position).getdate());
                                params.put("PaneltyType", penalty);
                                params.put("VehicleId", modelArrayList.get(position).getid());
                                JSONObject jsonObj = new JSONObject(params);

                                JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, context.getResources().getString(R.string.base_url_post) , jsonObj,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    // The reply is read under InsertImageDataResult; a
                                                    // missing key throws into the catch, which only
                                                    // hides the spinner.
                                                    JSONObject jobjData = response.getJSONObject("InsertImageDataResult");
                                                    if (dialog_a.isShowing()) dialog_a.cancel();
                                                    // Success "1" closes the spinner and the edit dialog
                                                    // and shows the server message with a reload; "0"
                                                    // shows the message and leaves the edit dialog open
                                                    // for another try; any other value only hides the
                                                    // spinner.
                                                    if (jobjData != null && (jobjData.getString("Success").equalsIgnoreCase("1"))) {
                                                        if (dialog_a.isShowing()) dialog_a.cancel();
                                                        dialog.cancel();
                                                        showDialog_reload(context, jobjData.getString("Exception"));
                                                    } else if (jobjData != null && (jobjData.getString("Success").equalsIgnoreCase("0"))) {
                                                        General_Dialog.showDialog(context, jobjData.getString("Exception"));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (dialog_a.isShowing()) dialog_a.cancel();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        if (dialog_a.isShowing()) dialog_a.cancel();
                                        General_Dialog.showDialog(context, context.getString(R.string.server_error));
                                    }
                                }) {
                                    /**
                                     * Passing some request headers
                                     * */
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        // Headers returned here are sent with this request, and
                                        // the only one is Content-Type: text/plain.
                                        HashMap<String, String> headers = new HashMap<String, String>();
                                        headers.put("Content-Type", "text/plain");
                                        return headers;
                                    }

                                };
                                // Uses a 50000 ms timeout per attempt, with Volley's default retry
                                // count and backoff multiplier.
                                jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                // Sent through the app-wide queue from rtp_Application; Volley
                                // delivers the callbacks on the main thread, which lets them touch
                                // the dialogs.
                                rtp_Application.getInstance().addToRequestQueue(jsonObjRequest);
                            } catch (Exception e) {
                                // error in creating JSON
                            }
                        } else { Internet_Dialog.showDialog(context);}
                    }
                });
                img_close_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        holder.date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the date or plate text are forwarded to the checkbox, so those parts of
                // the row toggle selection the same way.
                holder.checkBox.performClick();
            }
        });

        holder.tvNumberPlat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.performClick();
            }
        });
        // The widget is set from the model on each bind and a click flips the model, so the model
        // holds the selection; the tag stores the position the click handler looks up.
        holder.checkBox.setChecked(modelArrayList.get(position).getSelected());
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Integer pos = (Integer) holder.checkBox.getTag();
                if (modelArrayList.get(pos).getSelected()) {
                    modelArrayList.get(pos).setSelected(false);
                } else {
                    modelArrayList.get(pos).setSelected(true);
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so it is shared by all instances and holds the most recent edit dialog.
     */
    static Dialog dialog;
    private HttpPost httppost;
    private StringEntity se;
    private HttpResponse resp;
    private HttpGet httpget;
    private DefaultHttpClient client;
    public String result;
    /**
     * Spinner shown while the edit request runs; both the response and error callbacks cancel it.
     */
    SpotsDialog dialog_a;

    protected boolean isempty_edittext(EditText mEdittext) {
        // Returns true only for zero-length text, so whitespace counts as content.
        if (mEdittext.getText().length() == 0 && mEdittext.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {

            return false;
        }

    }

    /**
     * Shows msg with a single OK button; OK dismisses it and casts mContext to Tow_vehical_list to
     * call main_api_call, so any other context type throws ClassCastException at that tap.
     */
    public static void showDialog_reload(final Context mContext, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setMessage(msg);
        alertDialog.setIcon(R.drawable.icon);
        alertDialog.setButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        ((Tow_vehical_list) mContext).main_api_call(mContext);
                    }
                });
        alertDialog.show();
    }


    ProgressDialog dialog1;

}
