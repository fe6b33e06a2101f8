/*
 * Callback contract for a screen that shows a list of task-related info entries.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.TaskInfo;

import java.util.List;

import app.driver.mvp.BaseView;

public interface TaskInfoView extends BaseView{

    /**
     * 显示司机任务相关的信息
     */
    void showTaskInfos(List<TaskInfo> list);
}
