/*
 * Station holds the data for one stop on a route: its codes, names, address, time window, contact,
 * coordinates and arrival and departure counters. It can be serialized and can be shown in a
 * dialog list, with ogName as its text. isStart and isDestination classify the stop from lineType,
 * and isAlter classifies it from businessType. Lombok adds getters and setters on top of the
 * public fields.
 */
package com.obvelix.tms.driver.bean;

import app.common.text.util.StringHelper;
import app.driver.adapter.DialogTextAdapter;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Station implements Serializable, DialogTextAdapter.TextItem {
    /**
     * These codes are compared with lineType; a stop whose lineType matches neither code is
     * neither a start nor a destination.
     */
    public static final String LINE_TYPE_START = "1";
    public static final String LINE_TYPE_DESTINATION = "3";

    public String ogCode;
    public String ogName;
    public String warehouseCode;
    public String stationName;
    public String stationAddr;
    public String startTime;
    public String endTime;
    public String contactTel;
    public String status;
    public String lineType;
    public double lng;
    public double lat;
    public int arrived;
    public int departured;
    public String contactName;
    public String receiveOrgName;
    public String addressDetail;
    public String area3;
    /**
     * 业务类型，6 和 11 为变更类型
     */
    public int businessType;

    @Override
    public String getTextData() {
        // The dialog list shows the station name from ogName; if ogName is null, null is returned
        // as is.
        return ogName;
    }

    public boolean isStart(){
        // The constant is the receiver of equals, so a null lineType gives false instead of
        // throwing.
        return LINE_TYPE_START.equals(lineType);
    }

    public boolean isDestination(){
        return LINE_TYPE_DESTINATION.equals(lineType);
    }

    public boolean isAlter(){
        // An unset businessType is 0, so isAlter is false; only exactly 6 or 11 give true.
        return businessType == 6 || businessType == 11;
    }

    @Override
    public String toString() {
        // Each appendField call gets a field, a quote character and the label of the next field,
        // which chains the fields in order; businessType is not part of the string.
        StringBuilder builder = StringHelper.newBuilder("Station{ogCode='");
        StringHelper.appendField(builder, ogCode, '\'', ", ogName='");
        StringHelper.appendField(builder, ogName, '\'', ", warehouseCode='");
        StringHelper.appendField(builder, warehouseCode, '\'', ", stationName='");
        StringHelper.appendField(builder, stationName, '\'', ", stationAddr='");
        StringHelper.appendField(builder, stationAddr, '\'', ", startTime='");
        StringHelper.appendField(builder, startTime, '\'', ", endTime='");
        StringHelper.appendField(builder, endTime, '\'', ", contactTel='");
        StringHelper.appendField(builder, contactTel, '\'', ", status='");
        StringHelper.appendField(builder, status, '\'', ", lineType='");
        StringHelper.appendField(builder, lineType, '\'', ", lng=");
        builder.append(lng);
        builder.append(", lat=");
        builder.append(lat);
        builder.append(", arrived=");
        builder.append(arrived);
        builder.append(", departured=");
        builder.append(departured);
        builder.append(", contactName='");
        StringHelper.appendField(builder, contactName, '\'', ", receiveOrgName='");
        StringHelper.appendField(builder, receiveOrgName, '\'', ", addressDetail='");
        StringHelper.appendField(builder, addressDetail, '\'', ", area3='");
        // area3 goes straight into StringBuilder.append, so a null value is printed as the text
        // null before the closing quote and brace.
        return builder.append(area3).append('\'').append('}').toString();
    }

}
