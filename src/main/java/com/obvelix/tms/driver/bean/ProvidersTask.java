package com.obvelix.tms.driver.bean;

public class ProvidersTask {
    //    businessType	integer($int32)
//    业务类型
//    createTime	string($string)
//    创建时间
//    delayReason	string($string)
//    延误原因
//    driverName	string($string)
//    司机名称
//    distance	string($string)
//    距离
//    expectArrivalTime	string($string)
//    计划到达时间
//    fences	string($string)
//    电子围栏
//    lastModifiedBy	string($string)
//    最后修改人
//    lastModifiedTime	string($string)
//    最后修改时间
//    lineMiles	string($string)
//    总趟次
//    lineName	string($string)
//    线路名称
//    lineStationCount	string($string)
//    最大站点数
//    receiveAddressName	string($string)
//    收货地址名称
//    receiveAddressNo	string($string)
//    收货地址编号
//    sbtId	integer($int32)
//    线路详情ID
//    standardAging	string($string)
//    标准时效
//    startWarehouseCode	string($string)
//    起始仓库编码
//    startWarehouseName	string($string)
//    起始仓库名称
//    stationList	string($string)
//    到达站点列表
//    status	integer($int32)
//    状态类型
//    statusName	string($string)
//    状态名称
//    taskId	integer($int32)
//    任务ID
//    vehicleId	string($string)
//    车ID
//    vehicleNoCode	string($string)
//    车牌ID
//    vehiclePlateNo	string($string)
//    车牌号
//    vehicleTypeName	string($string)
//    车型名字
    public int businessType;
    public String createTime;
    public String delayReason;
    public String driverName;
    public String distance;
    public String expectArrivalTime;
    /**
     * fences and stationList arrive here as plain strings, unlike the typed lists in DriverTask.
     */
    public String fences;
    public String lastModifiedBy;
    public String lastModifiedTime;
    /**
     * lineMiles, lineStationCount and standardAging are strings here, so they must be parsed
     * before any arithmetic.
     */
    public String lineMiles;
    public String lineName;
    public String lineStationCount;
    public String receiveAddressName;
    public String planStartTime;
    public String receiveAddressNo;
    /**
     * sbtId, status and taskId are ints and read 0 when absent.
     */
    public int sbtId;
    public String standardAging;
    public String startWarehouseCode;
    public String startWarehouseName;
    public String stationList;
    public int status;
    public String statusName;
    public int taskId;
    /**
     * vehicleId and vehicleNoId are strings here, while DriverTask holds them as ints.
     */
    public String vehicleId;
    public String vehicleNoCode;
    public String vehiclePlateNo;
    public String vehicleNoId;
    public String vehicleTypeName;
}
