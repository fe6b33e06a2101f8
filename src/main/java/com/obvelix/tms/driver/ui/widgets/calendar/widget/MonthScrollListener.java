/*
 * Bound to one CalendarView and reads its layoutManager, titleView and monthTitles on every
 * scroll-state change.
 */
package com.obvelix.tms.driver.ui.widgets.calendar.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the title of the month page the pager came to rest on.
 */
public class MonthScrollListener extends RecyclerView.OnScrollListener {

    public final CalendarView calendarView;

    public MonthScrollListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int position = calendarView.layoutManager.findFirstCompletelyVisibleItemPosition();
        // Acts only once scrolling stops; the position is -1 when no page is fully visible, which
        // skips the update. monthTitles is indexed by page position.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) {
            calendarView.titleView.setText(calendarView.monthTitles.get(position));
        }
    }
}
