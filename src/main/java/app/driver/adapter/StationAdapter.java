/*
 * Feeds station rows to an AdapterView. It inflates list_item_vehicle_no and reuses rows through a
 * ViewHolder stored as the view's tag. The adapter does not track taps itself: callers write
 * selectedPosition, and getView compares each position with it while binding.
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

/**
 * Single-choice list of stations, shown by their receive org name. The checked row is the one
 * whose position equals selectedPosition.
 */
public class StationAdapter extends BaseAdapter {
    /**
     * Public and replaceable, so after assigning a new list the caller must call
     * notifyDataSetChanged to keep getCount and getView in step.
     */
    public List<Station> stations;

    /**
     * -1 matches no position, so no row starts out checked.
     */
    public int selectedPosition = -1;

    public StationAdapter(List<Station> stations) {
        this.stations = stations;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem is only asked for positions below this count.
        return stations == null ? 0 : stations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Station itself typed as Object, so callers cast it. It throws for a position
        // outside the list.
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null) {
            // Inflated without a parent, so the parent's layout parameters are not applied to the
            // row root.
            convertView = View.inflate(parent.getContext(), R.layout.list_item_vehicle_no, null);
            holder = new ViewHolder();
            holder.orgNameText = (TextView) convertView.findViewById(R.id.txt_vehicle_no);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.img_check);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        }else {
            // The cast assumes every convertView was created by this method.
            holder = (ViewHolder) convertView.getTag();
        }

        // Both the label and the check icon are set on every bind, so a recycled row never keeps
        // another row's state.
        holder.orgNameText.setText(stations.get(position).getReceiveOrgName());

        // The caller must call notifyDataSetChanged after changing selectedPosition, or rows
        // already on screen keep their old icon.
        if(selectedPosition == position) {
            holder.checkImage.setImageResource(R.drawable.ic_checked);
        }else {
            holder.checkImage.setImageResource(R.drawable.ic_unchecked);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView orgNameText;
        public ImageView checkImage;
    }
}
