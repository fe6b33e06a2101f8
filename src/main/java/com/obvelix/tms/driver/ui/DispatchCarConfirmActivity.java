/*
 * Shows a task's dispatch detail (vehicle code, driver, plate, settlement and actual car type,
 * remark), lets the user pick another driver or vehicle from a search sheet and edit the remark,
 * then submits the result. onCreate blanks the fields and requests the detail for the intent's
 * taskId, and showDispatchDetail stores a loaded detail in dispatchDetail. Later edits change that
 * object in place, and the confirm button copies it into a DispatchCarReq. pendingFieldId acts as
 * the shared mode switch: the click handler sets it before opening the search sheet, and the
 * sheet, search() and the item listener all branch on it. showVehicles and showInfos refill the
 * lists and the adapters that the open sheet built.
 */
package com.obvelix.tms.driver.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.QueryPlateNumber;
import com.obvelix.tms.driver.bean.UserInfo;
import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.bean.provider.GetDriverNameReq;
import com.obvelix.tms.driver.bean.provider.InfoData;
import com.obvelix.tms.driver.bean.providers.DispatchCarReq;
import com.obvelix.tms.driver.bean.providers.DispatchDetailInfo;
import com.obvelix.tms.driver.bean.providers.QueryDispatchCarDetailReq;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.tms.driver.request.ServiceApi;
import app.driver.presenter.DispatchDetailCallback;
import app.driver.presenter.DispatchCarConfirmPresenter;
import app.driver.presenter.InfoListCallback;
import app.driver.presenter.OperationCallback;
import app.driver.presenter.VehicleListCallback;
import app.driver.adapter.SearchAdapter;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.driver.task.callback.DispatchDetailView;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DispatchCarConfirmActivity extends BaseActivity implements DispatchDetailView {

    @BindView(R.id.txt_vehicle_code)
    public TextView txtVehicleCode;
    @BindView(R.id.txt_driver)
    public TextView txtDriver;
    @BindView(R.id.txt_plate_number)
    public TextView txtPlateNumber;
    @BindView(R.id.txt_settlement_car)
    public TextView txtSettlementCar;
    @BindView(R.id.txt_actual_car)
    public TextView txtActualCar;
    @BindView(R.id.txt_remarks)
    public TextView txtRemarks;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.txt_driver_label)
    public TextView txtDriverLabel;
    @BindView(R.id.txt_plate_number_label)
    public TextView txtPlateNumberLabel;
    @BindView(R.id.txt_actual_car_label)
    public TextView txtActualCarLabel;
    /**
     * Built on the first remarks click and reused afterwards, so its EditText keeps the last typed
     * text between openings.
     */
    public SheetDialog remarkDialog;

    /**
     * Null until a detail is shown; driver, vehicle and remark edits are stored in it only when it
     * is non-null, and confirm refuses to submit without it.
     */
    public DispatchDetailInfo dispatchDetail;
    /**
     * -1 when the intent carries no taskId extra.
     */
    public int taskId;
    public SearchView searchView;
    /**
     * Created anew each time the search sheet opens in plate mode; showVehicles expects it to
     * exist already.
     */
    public SearchAdapter<Vehicle> vehicleAdapter;
    /**
     * Created anew each time the search sheet opens in driver mode; showInfos expects it to exist
     * already.
     */
    public SearchAdapter<InfoData> driverAdapter;
    public String userCode;

    /**
     * Starts at -1 and then holds the id of the last clicked row layout (driver, plate number or
     * remarks); any value other than the plate number layout is handled as a driver search.
     */
    public int pendingFieldId = -1;
    /**
     * Item clicks index into this list by row position, and showVehicles sets it to the same list
     * the adapter shows, so rows and elements line up.
     */
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<InfoData> drivers = new ArrayList<>();

    @Override public BasePresenter createPresenter() {
        return new DispatchCarConfirmPresenter();
    }

    /**
     * Builds a fresh sheet on each call that back and outside touches cannot close; only the close
     * icon or picking an item dismisses it. It also replaces searchView and the adapter for the
     * current mode.
     */
    public final void showSearchDialog() {
        SheetDialog dialog = new SheetDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View view = View.inflate(this, R.layout.dialog_search_driver, null);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        searchView = view.findViewById(R.id.search_view);
        ListView lvList = view.findViewById(R.id.list_view_search);
        // Plate mode binds a vehicle adapter, and every other mode binds a driver adapter.
        if (pendingFieldId == R.id.layout_plate_number) {
            vehicleAdapter = new SearchAdapter<>();
            lvList.setAdapter(vehicleAdapter);
            txtTitle.setText(R.string.dialog_title_input_plate_number);
        } else {
            driverAdapter = new SearchAdapter<>();
            lvList.setAdapter(driverAdapter);
            txtTitle.setText(R.string.dialog_title_input_driver);
        }

        btnConfirm.setOnClickListener(v -> {
            search();
        });
        imgClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // A picked row always updates the labels, but it is stored for confirm only once
        // dispatchDetail exists.
        lvList.setOnItemClickListener((parent, itemView, position, id) -> {
            if (pendingFieldId == R.id.layout_plate_number) {
                if (dispatchDetail != null) {
                    // Copies type id, plate, type name and vehicle id together, so confirm sends
                    // the chosen vehicle's values rather than the loaded ones.
                    dispatchDetail.setTypeId(vehicles.get(position).getVehicleTypeId());
                    dispatchDetail.setVehiclePlateNo(vehicles.get(position).getVehicleNo());
                    dispatchDetail.setVehicleTypName(vehicles.get(position).getVehicleTypName());
                    dispatchDetail.setVehicleId(vehicles.get(position).getVehicleId());
                }
                txtPlateNumber.setText(vehicles.get(position).getVehicleNo());
                // Uses the same unit_m format that fillDetail applies to the actual car type.
                txtActualCar.setText(getString(R.string.unit_m, vehicles.get(position).getVehicleTypName()));
            } else {
                if (dispatchDetail != null) {
                    // The item id is narrowed to int for the detail's driver id.
                    dispatchDetail.setDriverId((int) drivers.get(position).getId());
                    dispatchDetail.setDriverName(drivers.get(position).getText());
                }
                txtDriver.setText(drivers.get(position).getText());
            }
            dialog.dismiss();
        });
        // An Enter key-down runs the same search as the confirm button and consumes the event;
        // every other key event, including the Enter key-up, is passed on.
        searchView.setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
                return true;
            }
            return false;
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sends the typed keyword to the vehicle or driver query chosen by pendingFieldId, after
     * showing the loading state; each callback is built around the presenter.
     */
    public final void search() {
        String keyword = searchView.getText();
        if (pendingFieldId == R.id.layout_plate_number) {
            DispatchCarConfirmPresenter presenter = (DispatchCarConfirmPresenter) this.presenter;
            QueryPlateNumber plateNumber = new QueryPlateNumber();
            plateNumber.setPlateNumber(keyword);
            plateNumber.setUserInfo(new UserInfo());
            presenter.getView().showLoading();
            presenter.taskRepository.queryVehicles(plateNumber, new VehicleListCallback(presenter));
        } else {
            DispatchCarConfirmPresenter presenter = (DispatchCarConfirmPresenter) this.presenter;
            presenter.getView().showLoading();
            GetDriverNameReq driverNameReq = new GetDriverNameReq();
            driverNameReq.setDriverName(keyword);
            // Driver lookups are scoped by the presenter's serviceId.
            driverNameReq.setServiceId(presenter.serviceId);
            presenter.manageRepository.queryDriverNames(driverNameReq, new InfoListCallback(presenter));
        }
    }

    /**
     * Replaces the list rather than appending to it, so the field, the adapter items and the
     * item-click lookup all point at the new list.
     */
    @Override public void showVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
        vehicleAdapter.items = vehicles;
        vehicleAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the driver list in the same way, keeping row positions aligned with drivers.
     */
    @Override public void showInfos(List<InfoData> infos) {
        drivers = infos;
        driverAdapter.items = infos;
        driverAdapter.notifyDataSetChanged();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_car_confirm);
        ButterKnife.bind(this);

        userCode = AppUtils.getString(TmsDriver.getAppContext(), "username");
        txtDriverLabel.setText(Html.fromHtml(getString(R.string.txt_driver)));
        txtPlateNumberLabel.setText(Html.fromHtml(getString(R.string.txt_plate_number)));
        txtActualCarLabel.setText(Html.fromHtml(getString(R.string.txt_actual_car)));
        // Blanks every field before the request, so nothing from an earlier layout state shows
        // while loading.
        fillDetail(null);

        if (getIntent() != null) {
            String dispatchOrSwitch = getIntent().getStringExtra("dispatchOrSwitch");
            // Only the exact extra value "dispatchOrSwitch" gives the detail title and the
            // switch-car button; null or any other value gives the confirm texts. Both modes send
            // the same confirmCar request.
            if ("dispatchOrSwitch".equals(dispatchOrSwitch)) {
                txtTitle.setText(R.string.title_dispatch_detail);
                btnConfirm.setText(R.string.btn_switch_car);
            } else {
                txtTitle.setText(R.string.title_dispatch_confirm);
                btnConfirm.setText(R.string.confirm);
            }
            taskId = getIntent().getIntExtra("taskId", -1);
            QueryDispatchCarDetailReq detailReq = new QueryDispatchCarDetailReq();
            detailReq.setUserCode(userCode);
            detailReq.setTaskId(taskId);
            DispatchCarConfirmPresenter presenter = (DispatchCarConfirmPresenter) this.presenter;
            presenter.getView().showLoading();
            ServiceApi apiClient = presenter.dispatchRepository;
            DispatchDetailCallback callback = new DispatchDetailCallback(presenter);
            // subscribeOn runs the request on the io scheduler, and observeOn makes the callback
            // receive its result on the main thread.
            apiClient.service.getSentCarDetail(detailReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
        }
    }

    /**
     * A null detail leaves dispatchDetail null and the fields unchanged, so later edits are not
     * stored and confirm shows the empty hint again.
     */
    @Override public void showDispatchDetail(DispatchDetailInfo dispatchDetail) {
        this.dispatchDetail = dispatchDetail;
        if (dispatchDetail == null) {
            showMessage(R.string.hint_dispatch_detail_empty);
        } else {
            fillDetail(dispatchDetail);
        }
    }

    /**
     * Null clears all six fields. Otherwise the fields are filled, and a type name that is null or
     * empty shows as blank instead of going through the unit_m format.
     */
    public final void fillDetail(DispatchDetailInfo detailInfo) {
        if (detailInfo == null) {
            txtVehicleCode.setText("");
            txtDriver.setText("");
            txtPlateNumber.setText("");
            txtSettlementCar.setText("");
            txtActualCar.setText("");
            txtRemarks.setText("");
        } else {
            txtVehicleCode.setText(detailInfo.getVehicleNo());
            txtDriver.setText(detailInfo.getDriverName());
            txtPlateNumber.setText(detailInfo.getVehiclePlateNo());

            if (TextUtils.isEmpty(detailInfo.getSettlementTypeName())) {
                txtSettlementCar.setText("");
            } else {
                txtSettlementCar.setText(getString(R.string.unit_m, detailInfo.getSettlementTypeName()));
            }

            if (TextUtils.isEmpty(detailInfo.getVehicleTypName())) {
                txtActualCar.setText("");
            } else {
                txtActualCar.setText(getString(R.string.unit_m, detailInfo.getVehicleTypName()));
            }

            txtRemarks.setText(detailInfo.getRemark());
        }
    }

    /**
     * Driver and plate clicks set pendingFieldId before opening the search sheet, because the
     * sheet reads it while it is being built.
     */
    @OnClick({ R.id.img_back, R.id.layout_driver, R.id.layout_plate_number, R.id.btn_confirm, R.id.layout_remarks }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_driver:
                pendingFieldId = R.id.layout_driver;
                showSearchDialog();
                break;
            case R.id.layout_plate_number:
                pendingFieldId = R.id.layout_plate_number;
                showSearchDialog();
                break;
            case R.id.btn_confirm:
                // The request takes driver, type, plate, vehicle and remark from dispatchDetail,
                // including any edits made on this screen, plus taskId from the intent and
                // userCode from preferences.
                if (dispatchDetail == null) {
                    showMessage(R.string.hint_dispatch_detail_empty);
                } else {
                    DispatchCarReq dispatchCarReq = new DispatchCarReq();
                    dispatchCarReq.setDriverId(dispatchDetail.getDriverId());
                    dispatchCarReq.setTaskId(taskId);
                    dispatchCarReq.setTypeId(dispatchDetail.getTypeId());
                    dispatchCarReq.setUserCode(userCode);
                    dispatchCarReq.setVehiclePlateNo(dispatchDetail.getVehiclePlateNo());
                    dispatchCarReq.setVehicleNo(dispatchDetail.getVehicleNo());
                    dispatchCarReq.setRemark(dispatchDetail.getRemark());
                    dispatchCarReq.setVehicleId(dispatchDetail.getVehicleId());
                    DispatchCarConfirmPresenter presenter = (DispatchCarConfirmPresenter) this.presenter;
                    presenter.getView().showLoading();
                    ServiceApi apiClient = presenter.dispatchRepository;
                    OperationCallback callback = new OperationCallback(presenter);
                    apiClient.service.confirmCar(dispatchCarReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
                }
                break;
            case R.id.layout_remarks:
                // Remarks mode never reaches showSearchDialog; the next driver or plate click
                // overwrites this value.
                pendingFieldId = R.id.layout_remarks;

                if (remarkDialog == null) {
                    remarkDialog = new SheetDialog(this);

                    View remarkDialogView = View.inflate(this, R.layout.dialog_sheet_remark, null);
                    final EditText edtRemark = remarkDialogView.findViewById(R.id.edt_remark);
                    Button btnSure = remarkDialogView.findViewById(R.id.btn_dialog_sure);
                    btnSure.setOnClickListener(v -> {
                        // The sheet closes first, then the text goes to the label and, if a detail
                        // is loaded, to the remark that confirm sends; an empty field stores an
                        // empty string.
                        remarkDialog.cancel();

                        String remark = edtRemark.getText().toString();
                        txtRemarks.setText(remark);
                        if (dispatchDetail != null) {
                            dispatchDetail.setRemark(remark);
                        }
                    });

                    remarkDialog.setContentView(remarkDialogView);
                }
                remarkDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen after a reported success.
     */
    @Override public void onOperationSuccess() {
        finish();
    }
}
