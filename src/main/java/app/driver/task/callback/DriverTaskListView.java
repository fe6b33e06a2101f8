/*
 * Callback contract for a screen that appends further driver tasks to its list.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.DriverTask;

import java.util.List;

import app.driver.mvp.BaseView;

public interface DriverTaskListView extends BaseView{

    void showMoreTasks(List<DriverTask> tasks);
}
