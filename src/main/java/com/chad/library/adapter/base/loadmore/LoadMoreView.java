/*
 * Keeps the load-more footer's status and end-gone flag. It forwards its three sub-views'
 * visibility to BaseViewHolder.setGone by view id.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

import com.chad.library.adapter.base.BaseViewHolder;

public final class LoadMoreView {

    /**
     * Starts at status 1.
     */
    public int mLoadMoreStatus = 1;
    public boolean mLoadMoreEndGone = false;

    public final void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(R.id.load_more_loading_view, visible);
    }

    public final void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        // The end view is touched only when its id is nonzero. The other two views have no such
        // check.
        if (R.id.load_more_load_end_view != 0) {
            holder.setGone(R.id.load_more_load_end_view, visible);
        }
    }

    public final void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(R.id.load_more_load_fail_view, visible);
    }
}
