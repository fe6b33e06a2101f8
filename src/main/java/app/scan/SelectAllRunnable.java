/*
 * Gives the scan widget's center field focus and selects its whole text when it is not empty.
 */
package app.scan;

import android.text.TextUtils;

import com.obvelix.baselib.widget.ScanEditText;

public class SelectAllRunnable implements Runnable {
    public final ScanEditText editText;

    public SelectAllRunnable(ScanEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        // Focusability is turned on first, because requestFocus does nothing on a view that is not
        // focusable.
        editText.centerEditText.setFocusable(true);
        editText.centerEditText.setFocusableInTouchMode(true);
        editText.centerEditText.requestFocus();
        // 如果有值，自动选中
        String centerText = editText.getCenterText();
        if (!TextUtils.isEmpty(centerText)) {
            // Example: for text "ABC" the selection spans 0 to 3. Empty or null text leaves the
            // cursor alone.
            editText.centerEditText.setSelection(0, centerText.length());
        }
    }
}
