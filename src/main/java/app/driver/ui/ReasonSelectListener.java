/*
 * Item-click handler for the reason list. It stores the tapped position as the adapter's
 * selectedPosition and calls notifyDataSetChanged so the rows redraw the choice.
 * ReasonDialogConfirmListener reads that position later.
 */
package app.driver.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.ReportExceptionActivity;

public class ReasonSelectListener implements AdapterView.OnItemClickListener {

    public final ReportExceptionActivity activity;

    public ReasonSelectListener(ReportExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position > -1) {
            activity.reasonAdapter.selectedPosition = position;
            activity.reasonAdapter.notifyDataSetChanged();
        }
    }
}
