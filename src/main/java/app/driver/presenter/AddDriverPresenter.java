/*
 * A presenter for a RefreshCallback view. Its constructor creates an InfoApi and exposes it in the
 * public model field.
 */
package app.driver.presenter;

import app.base.BasePresenter;
import app.tms.driver.request.InfoApi;
import app.driver.task.callback.RefreshCallback;

/**
 * Holds an InfoApi model for operations reported to a RefreshCallback view.
 */
public class AddDriverPresenter extends BasePresenter<RefreshCallback> {
    public InfoApi model;

    public AddDriverPresenter() {
        this.model = new InfoApi();
    }
}
