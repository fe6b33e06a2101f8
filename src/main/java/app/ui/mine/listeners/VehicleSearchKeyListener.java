/*
 * Starts a vehicle search in VehicleListActivity when Enter is pressed, passing the edtSearch text
 * to the VehicleSearchPresenter.
 */
package app.ui.mine.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.ui.mine.VehicleListActivity;

import app.driver.presenter.VehicleSearchPresenter;

public class VehicleSearchKeyListener implements View.OnKeyListener {

    public final VehicleListActivity activity ;

    public VehicleSearchKeyListener(VehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("all")
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {

            VehicleSearchPresenter presenter = (VehicleSearchPresenter) VehicleListActivity.getPresenter(activity);
            // Only the search text is passed; unlike the driver list search, no page number or
            // page size is given here.
            presenter.searchVehicles(activity.edtSearch.getText());

            // Returning true consumes Enter so no other handler acts on it.
            return true;
        }
        return false;
    }
}
