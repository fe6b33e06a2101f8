package app.driver.ui;

import com.obvelix.tms.driver.ui.MyTaskListActivity;
import com.google.android.material.tabs.TabLayout;

public class TaskTabListener implements TabLayout.d_2 {
    public final MyTaskListActivity activity;

    public TaskTabListener(MyTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }

    /**
     * Only c acts; a and b are no-ops. A tab.d of 0 or 1 passes through, and any other value falls
     * back to 2.
     */
    @Override
    public void c(TabLayout.g_2 tab) {
        if(tab.d == 0) {
            MyTaskListActivity.selectTab(activity, 0);
        } else if(tab.d == 1) {
            MyTaskListActivity.selectTab(activity, 1);
        } else {
            MyTaskListActivity.selectTab(activity, 2);
        }
    }
}
