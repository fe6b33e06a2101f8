/*
 * Applies a choice from the sex dialog of DriverModifyActivity: it closes the dialog and records
 * both the row index and the chosen entry on the activity before showing that entry's name.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.DriverModifyActivity;

public class DriverModifySexListener implements AdapterView.OnItemClickListener {

    public final DriverModifyActivity activity ;

    public DriverModifySexListener(DriverModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.sexDialog.cancel();
        activity.sexIndex = position;
        activity.sex = activity.sexList.get(position);
        // The label is read from the entry just stored in activity.sex.
        activity.txtUserSex.setText(activity.sex.getName());
    }
}
