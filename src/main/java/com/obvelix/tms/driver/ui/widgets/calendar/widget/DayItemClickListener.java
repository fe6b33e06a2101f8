/*
 * Shares selection state with CalendarView directly: each listener is bound to one month's adapter
 * and data, finds the owning CalendarView by walking up the view tree, and writes its mStartDate
 * and mEndDate. The two date listeners and dayAdapters are read from the CalendarView, so they
 * must be set before taps arrive.
 */
package com.obvelix.tms.driver.ui.widgets.calendar.widget;

import android.view.View;
import android.view.ViewParent;

import java.util.Date;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a day of one month page. The first tap of a pick starts a new range: the day is kept
 * as mEndDate (the binder draws a lone end date as the start) and reported to the start listener;
 * the second tap sets mStartDate and is reported to the end listener. Every page is then redrawn.
 */
public class DayItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CalendarView.MonthAdapter monthAdapter;
    public final CalendarView.MonthData monthData;

    public DayItemClickListener(CalendarView.MonthAdapter monthAdapter, CalendarView.MonthData monthData) {
        this.monthAdapter = monthAdapter;
        this.monthData = monthData;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewParent parent = view.getParent();
        // Precondition: the tapped view sits inside a CalendarView; the walk stops at the first
        // one it finds.
        while (!(parent instanceof CalendarView)) {
            parent = parent.getParent();
        }
        CalendarView calendarView = (CalendarView) parent;
        if (!calendarView.selectable) {
            return;
        }
        Date date = monthData.dates.get(position);
        // Starts a new pick when nothing is chosen yet or a full range already exists. E.g. taps
        // on the 3rd, then the 9th give end=3rd, start=9th; a third tap on the 12th resets to
        // end=12th, start=null.
        if (calendarView.mEndDate == null || calendarView.mStartDate != null) {
            calendarView.mEndDate = date;
            calendarView.mStartDate = null;
            calendarView.startTimeListener.onDateSelected(date);
        } else {
            calendarView.mStartDate = date;
            calendarView.endTimeListener.onDateSelected(date);
        }
        // Every month page is redrawn, because the range can span several pages.
        for (CalendarView.DayAdapter dayAdapter : calendarView.dayAdapters.values()) {
            dayAdapter.notifyDataSetChanged();
        }
    }
}
