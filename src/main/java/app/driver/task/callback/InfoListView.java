/*
 * Callback contract for an info list that shows a first page, can be cleared, and appends later
 * pages.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;

import app.driver.mvp.BaseView;

public interface InfoListView extends BaseView{

    /** 显示信息列表 */
    void showInfos(List<InfoData> infos);

    void clear();

    /** 显示更多的信息列表 */
    void appendInfos(List<InfoData> infos);
}
