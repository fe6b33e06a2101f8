package app.driver.api;

import com.obvelix.tms.driver.network.Result;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.orhanobut.logger.Logger;

/**
 * Base observer for Result replies. A reply counts as success (onSuccess) only when the gateway
 * flag is set and the status is 1; anything else goes to showError.
 */
public abstract class ResultObserver<T> implements Observer<Result<T>> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
        // Relies on onSubscribe having stored the disposable first.
        if (!disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, e.getMessage());
        // Falls back to toString when the throwable has no message, so showError gets text on this
        // path.
        showError(null == e.getMessage() ? e.toString() : e.getMessage());
    }

    @Override
    public void onNext(Result<T> result) {
        if (result.isSpiderSuccess()) { // 网关调用成功
            if (1 == result.getStatus()) {  // 状态为 1 表示业务成功
                onSuccess(result);
            } else {
                showError(result.getMsg());
            }
        } else {
            showError(result.getSpimessage());
        }
    }

    public abstract void onSuccess(Result<T> result);

    public abstract void showError(String message);
}
