/*
 * Exception-report screen: the driver picks an exception type, then a reason, adds a remark and
 * one to five photos, and submits. onCreate wires the views and the photo grid, shows loading and
 * asks the UploadPresenter's repository for abnormal reasons; the results come back through the
 * ReasonView callbacks setReasons and appendReasons, which fill the type and reason dialog
 * adapters. typeId and reasonId are public fields that this class only reads; the select and
 * confirm listeners are given this activity, and the presenter reads the choices through
 * getTypeId, getReasonId and getInputText. Submit checks type, reason and photos in that order,
 * then passes the photos to the presenter, and clearReasons closes the screen.
 */
package com.obvelix.tms.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.picture.library.entity.LocalMedia;
import com.obvelix.picture.library.recyclerview.FullyGridLayoutManager;
import com.obvelix.picture.library.recyclerview.PictureRecycler;
import com.obvelix.tms.driver.bean.AbnormalReasonReq;
import com.obvelix.tms.driver.bean.Reason;
import com.obvelix.tms.driver.cloud2.R;

import app.base.BasePresenter;
import app.log.LogUtil;
import app.common.picture.widget.adapter.PictureAdapter;
import app.common.picture.widget.adapter.PictureAddListener;
import app.driver.presenter.ReasonListCallback;
import app.driver.presenter.UploadPresenter;
import app.driver.ui.FenceManager;
import app.driver.ui.TypeDialogConfirmListener;
import app.driver.ui.ReasonDialogConfirmListener;
import app.driver.ui.TypeSelectListener;
import app.driver.ui.ReasonSelectListener;
import app.driver.adapter.DialogTextAdapter;
import app.driver.task.callback.ReasonView;
import app.tms.driver.core.ui.dialog.SheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 异常上报
 */
