/*
 * Key listener that runs DriverTaskActivity.search on the Enter key's ACTION_DOWN and consumes it.
 * The matching ACTION_UP and every other key return false and go on to default handling.
 */
package app.driver.ui;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.ui.DriverTaskActivity;

public class EnterKeyListener implements View.OnKeyListener {
    public final DriverTaskActivity activity;

    public EnterKeyListener(DriverTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理事件
            DriverTaskActivity.search(activity);
            return true;
        }
        return false;
    }
}
