/*
 * Radio listener for the task-list date filter that writes the chosen range into fields of
 * MyTaskListActivity and keeps two radio groups mutually exclusive. Each choice records
 * checkedRadioId and sets dateType. It also fills startDate and/or endDate as year-month strings
 * from DateUtils.formatYearMonth, and presets also set the title. The same class listens on both
 * groups. After a pick in one group, the other group is cleared with its listener detached, then
 * given a fresh instance.
 */
package app.driver.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.MyTaskListActivity;

import app.driver.util.DateUtils;

import java.util.Calendar;

public class DateRangeListener implements RadioGroup.OnCheckedChangeListener {

    public final MyTaskListActivity activity;
    public final LinearLayout dateLayout;
    public final RadioGroup customGroup;
    public final RadioGroup presetGroup;

    public DateRangeListener(MyTaskListActivity activity, LinearLayout dateLayout, RadioGroup customGroup, RadioGroup presetGroup) {
        this.activity = activity;
        this.dateLayout = dateLayout;
        this.customGroup = customGroup;
        this.presetGroup = presetGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.checkedRadioId = checkedId;
        switch (checkedId) {
            // The custom start and end radios format the year and month the activity already
            // holds, and update only the matching text view.
            case R.id.radio_end_date:
                activity.dateType = 1;
                activity.endDate = DateUtils.formatYearMonth(activity.year, activity.month);
                activity.endDateView.setText(activity.endDate);
                break;
            case R.id.radio_start_date:
                activity.dateType = 1;
                activity.startDate = DateUtils.formatYearMonth(activity.year, activity.month);
                activity.startDateView.setText(activity.startDate);
                break;
            // Calendar.MONTH is zero-based, so without +1 this is the previous month's number: in
            // May it gives 4. In January it gives 0, which formatYearMonth reads as December of the
            // year before.
            case R.id.radio_previous_month:
                activity.dateType = 0;
                activity.year = activity.calendar.get(Calendar.YEAR);
                activity.month = activity.calendar.get(Calendar.MONTH);//上个月
                activity.startDate = DateUtils.formatYearMonth(activity.year, activity.month);
                activity.endDate = null;
                activity.txtTitle.setText(R.string.txt_previous_month);
                break;
            // With a one-based month, in May the range is 3 to 5. In January or February, month -
            // 2 drops to -1 or 0, which formatYearMonth rolls into the year before.
            case R.id.radio_three_month:
                activity.dateType = 1;
                activity.year = activity.calendar.get(Calendar.YEAR);
                activity.month = activity.calendar.get(Calendar.MONTH) + 1;
                activity.startDate = DateUtils.formatYearMonth(activity.year, activity.month - 2);
                activity.endDate = DateUtils.formatYearMonth(activity.year, activity.month);
                activity.txtTitle.setText(R.string.txt_three_month);
                break;
            // With a one-based month, in May month is 5, so start is formatted from 0 and end from
            // 5. Any month before June gives a zero or negative start month.
            case R.id.radio_half_year:
                activity.dateType = 1;
                activity.year = activity.calendar.get(Calendar.YEAR);
                activity.month = activity.calendar.get(Calendar.MONTH) + 1;
                activity.startDate = DateUtils.formatYearMonth(activity.year, activity.month - 5);
                activity.endDate = DateUtils.formatYearMonth(activity.year, activity.month);
                activity.txtTitle.setText(R.string.txt_half_year);
                break;
        }
        //当前选中我自定义时间要单独设置其他几个radioButton无效，如果选中其他的radio恢复自定义时间
        if (R.id.radio_group_1 == group.getId()) {
            // A pick in the group with id radio_group_1 hides dateLayout and clears customGroup. A
            // pick in any other group shows dateLayout and clears presetGroup.
            dateLayout.setVisibility(View.GONE);
            // The listener is detached first because clearCheck fires onCheckedChanged with -1.
            // That would rerun this method from the other group, match no case, and flip the
            // layouts back.
            customGroup.setOnCheckedChangeListener(null);
            customGroup.clearCheck();
            // A new instance over the same four references behaves the same as this one.
            customGroup.setOnCheckedChangeListener(new DateRangeListener(activity, dateLayout, customGroup, presetGroup));
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            presetGroup.setOnCheckedChangeListener(null);
            presetGroup.clearCheck();
            presetGroup.setOnCheckedChangeListener(new DateRangeListener(activity, dateLayout, customGroup, presetGroup));
        }
    }
}
