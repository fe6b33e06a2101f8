/*
 * Reports a single picture upload to a DriverDepartPresenter's view. The returned data is turned
 * into a string and tied back to the slot given by position.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.cloud2.R;

public class PictureUploadCallback extends GatewayObserver<Object> {
    public final DriverDepartPresenter presenter;
    /**
     * Index of the picture slot this upload belongs to, passed unchanged to setTitleAndCount.
     */
    public final int position;

    public PictureUploadCallback(DriverDepartPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        // A success that carries no data is shown as an empty-result message, not treated as a
        // failure.
        if (response.getData() != null) {
            presenter.getView().setTitleAndCount(String.valueOf(response.getData()), position);
        } else {
            presenter.getView().showMessage(R.string.tips_picture_upload_url_empty);
        }
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(new StringBuilder("上传图片失败：")
                .append(response.getMsg()).toString());
    }
}
