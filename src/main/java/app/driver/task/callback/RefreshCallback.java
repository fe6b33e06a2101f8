/*
 * Callback contract for a view that can be asked to refresh itself.
 */
package app.driver.task.callback;

import app.driver.mvp.BaseView;

public interface RefreshCallback extends BaseView{

    public void refresh();
}
