/*
 * Shows LocalMedia pictures as RecyclerView cells, with an optional add cell after them.
 * getItemCount decides whether that extra cell exists, and onBindViewHolder treats the position
 * equal to the list size as that cell. Each picture cell's delete mark carries its position as a
 * tag for deleteListener, while only the add cell gets addListener.
 */
package app.common.picture.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.picture.library.entity.LocalMedia;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

import common.util.AppUtils;

/**
 * The picture grid: one cell per picture (with a delete mark handled by deleteListener), then an
 * add cell (handled by addListener) while fewer than maxCount pictures are shown.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureHolder> {

    public final Context context;
    public final View.OnClickListener deleteListener;
    /**
     * Can be null, in which case it counts as an empty list.
     */
    public List<LocalMedia> list;
    /**
     * Starts at 0, and no add cell is shown while the list size is at or above this value.
     */
    public int maxCount;
    public View.OnClickListener addListener;

    public PictureAdapter(Context context, View.OnClickListener deleteListener) {
        this.context = context;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        // Example: with maxCount 3, two pictures give 3 cells (the last one being the add cell),
        // and three pictures also give 3 cells but none is an add cell.
        return size < maxCount ? size + 1 : size;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        // The null check covers a null list: getItemCount is then 1 only when maxCount is above 0,
        // and position 0 becomes the add cell.
        if (list == null || position == list.size()) {
            holder.pictureView.setImageResource(R.drawable.ic_add_pic);
            holder.pictureView.setOnClickListener(addListener);
            // The delete mark is hidden here and shown again when a recycled holder is bound to a
            // picture.
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.pictureView.setImageBitmap(AppUtils.decodeBitmap(list.get(position).path));
            // Holders are recycled, so a picture cell that was the add cell before must drop
            // addListener.
            holder.pictureView.setOnClickListener(null);
            holder.deleteView.setVisibility(View.VISIBLE);
            // The tag holds the position at bind time, so cells must be rebound after the list
            // changes for their tags to match list indexes again.
            holder.deleteView.setTag(position);
            holder.deleteView.setOnClickListener(deleteListener);
        }
    }

    public static class PictureHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;
        public final ImageView deleteView;

        public PictureHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.img_picture);
            deleteView = itemView.findViewById(R.id.img_picture_delete);
        }
    }
}
