/*
 * Callback contract for a dispatch detail screen: it receives the detail, vehicle and info lists,
 * hides its loading indicator and learns when an operation succeeded.
 */
package app.driver.task.callback;

import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.bean.provider.InfoData;
import com.obvelix.tms.driver.bean.providers.DispatchDetailInfo;

import java.util.List;

import app.driver.mvp.BaseView;

public interface DispatchDetailView extends BaseView{

    void showDispatchDetail(DispatchDetailInfo detailInfo);
    void showVehicles(List<Vehicle> list);
    void hideLoading();
    void showInfos(List<InfoData> infos);
    void onOperationSuccess();
}
