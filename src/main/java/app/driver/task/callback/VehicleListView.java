/*
 * Callback contract for a screen that receives and shows a list of vehicles.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.Vehicle;

import java.util.List;

import app.driver.mvp.BaseView;

public interface VehicleListView extends BaseView{

    void showVehicles(List<Vehicle> list);

}
