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
    public <T extends View> T c(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** The row's position in the layout. */
    public int e() {
        return getLayoutPosition();
    }

    public BaseViewHolder a(boolean recyclable) {
        setIsRecyclable(recyclable);
        return this;
    }

    /** Shows the view, or hides it without keeping its space. */
    public BaseViewHolder b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
