/*
 * Adds nothing to GridLayoutManager. Column count, orientation and reverse layout pass straight to
 * the parent.
 */
package com.obvelix.picture.library.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the picture list (span columns, orientation 1 = vertical).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
