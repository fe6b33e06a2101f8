package e.d.a.a.a;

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
public abstract class b extends RecyclerView.Adapter<d_2> {

    /** Called with the adapter, the row view and its position when a row is tapped. */
    public interface OnItemClickListener {
        void onItemClick(b adapter, View view, int position);
    }

    public final int layoutResId;
    public final List<?> data;
    /** The context of the list, set when the first row is created. */
    public Context p;
    /** The row click listener. */
    public OnItemClickListener h;

    public b(int layoutResId, List<?> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** Binds one row. */
    public abstract void a(d_2 helper, Object item);

    @Override
    public d_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        p = parent.getContext();
        return new d_2(LayoutInflater.from(p).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(d_2 holder, int position) {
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