public class ReportExceptionActivity extends BaseActivity
		implements ReasonView, View.OnClickListener {
	/**
	 * Only activity results carrying this request code together with RESULT_OK append photos in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_PICTURE = 909;
	/**
	 * Owns pictureList, its adapter and a weak reference to this activity; getPictureData supplies
	 * the photos that submit validates and uploads.
	 */
	public PictureRecycler pictureRecycler;
	public TextView typeTextView, reasonTextView;
	/**
	 * Read trimmed by getInputText, so a remark of only spaces reaches the presenter as an empty
	 * string.
	 */
	public EditText remarkEditText;

	// 类型
	public int typeId = -1;
	// 原因
	public int reasonId = -2;
	/**
	 * Built on the first tap of the type row and reused afterwards, so the adapter and listeners
	 * are bound once.
	 */
	public SheetDialog typeDialog;
	// 异常类型变量
	public DialogTextAdapter<Reason> typeAdapter = new DialogTextAdapter<>();
	/**
	 * Built lazily like typeDialog, but it can only be reached once typeId is at least 0.
	 */
	public SheetDialog reasonDialog;
	// 异常小类变量
	public DialogTextAdapter<Reason> reasonAdapter = new DialogTextAdapter<>();

	/**
	 * Handlers for the back button, the two picker rows and submit all go to onClick in this
	 * class.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_exception);

		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.rl_report_reason).setOnClickListener(this);
		typeTextView = findViewById(R.id.tv_report_reason);
		findViewById(R.id.rl_report_last).setOnClickListener(this);
		reasonTextView = findViewById(R.id.tv_report_last);
		remarkEditText = findViewById(R.id.et_report_remark);
		findViewById(R.id.tv_report_submit).setOnClickListener(this);
		pictureRecycler = findViewById(R.id.rcvPicture);
		// 图片列表：每行4张，最多5张
		pictureRecycler.activityReference = new WeakReference<>(this);
		pictureRecycler.setLayoutManager(new FullyGridLayoutManager(this, 4, 1, false));
		PictureAdapter pictureAdapter = new PictureAdapter(this, pictureRecycler.pictureClickListener);
		pictureRecycler.pictureAdapter = pictureAdapter;
		// The adapter shares the same list object as pictureRecycler.pictureList, so photos added
		// to that list appear after a notify.
		pictureAdapter.list = pictureRecycler.pictureList;
		// Caps the grid at five photos, while the layout above puts four in each row.
		pictureAdapter.maxCount = 5;
		pictureRecycler.setAdapter(pictureAdapter);
		pictureRecycler.pictureAdapter.addListener = new PictureAddListener(pictureRecycler);

		// The cast depends on createPresenter having produced an UploadPresenter.
		UploadPresenter uploadPresenter = (UploadPresenter) presenter;

		// Loading is shown before the asynchronous reason query starts.
		uploadPresenter.getView().showLoading();

		// 查询小类，传呢的是上级ID为零
		AbnormalReasonReq reasonReq = new AbnormalReasonReq();
		// The superior type id is sent as the string "0", and ReasonListCallback hands the reply
		// to the presenter.
		reasonReq.setSuperiorTypeId("0");

		uploadPresenter.exceptionRepository
				.queryAbnormalReasons(reasonReq, new ReasonListCallback(uploadPresenter));
	}

	/**
	 * Creates the presenter by reflection from the class name; on any exception it prints and logs
	 * the error and returns null.
	 */
	@Override
	public BasePresenter createPresenter() {
		Object instance;
		try {
			instance = Class.forName(UploadPresenter.class.getName()).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("test", e.getMessage());
			instance = null;
		}
		return (UploadPresenter) instance;
	}

	@Override
	public int getBusinessType() {
		// Requires FenceManager.currentTask to be set before this screen is used.
		return FenceManager.currentTask.getBusinessType();
	}

	/**
	 * Replaces the type list and resets the selection to -1, so no row shows as selected until the
	 * user picks one.
	 */
	@Override
	public void setReasons(List<Reason> reasons) {
		this.typeAdapter.items = reasons;
		this.typeAdapter.selectedPosition = -1;
		this.typeAdapter.notifyDataSetChanged();
	}

	/**
	 * reasonId starts at -2 and typeId at -1, and submit rejects any value of 0 or less.
	 */
	@Override
	public int getReasonId() {
		return this.reasonId;
	}

	@Override
	public int getTypeId() {
		return this.typeId;
	}

	@Override
	public String getInputText() {
		// 备注
		return this.remarkEditText.getText().toString().trim();
	}

	/**
	 * 关闭页面
	 */
	@Override
	public void clearReasons() {
		finish();
	}

	/**
	 * 小类的数据
	 *
	 * @param reasons 异常原因列表
	 */
	@Override
	public void appendReasons(List<Reason> reasons) {
		// reasons must be non-null, because size() is called for the log line.
		LogUtil.getInstance().debug("得到数据：" + reasons.size());
		// Same reset as setReasons, applied to the reason adapter; the previous reason list is
		// discarded.
		reasonAdapter.items = reasons;
		reasonAdapter.selectedPosition = -1;
		reasonAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent or a missing "extra_result_media" extra leaves an empty list, so addAll
		// adds nothing but the grid is still refreshed.
		if (requestCode == REQUEST_CODE_PICTURE && resultCode == Activity.RESULT_OK) {
			List<LocalMedia> localMedia = new ArrayList<>();
			if (data != null) {
				localMedia = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
				if (localMedia == null) {
					localMedia = new ArrayList<>();
				}
			}

			// 追加图片并刷新列表
			pictureRecycler.pictureList.addAll(localMedia);
			PictureAdapter pictureAdapter = pictureRecycler.pictureAdapter;
			// Reassigning the list keeps the adapter pointed at pictureList before
			// notifyDataSetChanged.
			pictureAdapter.list = pictureRecycler.pictureList;
			pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		// A tap on the back view closes the screen without saving anything.
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.rl_report_reason:
				// 异常类型，使用对话框列表显示
				if (typeDialog == null) {
					typeDialog = new SheetDialog(this);
					// 加载对话框布局
					View dialogView = View.inflate(this, R.layout.dialog_select_item, null);
					((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText("异常类型");
					ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
					// 绑定Adapter
					listView.setAdapter(typeAdapter);
					// 设置ListView点击事件监听
					listView.setOnItemClickListener(new TypeSelectListener(this));
					// 绑定点击监听
					((TextView) dialogView.findViewById(R.id.tv_dialog_sure))
							.setOnClickListener(new TypeDialogConfirmListener(this));
					typeDialog.setContentView(dialogView);
				}
				typeDialog.show();
				break;
			case R.id.rl_report_last:
				// Uses < 0, while submit uses <= 0: with typeId 0 the reason dialog opens, but
				// submit still shows the type toast.
				if (typeId < 0) {
					AppUtils.showToast("请选择异常类型", this.getApplicationContext());
					return;
				}
				if (reasonDialog == null) {
					reasonDialog = new SheetDialog(this);
					// 加载对话框布局
					View dialogView = View.inflate(this, R.layout.dialog_select_item, null);
					((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText("异常原因");
					ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
					// 绑定Adapter
					listView.setAdapter(reasonAdapter);
					// 设置ListView点击事件监听
					listView.setOnItemClickListener(new ReasonSelectListener(this));
					// 绑定点击监听
					((TextView) dialogView.findViewById(R.id.tv_dialog_sure))
							.setOnClickListener(new ReasonDialogConfirmListener(this));
					reasonDialog.setContentView(dialogView);
				}
				reasonDialog.show();
				break;
			case R.id.tv_report_submit:
				// The first check that fails shows its toast and returns, so at most one message
				// appears per tap.
				if (this.typeId <= 0) {
					AppUtils.showToast("请选择异常类型", this.getApplicationContext());
					return;
				}

				if (this.reasonId <= 0) {
					AppUtils.showToast("请选择异常原因", this.getApplicationContext());
					return;
				}

				if (this.pictureRecycler.getPictureData().size() == 0) {
					AppUtils.showToast("请拍照上传图片", this.getApplicationContext());
					return;
				}

				UploadPresenter uploadPresenter = (UploadPresenter) presenter;
				List<LocalMedia> pictureData = this.pictureRecycler.getPictureData();
				// Set to one less than the photo count before uploading starts; for example, three
				// photos give remainingCount 2.
				uploadPresenter.remainingCount = pictureData.size() - 1;
				uploadPresenter.uploadImages(pictureData);
				break;
			default:
				break;
		}
	}
}
