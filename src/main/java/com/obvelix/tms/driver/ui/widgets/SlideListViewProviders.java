/*
 * Extends ListView so that a nested view inside a row can be swiped left to uncover the second
 * child of its parent. A footer appears and a load-more listener is called when scrolling stops at
 * the end. The sliding view is found by following childIndexes down from the touched row. Its left
 * margin ranges from -maxMargin to 0, and its right margin shrinks with it from rightGap to 0.
 * Touches are classified by counting horizontal and vertical move steps, dragging follows the
 * finger directly, and release animates the view open or shut through setAnimator.
 */
package com.obvelix.tms.driver.ui.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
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

import com.orhanobut.logger.Logger;

/**
 * 自定义删除ListView
 */
public class SlideListViewProviders extends ListView implements AbsListView.OnScrollListener {

    /**
     * 加载更多监听器
     */
    public ProvidersLoadMoreListener loadMoreListener;

    /**
     * MOVE is set once a drag has been confirmed as horizontal; release turns it into SHOW or
     * NORMAL.
     */
    public enum SlideListViewProvidersState {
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
     * 操作状态记录
     */
    public SlideListViewProvidersState state = SlideListViewProvidersState.NORMAL;

    /**
     * 屏幕宽度
     */
    public int screenWidth;

    /**
     * 屏幕右侧的间距
     */
    public int rightGap;

    /**
     * When false, every touch event goes straight to ListView.
     */
    public boolean canSlide = true;

    /**
     * Last touch point, rewritten on each move so that offsets are steps between events.
     */
    public int downX;
    public int downY;


    /**
     * 最大的偏移量
     */
    public int maxMargin;

    /**
     * 脚部高度
     */
    public int footerHeight;

    /**
     * item中可以滑动的view
     */
    public View contentView;

    /**
     * 滑动的布局参数
     */
    public LinearLayout.LayoutParams contentParams;

    /**
     * 可以滑动的view在item中的层级位置
     * 0,0,1表示：获取第一层的view，然后在获取此view的第一层的view，最后获取到此view的第二层的view，用它进行滑动
     */
    public int [] childIndexes = new int[1];

    /**
     * item滑动的动画
     */
    public ValueAnimator animator;

    /**
     * Layout params of slidingView that the running animation writes; cleared together with
     * slidingView when the animation ends.
     */
    public LinearLayout.LayoutParams animParams;

    /**
     * 动画运行的view
     */
    public View slidingView;

    /**
     * 是否是打开状态
     */
    public boolean isOpen;

    /**
     * 触摸开始的位置
     */
    public int touchedPosition = -1;

    /**
     * 底部加载更多的view
     */
    public View footerView;

    /**
     * Count of move steps judged horizontal since the press. Two of them start the drag, and a
     * press on the already open row sets it to 2 at once.
     */
    public int horizontalCount = 0;

    /**
     * Count of move steps judged vertical; once it is above 2, ListView handles the rest of the
     * touch.
     */
    public int verticalCount = 0;

