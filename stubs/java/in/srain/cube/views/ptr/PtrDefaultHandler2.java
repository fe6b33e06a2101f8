package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stand-in for PtrDefaultHandler2, the two-way handler of the load-more variant of Ultra Pull To
 * Refresh (not served): what a {@link PtrFrameLayout} asks and tells its list.
 */
public abstract class PtrDefaultHandler2 {

    /** Pulled up past the end: load the next page. */
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    /** Pulled down past the top: reload. */
    public abstract void onRefreshBegin(PtrFrameLayout frame);

    /** Whether a pull down may start a refresh now. */
    public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Whether a pull up may start loading more now. */
    public abstract boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);
}
