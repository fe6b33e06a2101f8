/*
 * Extends ListView with two behaviours that share one state field. The first lets a row be swiped
 * left to uncover a delete area; the second shows a footer and calls a load-more listener when
 * scrolling stops at the end of the list. Each row must be a ViewGroup whose child 0 is the front
 * view with LinearLayout.LayoutParams and whose child 1 has a fixed layout width, which is the
 * furthest the front can slide. onTouchEvent moves the front by its left margin and snaps it open
 * or shut on release, and reset() returns the current row to margin 0.
 */
package com.obvelix.tms.driver.ui.widgets;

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

import com.obvelix.tms.driver.cloud2.R;

/**
 * 自定义删除ListView
 */
public class SlideListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 加载更多监听器
     */
    public LoadMoreListener loadMoreListener;

    /**
     * LOADING is entered only from onScrollStateChanged; reset() and the release branch of
     * onTouchEvent set NORMAL again.
     */
    public enum SlideListViewState {
        /**
         * 空闲状态
         */
        NORMAL,
        /**
         * 滑动打开状态
         */
        SHOW,
        /**
         * 正在滑动状态
         */
        MOVE,
        /**
         * 加载更多状态
         */
        LOADING,
    }

    /**
     * 当前操作的View
     */
    public ViewGroup itemView;

    /**
     * 操作状态记录
     */
    public SlideListViewState state = SlideListViewState.NORMAL;

    /**
     * 屏幕宽度
     */
    public int screenWidth;

    /**
     * When false, onTouchEvent hands every event straight to ListView and rows cannot be swiped.
     */
    public boolean canDelete = true;

    /**
     * 按下时已有打开的选项，则拦截其余事件
     */
    public boolean intercepting = false;

    /**
     * Last seen touch point. It is rewritten on every move, so each move's offset is the step
     * since the previous event, not the distance since the press.
     */
    public int downX;
    public int downY;

    /**
     * 关闭的宽度
     */
    public int deleteWidth;
    /**
     * Natural height of the footer; using its negative as top padding is what hides the footer.
     */
    public int footerHeight;
    /**
     * Layout params of the current row's front view, shared with reset() so both write the same
     * leftMargin.
     */
    public LinearLayout.LayoutParams frontParams;
    public View footerView;

    /**
     * Instantiates a new Slide list view.
     *
     * @param context the context
     */
    public SlideListView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Slide list view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SlideListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Instantiates a new Slide list view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取当前屏幕的宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Footer creation and scroll listener registration happen only inside this check.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.footerView = View.inflate(getContext(), R.layout.slide_list_footer, null);
            // measure(0, 0) passes UNSPECIFIED specs, which gives the footer its natural height; a
            // top padding of minus that height collapses it until loading starts.
            footerView.measure(0, 0);
            footerHeight = footerView.getMeasuredHeight();
            footerView.setPadding(0, -footerHeight, 0, 0);
            this.addFooterView(footerView);
            this.setOnScrollListener(this);
        }
    }

    /**
     * 复位
     */
    public void reset() {
        // Nothing to reset before any row has been touched.
        if (null == itemView) {
            return;
        }
        this.state = SlideListViewState.NORMAL;
        frontParams.leftMargin = 0;
        this.itemView.getChildAt(0).setLayoutParams(frontParams);
    }

    /**
     * 设置是否可以删除
     *
     * @param canDelete true 表示可以滑动删除
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Sets loading more listener.
     *
     * @param listener the listener
     */
    public void setLoadingMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadMoreListener == null) {
            return;
        }
        // Touch scrolling is excluded, so the check runs when the list comes to rest or is flung.
        // Requiring NORMAL stops a second stop at the bottom from firing the listener again while
        // LOADING, or while a row is open or being dragged.
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && this.state == SlideListViewState.NORMAL) {
            //滑到底部了，加载更多状态
            if (getLastVisiblePosition() == getCount() - 1) {
                this.state = SlideListViewState.LOADING;
                // Zero padding gives the footer its full height, and selecting past the last index
                // scrolls it into view before the callback runs.
                footerView.setPadding(0, 0, 0, 0);
                this.setSelection(this.getCount());
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 用来滑动删除ListView的触摸事件实现
     *
     * @param ev the ev
     * @return the boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDelete) {
            return super.onTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = (int) ev.getX();
            this.downY = (int) ev.getY();
            View touched = this.getChildAt(this.pointToPosition(downX, downY) - this.getFirstVisiblePosition());
            intercepting = false;
            // The open row is compared with the touched one before itemView moves on to it.
            if (this.state == SlideListViewState.SHOW) {
                // intercepting is read only in the default branch below, where it makes actions
                // other than down, move and up be consumed instead of being passed to ListView.
                intercepting = true;
                //如果当前有选项是打开的，则取消打开，并拦截事件
                if (itemView != touched) {
                    // Touching a different row closes the open one and drops state to NORMAL.
                    // Touching the open row keeps its open margin, so the drag continues from
                    // there.
                    this.reset();
                }
            }
            // pointToPosition returns -1 when the touch misses every row; getChildAt then gives
            // null, and the footer is a TextView, so the event gets plain list handling below.
            this.itemView = touched instanceof ViewGroup ? (ViewGroup) touched : null;
        }
        if (null == itemView) {
            return super.onTouchEvent(ev);
        }

        int offsetX;
        int offsetY;
        boolean isHandled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                // Finds the same row again, reads the slide limit from the width of child 1, and
                // widens the front view to the screen so that a negative left margin shifts it
                // aside and makes room for child 1.
                this.itemView = (ViewGroup) this.getChildAt(this.pointToPosition(downX, downY) - this.getFirstVisiblePosition());
                this.deleteWidth = itemView.getChildAt(1).getLayoutParams().width;
                this.frontParams = (LinearLayout.LayoutParams) itemView.getChildAt(0).getLayoutParams();
                this.frontParams.width = screenWidth;
                itemView.getChildAt(0).setLayoutParams(frontParams);

            // There is no break above, so a press also runs this branch, with both offsets zero
            // because downX and downY were just set.
            case MotionEvent.ACTION_MOVE:
                offsetX = downX - (int) ev.getX();
                offsetY = downY - (int) ev.getY();
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                this.downY = (int) ev.getY();
                // A drag turns into a swipe only while NORMAL, and only when the horizontal step
                // is larger than the vertical one; a tie stays a list scroll.
                if (this.state == SlideListViewState.NORMAL && Math.abs(offsetX) > Math.abs(offsetY)) {
                    this.state = SlideListViewState.MOVE;
                }
                if (this.state == SlideListViewState.SHOW || this.state == SlideListViewState.MOVE) {
                    // Half of the finger's step is applied: a 40 px move left lowers the margin by
                    // 20. The clamps keep it between -deleteWidth and 0, so with deleteWidth 200 a
                    // margin of -210 becomes -200.
                    frontParams.leftMargin -= offsetX / 2;
                    if (this.frontParams.leftMargin <= -deleteWidth) {
                        this.frontParams.leftMargin = -deleteWidth;
                    }
                    if (this.frontParams.leftMargin >= 0) {
                        this.frontParams.leftMargin = 0;
                    }
                    itemView.getChildAt(0).setLayoutParams(frontParams);
                    isHandled = true;
                } else {
                    // A row left partly open swallows the move, so the list does not scroll under
                    // it.
                    if (this.frontParams.leftMargin >= 0) {
                        isHandled = super.onTouchEvent(ev);
                    } else {
                        isHandled = true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (this.state == SlideListViewState.NORMAL) {
                    return super.onTouchEvent(ev);
                } else {
                    isHandled = true;
                    // The release snaps by the halfway rule. With deleteWidth 200, a margin of
                    // -120 gives 120 >= 100 and opens fully to -200, while -80 closes.
                    if (-this.frontParams.leftMargin >= deleteWidth / 2) {
                        this.frontParams.leftMargin = -deleteWidth;
                        itemView.getChildAt(0).setLayoutParams(frontParams);
                        this.state = SlideListViewState.SHOW;
                    } else {
                        this.reset();
                        itemView.getChildAt(0).setLayoutParams(frontParams);
                        this.state = SlideListViewState.NORMAL;
                    }
                }
                break;
            default:
                // Other actions, such as cancel, are consumed if a row was open at press time and
                // otherwise go to ListView.
                if (!intercepting) {
                    isHandled = super.onTouchEvent(ev);
                } else {
                    isHandled = true;
                }
                break;
        }
        return isHandled;
    }

    /**
     * 加载更多监听器
     */
    public interface LoadMoreListener {
        /**
         * 加载更多回调
         */
        void onLoadMore();
    }
}
