package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.9 (com.chad.library), the
 * quick-adapter library the calendar was written against (not served): a RecyclerView adapter
 * that inflates one row layout per item and hands each row to convert(helper, item).
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Called with the adapter, the row view and its position when a row is tapped. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public final int layoutResId;
    public final List<?> data;
    /** The context of the list, set when the first row is created. */
    protected Context mContext;
    /** The row click listener. */
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<?> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** Binds one row. */
    public abstract void convert(BaseViewHolder helper, Object item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Always inflates the one row layout; the library's adapter also builds header, footer,
        // empty-view and load-more rows from the view type.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, view, holder.getAdapterPosition());
            }
        });
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
