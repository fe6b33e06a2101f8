package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.ErrorDispatch;

import java.util.List;

import app.driver.mvp.BaseView;

/**
 * Error dispatch list with refresh indicator state, a first page, and later pages appended.
 */
public interface ErrorDispatchView extends BaseView{

    void setRefreshing(boolean b);

    /** 显示异常派车单列表 */
    void showErrorDispatches(List<ErrorDispatch> errorDispatches);

    /** 加载更多异常派车单 */
    void appendErrorDispatches(List<ErrorDispatch> errorDispatches);
}
