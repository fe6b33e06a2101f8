/*
 * Unwraps update responses for subclasses. A response that reports success sends its payload to
 * onData, and any other response sends its error message to onFailure. A stream error also ends in
 * onFailure, with the exception message. The subscription handle saved in onSubscribe is disposed
 * on completion.
 */
package app.update;

import com.obvelix.loginmodule.update.AppResponse;

import io.reactivex.Observer;

import app.log.LogUtil;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<AppResponse<T>> {
    public abstract void onData(T data);

    public abstract void onFailure(String errorMessage);

    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(AppResponse<T> tAppResponse) {
        LogUtil.getInstance().info("AppResponse =" +tAppResponse.toString());
        if (tAppResponse.isSuccess()) {
            onData(tAppResponse.getData());
        } else {
            onFailure(tAppResponse.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.getInstance().error(e.getMessage());
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
        // RxJava calls onSubscribe before any other event, so disposable is set by the time
        // completion arrives.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
