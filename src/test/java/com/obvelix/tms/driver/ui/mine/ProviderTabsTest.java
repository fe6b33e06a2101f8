/*
 * Starts the home screen as provider01 and works the provider task list fragment and the provider
 * page. On the task list it checks the waiting and sent tabs, search, the day filter sheet, swipe
 * buttons, item clicks, load-more and the role switch. The helpers read line names and tab badges
 * off the views on screen. started() takes the next launched intent from the shadow activity and
 * checks its target class. The tall screen qualifier matters because the tests read rows as child
 * views, which exist only for rows on screen.
 */
package com.obvelix.tms.driver.ui.mine;

import static com.obvelix.tms.driver.ui.mine.MineTestBase.click;
import static com.obvelix.tms.driver.ui.mine.MineTestBase.drag;
import static com.obvelix.tms.driver.ui.mine.MineTestBase.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvelix.tms.driver.AppTestBase;
import com.obvelix.tms.driver.MainActivity;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.DispatchCarConfirmActivity;
import com.obvelix.tms.driver.ui.DispatchCarDelayActivity;
import com.obvelix.tms.driver.ui.main.ProvidersTaskListFragment;
import com.obvelix.tms.driver.ui.widgets.SlideListViewProviders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/**
 * The provider task list and provider page, from the home screen after log-in as provider01.
 * A tall screen shows all rows of the list (a row is over 300 px high).
 */
@Config(qualifiers = "h1200dp")
public class ProviderTabsTest extends AppTestBase {

    private static MainActivity home() {
        loggedInAs("provider01");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity has put a fragment in its container, since that happens after
        // setup returns.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return a;
    }

    private static ProvidersTaskListFragment tasks(MainActivity a) {
        ProvidersTaskListFragment f = (ProvidersTaskListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // More than one child is needed because the list's footer is a child too, so one child can
        // be the footer alone.
        waitFor(() -> f.listView != null && f.listView.getChildCount() > 1);
        return f;
    }

    /** The line names of the rows on screen (the list's footer has none); nameId differs between the tabs' rows. */
    private static List<String> rows(ListView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            // Children without the name view, such as the footer, are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static String badge(ProvidersTaskListFragment f, int tab) {
        // The count is read from the tab's custom view, not from the list.
        return ((TextView) f.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.txt_quantity)).getText().toString();
    }

    /** Picks a choice of the day filter sheet and submits it. */
    private static void filter(ProvidersTaskListFragment f, int choice) {
        click(f.layoutShowTime);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(choice)).setChecked(true);
        click(sheet.findViewById(R.id.btn_submit));
        // Submit closes the sheet.
        assertFalse(sheet.isShowing());
    }

    private static Intent started(Activity a, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // screen started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void waitingTabSearchDayFilterAndRowActions() {
        MainActivity a = home();
        ProvidersTaskListFragment f = tasks(a);
        List<String> all = List.of("广州白云-佛山南海", "广州天河-广州白云短驳", "广州白云-深圳宝安");
        waitFor(() -> rows(f.listView, R.id.txt_name).equals(all));
        // The badge follows the list: 3 here, 1 after the search below.
        assertEquals("3", badge(f, 0));
        assertEquals(View.VISIBLE, f.btnSwitch.getVisibility());

        search(f.searchView, "深圳");
        waitFor(() -> rows(f.listView, R.id.txt_name).equals(List.of("广州白云-深圳宝安")));
        assertEquals("1", badge(f, 0));

        // Only the box is emptied, without Enter. The day filter below then reloads with no
        // keyword, since all three rows come back under radio_all.
        f.searchView.setText("");
        filter(f, R.id.radio_today);
        // Today holds the first two of the three rows.
        waitFor(() -> rows(f.listView, R.id.txt_name).equals(all.subList(0, 2)));
        assertEquals("今天", f.txtShowTime.getText().toString());
        filter(f, R.id.radio_all);
        waitFor(() -> rows(f.listView, R.id.txt_name).equals(all));
        assertEquals("全部", f.txtShowTime.getText().toString());

        // Swipe the second row open and use its buttons (task 1004).
        View row = f.listView.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        // A drag from x=300 to x=20 across the middle of the second row opens its buttons. That
        // row is task 1004.
        drag(f.listView, 300, y, 20, y);
        assertEquals(SlideListViewProviders.SlideListViewProvidersState.SHOW, f.listView.state);
        click(row.findViewById(R.id.btn_dispatch_car_confirm));
        assertEquals(1004, started(a, DispatchCarConfirmActivity.class).getIntExtra("taskId", -1));
        click(row.findViewById(R.id.btn_dispatch_car_delay));
        Intent delay = started(a, DispatchCarDelayActivity.class);
        assertEquals(1004, delay.getIntExtra("taskId", -1));
        // The delay screen gets the plan start time, here ending in 14:00:00.
        assertTrue(delay.getStringExtra("planStartTime").endsWith(" 14:00:00"));
    }

    @Test
    public void sentTabOpensConfirmAndSwitchGoesToDriverTabs() {
        MainActivity a = home();
        ProvidersTaskListFragment f = tasks(a);
        f.tabLayout.getTabAt(1).select();
        List<String> sent = List.of("广州白云-佛山南海", "广州白云-东莞长安-深圳宝安", "广州白云-广州天河短驳");
        // Rows of the sent tab carry their name in txt_line_name, so the rows helper is given that
        // id.
        waitFor(() -> rows(f.listView, R.id.txt_line_name).equals(sent));
        assertEquals("3", badge(f, 1));
        // The sent tab hides the day filter.
        assertEquals(View.GONE, f.layoutShowTime.getVisibility());

        // Clicking the second row opens confirm for task 1001 with the extra dispatchOrSwitch set
        // to its own key as value.
        f.listView.performItemClick(f.listView.getChildAt(1), 1, 1);
        Intent confirm = started(a, DispatchCarConfirmActivity.class);
        assertEquals(1001, confirm.getIntExtra("taskId", -1));
        assertEquals("dispatchOrSwitch", confirm.getStringExtra("dispatchOrSwitch"));

        // The list rests at its end (all rows show): an idle list loads more once, not again while loading.
        int[] loads = {0};
        f.listView.setLoadingMoreListener(() -> loads[0]++);
        f.listView.onScrollStateChanged(f.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        f.listView.onScrollStateChanged(f.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Two idle states in a row, with all rows shown, trigger one load, not two.
        assertEquals(1, loads[0]);

        click(f.btnSwitch);
        // The switch starts MainActivity again with roleType DR and finishes this one.
        assertEquals("DR", started(a, MainActivity.class).getStringExtra("roleType"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void providerPageShowsProviderAndOpensItsLists() {
        MainActivity a = home();
        a.tabLayout.getTabAt(1).select();
        // Idling lets the provider page show its name and code.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广州顺达物流有限公司", ((TextView) a.findViewById(R.id.txt_provider_name)).getText().toString());
        assertEquals("SP0101", ((TextView) a.findViewById(R.id.txt_provider_code)).getText().toString());
        int[] entries = {R.id.layout_history, R.id.layout_abnormal, R.id.layout_driver, R.id.layout_vehicle};
        Class<?>[] screens = {HistoryDispatchListActivity.class, ErrorDispatchListActivity.class,
                DriverListActivity.class, VehicleListActivity.class};
        // Each entry is tapped in turn and started() consumes its intent, so the check after each
        // tap sees only that tap's screen.
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            started(a, screens[i]);
        }
    }
}
