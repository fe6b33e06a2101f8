/*
 * Drives the screen where a driver confirms leaving a station. onCreate reads the current task
 * from FenceManager and the vehicle, warehouse and station from the intent, then queries the
 * departure detail. showDepartDetail, the StationView method that receives a detail, stores it in
 * departDetail and fills the views. Photos are taken with openCamera, uploaded from
 * onActivityResult, and kept in picPaths under "upload", "lock" or "add" by setTitleAndCount. The
 * depart button checks departDetail and picPaths before reporting a DriverDepartReq, and
 * clearSelection starts TmsService and closes the screen. A geofence broadcast, listened for only
 * between onResume and onPause, enables the depart button.
 */
package com.obvelix.tms.driver.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.AppUtils;

import com.amap.api.fence.GeoFence;
import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.AddOrderVehicleReq;
import com.obvelix.tms.driver.bean.DepartDetailInfo;
import com.obvelix.tms.driver.bean.DriverDepartReq;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.QueryDepartDetailReq;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.bean.UploadImageReq;
import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.cloud2.R;

import app.log.LogUtil;
import app.tms.driver.request.DriverApi;
import app.driver.presenter.DepartDetailCallback;
import app.driver.presenter.DepartureCallback;
import app.driver.presenter.DriverOperationCallback;
import app.driver.presenter.DriverDepartPresenter;
import app.driver.presenter.PictureUploadCallback;
import app.driver.ui.DepartConfirmClickListener;
import app.driver.ui.FenceManager;
import app.driver.adapter.SealAdapter;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.driver.task.callback.StationView;
import app.core.feature.driver.util.ConfirmDialog;
import app.driver.api.JsonUtils;
import app.base.BasePresenter;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.orhanobut.logger.Logger;

/**
 * 司机离开站点
 *
 */

public class DriverDepartActivity extends BaseActivity implements StationView {

    // 封条列表
    @BindView(R.id.list_view)
    public ListView listView;

    @BindView(R.id.txt_next_name)
    public TextView txtNextName;
    @BindView(R.id.txt_contact_person)
    public TextView txtContactPerson;
    @BindView(R.id.txt_phone)
    public TextView txtPhone;
    @BindView(R.id.txt_warehouse_addr)
    public TextView txtWarehouseAddr;
    @BindView(R.id.txt_vehicle_no)
    public TextView txtVehicleNo;
    @BindView(R.id.txt_vehicle_type)
    public TextView txtVehicleType;
    @BindView(R.id.txt_expect_arrival_time)
    public TextView txtExpectArrivalTime;

    // 上传照片
    public int requestCameraCode = 1001;
    /**
     * These codes serve as camera result codes and as slot ids. setTitleAndCount and resetPicture
     * test the literals 1002, 1003 and 1004, so changing a value here breaks those matches.
     */
    public int requestUnloadCode = 1002;
    public int requestLockCode = 1003;
    public int requestAddCode = 1004;
    /**
     * Set by openCamera just before the camera starts, and read back in onActivityResult to decode
     * and upload the captured file.
     */
    public String currentImagePath;

    /**
     * Keys are "upload", "lock" and "add". The depart check and the request's file list read them,
     * and resetPicture removes them.
     */
    public Map<String, String> picPaths = new HashMap<>();

    @BindView(R.id.btn_depart)
    public Button btnDepart;
    // 最新请求的离开站点详情
    public DepartDetailInfo departDetail;
    // 更换的车头
    public Vehicle selectedVehicle;
    // 联系方式
    public String contactTel;
    // 卸货完成图片
    @BindView(R.id.img_unload)
    public ImageView imgUnload;
    @BindView(R.id.img_delete_upload)
    public ImageView imgDeleteUpload;
    // 关锁完成图片
    @BindView(R.id.img_lock)
    public ImageView imgLock;
    @BindView(R.id.img_delete_lock)
    public ImageView imgDeleteLock;

