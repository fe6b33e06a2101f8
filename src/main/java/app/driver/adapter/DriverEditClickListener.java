/*
 * Click handler for a driver row's edit control: it hands the row's driver to the adapter's action
 * listener, then passes the clicked view to SwipeView.close.
 */
package app.driver.adapter;

import android.view.View;

import com.obvelix.tms.driver.bean.provider.DriverData;
import com.obvelix.tms.driver.ui.widgets.swipeview.SwipeView;

public class DriverEditClickListener implements View.OnClickListener {

    public final DriverListAdapter adapter;
    public final DriverData driver;
    public final DriverListAdapter.ViewHolder holder;

    public DriverEditClickListener(DriverListAdapter adapter, DriverData driver, DriverListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.driver = driver;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so replacing it later also affects
        // rows already bound.
        adapter.listener.onEdit(driver);
        SwipeView.close(v);
    }
}
