/*
 * Presenter for the driver detail screen; it holds a DriverApi and the current driver's number and
 * service id.
 */
package app.driver.presenter;

import com.obvelix.tms.driver.TmsDriver;

import app.base.BasePresenter;
import app.tms.driver.request.DriverApi;
import app.driver.task.callback.DriverInfoView;
import common.util.AppUtils;

public class DriverDetailPresenter extends BasePresenter<DriverInfoView> {
    public DriverApi driverModel;
    public String driverNo;
    public int serviceId;

    public DriverDetailPresenter() {
        driverModel = new DriverApi();
        // Both values are read once here from stored app settings, so this instance does not see
        // later changes.
        driverNo = AppUtils.getString(TmsDriver.getAppContext(), "username");
        serviceId = AppUtils.getInt(TmsDriver.getAppContext(), "serviceId");
    }
}
