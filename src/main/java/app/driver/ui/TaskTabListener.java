package app.driver.ui;

import com.obvelix.tms.driver.ui.MyTaskListActivity;
import com.google.android.material.tabs.TabLayout;

public class TaskTabListener implements TabLayout.OnTabSelectedListener {
    public final MyTaskListActivity activity;

    public TaskTabListener(MyTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Only onTabSelected acts; onTabReselected and onTabUnselected are no-ops. A tab.getPosition()
     * of 0 or 1 passes through, and any other value falls back to 2.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition() == 0) {
            MyTaskListActivity.selectTab(activity, 0);
        } else if(tab.getPosition() == 1) {
            MyTaskListActivity.selectTab(activity, 1);
        } else {
            MyTaskListActivity.selectTab(activity, 2);
        }
    }
}
