/*
 * Reacts to tab changes on the provider task list: the selected tab's title grows to 20 sp, and an
 * unselected one shrinks back to 17 sp. Tab 0 gets sliding rows, the time layout and the task
 * adapter with item clicks off; every other tab gets fixed rows, item clicks and the switch
 * adapter. Each tab needs a custom view that contains txt_title. Once the list is reconfigured,
 * the fragment reloads its tasks.
 */
package app.driver.task.ui;

import android.view.View;
import android.widget.TextView;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.main.ProvidersTaskListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 点击tabLayout的标签切换时的监听器.然后完成一系列的绑定数据的工作
 */

public class TabSwitchListener implements TabLayout.OnTabSelectedListener{

    public final ProvidersTaskListFragment fragment;

    public TabSwitchListener(ProvidersTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setTextSize(17);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setTextSize(20);

        // The list view is closed before its slide mode and adapter are changed.
        fragment.listView.close();

        // Stored on the fragment so that the tab position also chooses which count view is
        // enlarged.
        fragment.tabType = tab.getPosition();
        //第一个标签使用可滑动的列表
        if (fragment.tabType == 0) {
            fragment.layoutShowTime.setVisibility(View.VISIBLE);
            fragment.listView.setOnItemClickListener(null);
            fragment.listView.setSlide(true);
            fragment.listView.setAdapter(fragment.taskAdapter);
            fragment.dispatchCountView.setTextSize(20);
        } else {
            fragment.layoutShowTime.setVisibility(View.GONE);
            fragment.switchCountView.setTextSize(20);
            fragment.listView.setSlide(false);
            fragment.listView.setOnItemClickListener(fragment.itemClickListener);
            fragment.listView.setAdapter(fragment.switchAdapter);
        }
        // Runs for every tab after the adapter has been swapped, so the reload fills the list now
        // in place.
        fragment.loadTasks();
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