    /**
     * Instantiates a new Slide list view providers.
     *
     * @param context the context
     */
    public SlideListViewProviders(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Slide list view providers.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SlideListViewProviders(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Slide list view providers.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public SlideListViewProviders(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取当前屏幕的宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Footer setup, the scroll listener and rightGap are all set only inside this check.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.footerView = View.inflate(getContext(), R.layout.slide_list_footer, null);
            footerView.measure(0, 0);
            footerHeight = footerView.getMeasuredHeight();
            // The footer is measured with unspecified specs and hidden by a top padding of minus
            // its height until loading starts.
            footerView.setPadding(0, -footerHeight, 0, 0);
            this.addFooterView(footerView);
            this.setOnScrollListener(this);
            // rightGap is 10 dp in pixels, rounded by adding 0.5 before truncating: at density 3
            // that is 30.5, stored as 30.
            this.rightGap = (int) (0.5f + (this.getContext().getResources().getDisplayMetrics().density * 10));
        }
    }

    /**
     * 设置可以滑动的view的层级
     *
     * @param indexes 逐层前进，比如：0,0,1表示：获取第一层的view，然后在获取此view的第一层的view
     */
    public void setChildIndex(int ... indexes) {
        // Replaces the whole path. With the default single 0 the sliding view is the row's first
        // child, and every step must reach a ViewGroup because prepareSlide casts each level.
        this.childIndexes = indexes;
    }

    /**
     * Sets slide.
     *
     * @param canSlide 是否可以滑动
     */
    public void setSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    /**
     * Sets loading more listener.
     *
     * @param listener the listener
     */
    public void setLoadingMoreListener(ProvidersLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * The right margin scales with the left. With rightGap 30 and maxMargin 200, margin 0 gives
     * 30, -100 gives 30 * -100 / 200 + 30 = 15, and -200 gives 0. maxMargin must already be
     * non-zero, and prepareSlide sets it before any drag.
     */
    private void setCurrentLayoutParams(int margin) {
        Logger.d("margin = " + margin);
        int rightMargin = this.rightGap * margin / maxMargin + this.rightGap;
        contentParams.leftMargin = margin;
        contentParams.rightMargin = rightMargin;
        contentView.setLayoutParams(contentParams);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadMoreListener == null) {
            return;
        }
        // Load more fires only when scrolling has come to rest or is flung with no row open or
        // moving, and LOADING blocks repeats.
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && this.state == SlideListViewProvidersState.NORMAL) {
            //滑到底部了，加载更多状态
            if (getLastVisiblePosition() == getCount() - 1) {
                this.state = SlideListViewProvidersState.LOADING;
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
     * 准备影藏
     */
    public final void prepareSlide() {
        //根据此位置寻找自定义的view
        touchedPosition = this.pointToPosition(downX, downY);
        // A touch outside every row gives -1 from pointToPosition, so getChildAt receives a
        // negative index and returns null, and the method returns without preparing a row.
        ViewGroup childView = ((ViewGroup)this.getChildAt(pointToPosition(downX, downY) - getFirstVisiblePosition()));
        if (null != childView) {
            // Each level, including the final one, is cast to ViewGroup.
            for (int index : this.childIndexes) {
                childView = (ViewGroup) childView.getChildAt(index);
            }
        }
        if (null == childView) {
            return;
        }
        this.contentView = childView;
        this.contentParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
        // The view is fixed at screen width minus rightGap, so changing its left margin moves it
        // instead of resizing it.
        this.contentParams.width = screenWidth - rightGap;
        this.contentView.setLayoutParams(contentParams);

        // maxMargin is read once, from the width of the sliding view's sibling at index 1, and is
        // reused for every later row.
        if (maxMargin == 0) {
            maxMargin = ((ViewGroup)this.contentView.getParent()).getChildAt(1).getLayoutParams().width;
        }
    }

    /**
     * 关闭
     */
    public void close() {
        // Nothing to close before any row has been prepared.
        if (null == contentView) {
            return;
        }
        this.state = SlideListViewProvidersState.NORMAL;
        setAnimator(false);
    }

    /**
     * 设置是否展开的状态
     *
     * @param open true打开
     */
    private void setAnimator(boolean open) {
        //先处理上一个对象
        if (null != slidingView) {
            // Before switching rows, the previous animation is forced to its end point. The old
            // view is set straight to its final margin, -maxMargin if it was opening or 0 if
            // closing, and its animator is stopped.
            int margin = 0;
            if (this.isOpen) {
                margin = -maxMargin;
            }
            int rightMargin = this.rightGap * margin / maxMargin + this.rightGap;
            this.animParams.leftMargin = margin;
            this.animParams.rightMargin = rightMargin;
            this.slidingView.setLayoutParams(animParams);
            // cancel() also calls onAnimationEnd on the listener below, which nulls slidingView
            // and animParams. The reassignments that follow run after that, so the new row is
            // kept.
            this.animator.cancel();
        }

        this.slidingView = this.contentView;
        this.animParams = this.contentParams;
        this.isOpen = open;

        //重新生成动画
        this.animator = ValueAnimator.ofInt(this.animParams.leftMargin, open ? -maxMargin : 0);
        this.animator.setDuration(150);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (int) animation.getAnimatedValue();
                // Same formula as setCurrentLayoutParams, so the right gap stays in step with the
                // slide.
                int rightMargin = rightGap * margin / maxMargin + rightGap;
                animParams.leftMargin = margin;
                animParams.rightMargin = rightMargin;
                slidingView.setLayoutParams(animParams);
            }
        });
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing these at the end tells the next setAnimator call there is nothing left
                // to snap.
                slidingView = null;
                animParams = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.animator.start();
    }

