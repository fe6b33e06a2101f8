package app.driver.presenter;

import app.driver.api.ResultObserver;

/**
 * Handles only errors: it hides loading and shows the message ResultObserver passes in.
 */
public class ErrorMessageCallback extends ResultObserver<Object> {
    public final SignPresenter presenter;

    public ErrorMessageCallback(SignPresenter r) {
        presenter = r;
    }

    @Override
    public void showError(String errorMsg) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(errorMsg);
    }
}
