/*
 * Drives the dump-yard screen under Robolectric: reaching it from the tow list, opening it alone
 * after a login, and leaving it through a payment. showYard is the shared step for listing a yard.
 * Each later screen comes from next on the screen before it, not from a fresh build, so a payment
 * is followed from the yard through to the tow history.
 */
package com.valderen;

import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Dump_station_Activity;
import com.valderen.Activitys.Tow_Challan_history;
import com.valderen.Activitys.Tow_vehical_list;
import com.valderen.Activitys.payment_Tow_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DumpYardTest extends AppTest {

    /**
     * It chooses first and clicks txt_go second, so the listing that total counts belongs to that
     * spinner position.
     */
    static void showYard(Dump_station_Activity dump, int position, int count) {
        choose(dump.findViewById(R.id.spinner), position);
        dump.findViewById(R.id.txt_go).performClick();
        total(dump, count);
    }

    @Test
    public void yardListsItsVehiclesAndFilters() {
        Tow_vehical_list list = TowTest.towList(2, 2);
        list.findViewById(R.id.img_undump).performClick();
        Dump_station_Activity dump = next(list, Dump_station_Activity.class);

        // Position 1 should hold one vehicle, MH12CD3003, and position 0 should hold two, so the
        // yard choice has to change the rows.
        showYard(dump, 1, 1);
        showing(dump.findViewById(R.id.recycle_result), "MH12CD3003");
        showYard(dump, 0, 2);
        goWhilePending(dump);
        ((SearchView) dump.findViewById(R.id.search_s)).setQuery("cd3002", false);
        total(dump, 1);
        showing(dump.findViewById(R.id.recycle_result), "Vehicle Lock");
        goWithTheServerGone(dump);
    }

    @Test
    public void paymentForADumpedVehicleShowsInTheTowHistory() {
        loggedInAs("1");
        Dump_station_Activity dump = Robolectric.buildActivity(Dump_station_Activity.class).setup().get();
        showYard(dump, 0, 2);
        RecyclerView rows = dump.findViewById(R.id.recycle_result);
        // Rows are bound only after layout, so the test waits for the first view holder before
        // clicking it. The click must finish the yard screen and open payment for MH12CD3001.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(dump.isFinishing());

        payment_Tow_Activity payment = next(dump, payment_Tow_Activity.class);
        showing(payment.findViewById(R.id.txt_v_no), "MH12CD3001");
        // Payment option 3 and txt_pay must bring the confirmation for 1000. After the payment
        // screen finishes, the yard it opens lists 1 vehicle instead of 2.
        choose(payment.findViewById(R.id.spinner_payment), 3);
        payment.findViewById(R.id.txt_pay).performClick();
        ok("Payment of 1000 for MH12CD3001 recorded.");
        waitFor(payment::isFinishing);
        showYard(next(payment, Dump_station_Activity.class), 0, 1);

        Tow_Challan_history history = Robolectric.buildActivity(Tow_Challan_history.class).setup().get();
        // History position 3 then lists two entries, and MH12CD3001 is among them as a tow.
        choose((Spinner) history.findViewById(R.id.spinner), 3);
        history.findViewById(R.id.txt_go).performClick();
        total(history, 2);
        showing(history.findViewById(R.id.recycle_result), "MH12CD3001  /  Vehicle Tow");
    }

    @Test
    public void payingFromTheLockListReturnsToAFreshTowList() {
        Tow_vehical_list list = TowTest.towList(2, 2);
        list.findViewById(R.id.txt_lock_v).performClick();
        RecyclerView locks = list.findViewById(R.id.lv_lock);
        waitFor(() -> locks.findViewHolderForAdapterPosition(0) != null);
        // Payment is opened by the payment icon inside the first lock row, not by a click on the
        // row itself.
        locks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_payment).performClick();
        assertTrue(list.isFinishing());

        payment_Tow_Activity payment = next(list, payment_Tow_Activity.class);
        payment.findViewById(R.id.txt_pay).performClick();
        ok("Payment of 1000 for MH12EF2001 recorded.");
        waitFor(payment::isFinishing);
        // After paying, the tow list reopens with 2 tows and 1 lock, down from 2 and 2.
        TowTest.loaded(next(payment, Tow_vehical_list.class), 2, 1);
    }
}
