/*
 * Unlike the library's class, adds no default header view.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the library's frame with its default header; it behaves as {@link PtrFrameLayout}.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
