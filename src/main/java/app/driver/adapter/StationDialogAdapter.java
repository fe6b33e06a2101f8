/*
 * Single-choice adapter listing Station names in the shared dialog row layout, with a checked icon
 * on the row whose position equals selectedPosition and an unchecked icon on all others. Both
 * fields are public and have no setter, so callers assign them and then call notifyDataSetChanged
 * for the list to redraw.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class StationDialogAdapter extends BaseAdapter{
    public List<Station> stations;
    /**
     * Defaults to 0, so the first station shows as checked until a caller changes it; a negative
     * value checks none.
     */
    public int selectedPosition;

    @Override
    public int getCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.list_item_dialog_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_dialog_content);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_dialog_check);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(stations.get(position).getStationName());

        // Both icons are set explicitly because rows are recycled.
        if(selectedPosition == position) {
            holder.checkIcon.setImageResource(R.drawable.ic_checked);
        }else {
            holder.checkIcon.setImageResource(R.drawable.ic_unchecked);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
    }
}
