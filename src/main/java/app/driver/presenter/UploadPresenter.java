/*
 * Uploads exception photos one after another, then submits an exception report that lists the
 * returned file paths. Each successful upload stores its path, lowers remainingCount and calls
 * uploadImages again. When the count drops below zero, the report is built from the view's choices
 * and the stored settings. filePaths and remainingCount are shared across these chained calls. A
 * failed upload, or one that returns no data, clears the collected paths and ends the chain.
 */
package app.driver.presenter;

import android.content.Context;
import app.driver.api.GatewayObserver;
import app.driver.task.callback.ReasonView;
import app.tms.driver.request.DriverApi;
import app.tms.driver.request.UploadApi;
import common.util.AppUtils;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.picture.library.entity.LocalMedia;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.UploadExceptionReq;
import com.obvelix.tms.driver.bean.UploadImageReq;
import com.obvelix.tms.driver.bean.UserInfo;
import com.obvelix.tms.driver.cloud2.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class UploadPresenter extends BasePresenter<ReasonView> {
    /**
     * Paths returned by the upload service, in upload order. They are sent as the report's file
     * list and cleared when an upload fails or returns no data.
     */
    public List<String> filePaths;
    /**
     * Index of the next image to upload. It starts at -1, and uploadImages indexes images with it,
     * so it must first be set to a valid index, for example 2 for three images.
     */
    public int remainingCount;
    public DriverApi exceptionRepository;
    /**
     * Read once at construction from the key that SignCallback writes after a successful sign.
     */
    public int vehicleNoId;
    public String username;
    public UploadApi uploadRepository;

    public UploadPresenter() {
        this.filePaths = new ArrayList<>();
        remainingCount = -1;
        exceptionRepository = new DriverApi();
        vehicleNoId = AppUtils.getInt(TmsDriver.getAppContext(), "vehicleNoId");
        username = AppUtils.getString(TmsDriver.getAppContext(), "username");
        uploadRepository = new UploadApi();
    }

    // Uploads the images one at a time from remainingCount down to 0, then submits the exception report
    public final void uploadImages(final List<LocalMedia> images) {
        getView().showLoading();
        UploadImageReq uploadReq = new UploadImageReq();
        uploadReq.setBase64String(AppUtils.imageToBase64(images.get(remainingCount).path, 60));
        uploadRepository.uploadImage(uploadReq, new GatewayObserver<Object>() {
            @Override
            public void onSuccess(TmsGatewayResponse<Object> response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (response.getData() != null) {
                    filePaths.add(String.valueOf(response.getData()));
                    // Example: with three images and remainingCount set to 2, uploads go to
                    // indexes 2, 1 and 0. After the third success the count is -1 and the report
                    // is sent, with paths in the order 2, 1, 0.
                    remainingCount--;
                    if (remainingCount < 0) {
                        ReasonView view = getView();
                        // The reason is the type id, the reason detail the reason id.
                        int reason = view.getTypeId();
                        int reasonDetail = view.getReasonId();
                        String remark = view.getInputText();
                        int businessType = view.getBusinessType();
                        getView().showLoading();
                        UploadExceptionReq req = new UploadExceptionReq();
                        req.setReason(reason);
                        req.setAbnormalReasonDetail(reasonDetail);
                        req.setVehicleNoId(vehicleNoId);
                        req.setRemark(remark);
                        req.setBusinessType(businessType);
                        req.setCreateBy(username);
                        req.setFilePath(filePaths);
                        UserInfo userInfo = new UserInfo();
                        Context context = TmsDriver.getAppContext();
                        String name = AppUtils.getString(context, "driverName");
                        String driverNo = AppUtils.getString(context, "driverNo");
                        userInfo.setUserCode(driverNo);
                        userInfo.setUserName(name);
                        req.setUserInfo(userInfo);
                        // ExceptionUploadCallback shows the result and, on success, clears the
                        // reasons.
                        exceptionRepository.service.uploadException(req)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new ExceptionUploadCallback(UploadPresenter.this));
                    } else {
                        // The next upload starts only from this success callback, so uploads never
                        // overlap and each one begins after the previous path is stored.
                        uploadImages(images);
                    }
                } else {
                    getView().hideLoading();
                    // Paths from earlier uploads in this chain are dropped, and remainingCount is
                    // left where it stopped.
                    filePaths.clear();
                    getView().showMessage(R.string.tips_picture_upload_url_empty);
                }
            }

            @Override
            public void onFailure(TmsGatewayResponse<Object> response) {
                // Paths are cleared before the view check, so the list is reset even when the
                // screen is gone.
                filePaths.clear();
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showMessage(response.getMsg());
            }
        });
    }
}
