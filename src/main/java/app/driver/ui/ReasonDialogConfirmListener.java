/*
 * Confirm button of the exception-reason dialog. It reads the adapter's selectedPosition, which
 * ReasonSelectListener sets. When a reason is chosen, it closes the dialog and copies the reason's
 * id and name into the activity.
 */
package app.driver.ui;

import android.view.View;

import com.obvelix.tms.driver.bean.Reason;
import com.obvelix.tms.driver.ui.ReportExceptionActivity;
import common.util.AppUtils;

public class ReasonDialogConfirmListener implements View.OnClickListener {

    public final ReportExceptionActivity activity;

    public ReasonDialogConfirmListener(ReportExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int  position = activity.reasonAdapter.selectedPosition;
        // A position of -1 or below means nothing was picked, so the dialog stays open and a toast
        // asks for a reason.
        if (position > -1) {
            activity.reasonDialog.cancel();
            Reason reason =  (Reason)activity.reasonAdapter.getItem(position);
            activity.reasonId = reason.getId();
            activity.reasonTextView.setText(reason.getName());

        } else {
            AppUtils.showToast("请选择异常原因", activity.getApplicationContext());
        }
    }
}
