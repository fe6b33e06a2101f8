package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's two-way handler (the load-more variant is not
 * served): what a {@link PtrFrameLayout} asks and tells its list.
 */
public abstract class PtrDefaultHandler2 {

    /** Pulled up past the end: load the next page. */
    public abstract void a(PtrFrameLayout frame);

    /** Pulled down past the top: reload. */
    public abstract void b(PtrFrameLayout frame);

    /** Whether a pull down may start a refresh now. */
    public abstract boolean b(PtrFrameLayout frame, View content, View header);

    /** Whether a pull up may start loading more now. */
    public abstract boolean a(PtrFrameLayout frame, View content, View footer);
}
