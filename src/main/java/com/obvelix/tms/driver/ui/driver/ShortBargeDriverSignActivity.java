/*
 * Lets a driver sign in at a start station or report arrival at a later station, and shows a
 * driving route to that station on a map. onCreate reads the station from the intent and the task
 * from FenceManager.currentTask, picks the task fence matching the station, starts location
 * updates and asks for a driving route that routeSearchListener draws. Geofence broadcasts,
 * received only between onResume and onPause, record the fence the driver is in and enable or
 * disable the confirm button. The confirm click either opens a vehicle sheet that submits a
 * DriverSignReq through the presenter, or builds and posts a signed arrival request.
 * showEmptyState then starts or stops TmsService and closes the screen.
 */
package com.obvelix.tms.driver.ui.driver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.AppUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Fence;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.bean.UserInfo;
import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.bean.driver.ShortBargeDriverArrivalReq;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.AlterVehicleNoActivity;
import com.obvelix.tms.driver.ui.DriverDepartActivity;
import com.obvelix.tms.driver.ui.ReportExceptionActivity;

import app.log.LogUtil;
import app.base.BasePresenter;
import app.core.tms.driver.common.ByteEncoder;
import app.driver.api.GsonHolder;
import app.tms.driver.request.ConfigApi;
import app.driver.presenter.ShortBargeArrivalCallback;
import app.driver.presenter.SignCallback;
import app.driver.presenter.ShortBargeSignPresenter;
import app.driver.ui.FenceManager;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.tms.driver.core.ui.map.RouteOverlay;
import app.driver.task.callback.EmptyStateView;
import app.driver.api.JsonUtils;


import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;
import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@Deprecated
public class ShortBargeDriverSignActivity extends BaseActivity implements EmptyStateView {

