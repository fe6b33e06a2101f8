package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in row holder of the quick adapter {@link BaseQuickAdapter}.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The view with this id in the row. */
    public <T extends View> T getView(int viewId) {
        // Looks the view up on every call; the library's holder caches found views by id.
        return itemView.findViewById(viewId);
    }

    /** Shows the view, or hides it without keeping its space. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
