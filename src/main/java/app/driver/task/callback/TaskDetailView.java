/*
 * Callback contract for a task detail screen that shows one driver task, or an empty state
 * instead.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.DriverTask;

import app.driver.mvp.BaseView;

public interface TaskDetailView extends BaseView{

    /** 显示司机任务的详情·*/
    void showTaskDetail(DriverTask driverTask);

    void showEmpty();
}
