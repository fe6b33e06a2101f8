package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.ErrorDispatch;

import java.util.List;

import app.driver.mvp.BaseView;

/**
 * Error dispatch list with the last-page flag, a first page, and later pages appended.
 */
public interface ErrorDispatchView extends BaseView{

    void setLastPage(boolean lastPage);

    /** 显示异常派车单列表 */
    void showErrorDispatches(List<ErrorDispatch> errorDispatches);

    /** 加载更多异常派车单 */
    void appendErrorDispatches(List<ErrorDispatch> errorDispatches);
}
