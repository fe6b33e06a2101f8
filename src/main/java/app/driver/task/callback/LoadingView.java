package app.driver.task.callback;

import app.driver.mvp.BaseView;

/**
 * View whose only callback hides its loading indicator.
 */
public interface LoadingView extends BaseView{

    /** 隐藏loading视图 */
    void hideLoading();
}
