/*
 * Checks the two challan history screens that open from the drawer. It covers listing by payment
 * type and date range, the search filter over listed rows, sending an SMS again, and an empty
 * result. list and sendSmsAgain are shared steps built on the base class's choose, total and
 * waitFor. A test logs in with loggedInAs, opens the screen with drawer, lists, and then narrows
 * the rows with the SearchView. The lines in server.output confirm which SMS was sent.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Spot_Challan_history;
import com.valderen.Activitys.Tow_Challan_history;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class HistoryTest extends AppTest {

    /**
     * Lists the history for the payment type at that spinner position and waits for the count.
     */
    static void list(android.app.Activity history, int paymentPosition, int count) {
        // Go is clicked after the choice, so the listing that total counts uses that payment type.
        choose((Spinner) history.findViewById(R.id.spinner), paymentPosition);
        history.findViewById(R.id.txt_go).performClick();
        total(history, count);
    }

    static void sendSmsAgain(android.app.Activity history, int row) {
        RecyclerView rows = history.findViewById(R.id.recycle_result);
        // A holder exists only once the RecyclerView has laid out that row, so the test waits for
        // it before reaching the txt_sms view inside it.
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_sms).performClick();
    }

    @Test
    public void spotHistoryByDatesAndTypeFiltersAndSendsTheSmsAgain() {
        loggedInAs("1");
        Spot_Challan_history history = drawer(R.id.histri, Spot_Challan_history.class);
        list(history, 0, 2);

        // Moving the from date back one day through the picker widens the range, and the same
        // listing then counts 3 instead of 2.
        history.findViewById(R.id.txt_from_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.add rolls the month and year over as needed, so this is still yesterday when
        // today is the first of a month.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        list(history, 0, 3);
        goWhilePending(history);

        ((SearchView) history.findViewById(R.id.search_s)).setQuery("pooja", false);
        total(history, 1);
        sendSmsAgain(history, 0);
        showing(history.getWindow().getDecorView(), "SMS sent to 9822000005");
        assertTrue(server.output.contains("SMS to 9822000005: Challan for vehicle MH12JK5002: amount 500, paid."));

        // Payment position 2 must list one row whose text contains 'E-Challan : '.
        list(history, 2, 1);
        showing(history.findViewById(R.id.recycle_result), "E-Challan : ");
        goWithTheServerGone(history);
    }

    @Test
    public void towHistoryListsEachPaymentTypeAndFiltersWithItsOwnTotal() {
        loggedInAs("1");
        Tow_Challan_history history = drawer(R.id.toing_history, Tow_Challan_history.class);
        // Each plate is matched by index to spinner positions 0 to 3, with exactly one row per
        // position. Only positions 0 and 1 also show Vehicle Tow or Vehicle Lock after the plate.
        String[] plates = {"MH12GH4001  /  Vehicle Tow", "MH12GH4002  /  Vehicle Lock", "MH12GH4004", "MH12GH4003"};
        for (int position = 0; position < plates.length; position++) {
            list(history, position, 1);
            showing(history.findViewById(R.id.recycle_result), plates[position]);
            // the paid mark of cash and online payments
            assertEquals(position < 2, shows(history.findViewById(R.id.recycle_result), "Paid"));
        }
        goWhilePending(history);

        ((SearchView) history.findViewById(R.id.search_s)).setQuery("nothing like it", false);
        total(history, 0);
        ((SearchView) history.findViewById(R.id.search_s)).setQuery("GH4003", false);
        total(history, 1);
        goWithTheServerGone(history);
    }

    @Test
    public void emptyResultShowsTheServersReason() {
        // Employee 2's range holds no challans, so position 0 gives 0 rows. The no-record image
        // must become visible and show the server's own reason text.
        loggedInAs("2");
        Tow_Challan_history history = drawer(R.id.toing_history, Tow_Challan_history.class);
        list(history, 0, 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.img_norecodr).getVisibility());
        showing(history.getWindow().getDecorView(), "No challan found for these dates.");
    }
}
