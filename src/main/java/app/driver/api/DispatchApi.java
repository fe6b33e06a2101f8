/*
 * Declares the Retrofit endpoints for dispatching vehicles: listing waiting and sent tasks,
 * confirming or delaying a car, fetching a sent car's detail and reading the driver's role. Each
 * method is a POST with its argument as the body. Each returns a cold Observable of
 * TmsGatewayResponse, which sends nothing until it is subscribed, usually with a GatewayObserver
 * subclass.
 */
package app.driver.api;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.RoleInfo;
import com.obvelix.tms.driver.bean.providers.DelayDispatchCarReq;
import com.obvelix.tms.driver.bean.providers.DispatchCarReq;
import com.obvelix.tms.driver.bean.providers.DispatchDetailInfo;
import com.obvelix.tms.driver.bean.providers.QueryDispatchCarDetailReq;
import com.obvelix.tms.driver.bean.providers.SearchProviderTaskReq;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only confirmCar posts to the rtOp operation path. getDriverRoleType takes a plain string map, so
 * the caller must supply the keys the server expects.
 */
public interface DispatchApi {
    // 获取未发车辆列表
    @POST("/api/tms/rtManage/app/driverTask/getWaitingTaskList")
    Observable<TmsGatewayResponse<List<DriverTask>>> getWaitingTasks(@Body SearchProviderTaskReq req);

    // 确认车辆信息
    @POST("/api/tms/rtOp/operation/atom/truckConfirmCar")
    Observable<TmsGatewayResponse<Object>> confirmCar(@Body DispatchCarReq req);

    // 延迟发车
    @POST("/api/tms/rtManage/app/driverTask/delayCar")
    Observable<TmsGatewayResponse<Object>> delayCar(@Body DelayDispatchCarReq req);

    // 获取已经发车的任务列表
    @POST("/api/tms/rtManage/app/driverTask/getSentCarTaskList")
    Observable<TmsGatewayResponse<List<DriverTask>>> getSentCarTasks(@Body SearchProviderTaskReq req);

    // 获取已经发车的任务详情
    @POST("/api/tms/rtManage/app/driverTask/getSentCarDetail")
    Observable<TmsGatewayResponse<DispatchDetailInfo>> getSentCarDetail(@Body QueryDispatchCarDetailReq req);

    // 获取司机角色
    @POST("/api/tms/rtManage/app/driverTask/getDriverRoleTyle")
    Observable<TmsGatewayResponse<RoleInfo>> getDriverRoleType(@Body Map<String, String> req);
}
