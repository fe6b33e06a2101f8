/*
 * "My" tab fragment showing the driver's code, vehicle number and name. The layout is inflated
 * once and kept in rootView, and later onCreateView calls return that same view. Each onResume
 * asks DriverApi for driver info, running the request on the io scheduler and delivering the
 * result on the main thread to a DriverDetailObserver, which works with the presenter.
 * showDriverInfo formats the three text fields, using empty values when data is null. Two menu
 * rows open the normal and abnormal task lists.
 */
package com.obvelix.tms.driver.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.tms.driver.bean.DriverInfo;
import com.obvelix.tms.driver.bean.GetDriverInfoReq;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.MyTaskListAbnormalActivity;
import com.obvelix.tms.driver.ui.MyTaskListActivity;

import app.base.BasePresenter;
import app.tms.driver.request.DriverApi;
import app.driver.presenter.DriverDetailObserver;
import app.driver.presenter.DriverDetailPresenter;
import app.driver.ui.BaseMvpFragment;
import app.driver.task.callback.DriverInfoView;
import com.orhanobut.logger.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的Fragment
 */
public class MyFragment extends BaseMvpFragment implements DriverInfoView {
	/**
	 * Cache of the inflated layout, which keeps the same views and listeners when the fragment's
	 * view is created again.
	 */
	public View rootView;
	/**
	 * Filled by MyFragment_ViewBinding, not by onCreateView, and the log below shows whether it is
	 * bound yet.
	 */
	@BindView(R.id.img_head_portrait)
	public ImageView imgHeadPortrait;
	public TextView driverNameText, vehicleNoText, driverCodeText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Logger.d("root = " + rootView);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my, viewGroup, false);
			driverCodeText = rootView.findViewById(R.id.txt_driver_code);
			vehicleNoText = rootView.findViewById(R.id.txt_vehicle_no);
			driverNameText = rootView.findViewById(R.id.txt_name);

			rootView.findViewById(R.id.menu_normal_task).setOnClickListener(
					v -> startActivity(new Intent(requireActivity(), MyTaskListActivity.class)));
			rootView.findViewById(R.id.menu_abnormal_task).setOnClickListener(
					v -> startActivity(new Intent(requireActivity(), MyTaskListAbnormalActivity.class)));

			// Fills the labels with empty values so the formatted text shows before the first
			// reply.
			showDriverInfo(null);
			Logger.d("imgHeadPortrait=" + imgHeadPortrait);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast depends on createPresenter returning a DriverDetailPresenter.
		DriverDetailPresenter driverPresenter = (DriverDetailPresenter) presenter;
		// 查询司机信息
		GetDriverInfoReq req = new GetDriverInfoReq();
		// The driver number and service id come from the presenter's fields.
		req.setDriverNo(driverPresenter.driverNo);
		req.setServiceId(driverPresenter.serviceId);
		driverPresenter.getView().showLoading();
		DriverApi driverApi = driverPresenter.driverModel;
		DriverDetailObserver observer = new DriverDetailObserver(driverPresenter);
		// Runs on every resume, so returning to this tab refreshes the info; the request runs on
		// io, and the observer is called on the main thread.
		driverApi.service.getDriverInfo(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
	}

	@Override
	public BasePresenter createPresenter() {
		return new DriverDetailPresenter();
	}

	@Override
	public void showDriverInfo(DriverInfo data) {
		// A null value, as at first creation, falls to the branch below and fills each format with
		// an empty string.
		if (data != null) {
			driverCodeText.setText(getString(R.string.txt_my_driver_code, data.getDriverNo()));
			vehicleNoText.setText(getString(R.string.txt_my_vehicle_no, data.getVehicleNo()));
			driverNameText.setText(getString(R.string.txt_my_driver_name, data.getDriverName()));
		} else {
			driverCodeText.setText(getString(R.string.txt_my_driver_code, ""));
			vehicleNoText.setText(getString(R.string.txt_my_vehicle_no, ""));
			driverNameText.setText(getString(R.string.txt_my_driver_name, ""));
		}
	}
}