    @BindView(R.id.img_back)
    public ImageButton imgBack;
    @BindView(R.id.txt_address)
    public TextView txtAddress;
    @BindView(R.id.txt_contact_person)
    public TextView txtContactPerson;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.txt_station)
    public TextView txtStation;
    @BindView(R.id.txt_phone)
    public TextView txtPhone;
    @BindView(R.id.map)
    public MapView mMapView;
    @BindView(R.id.txt_station_label)
    public TextView txtStationLabel;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.img_more)
    public ImageButton imgMore;
    /**
     * The task's station list; in this class it is only logged.
     */
    public List<Station> stationList;
    /**
     * The station this screen acts on, read from the intent extra keyed by Station's simple class
     * name; its line type decides between sign-in and arrival mode.
     */
    public Station station;
    // 需要展示的高德地图
    public AMap aMap;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    // 驾车路线规划
    public RouteSearch routeSearch;
    // 驾车路线规划结果
    public DriveRouteResult driveRouteResult;
    /**
     * Application context, passed to the route overlay.
     */
    public Context context;
    /**
     * Completed stations of the task; the first one becomes the route start point.
     */
    public List<Station> completeStationList;
    /**
     * Default start point, changed in place by setLatitude/setLongitude in onCreate when
     * completeStationList has an entry.
     */
    public LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);
    /**
     * Default end point, changed in place from the station's coordinates when a station was passed
     * in.
     */
    public LatLonPoint endPoint = new LatLonPoint(39.995576, 116.481288);
    /**
     * Always empty here, so the route query has no waypoints.
     */
    public List<LatLonPoint> passPoints = new ArrayList<>();
    /**
     * Station contact number, dialled by the phone click; empty or null shows msg_phone_null
     * instead.
     */
    public String contactPhone;
    /**
     * Taken from the static FenceManager.currentTask, not from the intent; when null, sign-in and
     * arrival both stop with msg_task_null.
     */
    public DriverTask driverTask;
    /**
     * Null until the vehicle picker returns one; while null, the sign request uses the task's own
     * vehicle fields.
     */
    public Vehicle selectedVehicle;
    /**
     * First task fence whose warehouse code equals the station's; supplies the receive address,
     * org number and user info of the arrival request.
     */
    public Fence fence;
    /**
     * Custom id of the last geofence entered or stayed in. While it is empty, or equals the
     * station's warehouse code, the area checks before sign-in and arrival are skipped.
     */
    public String warehouseCode;
    /**
     * Not bound by ButterKnife; assigned each time the sign sheet is inflated, and written by
     * onActivityResult.
     */
    public TextView txtVehicleNo;
    public TextView txtVehicleType;

    /**
     * The click handler casts the presenter back to ShortBargeSignPresenter to reach its
     * repositories, so this must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {

        return new ShortBargeSignPresenter();
    }

    @Override
    public void showEmptyState() {
        // For a start station it starts TmsService and opens DriverDepartActivity with the task's
        // vehicle id, the recorded warehouse code and the station. For any other line type it
        // clears the value stored under the task's vehicle code key.
        if (station != null) {
            if (Station.LINE_TYPE_START.equals(station.getLineType())) {
                Intent serviceIntent = new Intent(this, TmsService.class);
                // From Android O on, the service is started with startForegroundService; older
                // versions use startService.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
                Intent intent = new Intent(this, DriverDepartActivity.class);
                intent.putExtra("vehicleNoId", driverTask.getVehicleNoId());
                intent.putExtra("warehouseCode", warehouseCode);
                intent.putExtra(Station.class.getSimpleName(), station);
                startActivity(intent);
            } else {
                // The stored value is reset to an empty string, and only when it is not already
                // empty.
                String savedCode = AppUtils.getString(this.getApplicationContext(), driverTask.getVehicleNoCode());
                if (!TextUtils.isEmpty(savedCode)) {
                    AppUtils.putValue(this.getApplicationContext(), driverTask.getVehicleNoCode(), "");
                }
            }

            // Checked separately from the start case, so a destination station both clears the
            // stored value above and stops the service.
            if (Station.LINE_TYPE_DESTINATION.equals(station.getLineType())) {
                stopService(new Intent(this, TmsService.class));
            }
        }

        // The screen closes in every case, including when no station was passed in.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The request code is not checked; any OK result carrying data is treated as the vehicle
        // picker's answer.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Confirming the picker without a row returns no vehicle; the one chosen before stays.
            Vehicle picked = (Vehicle) data.getSerializableExtra(Vehicle.class.getSimpleName());
            if (picked != null) {
                selectedVehicle = picked;
                txtVehicleNo.setText(selectedVehicle.getVehicleNo());
                txtVehicleType.setText(getString(R.string.txt_vehicle_type_value, selectedVehicle.getVehicleTypName()));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_barge_sign_in);
        ButterKnife.bind(this);

        // MapView needs each lifecycle call forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);

        //如果使用到地图
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        context = this.getApplicationContext();
        if (getIntent() != null) {
            driverTask = FenceManager.currentTask;
            station = (Station) getIntent().getSerializableExtra(Station.class.getSimpleName());
            if (station != null) {
                // Only LINE_TYPE_START gives the sign label; any other line type, including null,
                // gets the arrive label. onViewClicked later chooses its branch from this button
                // text.
                if (Station.LINE_TYPE_START.equals(station.getLineType())) {
                    txtStationLabel.setText(R.string.txt_start_station);
                    btnConfirm.setText(R.string.btn_sign);
                } else {
                    btnConfirm.setText(R.string.btn_arrive);
                    txtStationLabel.setText(R.string.txt_destination_station);
                }

            } else {
                // With no station the button text is empty, so a confirm click takes the arrival
                // branch because the text is not the sign string.
                btnConfirm.setText("");
                txtStationLabel.setText("");
            }


            Logger.d(" DriverTask =" + JsonUtils.toJson(driverTask));
            if (driverTask != null) {
                stationList = driverTask.getStationList();
                completeStationList = driverTask.getCompleteStationList();
            }
            if (station != null) {
                txtStation.setText(station.getStationName());
                txtAddress.setText(station.getStationAddr());
                contactPhone = station.getContactTel();
                txtContactPerson.setText("联系人:" + station.getContactName());
            }

            // The loop stops at the first match, so if several fences share the station's
            // warehouse code, the earliest one in the list is used.
            if (station != null && driverTask != null && driverTask.getFences() != null) {
                List<Fence> fenceList = driverTask.getFences();
                for (int i = 0; i < fenceList.size(); i++) {
                    if (fenceList.get(i).getWarehouseCode().equals(station.getWarehouseCode())) {
                        fence = fenceList.get(i);
                        break;
                    }
                }
            }


        }


        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // Fixes arrive every 2000 ms in high-accuracy mode, and each successful fix recentres the
        // map at zoom 15.
        locationClient.startLocation();
        //routeSearch
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(routeSearchListener);
        Logger.d("setRoute mStationList =" + JsonUtils.toJson(stationList));
        // Without a completed station, the default start point is kept and the route is planned
        // from it.
        if (completeStationList != null && completeStationList.size() > 0) {
            Station startStation = completeStationList.get(0);
            Logger.d("起点站= " + JsonUtils.toJson(startStation));
            startPoint.setLatitude(startStation.getLat());
            startPoint.setLongitude(startStation.getLng());
        }
        if (station != null) {
            endPoint.setLatitude(station.getLat());
            endPoint.setLongitude(station.getLng());
            Logger.d("终点站= " + JsonUtils.toJson(station));
        }


        // The progress dialog stays up until onDriveRouteSearched dismisses it.
        showDialog();
        if (startPoint == null) {
            AppUtils.showToast("起点未设置", this.getApplicationContext());
        } else {
            if (endPoint == null) {
                AppUtils.showToast("终点未设置", this.getApplicationContext());
            }

            showDialog();
            // Driving-default mode, the empty waypoint list, no avoid areas and an empty
            // avoid-road string; the result comes back asynchronously to routeSearchListener.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, RouteSearch.DrivingDefault, passPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

        Logger.d("coordinate " + AppUtils.getString(this.getApplicationContext(), "locationCoordinate"));

        FenceManager.updateFences(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the location client created in onCreate, which also ends the 2-second updates.
        locationClient.onDestroy();
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Paired with the registration in onResume; a fence change while paused is never received,
        // so the button keeps its last enabled state.
        unregisterReceiver(geofenceReceiver);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

//高德围栏注册广播
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.location.apis.geofencedemo" + ".broadcast");
        // On Android 13 and later the receiver is registered as not exported; before that, senders
        // must hold FenceManager.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(geofenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(geofenceReceiver, filter, FenceManager.RECEIVER_PERMISSION, null);
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 声明AMapLocationListener接口对象
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // The getter results below are discarded; only latitude and longitude are used, to
                // move the camera.
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    df.format(new Date(amapLocation.getTime()));//定位时间


                    // 移动至定位点位置
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    Logger.d("定位成功 amapLocation = " + amapLocation.toStr());
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    public RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {


            // Dismissed before the result is checked, so the dialog closes on both success and
            // failure.
            dismissDialog();
            Logger.d("DriveRouteResult errorCode =" + errorCode);
            if (driveRouteResult != null) {
                Logger.d("DriveRouteResult getDriveQuery=" + driveRouteResult.getDriveQuery().toString());
                Logger.d("DriveRouteResult getPaths=" + String.valueOf(driveRouteResult.getPaths()));
            }
            // A successful search with at least one path draws the first path. Success with no or
            // empty paths shows no_result, and any other code is shown as a message holding the
            // raw error code.
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        ShortBargeDriverSignActivity.this.driveRouteResult = driveRouteResult;
                        DrivePath drivePath = ShortBargeDriverSignActivity.this.driveRouteResult.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        Logger.d("DrivePath getDistance = " + drivePath.getDistance());

                        // The overlay draws the path between the result's start and target
                        // positions, without node markers but with direction arrows, then zooms
                        // the camera so the whole route fits.
                        RouteOverlay drivingRouteOverlay = new RouteOverlay(
                                ShortBargeDriverSignActivity.this.context,
                                ShortBargeDriverSignActivity.this.aMap, drivePath,
                                ShortBargeDriverSignActivity.this.driveRouteResult.getStartPos(),
                                ShortBargeDriverSignActivity.this.driveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeVisible(false);

                        drivingRouteOverlay.showWithArrow = true;
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();

                        drivingRouteOverlay.refreshMarkers();

                        // Distance and duration are truncated to int and formatted into a summary
                        // that is only logged.
                        int distance = (int) drivePath.getDistance();
                        String des = AppUtils.formatDuration((int) drivePath.getDuration()) + "(" + AppUtils.formatDistance(distance) + ")";
                        Logger.d("des = " + des);
                    } else {
                        showTip(R.string.no_result);
                    }
                } else {
                    showTip(R.string.no_result);
                }
            } else {
                showMessage(String.valueOf(errorCode));
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

        }
    };


    /**
     * One handler for every clickable view; the view id chooses the action.
     */
    @OnClick({R.id.img_back, R.id.txt_location, R.id.txt_phone, R.id.btn_confirm, R.id.txtError, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:

                // The button label is the mode state: the sign string means sign-in, and anything
                // else, including an empty label, means arrival.
                if (getString(R.string.btn_sign).equals(btnConfirm.getText().toString())) {
                    // Runs only when the geofence reported a warehouse code different from the
                    // station's. The fence for that code must exist, and both it and the station
                    // need the same non-empty area3. Example: station in warehouse A, driver
                    // inside fence B, both with area3 X, passes; different area3 values refuse the
                    // sign-in.
                    if (station != null && !TextUtils.isEmpty(warehouseCode) && !warehouseCode.equals(station.getWarehouseCode())) {
                        Fence currFence = FenceManager.findFence(warehouseCode);
                        if (currFence == null) {
                            AppUtils.showToast("没找到当前站点 Fence", this.getApplicationContext());
                            return;
                        }
                        if (TextUtils.isEmpty(station.getArea3()) || TextUtils.isEmpty(currFence.getArea3())) {
                            showMessage("没有配置三级区域,定位站点：" + currFence.getReceiveOrgName() + ",签到站点：" + station.getReceiveOrgName() + ",站点不符不能签到");
                            return;
                        }
                        if (!station.getArea3().equals(currFence.getArea3())) {
                            showMessage("定位站点：" + currFence.getReceiveOrgName() + ",签到站点：" + station.getReceiveOrgName() + ",站点不符不能签到");
                            return;
                        }


                    }
                    // The sheet shows the vehicle to sign with; its confirm button builds and
                    // submits the sign request.
                    BottomSheetDialog sheetDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_confirm_sign, null);
                    txtVehicleNo = dialogView.findViewById(R.id.txt_vehicle_no);
                    txtVehicleType = dialogView.findViewById(R.id.txt_vehicle_type);
                    dialogView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                        Logger.d("begin sign");
                        if (driverTask == null) {
                            showTip(R.string.msg_task_null);
                        } else {
                            String lastModifiedBy = AppUtils.getString(TmsDriver.getAppContext(), "username");
                            DriverSignReq driverSignReq = new DriverSignReq();
                            driverSignReq.lastModifiedBy = lastModifiedBy;
                            driverSignReq.vehicleNoId = driverTask.getVehicleNoId();
                            driverSignReq.taskId = driverTask.getTaskId();
                            // Plate, vehicle id, type name and type id all come together from
                            // either the picked vehicle or the task, never mixed.
                            if (selectedVehicle == null) {
                                driverSignReq.vehiclePlateNo = driverTask.getVehiclePlateNo();
                                driverSignReq.vehicleId = driverTask.getVehicleId();
                                driverSignReq.vehicleType = driverTask.getVehicleTypeName();
                                driverSignReq.vehicleTypeId = driverTask.getVehicleTypeId();
                            } else {
                                driverSignReq.vehiclePlateNo = selectedVehicle.getVehicleNo();
                                driverSignReq.vehicleId = selectedVehicle.getVehicleId();
                                driverSignReq.vehicleType = selectedVehicle.getVehicleTypName();
                                driverSignReq.vehicleTypeId = selectedVehicle.getVehicleTypeId();
                            }
                            // An empty plate number stops here with msg_vehicle_plate_no and no
                            // request is sent.
                            if (TextUtils.isEmpty(driverSignReq.vehiclePlateNo)) {
                                showTip(R.string.msg_vehicle_plate_no);
                            } else {
                                // Loading is shown through the presenter's view, and the request
                                // goes to taskRepository with a SignCallback that holds the
                                // presenter and the request.
                                ShortBargeSignPresenter signPresenter = (ShortBargeSignPresenter) presenter;
                                signPresenter.getView().showLoading();
                                signPresenter.taskRepository.submitDriverSign(driverSignReq, new SignCallback(signPresenter, driverSignReq));
                            }
                        }
                        // Whether the sheet closes depends only on the vehicle number text shown,
                        // not on whether a request was sent; an empty number keeps it open.
                        if (TextUtils.isEmpty(txtVehicleNo.getText())) {
                            return;
                        }
                        sheetDialog.dismiss();
                    });
                    dialogView.findViewById(R.id.txt_vehicle_no).setOnClickListener(v -> {
                                // Opens the vehicle picker with request code 0; its answer comes
                                // back to onActivityResult and updates selectedVehicle and the two
                                // sheet labels.
                                startActivityForResult(new Intent(this, AlterVehicleNoActivity.class), 0);
                            }
                    );
                    sheetDialog.setContentView(dialogView);
                    // Prefilled with the task's vehicle so the sheet is filled before any choice
                    // is made.
                    if (driverTask != null) {
                        txtVehicleNo.setText(driverTask.getVehiclePlateNo());
                        txtVehicleType.setText(getString(R.string.txt_vehicle_type_value, driverTask.getVehicleTypeName()));
                    }
                    sheetDialog.show();

                } else {
                    Logger.d("begin arrival");
                    if (driverTask == null) {
                        showTip(R.string.msg_task_null);
                        return;
                    }
                    // The same area3 check as the sign-in branch, applied before an arrival.
                    if (station != null && !TextUtils.isEmpty(warehouseCode) && !warehouseCode.equals(station.getWarehouseCode())) {
                        Fence currFence = FenceManager.findFence(warehouseCode);
                        if (currFence == null) {
                            AppUtils.showToast("没找到当前站点 Fence", this.getApplicationContext());
                            return;
                        }
                        if (TextUtils.isEmpty(station.getArea3()) || TextUtils.isEmpty(currFence.getArea3())) {
                            showMessage("没有配置三级区域,定位站点：" + currFence.getReceiveOrgName() + ",签到站点：" + station.getReceiveOrgName() + ",站点不符不能签到");
                            return;
                        }
                        if (!station.getArea3().equals(currFence.getArea3())) {
                            showMessage("定位站点：" + currFence.getReceiveOrgName() + ",签到站点：" + station.getReceiveOrgName() + ",站点不符不能签到");
                            return;
                        }

                    }
                    ShortBargeDriverArrivalReq arrivalReq = new ShortBargeDriverArrivalReq();
                    // Without a matching fence the arrival request carries only the vehicle id and
                    // the stored coordinate.
                    if (fence != null) {
                        arrivalReq.setReceiveAddressNo(fence.getWarehouseCode());
                        arrivalReq.setReceiveOrgNo(fence.getReceiveOrgNo());
                        UserInfo userInfo = new UserInfo();
                        String driverName = AppUtils.getString(this.getApplicationContext(), "driverName");
                        userInfo.setUserCode(AppUtils.getString(this.getApplicationContext(), "driverNo"));
                        userInfo.setUserName(driverName);
                        arrivalReq.setUserInfo(userInfo);
                    }
                    // The task's vehicle id is widened to long for the request field.
                    arrivalReq.setVehicleNoId((long) driverTask.getVehicleNoId());
                    // The coordinate is the value stored under "locationCoordinate", not the
                    // latest fix received by locationListener.
                    arrivalReq.setCoordinate(AppUtils.getString(this.getApplicationContext(), "locationCoordinate"));

                    ShortBargeSignPresenter signPresenter = (ShortBargeSignPresenter) presenter;
                    signPresenter.getView().showLoading();
                    ConfigApi apiClient = signPresenter.repository;
                    ShortBargeArrivalCallback observer = new ShortBargeArrivalCallback(signPresenter);
                    String token = apiClient.token;
                    String bizData = GsonHolder.gson.toJson(arrivalReq);
                    LogUtil.getInstance().debug("params json: " + bizData);
                    // Router parameters for postRouter: token, method name, app key, sign,
                    // bizdata, invoker type, version, a seconds timestamp and the JSON header
                    // block in hizdata.
                    HashMap<String, String> params = new HashMap<>(10);
                    params.put("token", token);
                    params.put("method", "TMS_DRIVER_CLOUD_SHORT_BARGE_ARRIVAL");
                    params.put("appkey", "YOUR_APP_KEY");
                    // 签名：bizdata 拼接密钥后取 MD5
                    String signSource = bizData.concat("YOUR_APP_SECRET");
                    String sign = null;
                    try {
                        sign = new String(signSource);
                        sign = ByteEncoder.encode(MessageDigest.getInstance("MD5").digest(signSource.getBytes()));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    params.put("sign", sign);
                    params.put("bizdata", bizData);
                    params.put("invokertype", "3");
                    params.put("v", "1.0");
                    // Milliseconds are divided down to whole seconds, so 12345 ms becomes "12".
                    params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
                    if (!TextUtils.isEmpty(null)) {
                        params.put("identification", null);
                    }
                    // 请求头 token：bizdata 拼接密钥后取 MD5 再 Base64
                    String tokenSource = !TextUtils.isEmpty(bizData) ? bizData.concat("YOUR_TOKEN_SECRET")
                            : "YOUR_TOKEN_SECRET";
                    String hToken;
                    try {
                        byte[] bytes = tokenSource.getBytes("UTF-8");
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        digest.update(bytes);
                        byte[] hash = digest.digest();
                        hToken = new String(Base64.encode(hash, Base64.NO_WRAP));
                    } catch (Exception e) {
                        Logger.d("md5=" + e.getMessage());
                        hToken = "";
                    }
                    Logger.d("hToken =" + hToken);
                    // These headers are not set on the HTTP request; they are serialised to JSON
                    // and sent as the hizdata parameter.
                    HashMap<String, String> headers = new HashMap<>(2);
                    headers.put("token", hToken);
                    headers.put("Content-type", "application/json");
                    String hizData = GsonHolder.gson.toJson(headers);
                    params.put("hizdata", hizData);
                    Logger.d("token cloud =" + hizData);
                    // The request runs on the io scheduler and ShortBargeArrivalCallback is called
                    // on the main thread.
                    apiClient.service.postRouter(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_location:

                Logger.d("callMaps：" + JsonUtils.toJson(station));
                String location = null;
                if (station != null) {
                    // A latitude or longitude of exactly 0 counts as missing, so a station with
                    // either value unset cannot be navigated to.
                    if (station.getLat() == 0 || station.getLng() == 0) {
                        showTip(R.string.tips_destination_lat_lng_empty);
                        return;
                    }
                    // A geo URI lets any installed map app handle the view intent; location stays
                    // null only when there is no station.
                    location = "geo:" + station.getLat() + "," + station.getLng();
                }
                if (TextUtils.isEmpty(location)) {
                    showTip(R.string.tips_destination_lat_lng_empty);
                    return;
                }
                Uri uri = Uri.parse(location);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        uri);
                // If no app can handle the geo URI, the driver is told to install navigation
                // software instead of the start failing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    showTip(R.string.tips_install_navigation_software);
                }
                break;
            case R.id.txt_phone:
                if (TextUtils.isEmpty(contactPhone)) {
                    showTip(R.string.msg_phone_null);
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + contactPhone));
                // 系统默认的action，用来打开默认的电话界面
                intentPhone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
                break;

            case R.id.img_more:
                PopupMenu pop = new PopupMenu(this, imgMore);
                //填充菜单
                pop.inflate(R.menu.menu_more);
                //点击事件
                pop.setOnMenuItemClickListener(item -> {
                    //转到上报异常页面
                    startActivity(new Intent(this, ReportExceptionActivity.class));
                    return true;
                });
                pop.show();
                break;
            case R.id.txtError:
                //转到上报异常页面
                startActivity(new Intent(this, ReportExceptionActivity.class));
                break;
        }
    }

    /**
     * 接收地理围栏发出的广播
     */

    public BroadcastReceiver geofenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts admitted by the filter end here.
            if (intent == null || !"com.location.apis.geofencedemo.broadcast".equals(intent.getAction())) {
                return;
            }
            Bundle bundle = intent.getExtras();
            // The extras bundle is read without a null check, so a geofence broadcast must always
            // carry extras.
            int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);

            String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
            Logger.d("customId =" + customId + "  status =" + status);
            // A location failure disables the button. Entering or staying enables it and records
            // the fence's custom id as warehouseCode. Leaving disables it only for the recorded
            // fence. Example: enter A, then B, so warehouseCode is B; a later exit from A is
            // ignored and the button stays enabled.
            switch (status) {
                // 定位失败
                case GeoFence.STATUS_LOCFAIL:
                    showTip(R.string.error_location);
                    btnConfirm.setEnabled(false);
                    break;
                // 进入围栏 / 停留在围栏内
                case GeoFence.STATUS_IN:
                case GeoFence.STATUS_STAYED:
                    btnConfirm.setEnabled(true);
                    Logger.d("进入围栏 " + customId);
                    warehouseCode = customId;
                    break;
                // 离开围栏
                case GeoFence.STATUS_OUT:
                    if (!TextUtils.isEmpty(warehouseCode) && warehouseCode.equals(customId)) {
                        showTip(R.string.tips_sign_failed);
                        btnConfirm.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
