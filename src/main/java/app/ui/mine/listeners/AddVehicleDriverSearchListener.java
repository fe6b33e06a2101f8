/*
 * Runs a driver name search when Enter is pressed in the search box of AddVehicleActivity. It
 * builds a GetDriverNameReq from the typed text and the service id, then hands it to the
 * presenter's model with an InfoObserver bound to the presenter and its view.
 */
package app.ui.mine.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.provider.GetDriverNameReq;
import com.obvelix.tms.driver.ui.mine.AddVehicleActivity;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.driver.presenter.AddVehiclePresenter;
import app.driver.presenter.InfoObserver;
import app.driver.task.callback.InfoListView;
import common.util.AppUtils;

public class AddVehicleDriverSearchListener implements View.OnKeyListener {

    public final SearchView searchView ;

    public final AddVehicleActivity activity;

    public AddVehicleDriverSearchListener(AddVehicleActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    @SuppressWarnings("all")
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's key-down starts a search, so the matching key-up does not send a second
        // query.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {

            AddVehiclePresenter presenter = (AddVehiclePresenter) AddVehicleActivity.presenterOf(activity);
            String driverName = searchView.getText().toString();
            InfoListView  infoView   = presenter.getView();

            GetDriverNameReq request = new GetDriverNameReq();
            request.setDriverName( driverName);
            // The service id comes from AppUtils under the key serviceId.
            request.setServiceId(AppUtils.getInt(TmsDriver.getAppContext(), "serviceId"));

            presenter.model.queryDriverNames( request, new InfoObserver(presenter, infoView));

        }
        // Returns false even after a search, so the key event is not consumed and other handlers
        // still see it.
        return false;
    }
}
