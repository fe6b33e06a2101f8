/*
 * Maps ResultObserver's two outcomes onto ShortBargeSignPresenter's view. onSuccess receives the
 * Result, and showError receives a ready message string.
 */
package app.driver.presenter;

import app.driver.api.ResultObserver;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.network.Result;

/**
 * Handles the arrival reply: success toasts the arrival and shows the empty state; an error hides
 * loading and shows the message ResultObserver passes in.
 */
public class ShortBargeArrivalCallback extends ResultObserver<Object> {
    public final ShortBargeSignPresenter presenter;

    public ShortBargeArrivalCallback(ShortBargeSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Result<Object> result) {
        // 成功后提示到车成功
        presenter.getView().hideLoading();
        // Neither this method nor showError checks getView for null, so the view must still be
        // attached when the reply arrives.
        presenter.getView().showToast(R.string.msg_arrival_success);
        presenter.getView().showEmptyState();
    }

    @Override
    public void showError(String errorMsg) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(errorMsg);
    }
}
