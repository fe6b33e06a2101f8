package app.driver.api;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.AddDriverInfoReq;
import com.obvelix.tms.driver.bean.provider.DriverDetail;
import com.obvelix.tms.driver.bean.provider.DriverListManageReq;
import com.obvelix.tms.driver.bean.provider.ErrorCarListReq;
import com.obvelix.tms.driver.bean.provider.GetDriverDataListRes;
import com.obvelix.tms.driver.bean.provider.GetDriverDetailReq;
import com.obvelix.tms.driver.bean.provider.GetDriverNameReq;
import com.obvelix.tms.driver.bean.provider.GetErrorDispatchRes;
import com.obvelix.tms.driver.bean.provider.GetHistoryDispatchRes;
import com.obvelix.tms.driver.bean.provider.GetVTypeReq;
import com.obvelix.tms.driver.bean.provider.GetVehicleListReq;
import com.obvelix.tms.driver.bean.provider.HistoryCarListReq;
import com.obvelix.tms.driver.bean.provider.InfoData;
import com.obvelix.tms.driver.bean.provider.SaveVehicleInfoReq;
import com.obvelix.tms.driver.bean.provider.UpdateDriverDetailReq;
import com.obvelix.tms.driver.bean.provider.VehicleBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

// 司机与车辆管理接口
public interface DriverManageApi {
    // 司机详情
    @POST("/api/tms/rtManage/app/driverManage/getDriverDetailById")
    Observable<TmsGatewayResponse<DriverDetail>> getDriverDetail(@Body GetDriverDetailReq req);

    // 获取司机列表
    @POST("/api/tms/rtManage/app/driverManage/getDriverList")
    Observable<TmsGatewayResponse<GetDriverDataListRes>> getDriverList(@Body DriverListManageReq req);

    // 新增司机
    @POST("/api/tms/rtManage/app/driverManage/addDriverInfo")
    Observable<TmsGatewayResponse<Object>> addDriver(@Body AddDriverInfoReq req);

    // 更新司机信息
    @POST("/api/tms/rtManage/app/driverManage/updateDriverById")
    Observable<TmsGatewayResponse<Object>> updateDriver(@Body UpdateDriverDetailReq req);

    // 获取司机名称列表
    @POST("/api/tms/rtManage/app/driverTask/getDriverList")
    Observable<TmsGatewayResponse<List<InfoData>>> getDriverNames(@Body GetDriverNameReq req);

    // 司机车辆类型
    @POST("/api/tms/rtManage/app/driverTask/vehicleTypeList")
    Observable<TmsGatewayResponse<List<InfoData>>> getVehicleTypes(@Body GetVTypeReq req);


    // 获取车辆信息
    @POST("/api/tms/rtManage/app/driverTask/queryVehicleInfo")
    Observable<TmsGatewayResponse<List<VehicleBean>>> queryVehicles(@Body GetVehicleListReq req);

    // 历史调度接口
    @POST("/api/tms/rtManage/app/driverTask/getHistoryCarList")
    Observable<TmsGatewayResponse<GetHistoryDispatchRes>> getHistoryCarList(@Body HistoryCarListReq req);

    // 异常调度接口
    @POST("/api/tms/rtManage/app/driverTask/getAbnormalCarList")
    Observable<TmsGatewayResponse<GetErrorDispatchRes>> getAbnormalCarList(@Body ErrorCarListReq req);

    // 新增车辆
    @POST("/api/tms/rtManage/app/driverTask/saveVehicleInfo")
    Observable<TmsGatewayResponse<Object>> saveVehicleInfo(@Body SaveVehicleInfoReq req);

    // 更新车辆信息
    @POST("/api/tms/rtManage/app/driverTask/updateVehicleInfo")
    Observable<TmsGatewayResponse<Object>> updateVehicle(@Body VehicleBean req);
}
