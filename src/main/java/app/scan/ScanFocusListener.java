/*
 * Swaps the scan container background between active and normal drawables as focus changes.
 */
package app.scan;

import android.view.View;

import com.obvelix.baselib.R;
import com.obvelix.baselib.widget.ScanEditText;

public class ScanFocusListener implements View.OnFocusChangeListener {
    public final ScanEditText editText;

    public ScanFocusListener(ScanEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.container.setBackgroundResource(R.drawable.scan_et_bg_active);
            // Padding is set again after each background change, because setting a background
            // resource can replace the padding with the drawable's own. The left inset stays at 10
            // dp.
            editText.container.setPadding(editText.dpToPx(10.0F), 0, 0, 0);
        } else {
            editText.container.setBackgroundResource(R.drawable.scan_et_bg_normal);
            editText.container.setPadding(editText.dpToPx(10.0F), 0, 0, 0);
        }
    }
}
