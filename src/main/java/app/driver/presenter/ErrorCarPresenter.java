/*
 * Loads one page of abnormal dispatch records for a date range and line name and feeds it to an
 * ErrorDispatchView. loadErrorCars builds the request and subscribes a GatewayObserver to
 * InfoApi's service. On success the observer either replaces or extends the shown list, then
 * passes on whether this was the last page.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.ErrorCarListReq;
import com.obvelix.tms.driver.bean.provider.GetErrorDispatchRes;

import app.base.BasePresenter;
import app.driver.api.GatewayObserver;
import app.tms.driver.request.InfoApi;
import app.driver.task.callback.ErrorDispatchView;
import app.driver.util.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ErrorCarPresenter extends BasePresenter<ErrorDispatchView> {
    public InfoApi model;

    public ErrorCarPresenter() {
        this.model = new InfoApi();
    }

    /**
     * The caller drives paging: pageNum picks the page and append decides whether rows are added
     * to the list or replace it. For example, a call with append false shows the first 20 rows,
     * and a call for the next pageNum with append true adds the following 20.
     */
    public void loadErrorCars(String startTime, String endTime, String lineName, int pageNum, boolean append) {
        String sTime = DateUtils.startOfDay(startTime);
        String eTime = DateUtils.endOfDay(endTime);

        // It must be non-null here. The callbacks drop the reply once the presenter has detached.
        ErrorDispatchView view = getView();
        view.showLoading();
        ErrorCarListReq req = new ErrorCarListReq();
        req.setStartTime(sTime);
        req.setEndTime(eTime);
        // Page size is fixed at 20, so each call fetches at most 20 records.
        req.setPageSize(20);
        req.setPageNum(pageNum);
        req.setLineName(lineName);
        GatewayObserver<GetErrorDispatchRes> observer = new GatewayObserver<GetErrorDispatchRes>() {
            @Override
            public void onSuccess(TmsGatewayResponse<GetErrorDispatchRes> response) {
                if (null == getView()) {
                    return;
                }
                view.hideLoading();
                if (append) {
                    view.appendErrorDispatches(response.getData().getList());
                } else {
                    view.showErrorDispatches(response.getData().getList());
                }
                // Every successful reply refreshes the view's last-page flag, so the view knows
                // when to stop requesting further pages.
                view.setLastPage(response.getData().isLastPage());
            }

            @Override
            public void onFailure(TmsGatewayResponse<GetErrorDispatchRes> response) {
                if (null == getView()) {
                    return;
                }
                view.hideLoading();
                view.showMessage(response.getMsg());
            }
        };
        // The network call runs on the io scheduler, and both callbacks run on the Android main
        // thread, where the view can be touched.
        model.service.getAbnormalCarList(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
