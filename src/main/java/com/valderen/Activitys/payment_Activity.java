package com.valderen.Activitys;

import android.os.Bundle;
import android.view.View;

import com.valderen.R;

/**
 * The challan form for a fine collected on the spot, paid in cash (1) or online (2).
 */
public class payment_Activity extends E_challan_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.p_spot));
        spinner_payment.setVisibility(View.VISIBLE);
    }

    @Override
    protected String payment_type() {
        return String.valueOf(spinner_payment.getSelectedItemPosition() + 1);
    }
}
