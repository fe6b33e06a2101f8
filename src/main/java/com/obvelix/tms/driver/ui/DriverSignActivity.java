/*
 * Screen where a driver signs in at a start station or reports arrival at a later station, with
 * the task's route drawn on a map. onCreate binds the views, asks the server for the task detail,
 * starts location updates and prepares a driving-route search; showTaskDetail then fills the
 * station fields, picks the current station and starts the route search, whose listener draws the
 * route. A geofence broadcast receiver, registered only between onResume and onPause, enables or
 * disables the confirm button and records the fence's custom id in warehouseCode. The confirm
 * button's label, set by updateStationViews, decides whether a click opens the sign dialog or
 * sends an arrival report.
 */
package com.obvelix.tms.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.amap.api.maps.model.MarkerOptions;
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
import com.obvelix.tms.driver.bean.DriverArrivalReq;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Fence;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.cloud2.R;

import com.orhanobut.logger.Logger;
import app.tms.driver.request.DriverApi;
import app.driver.presenter.ArrivalObserver;
import app.driver.presenter.DriverSignPresenter;
import app.driver.presenter.DriverSignCallback;
import app.driver.presenter.DriverTaskCallback;
import app.driver.ui.AlterVehicleClickListener;
import app.driver.ui.FenceManager;
import app.driver.ui.MenuReportClickListener;
import app.driver.ui.SignClickListener;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.tms.driver.core.ui.map.RouteOverlay;
import app.driver.task.callback.TaskDetailView;
import app.driver.api.JsonUtils;
import app.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;

/**
 * 到达站点签收的Activity，
 */

public class DriverSignActivity extends BaseActivity implements TaskDetailView {

