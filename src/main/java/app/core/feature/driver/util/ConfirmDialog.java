/*
 * The caller fills the dialog texts through public fields before calling show, which builds and
 * shows a new AlertDialog on each call.
 */
package app.core.feature.driver.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A yes/no question; listener runs when the positive button is tapped.
 */
public class ConfirmDialog {

    public final Context context;
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public Runnable listener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // The negative button has no listener, so it only closes the dialog. The positive button
        // calls listener.run, so listener must be set before that button is tapped.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, (dialog, which) -> listener.run())
                .show();
    }
}
