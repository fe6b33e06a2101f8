package app.driver.presenter;

import app.driver.task.callback.LoadingView;
import app.tms.driver.request.ServiceApi;

import app.base.BasePresenter;

/**
 * Holds the ServiceApi client for the abnormal-report screen. It sends no requests itself.
 */
public class AbnormalPresenter extends BasePresenter<LoadingView> {
    public ServiceApi repository;

    public AbnormalPresenter() {
        this.repository = new ServiceApi();
    }
}
