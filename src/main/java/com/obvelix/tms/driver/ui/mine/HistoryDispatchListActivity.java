/*
 * Shows a paged list of past dispatches, filtered by a date range and a search text, inside a
 * pull-to-refresh frame, with a bottom sheet for picking the date filter. onCreate binds the
 * views, gives the adapter the shared dispatches list and asks HistoryCarPresenter for today's
 * first page. The presenter answers through showHistoryDispatches, which replaces the list,
 * appendHistoryDispatches, which grows it, and setLastPage. The listener objects are handed the
 * activity itself. The static requestDispatches builds later queries from startDate, endDate, the
 * search text and a page number.
 */
package com.obvelix.tms.driver.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.provider.HistoryDispatch;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;
import com.obvelix.tms.driver.ui.widgets.calendar.widget.CalendarView;

import app.base.BasePresenter;
import app.driver.presenter.HistoryCarPresenter;
import app.driver.adapter.HistoryDispatchAdapter;
import app.driver.task.callback.HistoryDispatchView;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.ui.mine.listeners.HistoryCancelListener;
import app.ui.mine.listeners.HistoryRefreshHandler;
import app.ui.mine.listeners.HistorySearchKeyListener;
import app.ui.mine.listeners.HistorySelectTimeClickListener;
import app.ui.mine.listeners.HistoryTodayClickListener;
import app.ui.mine.listeners.HistoryTotalClickListener;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.joda.time.DateTime;

/**
 * Implements HistoryDispatchView so the presenter can deliver results and the last-page flag back
 * to this screen.
 */
