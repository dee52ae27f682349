/*
 * Opens the two challan forms from home grid tiles 4 and 5, fills them with the same owner,
 * address, amount and violation, submits them, and then checks that Spot_Challan_history lists
 * each challan under its payment type and finds it by vehicle number. A third test checks that
 * validation stops at the first bad field and posts nothing.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import com.valderen.Activitys.E_challan_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Spot_Challan_history;
import com.valderen.Activitys.payment_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ChallanTest extends AppTest {

    /**
     * In these tests tile 4 opens E_challan_Activity and tile 5 opens payment_Activity; next fails
     * if another screen starts.
     */
    static <T extends E_challan_Activity> T form(int tile, Class<T> screen) {
        MainActivity main = HomeTest.home("1");
        tap(main.findViewById(R.id.recyclerHome), tile);
        return next(main, screen);
    }

    static void fill(E_challan_Activity form, String vehicleNo, String mobile) {
        ((EditText) form.findViewById(R.id.edt_vehicle_no)).setText(vehicleNo);
        ((EditText) form.findViewById(R.id.edt_owner_name)).setText("Ajay Kamat");
        ((EditText) form.findViewById(R.id.edt_owner_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.edt_driver_address)).setText("1 Lake Road, Pune");
        ((EditText) form.findViewById(R.id.edt_amount)).setText("700");
        // Position 3 is sent as ViolationTypeId "4", because the form adds one to the spinner
        // position.
        choose(form.findViewById(R.id.spinner_violation), 3);
    }

    /**
     * Submits the form and checks that the spot challan history of today lists the challan under
     * the payment type at that position.
     */
    static void submitAndFind(E_challan_Activity form, String vehicleNo, int paymentPosition, int count) {
        form.findViewById(R.id.txt_submit).performClick();
        // The success dialog's message contains "saved for" followed by the vehicle number; OK
        // must finish the form before the history is opened.
        ok("saved for " + vehicleNo + ".");
        waitFor(form::isFinishing);
        Spot_Challan_history history = Robolectric.buildActivity(Spot_Challan_history.class).setup().get();
        HistoryTest.list(history, paymentPosition, count);
        ((SearchView) history.findViewById(R.id.search_s)).setQuery(vehicleNo, false);
        // Searching for the new vehicle number must narrow the list to exactly this challan.
        total(history, 1);
        showing(history.findViewById(R.id.recycle_result), vehicleNo);
    }

    @Test
    public void eChallanIsListedAsToBePaidLater() {
        E_challan_Activity form = form(4, E_challan_Activity.class);
        fill(form, "MH12EC0001", "9822011111");
        // An e-challan always goes out with PaymentTypeId 3; the history is checked with payment
        // position 2 and a count of 2.
        submitAndFind(form, "MH12EC0001", 2, 2);
    }

    @Test
    public void spotFineIsListedUnderItsPaymentType() {
        payment_Activity form = form(5, payment_Activity.class);
        fill(form, "MH12SP0001", "9822022222");
        // Position 1 is sent as PaymentTypeId "2", because payment_Activity adds one to the
        // spinner position.
        choose((Spinner) form.findViewById(R.id.spinner_payment), 1);
        submitAndFind(form, "MH12SP0001", 1, 2);
    }

    @Test
    public void missingVehicleNumberAndBadMobileAreRefused() {
        E_challan_Activity form = form(4, E_challan_Activity.class);
        // An empty vehicle number with a valid mobile fails the first check, so only the vehicle
        // field gets an error.
        fill(form, "", "9822011111");
        form.findViewById(R.id.txt_submit).performClick();
        EditText vehicle = form.findViewById(R.id.edt_vehicle_no);
        assertEquals(form.getString(R.string.en_vehicle), vehicle.getError().toString());

        // Now the vehicle number passes and the five-digit mobile fails; the amount check is never
        // reached.
        fill(form, "MH12EC0002", "98220");
        form.findViewById(R.id.txt_submit).performClick();
        EditText mobile = form.findViewById(R.id.edt_owner_mobile);
        assertEquals(form.getString(R.string.en_mobile), mobile.getError().toString());
        // No dialog is showing, so neither refused press led to a save or failure message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
