package app.update;

import com.obvelix.loginmodule.update.AppResponse;

import g.a.r;

import app.log.LogUtil;

public abstract class ApiObserver<T> implements r<AppResponse<T>> {
    public abstract void onData(T data);

    public abstract void onFailure(String errorMessage);

    public g.a.x.b disposable;

    @Override
    public void onSubscribe(g.a.x.b d) {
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
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
