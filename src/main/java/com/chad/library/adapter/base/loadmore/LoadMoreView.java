package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

import com.chad.library.adapter.base.BaseViewHolder;

public final class LoadMoreView {

    public int a = 1;
    public boolean b = false;

    public final void c(BaseViewHolder setter, boolean visible) {
        setter.setGone(R.id.load_more_loading_view, visible);
    }

    public final void a(BaseViewHolder setter, boolean visible) {
        if (R.id.load_more_load_end_view != 0) {
            setter.setGone(R.id.load_more_load_end_view, visible);
        }
    }

    public final void b(BaseViewHolder setter, boolean visible) {
        setter.setGone(R.id.load_more_load_fail_view, visible);
    }
}