    /**
     * 用来滑动删除ListView的触摸事件实现
     *
     * @param ev the ev
     * @return the boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                // Direction counters start over with each press.
                this.horizontalCount = 0;
                this.verticalCount = 0;
                Logger.d("Down...");
                // A row is prepared at press time only in NORMAL; in MOVE or LOADING the
                // previously prepared contentView stays.
                if (this.state == SlideListViewProvidersState.NORMAL) {
                    //如果是正常状态，判断item的view是否是可以滑动的view
                    prepareSlide();
                } else if (this.state == SlideListViewProvidersState.SHOW) {
                    //如果当前有选项是打开的，则取消打开
                    int currentSelectPosition = this.pointToPosition(downX, downY);
                    // touchedPosition is the row prepared last. A press on a different row closes
                    // the open one, which sets NORMAL, then prepares the new row so it can be
                    // swiped in the same gesture.
                    if (touchedPosition != currentSelectPosition) {
                        this.close();
                        //布局重置
                        prepareSlide();
                    } else {
                        // A press on the open row skips direction counting, so the first move
                        // drags it at once.
                        this.horizontalCount = 2;
                        verticalCount = 0;
                    }
                }
                // The press always reaches ListView as well, so row clicks and list scrolling can
                // still start.
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Three or more vertical steps give up the swipe for the rest of the gesture.
                if (verticalCount > 2) {
                    //如果竖直方向的移动大于2次，就放弃这次滑动，在ACTION_UP重置
                    return super.onTouchEvent(ev);
                }
                int offsetX = downX - (int) ev.getX();
                int offsetY = downY - (int) ev.getY();
                Logger.d("偏移量：x=" + offsetX + " ; y=" + offsetY);
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                // Once the gesture is horizontal, the view follows the finger one to one. A margin
                // of -50 with a 30 px move right (offsetX -30) becomes -20 and is then clamped to
                // between -maxMargin and 0.
                if (this.horizontalCount >= 2) {
                    this.state = SlideListViewProvidersState.MOVE;
                    if (null != contentParams) {
                        int margin = contentParams.leftMargin - offsetX;
                        Logger.d("dealWithMove...margin = " + margin);
                        if (margin <= -maxMargin) {
                            margin = -maxMargin;
                        } else if (margin >= 0) {
                            margin = 0;
                        }

                        //设置留白区域的大小
                        setCurrentLayoutParams(margin);

                    }
                } else {
                    // Steps are counted only while NORMAL, and a tie counts as horizontal; during
                    // LOADING nothing is counted, so no drag can start.
                    if (this.state == SlideListViewProvidersState.NORMAL) {
                        //如果这次判定为横向方向
                        if (Math.abs(offsetX) >= Math.abs(offsetY)) {
                            this.horizontalCount++;
                        } else {
                            this.verticalCount++;
                        }
                    }
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.horizontalCount = 0;
                verticalCount = 0;
                // Only a drag that reached MOVE settles here; taps and vertical scrolls go to
                // ListView in the else branch.
                if (this.state == SlideListViewProvidersState.MOVE) {
                    //判断滑动的距离是否少于菜单按钮的一半，如果少与，弹回，
                    if (null != contentParams) {
                        int margin = contentParams.leftMargin;
                        // Halfway rule: with maxMargin 200, a margin of -100 gives 100 >= 100 and
                        // opens to -200, while -99 animates back to 0.
                        if (-margin >= maxMargin / 2) {
                            //已经超出一半可以打开隐藏的view了，于是就打开了
                            this.state = SlideListViewProvidersState.SHOW;
                            this.setAnimator(true);
                        } else {
                            this.state = SlideListViewProvidersState.NORMAL;
                            this.setAnimator(false);
                        }
                    } else {
                        // No row was prepared, so the release is reported as unhandled without
                        // passing it to ListView.
                        return false;
                    }
                } else {
                    return super.onTouchEvent(ev);
                }
                break;
            default:
                // Cancel and other actions go straight to ListView.
                return super.onTouchEvent(ev);
        }
        // Reached after a drag move or a settled release; returning true keeps ListView from also
        // handling those events.
        return true;
    }

    /**
     * 加载更多监听器
     */
    public interface ProvidersLoadMoreListener {
        /**
         * 加载更多回调
         */
        void onLoadMore();
    }
}
