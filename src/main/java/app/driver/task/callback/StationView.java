/*
 * Callback contract for a station screen that shows depart details, sets a title and count, and
 * clears its selection.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.DepartDetailInfo;

import app.driver.mvp.BaseView;

public interface StationView  extends BaseView {

    void showDepartDetail(DepartDetailInfo detailInfo);

    void setTitleAndCount(String title, int detailCount);

    void clearSelection();

}
