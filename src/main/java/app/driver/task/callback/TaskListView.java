/*
 * Callback contract for the main task list, which receives the loaded driver tasks.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.DriverTask;

import java.util.List;

import app.driver.mvp.BaseView;

public interface TaskListView extends BaseView{

    void showTasks(List<DriverTask> tasks);
}
