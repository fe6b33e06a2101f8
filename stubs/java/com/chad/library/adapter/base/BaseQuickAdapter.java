package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the quick-adapter library the calendar was written against (not served): a
 * RecyclerView adapter that inflates one row layout per item and hands each row to a(helper, item).
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Called with the adapter, the row view and its position when a row is tapped. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public final int layoutResId;
    public final List<?> data;
    /** The context of the list, set when the first row is created. */
    public Context p;
    /** The row click listener. */
    public OnItemClickListener h;

    public BaseQuickAdapter(int layoutResId, List<?> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** Binds one row. */
    public abstract void a(BaseViewHolder helper, Object item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        p = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(p).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            if (h != null) {
                h.onItemClick(this, view, holder.getAdapterPosition());
            }
        });
        a(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
