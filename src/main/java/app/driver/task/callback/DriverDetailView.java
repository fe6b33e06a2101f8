package app.driver.task.callback;

import com.obvelix.tms.driver.bean.provider.DriverDetail;

import app.driver.mvp.BaseView;

/**
 * Driver detail screen that reports loading progress as current out of total.
 */
public interface DriverDetailView extends BaseView{

    /** 显示加载进度 */
    void showProgress(int current, int total);

    /** 显示司机详情 */
    void showDriverDetail(DriverDetail driverDetail);

    /** 清空司机详情的显示 */
    void clearDetail();
}
