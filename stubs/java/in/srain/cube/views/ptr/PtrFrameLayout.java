package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh frame (the load-more variant is not served). It wraps one
 * list: dragging down at the top past the threshold asks the handler to refresh, dragging up at
 * the end asks it to load more; the list follows the finger until refreshComplete().
 */
public class PtrFrameLayout extends FrameLayout {

    private static final int THRESHOLD_DP = 60;

    private PtrDefaultHandler2 handler;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    private boolean refreshing;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        this.handler = handler;
    }

    /**
     * Does nothing here; in the library this method belongs to the classic frame and keys the
     * header's last-update time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    /** True: start as soon as the threshold is passed; false: on release past it. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** True: keep the list pulled out until refreshComplete(). */
    public void setKeepHeaderWhenRefresh(boolean keepHeader) {
        this.keepHeaderWhenRefresh = keepHeader;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The refresh or load is over: the list goes back. */
    public void refreshComplete() {
        refreshing = false;
        pulling = 0;
        View content = getContent();
        if (content != null) {
            content.animate().translationY(0).setDuration(durationToClose).start();
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private float threshold() {
        // A fixed 60dp times the ratio, where the library multiplies the ratio by the header's
        // measured height.
        return THRESHOLD_DP * getResources().getDisplayMetrics().density * ratioOfHeaderHeightToRefresh;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (handler == null || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            // The header argument is always null here, where the library passes its header view.
            if (dy > touchSlop && handler.checkCanDoRefresh(this, getContent(), null)) {
                pulling = 1;
            } else if (dy < -touchSlop && handler.checkCanDoLoadMore(this, getContent(), null)) {
                pulling = -1;
            }
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0 || refreshing) {
            return super.onTouchEvent(event);
        }
        float offset = (event.getY() - downY) / resistance;
        View content = getContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(offset);
                }
                if (pullToRefresh && Math.abs(offset) >= threshold()) {
                    begin();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(offset) >= threshold()) {
                    begin();
                    // With keepHeaderWhenRefresh the list stays where the finger left it; the
                    // library scrolls back to the header's height instead.
                    if (!keepHeaderWhenRefresh && content != null) {
                        content.setTranslationY(0);
                    }
                } else {
                    refreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                refreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void begin() {
        refreshing = true;
        if (pulling > 0) {
            handler.onRefreshBegin(this);
        } else {
            handler.onLoadMoreBegin(this);
        }
    }
}
