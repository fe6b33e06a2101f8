package app.driver.task.callback;

import app.driver.mvp.BaseView;

/**
 * View that hides its loading indicator and is told when its operation succeeded.
 */
public interface LoadingView extends BaseView{

    /** 隐藏loading视图 */
    void hideLoading();

    /** 操作成功 */
    void onOperationSuccess();
}
