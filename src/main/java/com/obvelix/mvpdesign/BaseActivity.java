/*
 * Serves as a base Android activity. onCreate builds the presenter and points it at the activity
 * through a weak reference, and onDestroy clears that reference. It also implements the BaseView
 * calls: loading shows or hides a LoadingDialog that is built on first use, toasts go through the
 * application context, and both finish and back presses dismiss the dialog first.
 */
package com.obvelix.mvpdesign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppUtils;
import app.scan.LoadingDialog;
import app.base.BasePresenter;
import app.driver.mvp.BaseView;

import java.lang.ref.WeakReference;

/**
 * 泛型 V：对应的 view 接口
 * 泛型 P：对应的 presenter（必须是 BasePresenter 的子类）
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    public P presenter;

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 presenter，并绑定 view
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked under erasure, so a subclass must implement V or the presenter
            // fails later when it uses the view. The weak reference lets the activity be collected
            // even while the presenter lives on.
            presenter.viewRef = new WeakReference<>((V) this);
        }
    }

    /**
     * 子类实现：创建对应的 presenter 实例
     */
    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑 presenter
        if (presenter != null && presenter.viewRef.get() != null) {
            // Clearing makes later presenter calls see a null view instead of a destroyed
            // activity.
            presenter.viewRef.clear();
        }
    }

    // ========== BaseView 接口实现 ==========
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        AppUtils.showToast(msg, getApplicationContext());
    }

    @Override
    public void showToast(int resId) {
        // Resolves the resource id to text, then reuses the string overload.
        showToast(getString(resId));
    }


    @Override
    public void finish() {
        dismissDialog();
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // 关闭加载中对话框
        dismissDialog();
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void dismissDialog() {
        // 关闭加载中对话框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog() {
        // Built once and reused; setting it cancelable lets the user dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
        }
        // Skips showing on an activity that is already closing, and avoids a second show call
        // while the dialog is visible.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
