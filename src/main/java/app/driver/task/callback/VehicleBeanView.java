/*
 * Callback contract for a screen that receives and shows a list of vehicle beans.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.VehicleBean;

import java.util.List;

import app.driver.mvp.BaseView;

public interface VehicleBeanView  extends BaseView{

    void showVehicleBeans(List<VehicleBean> list);

}
