/*
 * Generic single-choice list adapter for dialogs: any item type implementing TextItem supplies its
 * own display text, and the row whose position equals selectedPosition gets the checked icon while
 * every other row gets the unchecked one. Callers go through setItems, which replaces the list and
 * the selection together and then asks the list to rebind.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class DialogListAdapter<T extends DialogListAdapter.TextItem> extends BaseAdapter{
    public List<T> items;
    public int selectedPosition;

    /**
     * Both values are set before notifyDataSetChanged so a single redraw shows the new items with
     * the new check mark; a selectedPosition of -1 or past the end leaves every row unchecked.
     */
    public void setItems(List<T> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in the tag, so the two child views are looked up once
        // per inflated row.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.list_item_dialog_list, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_dialog_content);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_dialog_check);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position).getTextData());

        // Both branches set an icon because a recycled row may still show the other state.
        if(selectedPosition == position) {
            holder.checkIcon.setImageResource(R.drawable.ic_checked);
        }else {
            holder.checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView text;
        public ImageView checkIcon;
    }

    public interface TextItem {
        String getTextData();
    }
}
