/*
 * Drives the provider's history and abnormal dispatch screens through paging, date presets, a
 * two-day calendar range and keyword search, and checks row counts against the fake server's data.
 * The static helpers act as a finger on the screen. They pull the list at its top or end, tap a
 * preset or two calendar days on the date sheets, and build the date text the screens show. Each
 * test reads its row count through an IntSupplier and polls it with waitFor, because every load
 * lands on the main loop later.
 */
package com.obvelix.tms.driver.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.calendar.widget.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.IntSupplier;

/** History and abnormal dispatches by day, preset range and calendar range. */
public class DispatchListTest extends MineTestBase {

    /** Pulls the list up at its end (next page) or down at its top (reload). */
    static void pull(ListView list, View frame, boolean up) {
        // The list is first moved to its last or first row, so the drag that follows starts from
        // the end that decides between next page and reload.
        list.setSelection(up ? list.getCount() - 1 : 0);
        // Runs the selection's layout before the touch events, so the frame sees the list already
        // resting at that end.
        shadowOf(Looper.getMainLooper()).idle();
        // X stays at 100. A pull up moves the finger from y=300 to y=20, and a pull down from y=20
        // to y=300.
        drag(frame, 100, up ? 300 : 20, 100, up ? 20 : 300);
    }

    /** Taps a preset of the date sheet (txt_today or txt_total). */
    static void preset(TextView showTime, int id) {
        click(showTime);
        // The tap on showTime has just opened the preset sheet, so it is the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Picks two days on the calendar sheet (swiping to their month page) and confirms. */
    static void calendarRange(TextView showTime, int firstDaysAgo, int secondDaysAgo) {
        click(showTime);
        // layout_select opens a second sheet, so the getLatestDialog call below returns the
        // calendar sheet and not the preset sheet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_select));
        Dialog sheet = ShadowDialog.getLatestDialog();
        CalendarView calendar = sheet.findViewById(R.id.calendar_view);
        // The two days are tapped in the order given. The tests show the text always puts the
        // earlier day first: days 0 then 2 give date(2)至date(0).
        for (int daysAgo : new int[]{firstDaysAgo, secondDaysAgo}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -daysAgo);
            tapDay(calendar, day);
        }
        click(sheet.findViewById(R.id.btn_submit));
    }

    /**
     * Finds the month page and cell index of the day, scrolls to that page, then clicks that cell.
     * If no page holds the day, it returns without tapping anything.
     */
    static void tapDay(CalendarView calendar, Calendar day) {
        for (int page = 0; page < calendar.months.size(); page++) {
            List<java.util.Date> dates = calendar.months.get(page).dates;
            for (int i = 0; i < dates.size(); i++) {
                Calendar c = Calendar.getInstance();
                c.setTime(dates.get(i));
                // Compares year and day of year, not Date objects, because Calendar.getInstance
                // carries the current time of day and the cell dates need not.
                if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    calendar.recyclerView.smoothScrollToPosition(page);
                    // Two seconds of main-loop time let the smooth scroll finish. Without it,
                    // findViewByPosition below can find no page view.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    // The title matching this page's month title proves the scroll landed on the
                    // right page.
                    assertEquals(calendar.monthTitles.get(page), calendar.titleView.getText().toString());
                    RecyclerView days = calendar.layoutManager.findViewByPosition(page).findViewById(R.id.appoint_calendarview_item_rv);
                    days.findViewHolderForAdapterPosition(i).itemView.performClick();
                    return;
                }
            }
        }
    }

    /**
     * The month is Calendar's zero-based MONTH plus one, and there is no zero padding, so
     * one-digit months and days show one digit.
     */
    static String date(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void historyPagesPresetsSearchAndCalendar() {
        HistoryDispatchListActivity history = Robolectric.buildActivity(HistoryDispatchListActivity.class).setup().get();
        IntSupplier rows = () -> history.lvHistory.getAdapter().getCount();
        assertEquals(context().getString(R.string.txt_today_task), history.txtShowTime.getText().toString());
        // The first page holds 20 rows. The 23 after the pull up means the next page added 3, and
        // pageNum is 2 from then on.
        waitFor(() -> rows.getAsInt() == 20);
        pull(history.lvHistory, history.ptrFrame, true);
        waitFor(() -> rows.getAsInt() == 23);
        // the last page is shown: a pull up asks nothing and the page stays
        pull(history.lvHistory, history.ptrFrame, true);
        assertEquals(2, history.pageNum);
        // A pull down reloads from page 1, so the count drops back to 20.
        pull(history.lvHistory, history.ptrFrame, false);
        waitFor(() -> rows.getAsInt() == 20);
        pull(history.lvHistory, history.ptrFrame, true);
        waitFor(() -> rows.getAsInt() == 23);

        // a new preset starts again at page 1
        preset(history.txtShowTime, R.id.txt_today);
        waitFor(() -> rows.getAsInt() == 20);
        assertEquals(date(0), history.txtShowTime.getText().toString());
        preset(history.txtShowTime, R.id.txt_total);
        // The total preset shows a range that ends today.
        assertTrue(history.txtShowTime.getText().toString().endsWith("至" + date(0)));
        pull(history.lvHistory, history.ptrFrame, true);
        // 28 = 20 on the first page plus 8 on the next, for the total range.
        waitFor(() -> rows.getAsInt() == 28);
        search(history.edtSearch, "东莞");
        waitFor(() -> rows.getAsInt() == 7);
        assertEquals("广州白云-东莞长安", ((com.obvelix.tms.driver.bean.provider.HistoryDispatch) history.lvHistory.getAdapter().getItem(6)).getLineName());

        // The box is emptied first, so the counts for the calendar range below are not narrowed by
        // the keyword.
        search(history.edtSearch, "");
        calendarRange(history.txtShowTime, 0, 2);
        assertEquals(date(2) + "至" + date(0), history.txtShowTime.getText().toString());
        waitFor(() -> rows.getAsInt() == 20);
        pull(history.lvHistory, history.ptrFrame, true);
        // The calendar range pages the same way: 20, then 25 after one pull up.
        waitFor(() -> rows.getAsInt() == 25);
    }

    @Test
    public void abnormalDispatchesByDayRangeAndSearch() {
        ErrorDispatchListActivity errors = Robolectric.buildActivity(ErrorDispatchListActivity.class).setup().get();
        IntSupplier rows = () -> errors.lvError.getAdapter().getCount();
        // Only 4 abnormal rows load, fewer than a full page, so the pull up below leaves pageNum
        // at 1.
        waitFor(() -> rows.getAsInt() == 4);
        pull(errors.lvError, errors.ptrFrame, true);
        assertEquals(1, errors.pageNum);

        preset(errors.txtShowTime, R.id.txt_total);
        waitFor(() -> rows.getAsInt() == 6);
        calendarRange(errors.txtShowTime, 2, 3);
        assertEquals(date(3) + "至" + date(2), errors.txtShowTime.getText().toString());
        // The range of three to two days ago holds 2 rows.
        waitFor(() -> rows.getAsInt() == 2);
        search(errors.edtSearch, "深圳");
        waitFor(() -> rows.getAsInt() == 1);
        // A reload after a search still shows the 1 matching row, so the keyword is kept across
        // the pull down.
        pull(errors.lvError, errors.ptrFrame, false);
        waitFor(() -> rows.getAsInt() == 1);
    }
}
