/*
 * Exercises the vehicle search screen opened from the drawer. It covers the toast for empty input,
 * searching by each field in the spinner, narrowing rows with the SearchView, sharing a row, and
 * starting a new search. search sets the field and value, presses search and hands the expected
 * count to total. txt_new is pressed between searches and hides dd again.
 */
package com.valderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.valderen.Activitys.Fragment_search;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    static void search(Fragment_search search, int field, String value, int count) {
        choose((Spinner) search.findViewById(R.id.spinner), field);
        ((EditText) search.findViewById(R.id.edt_search)).setText(value);
        search.findViewById(R.id.txt_search).performClick();
        total(search, count);
    }

    @Test
    public void searchByFieldFilterShareAndSearchAgain() {
        loggedInAs("1");
        Fragment_search search = drawer(R.id.report, Fragment_search.class);
        // Searching with the text empty must only show the 'Please Enter Number.' toast.
        search.findViewById(R.id.txt_search).performClick();
        assertEquals("Please Enter Number.", ShadowToast.getTextOfLatestToast());

        // Field 0 with 'mh12' must find two rows and show dd. The filter 'activa' then narrows
        // them to one.
        search(search, 0, "mh12", 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.dd).getVisibility());
        ((SearchView) search.findViewById(R.id.search_s)).setQuery("activa", false);
        total(search, 1);

        RecyclerView rows = search.findViewById(R.id.recycle_result);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_share).performClick();
        // The share button starts a chooser whose EXTRA_INTENT carries the text. Only the start of
        // that text is checked: the plate, then the owner's name on the next line.
        Intent chooser = shadowOf(search).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Vehicle No : MH12AB1002\nName : Meena Kulkarni"));

        search.findViewById(R.id.txt_new).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.dd).getVisibility());
        // Field positions 1, 7 and 2, given a name, a colour and an address, must each find rows,
        // with txt_new pressed before each new search.
        search(search, 1, "prakash", 2);
        search.findViewById(R.id.txt_new).performClick();
        search(search, 7, "yellow", 1);
        search.findViewById(R.id.txt_new).performClick();
        search(search, 2, "station road", 1);

        // no match after a search with rows
        search.findViewById(R.id.txt_new).performClick();
        // MH99, searched after earlier searches that found rows, must give 0 rows and show the
        // no-record image.
        search(search, 0, "MH99", 0);
        waitFor(() -> search.findViewById(R.id.img_norecodr).getVisibility() == View.VISIBLE);
    }
}
