/*
 * Implementers supply only the two loading calls and the two showToast overloads. Every other
 * method is a default that forwards to the matching showToast.
 */
package app.driver.mvp;

/**
 * What every screen offers its presenter: a loading state and short messages. The message names
 * that callers use for a toast all end in showToast.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showToast(int resId);

    default void showMessage(String msg) {
        showToast(msg);
    }

    default void showMessage(int resId) {
        showToast(resId);
    }

    default void showMessageRes(int resId) {
        showToast(resId);
    }

    default void showTip(String msg) {
        showToast(msg);
    }

    default void showTip(int resId) {
        showToast(resId);
    }

    default void showToastRes(int resId) {
        showToast(resId);
    }
}
