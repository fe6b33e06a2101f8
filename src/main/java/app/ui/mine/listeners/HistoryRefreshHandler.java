/*
 * Drives pull-to-refresh and load-more for the history list in HistoryDispatchListActivity. A pull
 * from the top resets pageNum to 1 and sets reloading; a pull at the bottom clears reloading and
 * asks for the next page unless lastPage is set. Both gestures pick the range query when
 * txtShowTime contains 至. The check methods allow each gesture only when lvHistory cannot scroll
 * further in that direction.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class HistoryRefreshHandler extends PtrDefaultHandler2 {

    public final HistoryDispatchListActivity activity;

    public HistoryRefreshHandler(HistoryDispatchListActivity activity) {
        this.activity = activity;

    }

    // Load the next page
    @Override
    public void onLoadMoreBegin(final PtrFrameLayout frame) {
        activity.reloading = false;
        // While lastPage is set (the last page is shown) no request is sent, and the frame is only
        // closed.
        if (!activity.lastPage) {
            // pageNum is raised before the request, so when page 2 is showing, this call asks for
            // page 3.
            activity.pageNum++;
            if (activity.txtShowTime.getText().toString().contains("至")) {
                // The last argument is true here and false in onRefreshBegin, which tells
                // requestDispatches whether it is loading more.
                HistoryDispatchListActivity.requestDispatches(activity, activity.pageNum, true, true);
            } else {
                HistoryDispatchListActivity.requestDispatches(activity, activity.pageNum, false, true);
            }
        } else {
            activity.ptrFrame.refreshComplete();
        }
    }

    // Reload from the first page
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        activity.reloading = true;
        activity.pageNum = 1;
        if (activity.txtShowTime.getText().toString().contains("至")) {
            HistoryDispatchListActivity.requestDispatches(activity, activity.pageNum, true, false);
        } else {
            HistoryDispatchListActivity.requestDispatches(activity, activity.pageNum, false, false);
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !activity.lvHistory.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer)  {
        return !activity.lvHistory.canScrollVertically(1);
    }
}
