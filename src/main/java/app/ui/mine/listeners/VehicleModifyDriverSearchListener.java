/*
 * Runs a driver name search when Enter is pressed in the search box of VehicleModifyActivity. It
 * builds a GetDriverNameReq from the typed name and the serviceId value, and passes it to the
 * presenter's model with an InfoDataRefreshCallback tied to the presenter and its view.
 */
package app.ui.mine.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.provider.GetDriverNameReq;
import com.obvelix.tms.driver.ui.mine.VehicleModifyActivity;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.driver.presenter.InfoDataRefreshCallback;
import app.driver.presenter.VehicleModifyPresenter;
import app.driver.task.callback.InfoPageView;
import common.util.AppUtils;

public class VehicleModifyDriverSearchListener implements View.OnKeyListener {

    public final SearchView searchView ;

    public final VehicleModifyActivity activity;

    public VehicleModifyDriverSearchListener(VehicleModifyActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    @SuppressWarnings("all")
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on key-down gives one search per Enter press.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {

            VehicleModifyPresenter presenter = (VehicleModifyPresenter) VehicleModifyActivity.getPresenter(activity);
            String driverName = searchView.getText().toString();
            InfoPageView infoView   = presenter.getView();

            GetDriverNameReq request = new GetDriverNameReq();
            request.setDriverName( driverName);
            request.setServiceId(AppUtils.getInt(TmsDriver.getAppContext(), "serviceId"));

            presenter.model.queryDriverNames( request, new InfoDataRefreshCallback(presenter, infoView));

        }
        // Returns false in every case, so the event is not consumed and later handlers still see
        // it.
        return false;
    }
}
