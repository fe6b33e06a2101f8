/*
 * Lists seal number strings in a ListView, each row showing a one-based sequence number beside the
 * seal text and reusing rows through a SealViewHolder stored in the row's tag.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class SealAdapter extends BaseAdapter {
    public List<String> seals;

    public SealAdapter(List<String> seals) {
        this.seals = seals;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView still index it directly.
        return seals == null ? 0 : seals.size();
    }

    @Override
    public Object getItem(int position) {
        return seals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SealViewHolder holder;
        // Child views are looked up only when a row is first inflated.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.list_item_seal,
                    null);
            holder = new SealViewHolder();
            holder.positionView = (TextView) view.findViewById(R.id.txt_position);
            holder.sealNumberView = (TextView) view
                    .findViewById(R.id.txt_seal_number);
            view.setTag(holder);
        } else {
            holder = (SealViewHolder) view.getTag();
        }

        // The shown number is one-based: position 0 displays 1 and position 4 displays 5.
        holder.positionView.setText(String.valueOf(position + 1));
        holder.sealNumberView.setText(seals.get(position));
        return view;
    }

    public static class SealViewHolder {
        public TextView positionView;
        public TextView sealNumberView;
    }
}
