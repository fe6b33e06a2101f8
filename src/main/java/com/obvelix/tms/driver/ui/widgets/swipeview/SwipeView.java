/*
 * ViewGroup that lays out two children and drags by scrolling itself: the menu sits past the right
 * edge, and scrollX, kept between 0 and the menu width, slides it into view. onInterceptTouchEvent
 * decides when a horizontal drag starts and takes the touch stream from the children; onTouchEvent
 * then moves and settles the scroll. The static close finds the enclosing row from any view inside
 * it.
 */
package com.obvelix.tms.driver.ui.widgets.swipeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A list row that slides left under the finger to show its menu: child 0 is the row's content,
 * filling the width, child 1 the menu laid out to its right.
 */
public class SwipeView extends ViewGroup {

    public final int touchSlop;
    /**
     * downX and downY mark the press; lastX is the previous x, used for the step-by-step scroll
     * deltas.
     */
    public float downX, downY, lastX;
    public boolean dragging;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the menu of the row that holds this view.
     */
    public static void close(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof SwipeView) {
                ((SwipeView) parent).scrollTo(0, 0);
                return;
            }
        }
    }

    public int menuWidth() {
        // 0 when there is no menu child, so drags and the settle step then keep scrollX at 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs at least the content child.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // The content is measured twice: first at the size it asks for, then fixed to the resolved
        // size so it fills the row exactly.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            // The menu gets unlimited width, so it takes the width it asks for, and exactly the
            // row's height.
            measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        if (getChildCount() > 1) {
            // Placed just past the right edge and hidden until scrollX moves it in; e.g. width
            // 1080 and menu 240 put it at 1080 to 1320.
            getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Counts as a drag only when it passes the touch slop and outweighs the vertical
                // travel, so vertical list scrolling still goes to the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    lastX = event.getX();
                    // Keeps the enclosing list from taking the gesture back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent, and the children receive a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent noted where it went down
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX; e.g. scrollX 100, lastX 500 and x now 460
                // give 140, then clamped to 0 through menuWidth.
                int x = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 240 menu, a release at 130 opens it to 240, and a release at 120 closes
                // it, since 120 is not over 120.
                dragging = false;
                // Past half the menu it opens fully, otherwise it closes.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
        }
        // Other actions get the default ViewGroup handling.
        return super.onTouchEvent(event);
    }
}