public class HistoryDispatchListActivity extends BaseActivity implements HistoryDispatchView {

    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.lv_data)
    public ListView lvHistory;
    @BindView(R.id.edt_search)
    public SearchView edtSearch;
    @BindView(R.id.txt_show_time)
    public TextView txtShowTime;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    /**
     * Its dispatches field is kept pointing at the same list as this activity's dispatches, so
     * that notifyDataSetChanged shows whatever was last stored.
     */
    public HistoryDispatchAdapter adapter;
    /**
     * Built on the first tap on txt_show_time and reused for every later tap.
     */
    public BottomSheetDialog dialog;
    /**
     * txtToday and txtTotal are null until the sheet is first built.
     */
    public TextView txtToday, txtTotal, txtReserved;
    /**
     * Set to the current moment in onCreate. endDate is read only when requestDispatches is called
     * with selectTime true, so both must be set before that call.
     */
    public Date startDate;
    public Date endDate;
    public BottomSheetDialog secondDialog;
    public TextView txtSelectTime;
    /**
     * Label for the chosen range; null or empty hides txtSelectTime when the sheet opens.
     */
    public String selectedTime;
    public Button btnSubmit;
    public CalendarView calendarView;
    public boolean reloading;
    public PtrClassicFrameLayout ptrFrame;

    public List<HistoryDispatch> dispatches = new ArrayList<>();

    /**
     * The page last requested: a new filter or search asks for page 1, pulling up for the next.
     */
    public int pageNum = 1;
    /**
     * Chooses which sheet tab is highlighted: 0 marks today, 1 marks total, and any other value
     * leaves both grey.
     */
    public int tabIndex = 0;


    /**
     * Later code reaches this object through the presenter field and casts it to
     * HistoryCarPresenter, so it must stay that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return new HistoryCarPresenter();
    }

    /**
     * The presenter reports here whether the page it just delivered was the last one, and the flag
     * is kept in lastPage.
     */
    @Override
    public void setLastPage(boolean isLastPage) {
        lastPage = isLastPage;
    }

    public boolean lastPage = false;

    @Override
    public void showHistoryDispatches(List<HistoryDispatch> histories) {
        // After this, dispatches is the very list the presenter passed in, so a later append adds
        // into that list.
        dispatches = histories;
        adapter.dispatches = histories;
        adapter.notifyDataSetChanged();
        // Closes the refresh header whether or not the load began with a pull.
        ptrFrame.refreshComplete();
    }

    @Override
    public void appendHistoryDispatches(List<HistoryDispatch> histories) {
        // Adds the next page to the end of the current list, keeping earlier rows above it.
        dispatches.addAll(histories);
        // Points the adapter at the merged list even if it had been given a different one.
        adapter.dispatches = dispatches;
        adapter.notifyDataSetChanged();
        ptrFrame.refreshComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hisotry_list);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set; every @BindView field is null before this call.
        ButterKnife.bind(this);
        txtTitle.setText(R.string.txt_mine_1);
        adapter = new HistoryDispatchAdapter(dispatches, this);
        lvHistory.setAdapter(adapter);
        // The list view shows emptyView instead of rows while the adapter has no items.
        lvHistory.setEmptyView(emptyView);

        // The first load asks for today only: start and end are both today, the search text is
        // empty and append is false.
        startDate = new Date();
        // formatDate gives unpadded parts, so the ninth day of the first month prints as the year
        // followed by -1-9.
        Log.e("HistoryDispatch", "time:" + formatDate(startDate));
        ((HistoryCarPresenter) presenter).loadHistoryCars(formatDate(startDate), formatDate(startDate), "", pageNum, false);

        edtSearch.setOnKeyListener(new HistorySearchKeyListener(this));

        //开启下拉刷新
        ptrFrame = findViewById(R.id.rotate_header_list_view_frame);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new HistoryRefreshHandler(this));
        // A resistance of 1.7 makes the pull move less than the finger. The refresh fires after
        // pulling 1.2 header heights and only on release, because pull-to-refresh is off. The
        // header stays visible while refreshing and takes 1000 ms to close.
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    @OnClick({R.id.img_back, R.id.txt_show_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_show_time:
                // The sheet and its listeners are built only once; later taps only refresh the
                // selected-time label below.
                if (dialog == null) {
                    // SheetDialog is stored in a BottomSheetDialog field, so it is that type or a
                    // subclass of it.
                    dialog = new SheetDialog(this);
                    View contentView = View.inflate(this, R.layout.dialog_see_task, null);
                    txtToday = contentView.findViewById(R.id.txt_today);
                    txtToday.setOnClickListener(new HistoryTodayClickListener((this)));
                    txtTotal = contentView.findViewById(R.id.txt_total);
                    txtTotal.setOnClickListener(new HistoryTotalClickListener((this)));
                    RelativeLayout layoutSelect = contentView.findViewById(R.id.layout_select);
                    layoutSelect.setOnClickListener(new HistorySelectTimeClickListener((this)));
                    // Joda-Time pads month and day to two digits here, unlike formatDate.
                    String curDate = new DateTime().toString("yyyy-MM-dd");
                    txtToday.setText(getString(R.string.history_list_17,curDate));
                    txtSelectTime = contentView.findViewById(R.id.txt_select_time);
                    if (TextUtils.isEmpty(selectedTime)) {
                        txtSelectTime.setVisibility(View.INVISIBLE);
                    } else {
                        txtSelectTime.setVisibility(View.VISIBLE);
                        txtSelectTime.setText(selectedTime);
                    }
                    Button submitButton = contentView.findViewById(R.id.btn_submit);
                    // The sheet's btn_submit button is wired to HistoryCancelListener.
                    submitButton.setOnClickListener(new HistoryCancelListener(this));
                    dialog.setContentView(contentView);
                } else {
                    // On reuse, the today label keeps the date that was current when the sheet was
                    // first built.
                    if (TextUtils.isEmpty(selectedTime)) {
                        txtSelectTime.setVisibility(View.INVISIBLE);
                    } else {
                        txtSelectTime.setVisibility(View.VISIBLE);
                        txtSelectTime.setText(selectedTime);
                    }
                }
                // Recolours both tabs on every opening, so the highlight follows whatever tabIndex
                // holds at that moment.
                if (tabIndex == 0) {
                    txtToday.setBackgroundResource(R.drawable.btn_blue_white_round);
                    txtToday.setTextColor(getResources().getColor(R.color.color_1B77FF));
                    txtTotal.setBackgroundResource(R.drawable.btn_gray_white_round);
                    txtTotal.setTextColor(getResources().getColor(R.color.color_999999));
                } else if (tabIndex == 1) {
                    txtToday.setBackgroundResource(R.drawable.btn_gray_white_round);
                    txtToday.setTextColor(getResources().getColor(R.color.color_999999));
                    txtTotal.setBackgroundResource(R.drawable.btn_blue_white_round);
                    txtTotal.setTextColor(getResources().getColor(R.color.color_1B77FF));
                } else {
                    txtToday.setBackgroundResource(R.drawable.btn_gray_white_round);
                    txtToday.setTextColor(getResources().getColor(R.color.color_999999));
                    txtTotal.setBackgroundResource(R.drawable.btn_gray_white_round);
                    txtTotal.setTextColor(getResources().getColor(R.color.color_999999));
                }
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. getDate is the day of
     * the month, read in the default time zone.
     */
    public final String formatDate(Date date) {
        return date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate();
    }


    /**
     * Records page in pageNum and reads the current search text, then asks the presenter for that
     * page. append decides whether the result replaces the list or is added to it.
     */
    public static void requestDispatches(HistoryDispatchListActivity activity, int page, boolean selectTime, boolean append) {
        String vehicleNumOrDriverName = activity.edtSearch.getText();
        activity.pageNum = page;
        if (selectTime) {
            // Puts the earlier date first. If startDate is after endDate the two are swapped, and
            // if they are equal both branches send the same day twice. Without selectTime,
            // startDate alone gives a one-day range.
            if (activity.startDate.before(activity.endDate)) {
                ((HistoryCarPresenter) activity.presenter).loadHistoryCars(activity.formatDate(activity.startDate), activity.formatDate(activity.endDate), vehicleNumOrDriverName, page, append);
            } else {
                ((HistoryCarPresenter) activity.presenter).loadHistoryCars(activity.formatDate(activity.endDate), activity.formatDate(activity.startDate), vehicleNumOrDriverName, page, append);
            }
        } else {
            ((HistoryCarPresenter) activity.presenter).loadHistoryCars(activity.formatDate(activity.startDate), activity.formatDate(activity.startDate), vehicleNumOrDriverName, page, append);
        }
    }

}
