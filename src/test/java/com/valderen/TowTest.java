/*
 * Tests the tow list screen. It covers sending checked vehicles to the dump yard, editing a tow
 * row into the lock list, and adding a locked vehicle with a camera photo. towList reaches the
 * screen through the home grid as employee 1. loaded is the wait that the following steps rely on:
 * it holds until the tow ListView, the lock RecyclerView and the yard spinner all show the
 * expected counts. DumpYardTest reuses both helpers, so changing these waits also changes its
 * tests.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Tow_v_Activity;
import com.valderen.Activitys.Tow_vehical_list;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TowTest extends AppTest {

    /**
     * The tow list opened from the home grid, with its tow and lock lists and dump yards loaded.
     */
    static Tow_vehical_list towList(int tows, int locks) {
        MainActivity main = HomeTest.home("1");
        // Grid tile 2 opens Tow_vehical_list for employee 1; HomeTest expects the same tile to be
        // refused for employee 2.
        tap(main.findViewById(R.id.recyclerHome), 2);
        return loaded(next(main, Tow_vehical_list.class), tows, locks);
    }

    static Tow_vehical_list loaded(Tow_vehical_list list, int tows, int locks) {
        ListView tow = list.findViewById(R.id.lv);
        RecyclerView lock = list.findViewById(R.id.lv_lock);
        Spinner yards = list.findViewById(R.id.spinner_latlong_state);
        // Every condition must hold at once: the tow count and its laid-out children, the lock
        // count, and exactly two yards. Checking getChildCount as well as the adapter count waits
        // until the rows exist as views. plate and the checkbox clicks read those views through
        // getChildAt.
        waitFor(() -> tow.getAdapter() != null && tow.getAdapter().getCount() == tows && lock.getAdapter() != null
                && lock.getAdapter().getItemCount() == locks && yards.getCount() == 2 && tow.getChildCount() == tows);
        return list;
    }

    static String plate(ListView tow, int row) {
        // Reads from the laid-out child, not the adapter, so it is valid only after loaded has
        // seen that row drawn.
        return ((android.widget.TextView) tow.getChildAt(row).findViewById(R.id.animal)).getText().toString();
    }

    @Test
    public void selectedVehiclesGoToTheDumpYard() {
        Tow_vehical_list list = towList(2, 2);
        ListView tow = list.findViewById(R.id.lv);

        // Submitting with nothing checked must only toast. Checking row 0 and submitting sends one
        // vehicle and leaves MH12AB1002 as the only row.
        list.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please Select Vehical", ShadowToast.getTextOfLatestToast());

        tow.getChildAt(0).findViewById(R.id.cb).performClick();
        list.findViewById(R.id.txt_submit).performClick();
        ok("1 vehicle(s) sent to Central Dump Yard.");
        waitFor(() -> tow.getAdapter().getCount() == 1 && tow.getChildCount() == 1);
        assertEquals("MH12AB1002", plate(tow, 0));

        // select all sends the rest; an empty list then has nothing to select
        list.findViewById(R.id.img_unselected).performClick();
        list.findViewById(R.id.txt_submit).performClick();
        ok("1 vehicle(s) sent to Central Dump Yard.");
        waitFor(() -> list.findViewById(R.id.img_nodata).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.img_unselected).performClick();
        assertEquals(0, tow.getAdapter().getCount());
        list.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please Select Vehical", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingAPlateAndTypeMovesTheVehicleToTheLockList() {
        Tow_vehical_list list = towList(2, 2);
        ListView tow = list.findViewById(R.id.lv);
        tow.getChildAt(0).findViewById(R.id.img_row_cart_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // For a tow row, the edit dialog opens with the tow radio checked. Changing the plate and
        // choosing lock must move the vehicle, leaving 1 tow and 3 locks, and the remaining tow
        // row is MH12AB1002.
        assertTrue(((RadioButton) edit.findViewById(R.id.radi_tow)).isChecked());
        ((EditText) edit.findViewById(R.id.edt_qty)).setText("MH12ZZ0001");
        edit.findViewById(R.id.radi_lock).performClick();
        edit.findViewById(R.id.txt_submit).performClick();
        ok("Vehicle MH12ZZ0001 updated.");
        loaded(list, 1, 3);
        assertEquals("MH12AB1002", plate(tow, 0));
    }

    @Test
    public void addingALockedVehicleWithAPhoto() {
        Tow_vehical_list list = towList(2, 2);
        list.findViewById(R.id.img_camera_add).performClick();
        Tow_v_Activity add = next(list, Tow_v_Activity.class);
        EditText number = add.findViewById(R.id.edt_vehicle_no);

        // Two refusals come first. No number sets en_vehicle as the field's error, and a number
        // without a photo shows the take_photo toast.
        add.findViewById(R.id.txt_submit).performClick();
        assertEquals(add.getString(R.string.en_vehicle), number.getError().toString());
        number.setText("MH12NEW001");
        add.findViewById(R.id.txt_submit).performClick();
        assertEquals(add.getString(R.string.take_photo), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.img_photo).performClick();
        // The camera intent comes from the for-result queue. receiveResult hands back an 8 by 8
        // bitmap under the 'data' extra, which is how ACTION_IMAGE_CAPTURE returns a thumbnail
        // when no output file is given.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ((Spinner) add.findViewById(R.id.spinner_type)).setSelection(2);
        add.findViewById(R.id.radi_lock).performClick();
        add.findViewById(R.id.txt_submit).performClick();

        ok("Vehicle MH12NEW001 added to the lock list.");
        waitFor(add::isFinishing);
        // three locked vehicles, not four: the submission without a photo sent nothing
        Tow_vehical_list fresh = loaded(next(add, Tow_vehical_list.class), 2, 3);
        // The new plate must appear under the lock tab, which txt_lock_v reveals by making
        // fram_lock visible.
        fresh.findViewById(R.id.txt_lock_v).performClick();
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.fram_lock).getVisibility());
        showing(fresh.findViewById(R.id.lv_lock), "MH12NEW001");
    }
}
