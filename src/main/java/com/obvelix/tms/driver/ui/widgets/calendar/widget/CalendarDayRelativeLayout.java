/*
 * Plain RelativeLayout subclass used as a calendar day cell; both constructors forward to
 * RelativeLayout and add no behavior.
 */
package com.obvelix.tms.driver.ui.widgets.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CalendarDayRelativeLayout  extends RelativeLayout {


    public CalendarDayRelativeLayout(Context context) {
        this(context, null);
    }

    public CalendarDayRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
