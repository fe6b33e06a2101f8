/*
 * Callback contract for a paged info screen that clears, shows a first list and appends more.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;

import app.driver.mvp.BaseView;

public interface InfoPageView  extends BaseView{

    void clearInfos();

    /**
     * 显示加载到的信息列表
     */
    void showInfos(List<InfoData> list);

    void appendInfos(List<InfoData> list);
}
