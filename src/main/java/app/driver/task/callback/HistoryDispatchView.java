package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.HistoryDispatch;

import java.util.List;

import app.driver.mvp.BaseView;

/**
 * History dispatch list: setLastPage records whether the last page is shown, and append adds later
 * pages.
 */
public interface HistoryDispatchView extends BaseView {

    void setLastPage(boolean lastPage);

    /** 显示历史派车单列表 */
    void showHistoryDispatches(List<HistoryDispatch> historyDispatches);

    /** 加载更多历史派车单 */
    void appendHistoryDispatches(List<HistoryDispatch> historyDispatches);
}
