/*
 * TaskInfo holds a summary of one task: line name, start and end times, the abnReporting value,
 * vehicle code and status name, all as strings, with Lombok accessors beside the public fields.
 */
package com.obvelix.tms.driver.bean;

import app.common.text.util.StringHelper;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TaskInfo {
    public String lineName;
    public String startTime;
    public String endTime;
    public String abnReporting;
    public String vehicleNoCode;
    public String statusName;

    @Override
    public String toString() {
        // The fields are chained through appendField in declaration order. statusName is appended
        // directly, so a null status prints as null.
        StringBuilder builder = StringHelper.newBuilder("TaskInfo{lineName='");
        StringHelper.appendField(builder, lineName, '\'', ", startTime='");
        StringHelper.appendField(builder, startTime, '\'', ", endTime='");
        StringHelper.appendField(builder, endTime, '\'', ", abnReporting='");
        StringHelper.appendField(builder, abnReporting, '\'', ", vehicleNoCode='");
        StringHelper.appendField(builder, vehicleNoCode, '\'', ", statusName='");
        return builder.append(statusName).append('\'').append('}').toString();
    }

}
