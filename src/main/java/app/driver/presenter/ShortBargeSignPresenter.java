/*
 * Creates a ConfigApi as repository and a DriverApi as taskRepository when constructed. Its view
 * type, EmptyStateView, is the view ShortBargeArrivalCallback drives through getView.
 */
package app.driver.presenter;

import app.driver.task.callback.EmptyStateView;
import app.tms.driver.request.ConfigApi;
import app.tms.driver.request.DriverApi;

import app.base.BasePresenter;

/**
 * Holds the config and driver API clients for the short-barge sign screen, which SignCallback and
 * ShortBargeArrivalCallback report to.
 */
public class ShortBargeSignPresenter extends BasePresenter<EmptyStateView> {
    public ConfigApi repository;
    public DriverApi taskRepository;

    public ShortBargeSignPresenter() {
        this.repository = new ConfigApi();
        taskRepository = new DriverApi();
    }
}
