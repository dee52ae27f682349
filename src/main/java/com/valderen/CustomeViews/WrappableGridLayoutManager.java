package com.valderen.CustomeViews;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that measures to its content, so a RecyclerView with wrap_content height inside a scrolling
 * parent shows every row (GridLayoutManager's auto-measure does the measuring).
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
