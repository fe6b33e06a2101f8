/*
 * Day-cell text view that can paint a filled rounded rectangle behind its text when flagged as a
 * range start or end. Both constructors call initPaints, so `context` and the two paints exist
 * before setStartSelected or onDraw use them. The owning adapter sets startSelect through
 * setStartSelected and writes endSelect directly, and onDraw reads both flags on each draw.
 */
package com.obvelix.tms.driver.ui.widgets.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.obvelix.tms.driver.cloud2.R;

public class CalendarDayTextView extends androidx.appcompat.widget.AppCompatTextView {
    private int color = Color.parseColor("#00ff00");
    private int color1 = Color.parseColor("#00ff00");

    public Paint endPaint;
    public Paint startPaint;
    public Context context;
    /**
     * Drawing flags read by onDraw; endSelect has no setter and is assigned by the adapter.
     */
    public boolean startSelect;
    public boolean endSelect;


    public void setFillColor(int fillColor) {
    }


    public void setEmptyColor(int emptyColor) {
    }


    public CalendarDayTextView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * Only a true argument has an effect: the day number text is replaced by a fixed label, and
     * false leaves the text as it is.
     */
    public void setToday(boolean today) {
        if (today) {
            this.setText("今天");
        }
    }


    public CalendarDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        this.context = context;
        startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        startPaint.setStyle(Paint.Style.FILL);
        startPaint.setColor(context.getResources().getColor(R.color.date_time_bg));
        startPaint.setStrokeWidth(2f);

        endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        endPaint.setStyle(Paint.Style.FILL);
        endPaint.setColor(context.getResources().getColor(R.color.date_time_bg));

        endPaint.setStrokeWidth(2f);
    }

    /**
     * Backgrounds are drawn before super.onDraw so the text is painted over them; the rectangle
     * spans the whole view with 10-pixel corner radii, and with both flags set it is filled twice
     * in the same color.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (endSelect) {
            canvas.save();

            RectF rectF =
                    new RectF(0, 0, getWidth(), getHeight());

            canvas.drawRoundRect(rectF, 10, 10, endPaint);
            canvas.restore();
            canvas.translate(0, 0);
        }
        if (startSelect) {
            canvas.save();
            RectF rectF =
                    new RectF(0, 0, getWidth(), getHeight());

            canvas.drawRoundRect(rectF, 10, 10, startPaint);
            canvas.restore();
            canvas.translate(0, 0);
        }
        super.onDraw(canvas);
    }

    /**
     * The text color is set whether the flag is true or false.
     */
    public void setStartSelected(boolean startSelected) {
        startSelect = startSelected;
        this.setTextColor(context.getResources().getColor(R.color.date_time_tv));
    }


}
