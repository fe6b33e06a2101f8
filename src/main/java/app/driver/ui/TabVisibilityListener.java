/*
 * Tab listener for the task-list filter that switches between two filter rows and sets the
 * activity's dateType to match.
 */
package app.driver.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.obvelix.tms.driver.ui.MyTaskListActivity;
import com.google.android.material.tabs.TabLayout;

public class TabVisibilityListener implements TabLayout.OnTabSelectedListener {

    public final MyTaskListActivity activity;
    public final LinearLayout radioLayout;
    public final LinearLayout dateLayout;

    public TabVisibilityListener(MyTaskListActivity activity, LinearLayout radioLayout, LinearLayout dateLayout) {
        this.activity = activity;
        this.radioLayout = radioLayout;
        this.dateLayout = dateLayout;
    }

    /**
     * onTabReselected is empty, so tapping the current tab again leaves dateType as
     * DateRangeListener last set it instead of resetting it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * When tab.getPosition() is 0, dateType becomes 0 and only dateLayout is shown. Any other value sets
     * dateType 1 and shows only radioLayout, so exactly one layout is visible.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (tab.getPosition() == 0) {
            activity.dateType = 0;
            radioLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            activity.dateType = 1;
            radioLayout.setVisibility(View.VISIBLE);
            dateLayout.setVisibility(View.GONE);
        }
    }
}
