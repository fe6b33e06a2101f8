/*
 * Presenter with an untyped view and no behaviour beyond what BasePresenter gives it.
 */
package app.driver.presenter;

import app.base.BasePresenter;

public class SimplePresenter extends BasePresenter<Object> {
    public SimplePresenter() {}
}
