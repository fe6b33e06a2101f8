package app.ui.mine.listeners;

import android.view.View;
import android.widget.EditText;

import com.obvelix.tms.driver.ui.mine.DriverModifyActivity;

/**
 * Unlike the vehicle remark listeners, keeps the remark in activity.remark as well as showing it. An
 * empty input sets both to empty.
 */
public class DriverModifyRemarkListener implements View.OnClickListener {

    public final DriverModifyActivity activity ;

    public final EditText remarkText;

    public DriverModifyRemarkListener(DriverModifyActivity activity, EditText remarkText) {
        this.activity = activity;
        this.remarkText = remarkText;
    }

    @Override
    public void onClick(View v) {
        activity.remarkDialog.cancel();
        activity.remark = remarkText.getText().toString();
        activity.txtRemark.setText(activity.remark);
    }
}
