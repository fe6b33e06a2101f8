/*
 * Loads one page of history dispatch records for a date range and search text and feeds it to a
 * HistoryDispatchView. loadHistoryCars builds the request and subscribes a GatewayObserver to
 * InfoApi's service. On success the observer either replaces or extends the shown list, then
 * passes on whether this was the last page.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.GetHistoryDispatchRes;
import com.obvelix.tms.driver.bean.provider.HistoryCarListReq;

import app.base.BasePresenter;
import app.driver.api.GatewayObserver;
import app.tms.driver.request.InfoApi;
import app.driver.task.callback.HistoryDispatchView;
import app.driver.util.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryCarPresenter extends BasePresenter<HistoryDispatchView> {
    public InfoApi model;

    public HistoryCarPresenter() {
        this.model = new InfoApi();
    }

    /**
     * The caller drives paging: pageNum picks the page and append decides whether rows are added
     * to the list or replace it. For example, a call with append false shows the first 20 rows,
     * and a call for the next pageNum with append true adds the following 20.
     */
    public void loadHistoryCars(String startTime, String endTime, String lineName, int pageNum, boolean append) {
        String sTime = DateUtils.startOfDay(startTime);
        String eTime = DateUtils.endOfDay(endTime);

        // It must be non-null here. The callbacks drop the reply once the presenter has detached.
        HistoryDispatchView view = getView();
        view.showLoading();
        HistoryCarListReq req = new HistoryCarListReq();
        req.setStartTime(sTime);
        req.setEndTime(eTime);
        // Page size is fixed at 20, so each call fetches at most 20 records.
        req.setPageSize(20);
        req.setPageNum(pageNum);
        // The lineName argument is sent as the request's search value.
        req.setSearchValue(lineName);
        GatewayObserver<GetHistoryDispatchRes> observer = new GatewayObserver<GetHistoryDispatchRes>() {
            @Override
            public void onSuccess(TmsGatewayResponse<GetHistoryDispatchRes> response) {
                if (null == getView()) {
                    return;
                }
                view.hideLoading();
                if (append) {
                    view.appendHistoryDispatches(response.getData().getList());
                } else {
                    view.showHistoryDispatches(response.getData().getList());
                }
                // Every successful reply refreshes the view's last-page flag, so the view knows
                // when to stop requesting further pages.
                view.setLastPage(response.getData().isLastPage());
            }

            @Override
            public void onFailure(TmsGatewayResponse<GetHistoryDispatchRes> response) {
                if (null == getView()) {
                    return;
                }
                view.hideLoading();
                view.showMessage(response.getMsg());
            }

        };
        // The network call runs on the io scheduler, and both callbacks run on the Android main
        // thread, where the view can be touched.
        model.service.getHistoryCarList(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
