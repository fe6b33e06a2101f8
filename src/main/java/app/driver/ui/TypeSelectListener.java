/*
 * Keeps the type dialog's single choice in the activity's typeAdapter by storing the tapped
 * position. TypeDialogConfirmListener reads that position later.
 */
package app.driver.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.ReportExceptionActivity;

public class TypeSelectListener implements AdapterView.OnItemClickListener {
    public final ReportExceptionActivity activity;

    public TypeSelectListener(ReportExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the position and redraws the whole list so the new selection shows.
        activity.typeAdapter.selectedPosition = position;
        activity.typeAdapter.notifyDataSetChanged();
    }
}
