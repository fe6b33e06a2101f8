/*
 * Builds a horizontally paged calendar of three months (the one before the start, the start month,
 * the one after), each page a 6 by 7 grid of dates beginning on a Sunday. The constructor reads
 * styled attributes, sets today, builds the month grids and their titles, and puts a MonthAdapter
 * into a snapping horizontal RecyclerView. Each page binds a DayAdapter, cached per position, in a
 * 7-column grid. On every bind the DayAdapter colors each cell against today, currentMonth and
 * todayMonth, and marks mStartDate, mEndDate and the days between them. These shared selection
 * fields are read on each bind, and day clicks go to DayItemClickListener.
 */
package com.obvelix.tms.driver.ui.widgets.calendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.obvelix.tms.driver.cloud2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import androidx.recyclerview.widget.PagerSnapHelper;

public class CalendarView extends LinearLayout {
    public TextView titleView;
    /**
     * Working calendar: initDate resets it, then the month loop in the constructor moves it back
     * one month and forward twice, so afterwards it sits in the month after the start.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Reference day for text coloring and the today label in DayAdapter; it is compared only by
     * day of month and month.
     */
    public Date today;
    /**
     * Three pages after construction, each holding 42 dates; index 20 of each list lies in that
     * page's own month.
     */
    public List<MonthData> months = new ArrayList<>();
    public RecyclerView recyclerView;
    public MonthAdapter monthAdapter;

    /**
     * 0-based month (as from Date.getMonth) of the first page, the month before the start one; -1
     * until the constructor fills it.
     */
    public int currentMonth = -1;
    public Context context;
    public OnEndTimeSelectListener endTimeListener;
    public OnStartTimeSelectListener startTimeListener;
    /**
     * 0-based month of the middle page, the start month.
     */
    public int todayMonth = -1;
    /**
     * Titles in page order, parallel to months.
     */
    public List<String> monthTitles = new ArrayList<>();
    public int titleColor;
    public int titleSize;
    public int emptyColor;
    public int fillColor;
    public int textColor;
    public int otherTextColor;
    public boolean selectable = true;
    public LinearLayoutManager layoutManager;
    /**
     * Day adapters keyed by the layout position of their month page.
     */
    public HashMap<Integer, DayAdapter> dayAdapters = new HashMap<>();
    /**
     * Range ends read by DayAdapter on every bind and matched to cells by exact millisecond value,
     * so a selected Date must carry the same time of day as the grid dates.
     */
    public Date mEndDate;
    public Date mStartDate;


    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * One month page: the 42 consecutive dates of its grid.
     */
    public class MonthData {
        public MonthData(int type, ArrayList<Date> dates) {
            this.dates = dates;
        }

        public ArrayList<Date> dates;


    }

