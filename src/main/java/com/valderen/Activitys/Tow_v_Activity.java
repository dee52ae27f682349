package com.valderen.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.valderen.R;
import com.valderen.helpers.ApplicationPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a vehicle that the crane towed or wheel-locked: a camera photo, the plate, the vehicle
 * type and lock or tow. Back returns to a freshly loaded Tow_vehical_list.
 */
public class Tow_v_Activity extends Base_Activity implements View.OnClickListener {

    static final int REQUEST_CAMERA = 1;

    ImageView img_photo;
    EditText edt_vehicle_no;
    Spinner spinner_type;
    RadioButton radi_lock;
    TextView txt_submit;
    /**
     * The photo as Base64 JPEG; "" until one is taken.
     */
    String image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_v);
        set_toolbar(R.string.add_vehicle);

        img_photo = findViewById(R.id.img_photo);
        edt_vehicle_no = findViewById(R.id.edt_vehicle_no);
        spinner_type = findViewById(R.id.spinner_type);
        radi_lock = findViewById(R.id.radi_lock);
        txt_submit = findViewById(R.id.txt_submit);
        img_photo.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == img_photo) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (isempty_edittext(edt_vehicle_no)) {
            edt_vehicle_no.setError(getString(R.string.en_vehicle));
            edt_vehicle_no.requestFocus();
        } else if (image.isEmpty()) {
            toast(getString(R.string.take_photo));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // PostTypeId 13 adds a towed or locked vehicle (see stubs/server/server.js).
            params.put("PostTypeId", "13");
            params.put("UserId", ApplicationPreferences.getValue("EmployeeId", "", this));
            params.put("VehicleNo", edt_vehicle_no.getText().toString());
            // Vehicle type ids follow the order of the vehicle_types array, from 1.
            params.put("VehicleTypeId", String.valueOf(spinner_type.getSelectedItemPosition() + 1));
            params.put("PaneltyType", radi_lock.isChecked() ? "1" : "2");
            params.put("Image1", image);
            insert_api(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera hands back a thumbnail Bitmap in the "data" extra.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            img_photo.setImageBitmap(photo);
            image = encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 100);
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Tow_vehical_list.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
