/*
 * Callback contract for a view that is told to show its empty state.
 */
package app.driver.task.callback;

import app.driver.mvp.BaseView;

public interface EmptyStateView extends BaseView{

    void showEmptyState();
}
