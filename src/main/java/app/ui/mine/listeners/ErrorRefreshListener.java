package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

import f.a.a.a.a.a;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the error list. It pages with pageNum and reads the range flag
 * from txtShowTime.
 */
public class ErrorRefreshListener extends a {

    public final ErrorDispatchListActivity activity;

    public ErrorRefreshListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    // Load the next page, unless the last one is shown
    @Override
    public void a(PtrFrameLayout frame) {
        if (!activity.lastPage) {
            ErrorDispatchListActivity.requestDispatches(activity, activity.pageNum + 1,
                    activity.txtShowTime.getText().toString().contains("至"), true);
        } else {
            activity.ptrFrame.refreshComplete();
        }
    }

    // Reload from the first page
    @Override
    public void b(PtrFrameLayout frame) {
        ErrorDispatchListActivity.requestDispatches(activity, 1,
                activity.txtShowTime.getText().toString().contains("至"), false);
    }

    @Override
    public boolean b(PtrFrameLayout frame, View content, View header) {
        return !activity.lvError.canScrollVertically(-1);
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View footer) {
        return !activity.lvError.canScrollVertically(1);
    }
}
