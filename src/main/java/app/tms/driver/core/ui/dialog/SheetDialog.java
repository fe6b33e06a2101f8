/*
 * A BottomSheetDialog with no additions. Callers create it with a context, set their own content
 * view and then call show().
 */
package app.tms.driver.core.ui.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's bottom sheet: a material BottomSheetDialog that the screens fill with their own view.
 */
public class SheetDialog extends BottomSheetDialog {

    public SheetDialog(Context context) {
        super(context);
    }
}
