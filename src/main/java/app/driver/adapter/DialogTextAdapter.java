/*
 * Generic single-choice adapter for dialog lists, where each item implements TextItem to supply
 * its text and is drawn in the shared dialog row layout. The row whose position equals
 * selectedPosition shows the checked icon and all others the unchecked icon. setItems swaps in a
 * new list and selection at once and then triggers a rebind.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class DialogTextAdapter<T extends DialogTextAdapter.TextItem> extends BaseAdapter{
    public List<T> items;
    public int selectedPosition;

    /**
     * Assigning list and selection before notifyDataSetChanged keeps them consistent in one
     * redraw; -1 or an index past the end marks no row.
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
        // Views are looked up only for a freshly inflated row; recycled rows fetch the holder from
        // their tag.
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

        // Each bind writes one of the two icons, so a reused row never keeps an earlier check
        // mark.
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
