package com.valderen.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.valderen.R;
import com.valderen.helpers.ApplicationPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Records how the fine for a towed, locked or dumped vehicle was paid. The list that opened it
 * finished itself, so back starts that list anew: "dump" the dump yard, else the tow list.
 */
public class payment_Tow_Activity extends Base_Activity implements View.OnClickListener {

    /**
     * PaymentTypeId of each entry of the tow_payment_types array, as the tow history filters them.
     */
    static final String[] PAYMENT_TYPE_IDS = {"1", "2", "3", "6"};

    TextView txt_v_no, txt_amount, txt_pay;
    Spinner spinner_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_tow);
        set_toolbar(R.string.payment);

        txt_v_no = findViewById(R.id.txt_v_no);
        txt_amount = findViewById(R.id.txt_amount);
        txt_pay = findViewById(R.id.txt_pay);
        spinner_payment = findViewById(R.id.spinner_payment);
        txt_v_no.setText(getIntent().getStringExtra("v_no"));
        txt_amount.setText("Amount : " + getIntent().getStringExtra("v_amount"));
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<String, String>();
        // PostTypeId 14 records a tow, lock or dump yard payment (see stubs/server/server.js).
        params.put("PostTypeId", "14");
        params.put("UserId", ApplicationPreferences.getValue("EmployeeId", "", this));
        params.put("VehicleId", getIntent().getStringExtra("v_id"));
        params.put("VehicleTypeId", getIntent().getStringExtra("v_type"));
        params.put("Amount", getIntent().getStringExtra("v_amount"));
        params.put("ViolationTypeId", getIntent().getStringExtra("v_violation"));
        params.put("PaymentTypeId", PAYMENT_TYPE_IDS[spinner_payment.getSelectedItemPosition()]);
        insert_api(params);
    }

    @Override
    public void onBackPressed() {
        Class<?> list = "dump".equals(getIntent().getStringExtra("dump")) ? Dump_station_Activity.class : Tow_vehical_list.class;
        startActivity(new Intent(getApplicationContext(), list));
        finish();
    }
}
