/*
 * On click, schedules focus and select-all on the scan widget's center field, unless that field is
 * marked not focusable.
 */
package app.scan;

import android.view.View;

import com.obvelix.baselib.widget.ScanEditText;

public class ScanClickListener implements View.OnClickListener {
    public final ScanEditText editText;

    public ScanClickListener(ScanEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (editText.centerNotFocusable) {
            return;
        }
        // Runs SelectAllRunnable through the widget's handler after a 200 ms delay.
        editText.handler.postDelayed(new SelectAllRunnable(editText), 200);
    }
}
