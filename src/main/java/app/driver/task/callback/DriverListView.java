/*
 * Callback contract for a screen that receives and shows a list of drivers.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.DriverData;

import java.util.List;

import app.driver.mvp.BaseView;

public interface DriverListView extends BaseView{

    /**
     * 显示司机列表
     */
    void showDrivers(List<DriverData> list);

}
