/*
 * Base RxJava observer that turns gateway replies and stream errors into two callbacks for
 * subclasses, onSuccess and onFailure.
 */
package app.driver.api;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.orhanobut.logger.Logger;

public abstract class GatewayObserver<T> implements Observer<TmsGatewayResponse<T>> {
    /**
     * Set in onSubscribe, which the Observer contract calls before any other callback, so
     * onComplete can rely on it.
     */
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, e.getMessage());
        // A thrown error becomes a response built from "-100" and the error text, using toString
        // when getMessage is null. Network failures and gateway rejections therefore both reach
        // onFailure.
        onFailure(new TmsGatewayResponse<>("-100", null == e.getMessage() ? e.toString() : e.getMessage()));
    }

    @Override
    public void onNext(TmsGatewayResponse<T> result) {
        if (result.isSuccess()) { // 网关调用成功
            onSuccess(result);
        } else {
            onFailure(result);
        }
    }

    public abstract void onSuccess(TmsGatewayResponse<T> response);

    public abstract void onFailure(TmsGatewayResponse<T> response);
}
