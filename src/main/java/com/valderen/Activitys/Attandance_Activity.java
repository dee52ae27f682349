package com.valderen.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valderen.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks an officer's attendance for the allocation tapped in Select_Attandance: it shows the
 * junction, shift and place that it was given and posts them when the button is pressed.
 */
public class Attandance_Activity extends Base_Activity implements View.OnClickListener {

    TextView txt_detail, txt_submit;
    String Latitude, Longitude, JunctionId, ShiftId, UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandance);
        set_toolbar(R.string.attendance);

        Latitude = getIntent().getStringExtra("Latitude");
        Longitude = getIntent().getStringExtra("Longitude");
        JunctionId = getIntent().getStringExtra("JunctionId");
        ShiftId = getIntent().getStringExtra("ShiftId");
        UserId = getIntent().getStringExtra("UserId");

        txt_detail = findViewById(R.id.txt_detail);
        txt_submit = findViewById(R.id.txt_submit);
        txt_detail.setText("Junction : " + JunctionId + "\nShift : " + ShiftId + "\nLocation : " + Latitude + ", " + Longitude);
        txt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<String, String>();
        // PostTypeId 12 marks attendance (see stubs/server/server.js).
        params.put("PostTypeId", "12");
        params.put("UserId", UserId);
        params.put("JunctionId", JunctionId);
        params.put("ShiftId", ShiftId);
        params.put("Latitude", Latitude);
        params.put("Longitude", Longitude);
        insert_api(params);
    }
}
