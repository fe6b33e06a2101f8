/*
 * Drives a RecyclerView of drivers with two view types: an empty list reports a single row of type
 * 0 that inflates the empty-state layout, otherwise there is one swipeable row of type 1 per
 * driver. Binding fills each driver's name and number through string templates and attaches a
 * DriverEditClickListener to the edit text, which routes taps to the DriverActionListener given at
 * construction.
 */
package app.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.tms.driver.bean.provider.DriverData;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.swipeview.SwipeView;

import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter {
    public List<DriverData> drivers;
    public Context context;

    public DriverActionListener listener;

    public DriverListAdapter(List<DriverData> drivers, Context context, DriverActionListener listener) {
        this.drivers = drivers;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position: with 0 drivers the
        // single row is type 0, with 3 drivers all three rows are type 1.
        if(drivers.size() == 0) {
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty list gives the empty-state row a slot to appear in.
        if(drivers.size() == 0) {
            return 1;
        }
        return drivers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The parent's context replaces the constructor one, and onBindViewHolder uses this field
        // to resolve its string templates.
        this.context = context;

        ViewHolder holder = null;
        if(viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_view_empty, parent, false);
            holder = new EmptyDriverViewHolder(this, itemView);
        }else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_driver_swipe, parent, false);
            holder = new ViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {

        // The cast is valid for both view types because EmptyDriverViewHolder extends ViewHolder.
        ViewHolder holder = (ViewHolder) rvHolder;

        // With no drivers the only row is the empty-state holder, and nothing is bound to it.
        if(drivers.size() > 0) {
            DriverData driver = drivers.get(position);
            holder.driverNameText.setText(context.getString(R.string.driver_manage_txt_2, driver.getDriverName()));
            holder.driverCodeText.setText(context.getString(R.string.driver_manage_txt_3, driver.getDriverNo()));

            // A new listener is attached on every bind so a recycled row never edits the driver it
            // showed before.
            holder.editText.setOnClickListener(new DriverEditClickListener(this, driver, holder));
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SwipeView swipeView;
        public TextView driverNameText;
        public TextView driverCodeText;
        public TextView editText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.swipeView = (SwipeView) itemView.findViewById(R.id.sp_view);
            this.driverNameText = (TextView) itemView.findViewById(R.id.txt_driver_name);
            this.driverCodeText = (TextView) itemView.findViewById(R.id.txt_driver_code);
            this.editText = (TextView) itemView.findViewById(R.id.txt_edit);
        }

    }

    public interface DriverActionListener {
        void onEdit(DriverData driver);
    }
}
