/*
 * Checks the task-history screen, its month filter popup and the abnormal-task screen for
 * driver01. logIn stores the role values the screens read from preferences, and start() builds
 * each screen with setup(). Expected counts come from serverCount, which asks the stub the same
 * getTaskList query the screen sends, so the tests hold for whatever the stub's fixture data is.
 * thisMonth is the current year and month in yyyy-MM form, the same form the screen's title and
 * date fields use.
 */
package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvelix.tms.driver.AppTestBase;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.GregorianCalendar;

import common.util.AppUtils;

/** Task history with its month filter, and abnormal tasks: as driver01 opens them from the "我的" page. */
public class MyTaskRecordsTest extends AppTestBase {

    private final String thisMonth = YearMonth.now().toString();

    @Before
    public void logIn() {
        // Logs in through AppTestBase; the preference values below are the ones the screens read
        // for the current driver.
        loggedInAs("driver01");
        // what RoleInfoCallback stores for a driver
        AppUtils.putValue(context(), "serviceId", 101);
        AppUtils.putValue(context(), "driverNo", "driver01");
        AppUtils.putValue(context(), "driverName", "张伟");
        AppUtils.putValue(context(), "roleType", "DR");
    }

    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(context(), screen)).setup().get();
    }

    /** The stub's answer to driver01's getTaskList query (the rows the screen must show). */
    private static int serverCount(int status, int type, int dateType, String from, String to) {
        // The fields mirror getTaskList's query: status, type, dateType (0 for one month and 1 for
        // a range, as the tests use them) and the two months, where to is null for a single month.
        JsonObject q = new JsonObject();
        q.addProperty("driverNo", "driver01");
        q.addProperty("taskStatus", status);
        q.addProperty("taskType", type);
        q.addProperty("dateType", dateType);
        q.addProperty("monthDate", from);
        q.addProperty("monthEndDate", to);
        synchronized (server.state) {
            // Run under the state lock because the stub server thread shares it; the count is the
            // size of the returned array.
            return ((JsonArray) server.state.call("driverTask/getTaskList", q, server.state.user("driver01"))).size();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static TextView badge(TabLayout tabs, int tab) {
        // Each tab has a custom view whose count badge stays hidden until its count has loaded,
        // which the tests wait on.
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.txt_quantity);
    }

    private static View popup(MyTaskListActivity a) {
        // Tapping the title opens the month filter as a PopupWindow, found as Robolectric's latest
        // popup.
        a.txtTitle.performClick();
        PopupWindow window = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not fire the change listener, so it is called by hand with
        // the old and new values to mimic a user scroll.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void historyTabsShowCountsAndRows() {
        MyTaskListActivity a = start(MyTaskListActivity.class);
        // The title starts as the current month.
        assertEquals(thisMonth, a.txtTitle.getText().toString());
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals("未完成", text(a.tabLayout.getTabAt(0).getCustomView(), R.id.txt_title));
        waitFor(() -> badge(a.tabLayout, 0).getVisibility() == View.VISIBLE);
        // Tab 0 holds the two unfinished tasks; their rows hide the second time line.
        assertEquals("2", badge(a.tabLayout, 0).getText().toString());
        ListView list = a.listView;
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(text(row, R.id.txt_line_name).startsWith("广州白云-"));
        assertTrue(text(row, R.id.txt_vehicle_no).startsWith("车次号：VN000100"));
        assertEquals(View.GONE, row.findViewById(R.id.txt_task_time_2).getVisibility());

        a.tabLayout.getTabAt(1).select();
        waitFor(() -> badge(a.tabLayout, 1).getVisibility() == View.VISIBLE);
        // Tab 1 is finished tasks of this month: status 1, type 1, one month.
        int done = serverCount(1, 1, 0, thisMonth, null);
        assertEquals(String.valueOf(done), badge(a.tabLayout, 1).getText().toString());
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_task_time_2).getVisibility());
        // Finished rows show the finish time, which must fall in this month.
        assertTrue(text(row, R.id.txt_task_time_2).startsWith("完成时间：" + thisMonth));

        a.tabLayout.getTabAt(2).select();
        // Tab 2 lists every task: the two unfinished plus the finished ones, while tab 0's badge
        // keeps its count.
        waitFor(() -> list.getAdapter().getCount() == 2 + done);
        assertEquals("2", badge(a.tabLayout, 0).getText().toString());
    }

    @Test
    public void rangeFilterAsksForBothMonthsAndRefusesAnEndBeforeTheStart() {
        MyTaskListActivity a = start(MyTaskListActivity.class);
        a.tabLayout.getTabAt(1).select();
        waitFor(() -> badge(a.tabLayout, 1).getVisibility() == View.VISIBLE);
        // The one-month count is kept to compare with the range below.
        int oneMonth = a.listView.getAdapter().getCount();

        View p = popup(a);
        ((TabLayout) p.findViewById(R.id.tab_layout_date)).getTabAt(1).select();
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_radio).getVisibility());
        NumberPicker years = p.findViewById(R.id.number_years);
        int year = years.getValue();
        // The year picker edits whichever radio is checked, so the start becomes the same month
        // one year back.
        p.findViewById(R.id.radio_start_date).performClick();
        pick(years, year - 1);
        String from = YearMonth.now().minusYears(1).toString();
        assertEquals(from, text(p, R.id.radio_start_date));
        p.findViewById(R.id.radio_end_date).performClick();
        assertEquals(thisMonth, text(p, R.id.radio_end_date));
        // An end two years back lies before the start, so confirm shows the error toast and the
        // popup stays open.
        pick(years, year - 2);
        p.findViewById(R.id.btn_confirm).performClick();
        assertEquals("开始月份不能晚于结束月份", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());

        // With the end back in this year the range is valid: the popup closes and the title joins
        // both months with "&".
        pick(years, year);
        p.findViewById(R.id.btn_confirm).performClick();
        assertFalse(shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(from + "&" + thisMonth, a.txtTitle.getText().toString());
        int range = serverCount(1, 1, 1, from, thisMonth);
        // Over the stub data a twelve-month range must hold more finished tasks than this month
        // alone.
        assertTrue(range > oneMonth);
        waitFor(() -> a.listView.getAdapter().getCount() == range);
        assertEquals(String.valueOf(range), badge(a.tabLayout, 1).getText().toString());
    }

    @Test
    public void quickPicksInJanuaryRollBackIntoTheYearBefore() {
        MyTaskListActivity a = start(MyTaskListActivity.class);
        // Month 0 is January in GregorianCalendar, so the quick picks must cross into the year
        // before: the previous month leaves endDate null, three months runs November to January
        // and half a year August to January, the current month counted in.
        a.calendar = new GregorianCalendar(2013, 0, 15);
        View p = popup(a);
        ((TabLayout) p.findViewById(R.id.tab_layout_date)).getTabAt(1).select();

        p.findViewById(R.id.radio_previous_month).performClick();
        assertEquals("上个月", a.txtTitle.getText().toString());
        assertEquals("2012-12", a.startDate);
        assertNull(a.endDate);
        p.findViewById(R.id.radio_three_month).performClick();
        assertEquals("2012-11", a.startDate);
        assertEquals("2013-01", a.endDate);
        p.findViewById(R.id.radio_half_year).performClick();
        assertEquals("近半年", a.txtTitle.getText().toString());
        assertEquals("2012-08", a.startDate);
        assertEquals("2013-01", a.endDate);
    }

    @Test
    public void aMonthWithoutTasksShowsTheEmptyView() {
        MyTaskListActivity a = start(MyTaskListActivity.class);
        waitFor(() -> badge(a.tabLayout, 0).getVisibility() == View.VISIBLE);
        View p = popup(a);
        ((NumberPicker) p.findViewById(R.id.number_years)).setValue(2012);
        p.findViewById(R.id.btn_confirm).performClick();
        // The same month number as now, in a year where the stub has no tasks.
        String month = "2012-" + thisMonth.substring(5);
        assertEquals(month, a.txtTitle.getText().toString());
        waitFor(() -> "0".equals(badge(a.tabLayout, 0).getText().toString()));
        assertEquals(0, a.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    @Test
    public void abnormalTasksShowTheReportTime() {
        MyTaskListAbnormalActivity a = start(MyTaskListAbnormalActivity.class);
        waitFor(() -> a.listView.getAdapter().getCount() > 0);
        // The abnormal list is counted with status 2, type 0 and no months.
        assertEquals(serverCount(2, 0, 0, null, null), a.listView.getAdapter().getCount());
        View row = a.listView.getAdapter().getView(0, null, a.listView);
        String reported;
        synchronized (server.state) {
            // Task 2022's report time is read from the stub, so the row text matches whatever the
            // fixture holds.
            reported = server.state.task(2022).get("abnReporting").getAsString();
        }
        assertEquals("广州白云-深圳宝安", text(row, R.id.txt_line_name));
        assertEquals("上报时间：" + reported, text(row, R.id.txt_task_time_2));
        assertEquals(View.GONE, a.emptyView.getVisibility());
    }
}
