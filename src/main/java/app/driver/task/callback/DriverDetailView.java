package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.DriverDetail;

import app.driver.mvp.BaseView;

/**
 * Driver detail screen that keeps the loaded driver's status and sex and shows the detail.
 */
public interface DriverDetailView extends BaseView{

    /** 保存司机状态和性别 */
    void showStatusAndSex(int driverStatus, int driverSex);

    /** 显示司机详情 */
    void showDriverDetail(DriverDetail driverDetail);

    /** 清空司机详情的显示 */
    void clearDetail();
}
