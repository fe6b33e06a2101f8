/*
 * UploadExceptionReq carries an exception report for a vehicle run: a reason code, a location
 * type, and the station codes for the point of the exception or for the previous and next stops on
 * the way. It also holds the creator, a remark, the business type, the current user, file paths
 * and a detail code.
 */
package com.obvelix.tms.driver.bean;

import app.common.text.util.StringHelper;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UploadExceptionReq {
    /**
     * The int fields default to 0 when they are never set, so a request built without them sends 0
     * rather than leaving the value out.
     */
    public int vehicleNoId;
    /**
     * 异常原因
     */
    public int reason;
    /**
     * 运输位置类型
     */
    public int locationType;
    /**
     * 异常点网点orgCode
     */
    public String abnormalStationOrgCode;
    /**
     * 异常点仓库编码
     */
    public String abnormalStationWarehouseCode;
    /**
     * 上一站网点orgCode
     */
    public String onWayStationPrevOrgCode;
    /**
     * 下一站网点orgCode
     */
    public String onWayStationNextOrgCode;
    /**
     * 上一站网点仓库code
     */
    public String onWayStationPrevWarehouseCode;
    /**
     * 下一站网点仓库code
     */
    public String onWayStationNextWarehouseCode;
    /**
     * 创建人
     */
    public String createBy;
    /**
     * 异常说明
     */
    public String remark;
    /**
     * 业务类型
     */
    public int businessType;

    /**
     * The whole UserInfo object travels with the request; building a new UserInfo fills in its
     * userCode.
     */
    public UserInfo userInfo;

    /**
     * This list stays null until it is assigned.
     */
    public List<String> filePath;
    public int abnormalReasonDetail;

    @Override
    public String toString() {
        // The string covers the fields from vehicleNoId through businessType. userInfo, filePath
        // and abnormalReasonDetail are not included.
        StringBuilder builder = StringHelper.newBuilder("UploadExceptionReq{vehicleNoId=");
        builder.append(vehicleNoId);
        builder.append(", reason=");
        builder.append(reason);
        builder.append(", locationType=");
        builder.append(locationType);
        builder.append(", abnormalStationOrgCode='");
        StringHelper.appendField(builder, abnormalStationOrgCode, '\'', ", abnormalStationWarehouseCode='");
        StringHelper.appendField(builder, abnormalStationWarehouseCode, '\'', ", onWayStationPrevOrgCode='");
        StringHelper.appendField(builder, onWayStationPrevOrgCode, '\'', ", onWayStationNextOrgCode='");
        StringHelper.appendField(builder, onWayStationNextOrgCode, '\'', ", onWayStationPrevWarehouseCode='");
        StringHelper.appendField(builder, onWayStationPrevWarehouseCode, '\'', ", onWayStationNextWarehouseCode='");
        StringHelper.appendField(builder, onWayStationNextWarehouseCode, '\'', ", createBy='");
        StringHelper.appendField(builder, createBy, '\'', ", remark='");
        StringHelper.appendField(builder, remark, '\'', ", businessType=");
        // businessType is an int, so it is printed bare and needs no quotes.
        return builder.append(businessType).append('}').toString();
    }
}
