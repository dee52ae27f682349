/*
 * Collects a challan's vehicle, owner, violation and amount, checks the vehicle number, owner
 * mobile and amount on submit, and posts the whole form through Base_Activity's insert_api. The
 * PaymentTypeId is taken from payment_type() at the moment of submit, so a subclass that overrides
 * it changes only that field and reuses the rest of the form unchanged.
 */
package com.valderen.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valderen.R;
import com.valderen.helpers.ApplicationPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The challan form: an e-challan, whose fine is paid later (PaymentTypeId 3). payment_Activity is
 * the same form for a fine paid on the spot.
 */
public class E_challan_Activity extends Base_Activity implements View.OnClickListener {

    /**
     * Bound in onCreate and read only when submit is pressed; owner name and driver address are
     * sent as typed without any check, so they may go out empty.
     */
    EditText edt_vehicle_no, edt_owner_name, edt_owner_mobile, edt_driver_address, edt_amount;
    /**
     * spinner_payment is bound here but this class's payment_type ignores it; payment_Activity
     * makes it visible and reads it.
     */
    Spinner spinner_violation, spinner_payment;
    TextView txt_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_challan);
        set_toolbar(R.string.f);

        edt_vehicle_no = findViewById(R.id.edt_vehicle_no);
        edt_owner_name = findViewById(R.id.edt_owner_name);
        edt_owner_mobile = findViewById(R.id.edt_owner_mobile);
        edt_driver_address = findViewById(R.id.edt_driver_address);
        edt_amount = findViewById(R.id.edt_amount);
        spinner_violation = findViewById(R.id.spinner_violation);
        spinner_payment = findViewById(R.id.spinner_payment);
        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);
    }

    /**
     * The PaymentTypeId sent with the challan.
     */
    protected String payment_type() {
        // Fixed at "3" whatever spinner_payment shows, so every challan from this class goes out
        // as type 3.
        return "3";
    }

    @Override
    public void onClick(View view) {
        // Checks stop at the first failure, so one press marks one field and posts nothing; with
        // an empty vehicle number and a bad mobile, only the vehicle field gets its error.
        if (isempty_edittext(edt_vehicle_no)) {
            edt_vehicle_no.setError(getString(R.string.en_vehicle));
            edt_vehicle_no.requestFocus();
        } else if (!isValidPhoneNumber(edt_owner_mobile.getText().toString())) {
            edt_owner_mobile.setError(getString(R.string.en_mobile));
            edt_owner_mobile.requestFocus();
        } else if (isempty_edittext(edt_amount)) {
            edt_amount.setError(getString(R.string.en_amount));
            edt_amount.requestFocus();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // PostTypeId 15 saves a spot challan (see stubs/server/server.js).
            params.put("PostTypeId", "15");
            // Reads the EmployeeId saved at login; with none saved, "" is sent as UserId.
            params.put("UserId", ApplicationPreferences.getValue("EmployeeId", "", this));
            params.put("VehicleNo", edt_vehicle_no.getText().toString());
            params.put("OwnerName", edt_owner_name.getText().toString());
            params.put("OwnerContactNo", edt_owner_mobile.getText().toString());
            params.put("DriverAddress", edt_driver_address.getText().toString());
            // Violation type ids follow the order of the violation_types array, from 1.
            params.put("ViolationTypeId", String.valueOf(spinner_violation.getSelectedItemPosition() + 1));
            params.put("Amount", edt_amount.getText().toString());
            // Called at submit time, so an override sees the spinner selection as it is when the
            // button is pressed.
            params.put("PaymentTypeId", payment_type());
            // In ChallanTest a successful post shows a dialog containing "saved for" and the
            // vehicle number, and pressing OK finishes this form.
            insert_api(params);
        }
    }
}