    // 异常
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.img_more)
    public ImageButton imgMore;

    public Station station;
    public DriverTask driverTask;

    // 补单
    public int vehicleNoId;
    public TextView addVehicleButton;
    public EditText surplusBoxQtyEdit;
    public EditText surplusWeightEdit;
    public EditText surplusVolumeEdit;

    public String warehouseCode;

    // 附加图片
    @BindView(R.id.img_add)
    public ImageView imgAdd;
    @BindView(R.id.img_delete_add)
    public ImageView imgDeleteAdd;

    public SealAdapter sealAdapter;
    public static String appDirName = "/TmsDriver";
    /**
     * Built once, when the class loads, from the external storage root plus appDirName; each photo
     * is stored here as its request code followed by ".png".
     */
    public static String appDirPath = Environment.getExternalStorageDirectory() + appDirName;

    /**
     * Assigned in onCreate as the package name plus ".file.provider". FileProvider.getUriForFile
     * in openCamera needs it to match a provider the app declares.
     */
    public static String authority;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_depart);
        ButterKnife.bind(this);

        addVehicleButton = findViewById(R.id.btn_depart_add);
        // Opens a sheet for adding an order to the vehicle. The three texts are sent as entered,
        // and the sheet is dismissed right after subscribing, without waiting for the reply.
        addVehicleButton.setOnClickListener(v -> {
            SheetDialog dialog = new SheetDialog(DriverDepartActivity.this);
            View view = View.inflate(DriverDepartActivity.this, R.layout.dialog_confirm_depart_add, null);

            surplusBoxQtyEdit = view.findViewById(R.id.edt_surplus_box_qty);
            surplusWeightEdit = view.findViewById(R.id.edt_surplus_weight);
            surplusVolumeEdit = view.findViewById(R.id.edt_surplus_volume);

            view.findViewById(R.id.btn_confirm).setOnClickListener(button -> {
                String surplusBoxQty = surplusBoxQtyEdit.getText().toString();
                String surplusWeight = surplusWeightEdit.getText().toString();
                String surplusVolume = surplusVolumeEdit.getText().toString();

                AddOrderVehicleReq req = new AddOrderVehicleReq();
                req.setVehicleNoId(vehicleNoId);
                req.setBagNum(surplusBoxQty);
                req.setWeight(surplusWeight);
                req.setVolume(surplusVolume);
                DriverDepartPresenter driverPresenter = (DriverDepartPresenter) presenter;
                driverPresenter.getView().showLoading();
                DriverApi api = driverPresenter.taskRepository;
                DriverOperationCallback callback = new DriverOperationCallback(driverPresenter);
                // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
                // delivers the result to the callback on the UI thread, where it may touch views.
                api.service.addOrderVehicle(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);

                dialog.dismiss();
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(button -> dialog.dismiss());

            dialog.setContentView(view);
            dialog.show();
        });

        authority = getPackageName() + ".file.provider";
        Logger.d("authority " + authority);

        // This is shared static state: the task is whatever FenceManager holds when the screen
        // opens. It may be null, which the depart button and the expected-arrival row both check.
        driverTask = FenceManager.currentTask;
        Logger.d("mDriverTask =" + JsonUtils.toJson(driverTask));
        if (getIntent() != null) {
            vehicleNoId = getIntent().getIntExtra("vehicleNoId", 0);
            warehouseCode = getIntent().getStringExtra("warehouseCode");
            Logger.d("mVehicleNoId =" + vehicleNoId);
            station = (Station) getIntent().getSerializableExtra(Station.class.getSimpleName());
        }

        FenceManager.updateFences(null);

        // The expected-arrival row shows only for business type 1; with no task it keeps its
        // layout visibility. Its text starts with an empty time until showDepartDetail fills it
        // in.
        if (driverTask != null) {
            if (driverTask.getBusinessType() == 1) {
                txtExpectArrivalTime.setVisibility(View.VISIBLE);
            } else {
                txtExpectArrivalTime.setVisibility(View.GONE);
            }
        }
        txtExpectArrivalTime.setText(getString(R.string.txt_expect_arrival_time, ""));

        // Starts with no seals; showDepartDetail replaces the list once a detail arrives.
        sealAdapter = new SealAdapter(null);
        listView.setAdapter(sealAdapter);

        // The picker's answer comes back in onActivityResult with request code 0.
        txtVehicleNo.setOnClickListener((view) -> startActivityForResult(new Intent(DriverDepartActivity.this, AlterVehicleNoActivity.class), 0));

        // When the station or task is missing, the warehouse code or business type stays unset,
        // and the query is still sent.
        QueryDepartDetailReq req = new QueryDepartDetailReq();
        req.vehicleNoId = vehicleNoId;
        if (station != null) {
            req.warehouseCode = station.getWarehouseCode();
        }

        if (driverTask != null) {
            req.businessType = driverTask.getBusinessType();
        }

        DriverDepartPresenter driverPresenter = (DriverDepartPresenter) presenter;
        driverPresenter.getView().showLoading();
        DriverApi api = driverPresenter.taskRepository;
        DepartDetailCallback callback = new DepartDetailCallback(driverPresenter);
        api.service.queryDepartDetail(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
    }

    @Override
    public BasePresenter createPresenter() {
        return new DriverDepartPresenter();
    }

    /**
     * Both txtError and the popup menu's item lead to ReportExceptionActivity.
     */
    @OnClick({R.id.img_back, R.id.btn_depart, R.id.img_unload, R.id.img_lock, R.id.img_add, R.id.img_delete_upload, R.id.img_delete_lock, R.id.img_delete_add, R.id.img_more, R.id.txtError, R.id.txt_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_unload:
                // Unlike the lock and extra photo slots, the unload slot opens a dialog rather
                // than the camera. What its finish button does is left to
                // DepartConfirmClickListener.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
                ImageView imgLoading = dialogView.findViewById(R.id.imgLoading);
                //获取屏幕尺寸，修改弹窗的尺寸
                Display display = getWindowManager().getDefaultDisplay();
                ViewGroup.LayoutParams params = imgLoading.getLayoutParams();
                // Both sizes come from the display: on a 1080 by 1920 screen the image becomes 864
                // by 1536.
                params.height = (int) (display.getHeight() * 0.8);  // 高度设置为屏幕的0.8
                params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                imgLoading.setLayoutParams(params);

                Button btnFinish = dialogView.findViewById(R.id.btnFinish);
                btnFinish.setOnClickListener(new DepartConfirmClickListener(this, dialog));
                dialog.show();
                break;
            case R.id.img_lock:
                openCamera(requestLockCode);
                break;
            case R.id.img_add:
                openCamera(requestAddCode);
                break;
            case R.id.img_delete_upload:
                showDeleteConfirm(requestUnloadCode);
                break;
            case R.id.img_delete_lock:
                showDeleteConfirm(requestLockCode);
                break;
            case R.id.img_delete_add:
                showDeleteConfirm(requestAddCode);
                break;
            case R.id.btn_depart:      // 确认离开
                // The checks run in order and stop at the first failure: task, then departure
                // detail, then photos. A request is sent only after all of them pass.
                if (driverTask == null) {
                    showToast(R.string.tips_depart_task_empty);
                    break;
                }
                if (station != null) {
                    // A station from the intent overrides the warehouse code that came in the
                    // intent.
                    warehouseCode = station.getWarehouseCode();
                }

                if (departDetail == null) {
                    showToast(R.string.msg_query_depart_null);
                    break;
                }

                DriverDepartReq req = new DriverDepartReq();
                // All three seal numbers are sent as received, including empty ones that the list
                // on screen leaves out.
                req.sealNumber1 = departDetail.getSealNumber1();
                req.sealNumber2 = departDetail.getSealNumber2();
                req.sealNumber3 = departDetail.getSealNumber3();
                req.detailOgCode = warehouseCode;
                req.vehicleNoId = vehicleNoId;

                // A vehicle picked through AlterVehicleNoActivity replaces the one in the
                // departure detail.
                if (selectedVehicle == null) {
                    req.vehicleNo = departDetail.getVehicleNo();
                    req.vehicleId = departDetail.getVehicleId();
                    req.vehicleType = departDetail.getVehicleTypName();
                    req.vehicleTypeId = departDetail.getVehicleTypeId();
                } else {
                    req.vehicleNo = selectedVehicle.getVehicleNo();
                    req.vehicleId = selectedVehicle.getVehicleId();
                    req.vehicleType = selectedVehicle.getVehicleTypName();
                    req.vehicleTypeId = selectedVehicle.getVehicleTypeId();
                }

                // CurlLineDetailType 不为 2 时必须有卸货和关锁照片
                if (departDetail.getCurlLineDetailType() != 2 && (!picPaths.containsKey("lock") || !picPaths.containsKey("upload"))) {
                    showToast(getString(R.string.driver_pic_error));
                    break;
                }

                // Paths go in a fixed order: unload, lock, extra. With only the lock and extra
                // photos taken, the list is [lock path, add path]. For line type 2 no photo is
                // required, so the list may be empty.
                ArrayList<String> filePath = new ArrayList<>();
                if (picPaths.containsKey("upload")) {
                    filePath.add(picPaths.get("upload"));
                }
                if (picPaths.containsKey("lock")) {
                    filePath.add(picPaths.get("lock"));
                }
                if (picPaths.containsKey("add")) {
                    filePath.add(picPaths.get("add"));
                }
                req.filePath = filePath;

                // The order number is the current time in milliseconds written as decimal text.
                req.orderNo = String.valueOf(System.currentTimeMillis());

                DriverDepartPresenter driverPresenter = (DriverDepartPresenter) presenter;
                driverPresenter.getView().showLoading();
                DriverApi api = driverPresenter.taskRepository;
                DepartureCallback callback = new DepartureCallback(driverPresenter);
                api.service.reportDeparture(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
                break;
            case R.id.txtError:
                startActivity(new Intent(this, ReportExceptionActivity.class));
                break;
            case R.id.img_more:
                PopupMenu popupMenu = new PopupMenu(this, imgMore);
                popupMenu.inflate(R.menu.menu_more);
                popupMenu.setOnMenuItemClickListener((item) -> {
                    startActivity(new Intent(this, ReportExceptionActivity.class));
                    return true;
                });
                popupMenu.show();
                break;
            case R.id.txt_phone:
                // Nothing is dialled without a contact number from the detail. ACTION_DIAL only
                // opens the dialer with the number filled in, so no call permission is involved.
                if (TextUtils.isEmpty(contactTel)) {
                    showToast(R.string.msg_phone_null);
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactTel));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更换车辆
        if (resultCode == RESULT_OK && data != null) {
            // Confirming the picker without a row returns no vehicle; the one chosen before stays.
            Vehicle picked = (Vehicle) data.getSerializableExtra(Vehicle.class.getSimpleName());
            // The vehicle check does not test the request code, so any successful result that
            // carries data is looked at for a vehicle extra.
            if (picked != null) {
                selectedVehicle = picked;
                txtVehicleNo.setText(selectedVehicle.getVehicleNo());
                txtVehicleType.setText(getString(R.string.txt_vehicle_type_value, selectedVehicle.getVehicleTypName()));
            }
        }
        // 上传图片
        if ((requestCode == requestUnloadCode || requestCode == requestLockCode || requestCode == requestAddCode) && resultCode == RESULT_OK) {
            // The camera wrote to the file named by currentImagePath, so the picture is read from
            // that path rather than from data.
            if (requestCode == requestUnloadCode) {
                Log.e("TAG", "REQUEST_UNLOAD");
                imgUnload.setImageBitmap(AppUtils.roundBitmap(AppUtils.decodeBitmap(currentImagePath),
                        84, 84, 12, 0));
                imgDeleteUpload.setVisibility(View.VISIBLE);
            } else if (requestCode == requestLockCode) {
                Log.e("TAG", "REQUEST_LOCK");
                imgLock.setImageBitmap(AppUtils.roundBitmap(AppUtils.decodeBitmap(currentImagePath),
                        84, 84, 12, 0));
                imgDeleteLock.setVisibility(View.VISIBLE);
            } else {
                Log.e("TAG", "REQUEST_ADD");
                imgAdd.setImageBitmap(AppUtils.roundBitmap(AppUtils.decodeBitmap(currentImagePath),
                        84, 84, 12, 0));
                imgDeleteAdd.setVisibility(View.VISIBLE);
            }
            // The photo goes up as base64, and PictureUploadCallback is given the request code
            // along with it. The preview and delete icon are shown before the upload's outcome is
            // known.
            UploadImageReq req = new UploadImageReq();
            req.setBase64String(AppUtils.imageToBase64(currentImagePath, 60));
            DriverDepartPresenter driverPresenter = (DriverDepartPresenter) presenter;
            driverPresenter.getView().showLoading();
            driverPresenter.uploadRepository.uploadImage(req, new PictureUploadCallback(driverPresenter, requestCode));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(geofenceReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only this custom action is acted on in onReceive.
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        // RECEIVER_NOT_EXPORTED limits delivery to this app and the system, as the permission only
        // this app holds does before Android 13. The connectivity action in the filter still
        // arrives, and onReceive drops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(geofenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(geofenceReceiver, filter, FenceManager.RECEIVER_PERMISSION, null);
        }
    }

    public BroadcastReceiver geofenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (!"com.location.apis.geofencedemo.broadcast".equals(intent.getAction())) return;
            Bundle extras = intent.getExtras();
            // The fence status is read as an int from the extras. Any status other than the three
            // handled below leaves the screen unchanged.
            final int event = extras.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
            final String customId = extras.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
            Logger.d("customId =" + customId + "  status =" + event);
            // 1、3 表示已进入围栏, 4 表示定位出错
            switch (event) {
                // Entry and stay both enable the depart button. No status here disables it, so it
                // stays enabled once any fence reports entry.
                case GeoFence.STATUS_IN:
                case GeoFence.STATUS_STAYED:
                    // 进入围栏后启用离开按钮
                    btnDepart.setEnabled(true);
                    Logger.d("进入围栏 " + customId);
                    break;
                case GeoFence.STATUS_LOCFAIL:
                    showToast(R.string.error_location);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showDepartDetail(DepartDetailInfo info) {
        // A null detail is ignored, which leaves any earlier detail and screen contents in place.
        if (info != null) {
            departDetail = info;
            contactTel = info.getContactTel();
            txtNextName.setText(info.getNextName());
            txtContactPerson.setText(info.getContactPerson());
            txtExpectArrivalTime.setText(getString(R.string.txt_expect_arrival_time, info.getArrivalTime()));

            // Empty seal numbers are skipped: seals "S1", "" and "S3" show as a two-row list [S1,
            // S3].
            ArrayList<String> seals = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getSealNumber1())) {
                seals.add(info.getSealNumber1());
            }
            if (!TextUtils.isEmpty(info.getSealNumber2())) {
                seals.add(info.getSealNumber2());
            }
            if (!TextUtils.isEmpty(info.getSealNumber3())) {
                seals.add(info.getSealNumber3());
            }
            sealAdapter.seals = seals;
            sealAdapter.notifyDataSetChanged();
            txtVehicleNo.setText(info.getVehicleNo());
            txtVehicleType.setText(getString(R.string.txt_vehicle_type_value, info.getVehicleTypName()));
            if (TextUtils.isEmpty(info.getStartAddressName())) {
                txtWarehouseAddr.setText("所在仓地址:");
            } else {
                txtWarehouseAddr.setText("所在仓地址:" + info.getStartAddressName());
            }
            // The add-order button shows only when the flag is 1; any other value hides it.
            if (info.getAddVehicleFlag() == 1) {
                addVehicleButton.setVisibility(View.VISIBLE);
            } else {
                addVehicleButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clearSelection() {
        // 启动 TmsService
        Intent intent = new Intent(this, TmsService.class);
        // From Android O a background app may not start a plain service, so startForegroundService
        // is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        showToast(R.string.msg_depart_success);
        // The value stored under the task's vehicle code is cleared only when it is non-empty.
        if (!TextUtils.isEmpty(AppUtils.getString(getApplicationContext(), driverTask.getVehicleNoCode()))) {
            AppUtils.putValue(getApplicationContext(), driverTask.getVehicleNoCode(), "");
        }

        // Business type 1 goes on to DriverSignActivity, and every type closes this screen.
        if (driverTask.getBusinessType() == 1) {
            startActivity(new Intent(this, DriverSignActivity.class));
        }
        finish();
    }

    @Override
    public void setTitleAndCount(String currentImagePath, int id) {
        // Maps a slot code to its picPaths key. An unknown id records nothing.
        if (id == 1002) {
            picPaths.put("upload", currentImagePath);
        } else if (id == 1003) {
            picPaths.put("lock", currentImagePath);
        } else if (id == 1004) {
            picPaths.put("add", currentImagePath);
        }
    }

    public final void openCamera(int id) {
        // Without camera permission, this call only asks for it and returns; the camera opens on a
        // later call once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, requestCameraCode);
        } else {
            // Each slot has one file: the lock photo goes to appDirPath + "/1003.png", so retaking
            // a photo overwrites the earlier one.
            currentImagePath = appDirPath + "/" + id + ".png";
            File appDir = new File(appDirPath);
            // 目录不存在时创建
            if (!appDir.exists()) {
                boolean created = appDir.mkdirs();
                // If the directory cannot be created, the camera is not started.
                if (created) {
                    Log.e("createFile", "创建文件成功");
                } else {
                    Log.e("createFile", "创建文件失败");
                    showToast(getString(R.string.driver_create_dir_fail));
                    return;
                }
            }
            if (appDir.exists()) {
                Log.e("createFile", "文件存在,不用创建");
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //调用相机
                File path = new File(currentImagePath);
                Uri outPutUri;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outPutUri = FileProvider.getUriForFile(getApplicationContext(), authority, path);
                } else {
                    outPutUri = Uri.fromFile(path);
                }

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // The result returns to onActivityResult with the slot code as its request code.
                startActivityForResult(cameraIntent, id);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.driver_create_dir_sdcard), Toast.LENGTH_LONG).show();
            }
        }
    }


    public Bitmap decodeRawBitmap(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel, which halves the
        // bitmap's memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inInputShareable = true;
        options.inPurgeable = true;

        InputStream is = getResources().openRawResource(id);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        // A failure to close is only logged, and the decoded bitmap is still returned.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public final void showDeleteConfirm(int requestCode) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title = getString(R.string.dialog_txt_title);
        dialog.message = getString(R.string.dialog_txt_msg);
        dialog.negativeText = getString(R.string.dialog_txt_no);
        dialog.positiveText = getString(R.string.dialog_txt_yes);
        // 确认删除后恢复默认图片
        dialog.listener = () -> resetPicture(this, requestCode);
        dialog.show();
    }

    /**
     * Reverses a capture for one slot: it hides the delete icon, restores the default drawable and
     * removes the picPaths key, so the depart check asks for that photo again. Codes other than
     * 1002 to 1004 do nothing.
     */
    public static void resetPicture(DriverDepartActivity activity, int requestCode) {
        switch (requestCode) {
            case 1002:
                LogUtil.getInstance().debug("requestCode:" + requestCode);
                activity.imgDeleteUpload.setVisibility(View.GONE);
                activity.imgUnload.setImageBitmap(activity.decodeRawBitmap(R.drawable.ic_depart_unload));
                activity.picPaths.remove("upload");
                break;
            case 1003:
                LogUtil.getInstance().debug("requestCode:" + requestCode);
                activity.imgDeleteLock.setVisibility(View.GONE);
                activity.imgLock.setImageBitmap(activity.decodeRawBitmap(R.drawable.ic_depart_lock));
                activity.picPaths.remove("lock");
                break;
            case 1004:
                LogUtil.getInstance().debug("requestCode:" + requestCode);
                activity.imgDeleteAdd.setVisibility(View.GONE);
                activity.imgAdd.setImageBitmap(activity.decodeRawBitmap(R.drawable.ic_add_pic));
                activity.picPaths.remove("add");
                break;
            default:
                break;
        }
    }
}
