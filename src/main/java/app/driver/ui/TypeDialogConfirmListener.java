/*
 * Handles the confirm button of ReportExceptionActivity's type dialog and reads and writes the
 * activity's public fields directly. With a row selected, it stores the type's id and name, resets
 * the reason choice and asks the activity's UploadPresenter to load the reasons for that type.
 * With no row selected, it shows a toast asking for a type.
 */
package app.driver.ui;

import android.view.View;

import com.obvelix.tms.driver.bean.AbnormalReasonReq;
import com.obvelix.tms.driver.bean.Reason;
import com.obvelix.tms.driver.ui.ReportExceptionActivity;

import app.driver.presenter.ReasonDetailCallback;
import app.driver.presenter.UploadPresenter;
import common.util.AppUtils;

public class TypeDialogConfirmListener implements View.OnClickListener {

    public final ReportExceptionActivity activity;

    public TypeDialogConfirmListener(ReportExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancelled before the check, so the dialog closes even when nothing is selected (position
        // -1).
        activity.typeDialog.cancel();
        int position = activity.typeAdapter.selectedPosition;
        if (position > -1) {
            // The cast assumes typeAdapter holds Reason items; any other item type throws
            // ClassCastException here.
            Reason type = (Reason) activity.typeAdapter.getItem(position);
            activity.typeId = type.getId();
            activity.typeTextView.setText(type.getName());

            // A new type resets reasonId to -2 and clears the reason text, since reasons are
            // reloaded for the new type id.
            activity.reasonId = -2;
            activity.reasonTextView.setText("");

            // The cast requires the activity's presenter to be an UploadPresenter. getView is used
            // without a null check, so the view must still be attached.
            UploadPresenter presenter =    (UploadPresenter)activity.presenter;
            presenter.getView().showLoading();
            AbnormalReasonReq req = new AbnormalReasonReq();
            // The type id is sent as a string; the loaded reasons go to ReasonDetailCallback.
            req.setSuperiorTypeId("" + activity.typeId);
            presenter.exceptionRepository.queryAbnormalReasons(req, new ReasonDetailCallback(presenter));
        } else {
            AppUtils.showToast("请选择异常类型", activity.getApplicationContext());
        }
    }
}
