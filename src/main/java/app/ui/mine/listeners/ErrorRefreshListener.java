/*
 * Connects the error list's PtrFrameLayout to ErrorDispatchListActivity. Both gestures go through
 * the activity's static requestDispatches, and whether they are allowed depends on the list's
 * scroll position.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the error list. It pages with pageNum and reads the range flag
 * from txtShowTime.
 */
public class ErrorRefreshListener extends PtrDefaultHandler2 {

    public final ErrorDispatchListActivity activity;

    public ErrorRefreshListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    // Load the next page, unless the last one is shown
    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // lastPage is read from the activity, so whatever loads the pages must keep it current.
        if (!activity.lastPage) {
            // txtShowTime holds "start至end" for a range, so the "至" test sends true for a range
            // and false for a single day.
            ErrorDispatchListActivity.requestDispatches(activity, activity.pageNum + 1,
                    activity.txtShowTime.getText().toString().contains("至"), true);
        } else {
            // No request is made here, so the footer's loading state has to be ended by hand.
            activity.ptrFrame.refreshComplete();
        }
    }

    // Reload from the first page
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ErrorDispatchListActivity.requestDispatches(activity, 1,
                activity.txtShowTime.getText().toString().contains("至"), false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling down to refresh is allowed only when the list cannot scroll further up, meaning
        // it is at the top.
        return !activity.lvError.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Loading more is allowed only when the list cannot scroll further down.
        return !activity.lvError.canScrollVertically(1);
    }
}
