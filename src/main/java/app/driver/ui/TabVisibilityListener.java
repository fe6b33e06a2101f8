package app.driver.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.obvelix.tms.driver.ui.MyTaskListActivity;
import com.google.android.material.tabs.TabLayout;

public class TabVisibilityListener implements TabLayout.OnTabSelectedListener {

    public final MyTaskListActivity activity;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;

    public TabVisibilityListener(MyTaskListActivity activity, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * When tab.getPosition() is 0, dateType becomes 0 and only secondLayout is shown. Any other value sets
     * dateType 1 and shows only firstLayout, so exactly one layout is visible.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (tab.getPosition() == 0) {
            activity.dateType = 0;
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        } else {
            activity.dateType = 1;
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        }
    }
}
