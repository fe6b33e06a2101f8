/*
 * Callback contract for a screen that shows a driver's basic information.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.DriverInfo;

import app.driver.mvp.BaseView;

public interface DriverInfoView extends BaseView{

    /** 显示司机的基本信息 */
    void showDriverInfo(DriverInfo driverInfo);
}
