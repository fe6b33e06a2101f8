/*
 * Declares the Retrofit endpoints behind a driver's task flow. They list tasks and their details,
 * look up plate numbers and abnormal reasons, upload an exception and save the driver's location.
 * They also query a transit point, add an order vehicle, read driver info, and report departure,
 * arrival and signing. Each call is a POST with its argument as the body and returns a cold
 * Observable of TmsGatewayResponse that sends nothing until subscribed. Replies reach the screen
 * through GatewayObserver subclasses, which route them by isSuccess.
 */
package app.driver.api;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.AbnormalReasonReq;
import com.obvelix.tms.driver.bean.AddOrderVehicleReq;
import com.obvelix.tms.driver.bean.DepartDetailInfo;
import com.obvelix.tms.driver.bean.DriverArrivalReq;
import com.obvelix.tms.driver.bean.DriverDepartReq;
import com.obvelix.tms.driver.bean.DriverInfo;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.GetDriverInfoReq;
import com.obvelix.tms.driver.bean.GetTaskListReq;
import com.obvelix.tms.driver.bean.LocationInfoReq;
import com.obvelix.tms.driver.bean.QueryDepartDetailReq;
import com.obvelix.tms.driver.bean.QueryPlateNumber;
import com.obvelix.tms.driver.bean.Reason;
import com.obvelix.tms.driver.bean.TaskInfo;
import com.obvelix.tms.driver.bean.UploadExceptionReq;
import com.obvelix.tms.driver.bean.Vehicle;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The three truck operations, reportDeparture, reportArrival and reportSign, post to the rtOp
 * operation path; every other method here posts to the rtManage driverTask path. queryTaskDetail
 * and listDriverTasks take a raw string map, so the caller must supply the keys the server
 * expects. VehicleTaskPresenter, for example, fills driverCode and vehicleNoCode for
 * listDriverTasks.
 */
public interface DriverTaskApi {
    // 任务列表
    @POST("/api/tms/rtManage/app/driverTask/getTaskList")
    Observable<TmsGatewayResponse<List<TaskInfo>>> getTaskList(@Body GetTaskListReq req);

    // 任务详情
    @POST("/api/tms/rtManage/app/driverTask/queryTaskDetail")
    Observable<TmsGatewayResponse<DriverTask>> queryTaskDetail(@Body Map<String, String> req);

    // 司机任务列表
    @POST("/api/tms/rtManage/app/driverTask/listDriverTask")
    Observable<TmsGatewayResponse<List<DriverTask>>> listDriverTasks(@Body Map<String, String> req);

    // 司机车牌信息
    @POST("/api/tms/rtManage/app/driverTask/getLicensePlateNumber")
    Observable<TmsGatewayResponse<List<Vehicle>>> getLicensePlateNumbers(@Body QueryPlateNumber req);

    // 异常原因
    @POST("/api/tms/rtManage/app/driverTask/listAbnormalReason")
    Observable<TmsGatewayResponse<List<Reason>>> listAbnormalReasons(@Body AbnormalReasonReq req);

    // 上传异常
    @POST("/api/tms/rtManage/app/driverTask/abnormalUpload")
    Observable<TmsGatewayResponse<Object>> uploadException(@Body UploadExceptionReq req);

    // 保存司机位置
    @POST("/api/tms/rtManage/app/driverTask/saveDriverLocation")
    Observable<TmsGatewayResponse<Object>> saveDriverLocation(@Body LocationInfoReq req);

    // 中转点详情
    @POST("/api/tms/rtManage/app/driverTask/queryTransitPointDetail")
    Observable<TmsGatewayResponse<DepartDetailInfo>> queryDepartDetail(@Body QueryDepartDetailReq req);

    // 发车
    @POST("/api/tms/rtOp/operation/atom/truckVehicleDeparture")
    Observable<TmsGatewayResponse<Object>> reportDeparture(@Body DriverDepartReq req);

    // 新增订单车辆
    @POST("/api/tms/rtManage/app/driverTask/addOrderVehicle")
    Observable<TmsGatewayResponse<Object>> addOrderVehicle(@Body AddOrderVehicleReq req);

    // 获取司机信息
    @POST("/api/tms/rtManage/app/driverTask/detail")
    Observable<TmsGatewayResponse<DriverInfo>> getDriverInfo(@Body GetDriverInfoReq req);

    // 到车
    @POST("/api/tms/rtOp/operation/atom/truckVehicleArrive")
    Observable<TmsGatewayResponse<Object>> reportArrival(@Body DriverArrivalReq req);

    // 签收
    @POST("/api/tms/rtOp/operation/atom/truckVehicleSign")
    Observable<TmsGatewayResponse<Object>> reportSign(@Body DriverSignReq req);
}
