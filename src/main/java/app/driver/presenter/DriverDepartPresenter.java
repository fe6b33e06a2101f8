/*
 * Builds a DriverApi in a field initializer and an UploadApi in the constructor, and exposes both
 * as final fields to code that holds the presenter. The field initializer runs before the
 * constructor body, so taskRepository is already set while the constructor runs. Its view type is
 * StationView.
 */
package app.driver.presenter;

import app.driver.api.RouterApi;
import app.driver.task.callback.StationView;
import app.server.ServerConfig;
import app.tms.driver.request.DriverApi;
import app.tms.driver.request.UploadApi;
import common.util.AppUtils;
import com.obvelix.tms.driver.TmsDriver;

import app.base.BasePresenter;

/**
 * Holds the driver and upload API clients for the station screen, used by callbacks such as
 * DepartDetailCallback and PictureUploadCallback.
 */
public class DriverDepartPresenter extends BasePresenter<StationView> {
    public final DriverApi taskRepository = new DriverApi();
    public final UploadApi uploadRepository;

    public DriverDepartPresenter() {
        RouterApi router = AppUtils.createService(RouterApi.class, ServerConfig.getSpiderUrl());
        AppUtils.getString(TmsDriver.instance.getApplicationContext(), "token");
        uploadRepository = new UploadApi();
    }
}