    /**
     * A non-empty day, which must not be null, is parsed as yyyy-MM-dd to midnight in the default
     * time zone and used for both calendar and today; an empty string uses the current instant for
     * both. A parse failure is only printed, which leaves calendar and today null. Month pages are
     * built only in the constructor, so a later call changes today-based coloring but not the
     * months shown.
     */
    public final void initDate(String day) {
        if (!day.equals("")) {

            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            Calendar parsedCalendar = null;
            try {
                date = simpleDateFormat.parse(day);
                parsedCalendar = Calendar.getInstance();
                parsedCalendar.setTime(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar = parsedCalendar;

            SimpleDateFormat todayFormat =
                    new SimpleDateFormat("yyyy-MM-dd");
            Date todayDate = null;
            try {
                todayDate = todayFormat.parse(day);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            today = todayDate;
        } else {
            calendar = Calendar.getInstance();

            today = new Date();
        }

    }

    public void setETimeSelListener(OnEndTimeSelectListener listener) {
        this.endTimeListener = listener;
    }

    public void setSTimeSelListener(OnStartTimeSelectListener listener) {
        this.startTimeListener = listener;
    }


    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to its default when absent, including when attrs is null as
        // from the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.obvelix.tms.driver.R.styleable.MyCalendar);
        titleColor = typedArray.getColor(com.obvelix.tms.driver.R.styleable.MyCalendar_titleColor,
                Color.BLACK);
        // In pixels, as getDimension gives them; the default is 18sp.
        titleSize = (int) typedArray.getDimension(com.obvelix.tms.driver.R.styleable.MyCalendar_titleSize
                , TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(com.obvelix.tms.driver.R.styleable.MyCalendar_textColor, context.getResources().getColor(R.color.color_333333));
        otherTextColor = typedArray.getColor(com.obvelix.tms.driver.R.styleable.MyCalendar_otherTextColor,
                context.getResources().getColor(R.color.color_999999));
        // background color attribute, read but not used
        typedArray.getColor(com.obvelix.tms.driver.R.styleable.MyCalendar_calendarBackground,
                Color.BLUE);
        emptyColor = typedArray.getColor(com.obvelix.tms.driver.R.styleable.MyCalendar_emptyColor,
                Color.CYAN);
        fillColor = typedArray.getColor(com.obvelix.tms.driver.R.styleable.MyCalendar_fillColor,
                Color.CYAN);
        typedArray.recycle();
        this.context = context;

        // Resets calendar and today to the current instant; this happens again just before the
        // month loop.
        initDate("");
        View view = LayoutInflater.from(context).inflate(R.layout.appoint_calendarview, this, false);
        titleView = view.findViewById(R.id.calendar_title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        recyclerView = view.findViewById(R.id.calendar_rv);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false
        );
        recyclerView.setLayoutManager(layoutManager);
        // Makes scrolling settle on one whole month page at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // The layout is inflated with attachToRoot false, so it only becomes a child of this view
        // here.
        addView(view);
        months.clear();
        initDate         ("");


        // previous, current and next month, 6 weeks each starting on Sunday
        for (int i = 0; i < 3; i++) {
            // The first step goes back one month and the later steps go forward, giving offsets
            // -1, 0 and +1 from the start. Clamping the day of month, as when moving from the 31st
            // into a 30-day month, is harmless because the clone resets the day to 1.
            if (i == 0) {
                calendar.add(Calendar.MONTH, -1);
            } else {
                calendar.add(Calendar.MONTH, 1);
            }
            ArrayList<Date> dates = new ArrayList<>();
            // Cloned so that walking the grid leaves calendar alone, since calendar's month
            // carries over into the next iteration.
            Calendar cur = (Calendar) calendar.clone();
            cur.set(Calendar.DAY_OF_MONTH, 1);
            int day = cur.get(Calendar.DAY_OF_WEEK);
            // delta is the number of days back to the Sunday on or before the 1st. If the 1st is a
            // Wednesday, DAY_OF_WEEK is 4, delta is 3 and the grid starts three days earlier; a
            // Sunday 1st gives delta 0.
            int delta = day - Calendar.SUNDAY;
            cur.add(Calendar.DATE, -delta);
            // 42 cells are 6 rows of 7, which is enough for 31 days plus up to 6 leading days;
            // every cell keeps calendar's time of day.
            while (dates.size() < 42) {
                dates.add(cur.getTime());
                cur.add(Calendar.DATE, 1);
            }
            months.add(new MonthData(i, dates));
        }

        // Index 20 is day 21 - delta of the page's month, so it falls between the 15th and the
        // 21st and always inside that month, which lets it stand for the page.
        currentMonth = months.get(0).dates.get(20).getMonth();

        Log.e("tag", "当前月份：" + currentMonth);
        todayMonth = months.get(1).dates.get(20).getMonth();

        months.get(2).dates.get(20).getMonth();
        for (int i = 0; i < months.size(); i++) {
            // Date.getYear counts from 1900, and left-to-right evaluation adds the two ints before
            // the string is appended. The parentheses make month + 1 (getMonth is 0-based) an
            // addition rather than a concatenation.
            String title = months.get(i).dates.get(20).getYear() + 1900 + context.getResources().getString(R.string.year) + (months.get(i).dates.get(20).getMonth() + 1) + context.getResources().getString(R.string.month);
            monthTitles.add(title);
        }


        // The title starts on the first page, the one shown at position 0.
        titleView.setText(monthTitles.get(0));
        monthAdapter = new MonthAdapter(R.layout.appoint_calendarview_item, months);


        recyclerView.setAdapter(monthAdapter);


        recyclerView.addOnScrollListener(new MonthScrollListener(this));
    }

    public interface OnEndTimeSelectListener {
        void onDateSelected(Date endDate);

    }


    public interface OnStartTimeSelectListener {
        void onDateSelected(Date startDate);

    }


    public class MonthAdapter extends BaseQuickAdapter {
        public MonthAdapter(int layoutResId, List<CalendarView.MonthData> list) {
            super(layoutResId, list);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            CalendarView.MonthData monthData = (CalendarView.MonthData) item;
            // The inner grid keeps its layout manager across binds of the same holder, so the
            // 7-column manager is attached only the first time.
            if (((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).getLayoutManager() == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
                gridLayoutManager.setAutoMeasureEnabled(true);
                ((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).setLayoutManager(gridLayoutManager);
            }
            DayAdapter dayAdapter = null;
            // Day adapters are cached per layout position; a rebound page reuses the adapter and
            // the dates it was first created with.
            if (dayAdapters.get(helper.getLayoutPosition()) == null) {
                dayAdapter = new DayAdapter(R.layout.calendar_text_day, monthData.dates);
                dayAdapters.put(helper.getLayoutPosition(), dayAdapter);
                ((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).setAdapter(dayAdapter);
            } else {
                dayAdapter = dayAdapters.get(helper.getLayoutPosition());
                ((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).setAdapter(dayAdapter);
            }

            // Each bind replaces the previous click listener with a new one bound to this page's
            // data.
            dayAdapter.setOnItemClickListener(new DayItemClickListener(this, monthData));

        }


    }

    public class DayAdapter extends BaseQuickAdapter {
        public DayAdapter(int layoutResId, List<Date> list) {
            super(layoutResId, list);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            Date date = (Date) item;
            // Cells are never recycled, so every bind works on a freshly inflated cell. convert
            // only ever sets the start and end flags and backgrounds and never clears them, so a
            // reused cell would carry another date's marks.
            helper.setIsRecyclable(false);
            ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setEmptyColor(emptyColor);
            ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setFillColor(fillColor);

            int day = date.getDate();
            ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setText(String.
                    valueOf(day)
            );

            // The test uses each date's month, not its page, and ignores the year. With today the
            // 15th, dates from the 16th on in the first page's month and the 1st to the 14th of
            // the middle page's month get textColor, wherever they appear in a grid; today and all
            // other dates get otherTextColor.
            if ((date.getDate() > today.getDate() && date.getMonth() == currentMonth) ||
                    (date.getDate() < today.getDate() && date.getMonth() == todayMonth)) {
                ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setTextColor(textColor);

            } else {
                ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setTextColor(otherTextColor);

            }

            // A cell matching mStartDate gets the start look if it lies before mEndDate and the
            // end look otherwise, so the earlier selected date is styled as the start and the
            // later one as the end.
            if (mStartDate != null) {
                if (date.getTime() == mStartDate.getTime()) {
                    if (mStartDate.before(mEndDate)) {
                        ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setStartSelected(true);
                        helper.getView(R.id.calendar_day_rl)
                                .setBackgroundResource(R.drawable.appoint_calendar_start_bg);
                    } else {
                        CalendarDayTextView dayTextView = helper.getView(R.id.calendar_day_tv);
                        dayTextView.endSelect = true;
                        dayTextView.setTextColor(dayTextView.context.getResources().getColor(R.color.date_time_tv));
                        helper.getView(R.id.calendar_day_rl)
                                .setBackgroundResource(R.drawable.appoint_calendar_end_bg);
                    }
                }
            }

            // Mirror of the start case. With no start, the cell only gets the start text flag and
            // color and keeps its background. If both dates are equal, this block runs after the
            // start block, so its start background wins and both flags stay set.
            if (mEndDate != null) {
                if (date.getTime() == mEndDate.getTime()) {
                    if (mStartDate != null) {
                        if (mStartDate.before(mEndDate)) {
                            CalendarDayTextView dayTextView = helper.getView(R.id.calendar_day_tv);
                            dayTextView.endSelect = true;
                            dayTextView.setTextColor(dayTextView.context.getResources().getColor(R.color.date_time_tv));
                            helper.getView(R.id.calendar_day_rl)
                                    .setBackgroundResource(R.drawable.appoint_calendar_end_bg);
                        } else {
                            ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setStartSelected(true);
                            helper.getView(R.id.calendar_day_rl)
                                    .setBackgroundResource(R.drawable.appoint_calendar_start_bg);
                        }

                    } else {
                        ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setStartSelected(true);
                    }
                }
            }
            // Days strictly between the two dates, in either order, get range backgrounds; the end
            // dates keep their start and end looks because both comparisons are strict.
            if (mEndDate != null && mStartDate != null) {
                if (date.getTime() > mEndDate.getTime() && date.getTime() < mStartDate.getTime()) {
                    // getDay is 6 for Saturday and 0 for Sunday, which are the grid's last and
                    // first columns and get their own drawables.
                    if (date.getDay() == 6) {
                        helper.getView(R.id.calendar_day_rl)
                                .setBackgroundResource(R.drawable.appoint_calendar_sat_bg);
                    } else if (date.getDay() == 0) {
                        helper.getView(R.id.calendar_day_rl)
                                .setBackgroundResource(R.drawable.appoint_calendar_sun_bg);
                    } else {
                        helper.getView(R.id.calendar_day_rl).
                                setBackgroundColor(getResources().getColor(R.color.date_duration_bg));
                    }
                } else if (date.getTime() > mStartDate.getTime() && date.getTime() < mEndDate.getTime()) {
                    if (date.getDay() == 6) {
                        helper.getView(R.id.calendar_day_rl)
                                .setBackgroundResource(R.drawable.appoint_calendar_sat_bg);
                    } else if (date.getDay() == 0) {
                        helper.getView(R.id.calendar_day_rl)
                                .setBackgroundResource(R.drawable.appoint_calendar_sun_bg);
                    } else {
                        helper.getView(R.id.calendar_day_rl).
                                setBackgroundColor(getResources().getColor(R.color.date_duration_bg));
                    }
                }
            }


            // Matches today by day of month and the middle page's month only. It runs after
            // setText so that the label replaces the number rather than being overwritten by it.
            if (date.getDate() == today.getDate() && date.getMonth() == todayMonth) {
                ((CalendarDayTextView) helper.getView(R.id.calendar_day_tv)).setToday(true);
            }

        }

    }

}
