/*
 * Walks from the home grid's first tile into Select_Attandance, looks up an officer by buckle
 * number and marks attendance on the first allocation. One test marks the same allocation twice,
 * expecting the second to be refused, and also covers Go pressed while a request is pending and Go
 * pressed with the server stopped. The other test checks that an unknown buckle number shows no
 * record.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Attandance_Activity;
import com.valderen.Activitys.MainActivity;
import com.valderen.Activitys.Select_Attandance;

import org.junit.Test;

public class AttendanceTest extends AppTest {

    private Select_Attandance lookUp(String buckleNo) {
        MainActivity main = HomeTest.home("1");
        tap(main.findViewById(R.id.recyclerHome), 0);
        Select_Attandance look_up = next(main, Select_Attandance.class);
        ((EditText) look_up.findViewById(R.id.edit_buckel_text)).setText(buckleNo);
        look_up.findViewById(R.id.txt_go).performClick();
        TextView total = look_up.findViewById(R.id.txt_total);
        // Waits for any total at all, which means the reply has arrived, whatever the count.
        waitFor(() -> total.getText().length() > 0);
        return look_up;
    }

    private Attandance_Activity markFirstRow(Select_Attandance look_up) {
        RecyclerView rows = look_up.findViewById(R.id.recycle_result);
        // Rows are laid out on the looper, so the first holder may not exist yet.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Uses a click on the row's view rather than tap, so this list reacts to clicks.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Attandance_Activity attendance = next(look_up, Attandance_Activity.class);
        // Submits at once, so the details on screen come only from the extras that
        // Select_Attandance passed on.
        attendance.findViewById(R.id.txt_submit).performClick();
        return attendance;
    }

    @Test
    public void listsTheOfficersAllocationsAndMarksOncePerDay() {
        Select_Attandance look_up = lookUp("B101");
        assertEquals("Total Record : 2", ((TextView) look_up.findViewById(R.id.txt_total)).getText().toString());
        // Runs before marking, so the list must come back with its two rows for markFirstRow to
        // use.
        goWhilePending(look_up);

        Attandance_Activity attendance = markFirstRow(look_up);
        showing(attendance.findViewById(R.id.txt_detail), "Junction : 11");
        ok("Attendance marked.");
        // Pressing OK on the success dialog closes the attendance screen.
        waitFor(attendance::isFinishing);

        // The same allocation a second time on the same day must be refused with its own dialog.
        markFirstRow(look_up);
        dialogWith("Attendance is already marked for this allocation today.");
        // Comes last because it stops the server, and every later request would fail.
        goWithTheServerGone(look_up);
    }

    @Test
    public void unknownBuckleNumberShowsNoRecord() {
        Select_Attandance look_up = lookUp("X999");
        assertEquals("Total Record : 0", ((TextView) look_up.findViewById(R.id.txt_total)).getText().toString());
        assertEquals(View.VISIBLE, look_up.findViewById(R.id.img_norecodr).getVisibility());
        showing(look_up.getWindow().getDecorView(), "No allocation found for this buckle number.");
    }
}