    @BindView(R.id.map)
    public MapView mMapView;
    @BindView(R.id.img_back)
    public ImageButton imgBack;
    @BindView(R.id.img_more)
    public ImageButton imgMore;
    @BindView(R.id.txt_station)
    public TextView txtStation;
    @BindView(R.id.txt_phone)
    public TextView txtPhone;
    @BindView(R.id.txt_alter)
    public TextView txtAlter;
    @BindView(R.id.txt_address)
    public TextView txtAddress;
    @BindView(R.id.txt_contact_person)
    public TextView txtContactPerson;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.txt_duration)
    public TextView txtDuration;
    @BindView(R.id.txt_distance)
    public TextView txtDistance;

    @BindView(R.id.txt_station_label)
    public TextView txtStationLabel;

    /**
     * Map obtained from mMapView in onCreate; the location listener, the route overlay and
     * showTaskDetail's markers all draw on it.
     */
    public AMap aMap;
    //声明AMapLocationClient类对象，定位发起端
    public AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象，定位参数
    public AMapLocationClientOption locationOption = null;

    /**
     * Route search whose listener is set in onCreate; showTaskDetail starts the asynchronous
     * driving query on it, so it must exist before the task detail arrives.
     */
    public RouteSearch routeSearch;
    /**
     * Last successful driving result, kept by onDriveRouteSearched so the overlay can take its
     * start and target positions.
     */
    public DriveRouteResult driveRouteResult;
    public Context appContext;
    /**
     * Default start point; showTaskDetail overwrites its coordinates with the first station's
     * whenever the station list is non-empty.
     */
    public LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);//起点，116.335891,39.942295
    /**
     * Default end point; overwritten with the last station's coordinates only when the list has at
     * least two stations, so a one-station list keeps this value.
     */
    public LatLonPoint endPoint = new LatLonPoint(39.995576, 116.481288);//终点，116.481288,39.995576
    /**
     * Intermediate stations passed to the drive query; showTaskDetail adds every station that is
     * neither first nor last.
     */
    public List<LatLonPoint> wayPoints = new ArrayList<>();

    /**
     * Set only by the geofence receiver to the custom id of the fence last entered or stayed in;
     * it is compared with the current station's warehouse code before signing or arriving, used as
     * the arrival's end code when there is no station, and passed on to DriverDepartActivity.
     */
    public String warehouseCode; //定位的仓库中心编码
    /**
     * Phone number dialled from txt_phone; filled from the station matched in showTaskDetail, and
     * replaced by the current station's number on each phone click.
     */
    public String contactTel; //仓库联系电话
    /**
     * Views inside the sign dialog; they are assigned only when the dialog is built in
     * onViewClicked, so they stay null until the driver has opened it.
     */
    public TextView vehicleNoView;
    public TextView vehicleTypeView;

    /**
     * Station this screen acts on: first from the launching intent, then from the task's next
     * station code, or from the station picked in AlterStationActivity.
     */
    public Station currentStation;//当前站点

    /**
     * Vehicle picked through request code 0; while null, signTask uses the vehicle named in the
     * task.
     */
    public Vehicle vehicle; //新选择的车辆
    public List<Station> stationList; //站点列表
    public DriverTask driverTask;//司机任务

    @Override
    public BasePresenter createPresenter() {
        return new DriverSignPresenter();
    }

    /**
     * Order matters: views must be bound before mMapView.onCreate and getMap, and before
     * updateStationViews writes to the labels. The task query's result is observed on the main
     * thread, so it cannot be delivered until this method has returned and routeSearch has been
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        appContext = getApplicationContext();
        Logger.d("DriverTask =" + JsonUtils.toJson(FenceManager.currentTask));
        if (getIntent() != null) {
            currentStation = (Station) getIntent().getSerializableExtra(Station.class.getSimpleName());
            Logger.d("Station =" + JsonUtils.toJson(currentStation));
            updateStationViews();

        }
        // Vehicle code saved earlier in app preferences under "vehicleNoCode"; it is the only
        // parameter of the task-detail query.
        String vehicleNoCode = AppUtils.getString(DriverSignActivity.this, "vehicleNoCode");
        DriverSignPresenter arrivalPresenter = (DriverSignPresenter) presenter;
        // Loading is shown before the request; the callback built on the same presenter receives
        // the response.
        arrivalPresenter.getView().showLoading();
        DriverApi model = arrivalPresenter.model;
        DriverTaskCallback taskCallback = new DriverTaskCallback(arrivalPresenter);
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleNoCode", vehicleNoCode);
        model.service.queryTaskDetail(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(taskCallback);


        //初始化定位
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位时间间隔 单位毫秒
        locationOption.setInterval(2000);
        // The option is applied before startLocation so the first fix already uses high accuracy
        // and the 2000 ms interval.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        //初始化导航
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(routeSearchListener);

        FenceManager.updateFences(null);

    }

    /**
     * Sets the station label and confirm-button text from the station's kind. A start station gets
     * the sign label, which later makes onViewClicked open the sign dialog; any other station, or
     * no station, gets the arrive label and takes the arrival path. The change-station link is
     * hidden for a start station and shown for a later station only when isAlter is true.
     */
    public final void updateStationViews() {
        if (currentStation != null) {
            if (currentStation.isStart()) {
                txtStationLabel.setText(R.string.txt_start_station);
                btnConfirm.setText(R.string.btn_sign);
                txtAlter.setVisibility(View.GONE);
            } else {
                btnConfirm.setText(R.string.btn_arrive);
                if (currentStation.isDestination()) {
                    txtStationLabel.setText(R.string.txt_destination_station);

                } else {
                    txtStationLabel.setText(R.string.txt_stopping_station);

                }
                if (currentStation.isAlter()) {
                    txtAlter.setVisibility(View.VISIBLE);
                }
            }
        } else {
            btnConfirm.setText(R.string.btn_arrive);
            txtStationLabel.setText(R.string.txt_stopping_station);
        }
    }

    /**
     * Receives fixes every 2000 ms. Only a successful fix has a visible effect: the camera jumps
     * to the driver's position at zoom 15 and the fix is logged; a failed fix logs its error code
     * and text.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    location.getLocationType();
                    location.getLatitude();
                    location.getLongitude();
                    location.getAccuracy();

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date date = new Date(location.getTime());
                    df.format(date);
                    LatLng cameraPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 15));
                    Logger.d("定位成功" + " amapLocation = " + location.toStr());
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息

                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };



    /**
     * Only driving results are handled; the bus, ride and walk callbacks are empty because only
     * calculateDriveRouteAsyn is called.
     */
    public RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
            // The loading dialog opened by showTaskDetail is closed first so it also goes away on
            // error.
            dismissDialog();

            Logger.d("DriveRouteResult errorCode =" + errorCode);
            if (driveRouteResult != null) {
                Logger.d("DriveRouteResult getDriveQuery=" + driveRouteResult.getDriveQuery().toString());
                Logger.d("DriveRouteResult getPaths=" + driveRouteResult.getPaths());
            }
            // A non-success code is shown raw and stops here, before the paths are read, because a
            // failed result may carry no paths.
            if (errorCode != AMapException.CODE_AMAP_SUCCESS) {
                showMessage(String.valueOf(errorCode));
                return;
            }
            if (driveRouteResult.getPaths() == null) {
                showMessage(R.string.no_result);
            } else if (driveRouteResult.getPaths().size() > 0) {
                // Only the first path is drawn. The overlay takes its end markers from the
                // result's start and target positions and zooms the map to fit the whole route.
                DriverSignActivity.this.driveRouteResult = driveRouteResult;
                final DrivePath drivePath = DriverSignActivity.this.driveRouteResult.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                Logger.d("DrivePath getDistance = " + drivePath.getDistance());
                RouteOverlay drivingRouteOverlay = new RouteOverlay(
                        appContext, aMap, drivePath,
                        DriverSignActivity.this.driveRouteResult.getStartPos(),
                        DriverSignActivity.this.driveRouteResult.getTargetPos(), null);
                drivingRouteOverlay.setNodeVisible(false);
                drivingRouteOverlay.showWithArrow=true;
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                drivingRouteOverlay.refreshMarkers();

                // Distance is truncated to whole units before formatting; the
                // duration-and-distance text built here only goes to the log, while the on-screen
                // values come from the task in showTaskDetail.
                int distance = (int) drivePath.getDistance();
                StringBuffer des = new StringBuffer();
                des.append("" + AppUtils.formatDuration((int) drivePath.getDuration())).append("(" + AppUtils.formatDistance(distance) + ")");
                Logger.d("des = " + des);

            } else {
                showMessage(R.string.no_result);
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The location client is released here, where the listener stops receiving fixes.
        locationClient.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Unregistering pairs with the registration in onResume; the receiver is therefore active
        // only while the screen is in the foreground.
        unregisterReceiver(geoFenceReceiver);
    }

    /**
     * Listens for connectivity changes and the geofence broadcast. From Android 13 the receiver is
     * registered as not exported; on older versions senders must hold
     * FenceManager.RECEIVER_PERMISSION.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(geoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(geoFenceReceiver, filter, FenceManager.RECEIVER_PERMISSION, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Only the geofence action is handled; connectivity broadcasts pass through without effect.
     * Entering or staying in any fence enables confirm and records its id; leaving disables
     * confirm only if the fence left is the one recorded, so leaving fence B after entering fence
     * A keeps confirm enabled; a location failure always disables it.
     */
    public BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.location.apis.geofencedemo.broadcast".equals(action)) {
                Bundle bundle = intent.getExtras();
                int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);
                GeoFence fence = bundle.getParcelable(GeoFence.BUNDLE_KEY_FENCE);
                Logger.d("customId =" + customId + "  status =" + status);
                switch (status) {
                    //进入围栏  停留围栏 ，可签收
                    case GeoFence.STATUS_IN:
                    case GeoFence.STATUS_STAYED:
                        btnConfirm.setEnabled(true);
                        warehouseCode = customId;
                        break;
                    //离开围栏，不能签收
                    case GeoFence.STATUS_OUT:
                        if(!TextUtils.isEmpty(warehouseCode) && warehouseCode.equals(customId)) {
                            btnConfirm.setEnabled(false);
                        }
                        break;
                    case GeoFence.STATUS_LOCFAIL:
                        showMessage(R.string.error_location);
                        btnConfirm.setEnabled(false);
                        break;
                    default:

                        break;
                }
            }
        }
    };


    /**
     * Fills the screen from the task detail. With four stations, index 0 becomes the start point,
     * index 3 the end point, and indexes 1 and 2 become map markers and waypoints for the route
     * query. It then finds the station whose warehouse code equals the task's next station code,
     * making it currentStation and taking its phone number, and relabels the confirm button to
     * match.
     */
    @Override
    public void showTaskDetail(DriverTask driverTask) {
        this.driverTask = driverTask;
        // The task is stored even when null, so later confirm clicks see a null task and show the
        // task-missing message.
        if (driverTask == null) {
            AppUtils.showToast("任务详情数据为空", getApplicationContext());
            return;
        }
        stationList = driverTask.getStationList();
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        if (stationList != null && !stationList.isEmpty()) {
            for (int i = 0; i < stationList.size(); i++) {
                Station station = stationList.get(i);
                if (i == 0) {
                    startPoint.setLatitude(station.getLat());
                    startPoint.setLongitude(station.getLng());
                } else if (i == (stationList.size() - 1)) {
                    endPoint.setLatitude(station.getLat());
                    endPoint.setLongitude(station.getLng());
                } else {
                    MarkerOptions markerOption = new MarkerOptions().title(station.getOgName()).position(new LatLng(station.getLat(), station.getLng()));
                    markerOptions.add(markerOption);
                    //途经点列表
                    wayPoints.add(new LatLonPoint(station.getLat(), station.getLng()));
                }
            }
        }
        // Markers are added with the map zooming to include them; the route drawn later zooms
        // again to the whole path.
        aMap.addMarkers(markerOptions, true);
        showDialog();
        if (startPoint == null) {
            AppUtils.showToast("起点未设置", getApplicationContext());
        } else {
            if (endPoint == null) {
                AppUtils.showToast("终点未设置", getApplicationContext());
            }
            showDialog();
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, wayPoints,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
        txtStation.setText(driverTask.getNextStationName());
        txtAddress.setText(driverTask.getNextStationAddress());
        txtContactPerson.setText("联系人:" + driverTask.getContactPerson());
        // Standard aging is divided by 60 in floating point, so 90 is shown as 1.5.
        txtDuration.setText(getString(R.string.txt_time, driverTask.getStandardAging()/60.0f));
        txtDistance.setText(getString(R.string.txt_km2, driverTask.getLineMiles()));
        // The station lookup and relabel run only when the next station code is non-empty;
        // otherwise the station from the intent stays in use.
        if (!TextUtils.isEmpty(driverTask.getNextStationCode()) && stationList != null) {
            for (int i = 0; i < stationList.size(); i++) {
                Station station = stationList.get(i);
                if (driverTask.getNextStationCode().equals(station.getWarehouseCode())) {
                    contactTel = station.getContactTel();
                    currentStation = station;
                    break;
                }
            }
            updateStationViews();
        }
    }

    /**
     * Runs when the presenter reports an empty result. Signing at a start station starts
     * TmsService, as a foreground service from Android 8; reaching the destination stops it. If
     * the task is not at its last station, DriverDepartActivity is opened with the vehicle number
     * id, the fence id and the current station; this screen always finishes.
     */
    @Override
    public void showEmpty() {
        if (currentStation != null) {
            if (currentStation.isStart()) {
                Intent intent = new Intent(DriverSignActivity.this, TmsService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
            if(currentStation.isDestination()) {
                Intent intent = new Intent(DriverSignActivity.this, TmsService.class);
                stopService(intent);
            }
        }
        if (driverTask != null && !driverTask.isLastStation()) {
            Logger.d("vehicleNoId ="+driverTask.getVehicleNoId());
            Intent intent = new Intent(DriverSignActivity.this, DriverDepartActivity.class);
            intent.putExtra("vehicleNoId", driverTask.getVehicleNoId());
            intent.putExtra("warehouseCode", this.warehouseCode);
            intent.putExtra(Station.class.getSimpleName(), currentStation);
            startActivity(intent);

        }
        finish();


    }

    /**
     * 签收任务，提交到服务器后台
     */
    public static void signTask(DriverSignActivity activity) {
        Logger.d("begin sign");
        if(activity.driverTask == null) {
            activity.showMessage(R.string.msg_task_null);
            return;
        }
        String lastModifiedBy = AppUtils.getString(TmsDriver.getAppContext(), "username");
        String vehiclePlateNo;
        int vehicleId;
        String vehicleType;
        int vehicleTypeId;
        if(activity.vehicle == null) {
            vehiclePlateNo = activity.driverTask.getVehiclePlateNo();
            vehicleId = activity.driverTask.getVehicleId();
            vehicleType = activity.driverTask.getVehicleTypeName();
            vehicleTypeId = activity.driverTask.getVehicleTypeId();
        } else {
            vehiclePlateNo = activity.vehicle.getVehicleNo();
            vehicleId = activity.vehicle.getVehicleId();
            vehicleType = activity.vehicle.getVehicleTypName();
            vehicleTypeId = activity.vehicle.getVehicleTypeId();
        }
        DriverSignReq driverSignReq = new DriverSignReq();
        driverSignReq.lastModifiedBy = lastModifiedBy;
        driverSignReq.vehicleNoId = activity.driverTask.getVehicleNoId();
        driverSignReq.vehiclePlateNo = vehiclePlateNo;
        driverSignReq.vehicleId = vehicleId;
        driverSignReq.vehicleType = vehicleType;
        driverSignReq.vehicleTypeId = vehicleTypeId;
        driverSignReq.taskId = activity.driverTask.getTaskId();
        // The plate check runs after the request is filled but before anything is sent; an empty
        // plate from either source stops the submission.
        if(TextUtils.isEmpty(vehiclePlateNo)) {
            activity.showMessage(R.string.msg_vehicle_plate_no);
            return;
        }
        DriverSignPresenter arrivalPresenter = (DriverSignPresenter) activity.presenter;
        arrivalPresenter.getView().showLoading();
        arrivalPresenter.model.submitDriverSign(driverSignReq, new DriverSignCallback(arrivalPresenter, driverSignReq));

    }


    /**
     * Request code 0 returns a picked vehicle and writes it into the sign dialog's views, which
     * therefore must already be built. Request code 1 returns a station from AlterStationActivity
     * and replaces the current station and its name, address and contact fields. Any cancelled
     * result or missing data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0) {
                // Confirming the picker without a row returns no vehicle; the one chosen before stays.
                Vehicle picked = (Vehicle) data.getSerializableExtra(Vehicle.class.getSimpleName());
                if (picked != null) {
                    vehicle = picked;
                    vehicleNoView.setText(vehicle.getVehicleNo());
                    vehicleTypeView.setText(getString(R.string.txt_vehicle_type_value, vehicle.getVehicleTypName()));
                }
            }
            if (requestCode == 1) {
                Logger.d("onActivityResult Station =" + JsonUtils.toJson(currentStation));
                Station station = (Station) data.getSerializableExtra(Station.class.getSimpleName());
                Logger.d("onActivityResult Station =" + JsonUtils.toJson(station));
                // A null station leaves the current station and its fields unchanged.
                if (station != null) {
                    currentStation = station;
                    txtStation.setText(station.getReceiveOrgName());
                    txtAddress.setText(currentStation.getAddressDetail());
                    txtContactPerson.setText("联系人:" + currentStation.getContactName());
                }
            }
        }
    }

    @OnClick({R.id.img_back, R.id.img_more, R.id.txt_location, R.id.txt_phone,
            R.id.txt_alter, R.id.btn_confirm, R.id.txtError})
    public void onViewClicked(View view) {
        // The confirm branch is chosen by comparing the button's text with the sign string, so it
        // follows whatever label updateStationViews last set.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if(getString(R.string.btn_sign).equals(btnConfirm.getText().toString())) {
                    // The area check runs only when the driver is inside a fence whose id differs
                    // from the station's warehouse code. The fence's level-three area must then be
                    // set and equal to the station's: a fence in area X for a station in area X
                    // passes, an unset area or area Y blocks the sign with a message naming both
                    // stations.
                    if (currentStation != null && !TextUtils.isEmpty(this.warehouseCode) && !this.warehouseCode.equals(currentStation.getWarehouseCode())) {
                        //针对起点的情况
                        Fence fence = FenceManager.findFence(warehouseCode);
                        if (fence == null) {
                            AppUtils.showToast("没找到当前站点 Fence", getApplicationContext());
                            return;
                        }
                        if(TextUtils.isEmpty(currentStation.getArea3()) || TextUtils.isEmpty(fence.getArea3())) {
                            showMessage("没有配置三级区域,定位站点："+fence.getReceiveOrgName()+",签到站点："+currentStation.getReceiveOrgName()+",站点不符不能签到");
                            return;
                        }
                        if (!currentStation.getArea3().equals(fence.getArea3())) {
                            showMessage("定位站点："+fence.getReceiveOrgName()+",签到站点："+currentStation.getReceiveOrgName()+",站点不符不能签到");
                            return;
                        }
                    }
                    // The sign dialog shows the task's vehicle by default; tapping the plate opens
                    // the vehicle picker, and its confirm button calls into signTask.
                    final SheetDialog dialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_confirm_sign, null);
                    vehicleNoView = dialogView.findViewById(R.id.txt_vehicle_no);
                    vehicleTypeView = dialogView.findViewById(R.id.txt_vehicle_type);

                    View button = dialogView.findViewById(R.id.btn_confirm);
                    button.setOnClickListener(new SignClickListener(this, dialog));
                    vehicleNoView.setOnClickListener(new AlterVehicleClickListener(this));
                    dialog.setContentView(dialogView);
                    if(driverTask != null) {
                        vehicleNoView.setText(driverTask.getVehiclePlateNo());
                        vehicleTypeView.setText(getString(R.string.txt_vehicle_type_value, driverTask.getVehicleTypeName()));
                    }
                    dialog.show();
                } else {
                    Logger.d("begin arrival");
                    if(driverTask == null) {
                        showMessage(R.string.msg_task_null);
                        return;
                    }
                    // Same fence and area check as for signing, applied before an arrival report.
                    if (currentStation != null && !TextUtils.isEmpty(this.warehouseCode) && !this.warehouseCode.equals(currentStation.getWarehouseCode())) {
                        //针对到达站点的情况
                        Fence fence = FenceManager.findFence(warehouseCode);
                        if (fence == null) {
                            AppUtils.showToast("没找到当前站点 Fence", getApplicationContext());
                            return;
                        }
                        if(TextUtils.isEmpty(currentStation.getArea3()) || TextUtils.isEmpty(fence.getArea3())) {
                            showMessage("没有配置三级区域,定位站点："+fence.getReceiveOrgName()+",签到站点："+currentStation.getReceiveOrgName()+",站点不符不能签到");
                            return;
                        }
                        if (!currentStation.getArea3().equals(fence.getArea3())) {
                            showMessage("定位站点："+fence.getReceiveOrgName()+",签到站点："+currentStation.getReceiveOrgName()+",站点不符不能签到");
                            return;
                        }
                    }
                    DriverArrivalReq arrivalReq = new DriverArrivalReq();
                    // The arrival is keyed by the task's vehicle number code, not its task id.
                    arrivalReq.orderNo = driverTask.getVehicleNoCode();
                    // Without a station the arrival is at the one whose fence the driver is in.
                    arrivalReq.endOrgCode = currentStation != null ? currentStation.getWarehouseCode() : warehouseCode;
                    DriverSignPresenter arrivalPresenter = (DriverSignPresenter) presenter;
                    arrivalPresenter.getView().showLoading();
                    DriverApi model = arrivalPresenter.model;
                    ArrivalObserver arrivalObserver = new ArrivalObserver(arrivalPresenter);
                    // The request runs on the io scheduler and its result is observed on the main
                    // thread by an ArrivalObserver built on the presenter.
                    model.service.reportArrival(arrivalReq).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io()).subscribe(arrivalObserver);
                }
                break;
            case R.id.img_more:
                PopupMenu popup = new PopupMenu(this, imgMore);
                //绑定菜单项的点击事件
                popup.inflate(R.menu.menu_more);
                popup.setOnMenuItemClickListener(new MenuReportClickListener(this));
                popup.show();
                break;
            case R.id.img_back:
                finish();
                break;
            // Opens an external map app at the current station through a geo URI, for example lat
            // 30.5 and lng 114.3 give "geo:30.5,114.3". A zero in either coordinate counts as
            // missing, and a null station leaves the URL empty; both show the same message.
            case R.id.txt_location:
                // 判断软件是否安装
                String url = null;
                Logger.d("callMaps："+JsonUtils.toJson(currentStation));
                if (currentStation != null ) {
                    if(currentStation.getLat() != 0 && currentStation.getLng() != 0) {
                        url = "geo:" + currentStation.getLat() + "," + currentStation.getLng();
                    } else {
                        showMessage(R.string.tips_destination_lat_lng_empty);
                        return;
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    showMessage(R.string.tips_destination_lat_lng_empty);
                    return;
                }
                Uri uri = Uri.parse(url);
                // 首先验证url判断是否可以打开url指定的地址
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app handles the geo URI; checking
                // first avoids starting an intent nothing can handle.
                if (mapIntent.resolveActivity(getPackageManager()) == null) {
                    showMessage(R.string.tips_install_navigation_software);
                    return;
                }
                startActivity(mapIntent);
                break;
            // The whole station list is passed to the picker; the chosen station returns through
            // onActivityResult with request code 1.
            case R.id.txt_alter:
                //更换站点
                Intent intent = new Intent(this, AlterStationActivity.class);
                intent.putExtra("list", (Serializable) stationList);
                startActivityForResult(intent, 1);
                break;
            case R.id.txtError:
                startActivity(new Intent(this, ReportExceptionActivity.class));
                break;

            // The current station's number wins; the one saved in showTaskDetail is used only when
            // there is no station. ACTION_DIAL only opens the dialer with the number filled in, so
            // no call permission is needed.
            case R.id.txt_phone:
                if (currentStation != null) {
                    this.contactTel = currentStation.getContactTel();
                }
                if (TextUtils.isEmpty(contactTel)) {
                    showMessage(R.string.msg_phone_null);
                } else {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + contactTel));
                    phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }
                break;
        }
    }

}
