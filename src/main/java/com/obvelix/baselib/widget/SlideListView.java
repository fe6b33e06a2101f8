/*
 * ListView whose rows slide left to reveal a menu, and which shows a hidden footer and calls a
 * listener when scrolled to the end. onTouchEvent moves each row through the states NORMAL, MOVE
 * and SHOW by changing the left margin of the row's first child, clamped between -menuWidth and 0.
 * Each row must be a ViewGroup whose child 0 has LinearLayout.LayoutParams and whose child 1 has
 * an exact pixel width. The footer stays collapsed by a negative top padding until
 * onScrollStateChanged finds the last position visible, which switches the state to LOADING.
 */
package com.obvelix.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obvelix.baselib.R;

/**
 * 支持向左滑动删除和更多
 */
public class SlideListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * NORMAL means no row is open, MOVE means a horizontal drag is under way, SHOW means a menu is
     * open, and LOADING means a load-more callback has been made.
     */
    public enum SwipeState {
        NORMAL, SHOW, MOVE, LOADING
    }

    public int lastX;
    public int lastY;
    /**
     * Layout params of child 0 of currentItem. Its leftMargin runs from -menuWidth (menu fully
     * shown) to 0.
     */
    public LinearLayout.LayoutParams contentParams;
    /**
     * Read from child 1's declared width, so MATCH_PARENT or WRAP_CONTENT would give a negative
     * value here.
     */
    public int menuWidth;
    // 屏幕宽度
    public int screenWidth;
    // footer
    public View footerView;
    // footer高度
    public int footerHeight;

    /**
     * Row under the latest ACTION_DOWN, or null when that touch missed every row.
     */
    public ViewGroup currentItem;
    public LoadingMoreListener loadingMoreListener;
    /**
     * Set when ACTION_DOWN lands while a row is open, so events in the default branch are
     * consumed.
     */
    public boolean skipNextTouch = false;
    public SwipeState state = SwipeState.NORMAL;

    // 是否允许向左滑动
    public boolean canDelete = true;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 得到屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Uses the full display width, not the list's own width.
        screenWidth = outMetrics.widthPixels;
        // 添加上拉布局
        footerView = View.inflate(getContext(), R.layout.slide_list_footer, null);
        // Zero is an UNSPECIFIED MeasureSpec, so the footer reports its natural height.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        // A top padding of minus the footer's height collapses the footer out of sight.
        footerView.setPadding(0, -footerHeight, 0, 0);
        addFooterView(footerView);

        setOnScrollListener(this);
    }

    /**
     * Needs contentParams and currentItem from an earlier ACTION_DOWN on a row.
     */
    public void resetSlide() {
        state = SwipeState.NORMAL;
        contentParams.leftMargin = 0;
        currentItem.getChildAt(0).setLayoutParams(contentParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadingMoreListener == null) {
            // 没有监听这直接不再执行
            return;
        }
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            // Only an idle list loads: not while a row is open or sliding, nor while loading.
            if (state != SwipeState.NORMAL) {
                return;
            }
            // 当滑动到了底部，显示到底部
            int lastVisiblePosition = getLastVisiblePosition();
            // 滑动到最后了
            if (lastVisiblePosition == getCount() - 1) {
                // 切换到加载状态
                state = SwipeState.LOADING;
                // 显示加载更多的布局
                footerView.setPadding(0, 0, 0, 0);
                // 滚动到底部
                setSelection(getCount());
                // 回调接口
                loadingMoreListener.onLoadMore();// 加载更多的数据
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Drags a row only while canDelete is true. ACTION_DOWN picks the row and falls through into
     * ACTION_MOVE with a zero delta. ACTION_UP snaps the row open or closed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDelete) {
            return super.onTouchEvent(ev);
        }
        // A gesture that began off the rows (see ACTION_DOWN) is left to ListView too.
        if (currentItem == null && ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(ev);
        }
        int x = -1;
        int y = -1;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) ev.getX();
                y = (int) ev.getY();
                lastX = x;
                lastY = y;
                skipNextTouch = false;
                // 处于展开状态时，标记消费后续触摸事件
                if (state == SwipeState.SHOW) {
                    skipNextTouch = true;
                    int nowX = (int) ev.getX();
                    int nowY = (int) ev.getY();
                    // Converts the adapter position into an index among the visible children,
                    // which is what getChildAt expects.
                    int nowTouchItem = pointToPosition(nowX, nowY) - getFirstVisiblePosition();
                    // 若点到的不是展开的那一项，则恢复原状
                    if (currentItem != getChildAt(nowTouchItem)) {
                        resetSlide();
                    }
                }
                // Below the last row getChildAt gives null, and the footer is a TextView: no row
                // slides then, and ListView handles the gesture.
                View touched = getChildAt(pointToPosition(x, y) - getFirstVisiblePosition());
                currentItem = touched instanceof ViewGroup ? (ViewGroup) touched : null;
                if (currentItem == null) {
                    return super.onTouchEvent(ev);
                }
                // Content is stretched to screen width so the menu sits off-screen on the right,
                // and a negative left margin slides it into view.
                // 删除按钮宽度
                menuWidth = currentItem.getChildAt(1).getLayoutParams().width;
                contentParams = (LinearLayout.LayoutParams) currentItem.getChildAt(0).getLayoutParams();
                contentParams.width = screenWidth;
                currentItem.getChildAt(0).setLayoutParams(contentParams);
                // 继续按移动处理（偏移量为0）
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getX();
                y = (int) ev.getY();
                // 偏移量
                int deltaX = lastX - x;
                int deltaY = lastY - y;
                lastX = x;
                lastY = y;
                lastY = (int) ev.getY();
                // 未展开时，判断移动的方向
                if (state == SwipeState.NORMAL && Math.abs(deltaX) > Math.abs(deltaY)) { // 说明当前是水平移动
                    state = SwipeState.MOVE;
                }
                if (state == SwipeState.SHOW || state == SwipeState.MOVE) {
                    // The content follows half of the finger's travel. With menuWidth 200, a 40px
                    // leftward move lowers the margin by 20, and the margin is then clamped to the
                    // range -200 to 0.
                    contentParams.leftMargin -= deltaX / 2;
                    if (contentParams.leftMargin <= -menuWidth) {
                        contentParams.leftMargin = -menuWidth;
                    }
                    if (contentParams.leftMargin >= 0) {
                        contentParams.leftMargin = 0;
                    }
                    currentItem.getChildAt(0).setLayoutParams(contentParams);
                    // Consuming the event stops ListView from scrolling while a row slides.
                    return true;
                } else if (contentParams.leftMargin < 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == SwipeState.NORMAL) {
                    return super.onTouchEvent(ev);
                }
                // Snaps at half the menu width. With menuWidth 200, a margin of -90 closes the row
                // (90 < 100), while -120 opens it fully to -200.
                if (-contentParams.leftMargin < menuWidth / 2) { // 恢复到正常状态
                    resetSlide();
                    currentItem.getChildAt(0).setLayoutParams(contentParams);
                    state = SwipeState.NORMAL;
                } else { // 显示菜单
                    contentParams.leftMargin = -menuWidth;
                    currentItem.getChildAt(0).setLayoutParams(contentParams);
                    state = SwipeState.SHOW;
                }
                return true;
            // Covers the actions not listed above, such as cancel.
            default:
                // 展开状态下按下过则消费事件
                if (skipNextTouch) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置是否可以向左滑动
     *
     * @param canDelete
     */
    public void setCanDelete(boolean canDelete) {
        // When false, every touch goes straight to ListView, and a row that is already open stays
        // open.
        this.canDelete = canDelete;
    }

    /**
     * 设置加载更多监听器
     *
     * @param loadingMoreListener
     */
    public void setLoadingMoreListener(LoadingMoreListener loadingMoreListener) {
        // While this is null, onScrollStateChanged returns at once and the footer is never shown.
        this.loadingMoreListener = loadingMoreListener;
    }

    /**
     * 加载更多回调接口
     */
    public interface LoadingMoreListener {

        /**
         * 加载更多回调接口
         */
        void onLoadMore();
    }
}
