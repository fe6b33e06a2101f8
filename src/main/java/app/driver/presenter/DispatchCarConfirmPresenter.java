package app.driver.presenter;

import app.driver.task.callback.DispatchDetailView;
import app.tms.driver.request.DriverApi;
import app.tms.driver.request.InfoApi;
import app.tms.driver.request.ServiceApi;
import common.util.AppUtils;
import com.obvelix.tms.driver.TmsDriver;

import app.base.BasePresenter;

/**
 * Shared presenter for the dispatch detail screen, holding one client for each API group.
 */
public class DispatchCarConfirmPresenter extends BasePresenter<DispatchDetailView> {
    public ServiceApi driverRepository;
    public DriverApi taskRepository;
    public InfoApi vehicleRepository;
    public int serviceId;

    public DispatchCarConfirmPresenter() {
        driverRepository = new ServiceApi();
        taskRepository = new DriverApi();
        vehicleRepository = new InfoApi();
        // Read once at construction, so this instance keeps the serviceId stored at that moment.
        serviceId = AppUtils.getInt(TmsDriver.getAppContext(), "serviceId");
    }
}
