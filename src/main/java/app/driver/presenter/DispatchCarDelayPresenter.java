/*
 * Creates one ServiceApi in its constructor and exposes it as repository. Its view type is
 * LoadingView, the view DispatchCarDelayCallback reports to.
 */
package app.driver.presenter;

import app.driver.task.callback.LoadingView;
import app.tms.driver.request.ServiceApi;

import app.base.BasePresenter;

/**
 * Holds the ServiceApi client for the dispatch delay screen. It sends no requests itself.
 */
public class DispatchCarDelayPresenter extends BasePresenter<LoadingView> {
    public ServiceApi repository;

    public DispatchCarDelayPresenter() {
        this.repository = new ServiceApi();
    }
}
