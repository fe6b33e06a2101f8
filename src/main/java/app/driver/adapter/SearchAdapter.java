/*
 * Displays any list of SearchItem objects as single-text rows, asking each item for its display
 * string through getTextValue; the caller sets items directly.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class SearchAdapter<T extends SearchAdapter.SearchItem> extends
        BaseAdapter {
    public List<T> items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.list_item_search,
                    null);
            textView = (TextView) view.findViewById(R.id.txt_search_item);
            // The row's only TextView is stored as the tag itself, so no separate holder class is
            // needed.
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }

        textView.setText(items.get(position).getTextValue());
        return view;
    }

    /**
     * Implemented by anything that can appear in the list; only its text value is shown.
     */
    public interface SearchItem {
        String getTextValue();
    }
}
