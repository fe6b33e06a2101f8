/*
 * Loads a page of drivers for a list screen. loadDrivers builds a paging and search request, sends
 * it through InfoApi's service on an IO thread, and hands the result back on the Android main
 * thread to a DriverListView. The view is captured once when the call starts and is reused inside
 * the callback.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.DriverListView;
import app.tms.driver.request.InfoApi;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.DriverListManageReq;
import com.obvelix.tms.driver.bean.provider.GetDriverDataListRes;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class DriverListPresenter extends BasePresenter<DriverListView> {
    /**
     * Created in the constructor, so each presenter owns its own InfoApi.
     */
    public InfoApi repository;

    public DriverListPresenter() {
        repository = new InfoApi();
    }

    /**
     * pageNum, pageSize and searchKey go into the request unchanged and are not checked here.
     */
    public void loadDrivers(int pageNum, int pageSize, String searchKey) {
        // A successful response is dropped once the presenter has no view.
        DriverListView view = getView();
        // getView() must be non-null when loadDrivers is called, because showLoading is called on
        // it directly.
        view.showLoading();
        DriverListManageReq req = new DriverListManageReq();
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setSearchValue(searchKey);
        repository.service.getDriverList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                new GatewayObserver<GetDriverDataListRes>() {
                    @Override
                    public void onSuccess(TmsGatewayResponse<GetDriverDataListRes> response) {
                        if (getView() == null) {
                            return;
                        }
                        view.hideLoading();
                        // Only the inner list of the response data reaches the view.
                        view.showDrivers(response.getData().getList());
                    }

                    @Override
                    public void onFailure(TmsGatewayResponse<GetDriverDataListRes> response) {
                        view.hideLoading();
                        view.showMessage(response.getMsg());
                    }
                });
    }
}
