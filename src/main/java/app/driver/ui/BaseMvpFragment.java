/*
 * Fragment base that links an MVP presenter to itself and supplies the toast and loading-dialog
 * parts of BaseView. onCreate builds the presenter through createPresenter and hands it a weak
 * reference to this fragment as V. onDestroy clears that reference, so presenter callbacks see a
 * null view afterwards. All message methods end in AppUtils.showToast, and a single LoadingDialog
 * is created lazily and reused.
 */
package app.driver.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BasePresenter;
import app.driver.mvp.BaseView;
import app.scan.LoadingDialog;

import java.lang.ref.WeakReference;
import common.util.AppUtils;

public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment implements BaseView {

    public P presenter;
    public LoadingDialog loadingDialog;

    public abstract P createPresenter();

    @Override
    public void showMessage(String msg) {
        AppUtils.showToast(msg, getContext());
    }

    @Override
    public void showMessageRes(int  stringId) {
        showMessage(getString(stringId));
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void showToast(int stringId) {
        showMessageRes(stringId);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Created on first use and kept for the fragment's life; it is cancelable, so a back
            // press can close it.
            loadingDialog = new LoadingDialog(requireActivity());
            loadingDialog.setCancelable(true);
        }
        // Never shows on a finishing activity, and never calls show() again while the dialog is
        // already up.
        if(!requireActivity().isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast relies on the subclass implementing V; a mismatch only surfaces
            // when the presenter calls the view.
            presenter.viewRef = new WeakReference<>((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null && presenter.viewRef.get() != null) {
            presenter.viewRef.clear();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
