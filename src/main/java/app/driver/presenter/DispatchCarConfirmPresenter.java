/*
 * Creates a ServiceApi, a DriverApi and an InfoApi for the dispatch detail view and reads the
 * stored serviceId, all once in the constructor. Callers reach them through public fields whose
 * names differ from their types.
 */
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
    public ServiceApi dispatchRepository;
    public DriverApi taskRepository;
    public InfoApi manageRepository;
    public int serviceId;

    public DispatchCarConfirmPresenter() {
        dispatchRepository = new ServiceApi();
        taskRepository = new DriverApi();
        manageRepository = new InfoApi();
        // Read once at construction, so this instance keeps the serviceId stored at that moment.
        serviceId = AppUtils.getInt(TmsDriver.getAppContext(), "serviceId");
    }
}
