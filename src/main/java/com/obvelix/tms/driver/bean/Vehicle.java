/*
 * Vehicle is a serializable vehicle record with an id, a plate number, a type id and a type name.
 * It acts as a search item whose text is the plate number.
 */
package com.obvelix.tms.driver.bean;

import app.common.text.util.StringHelper;
import app.driver.adapter.SearchAdapter;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Vehicle implements Serializable, SearchAdapter.SearchItem {
    public int vehicleId;
    public String vehicleNo;
    public int vehicleTypeId;
    public String vehicleTypName;

    @Override
    public String getTextValue() {
        // Search matching and display use vehicleNo; if it is null, null is returned.
        return vehicleNo;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("Vehicle{vehicleId=");
        builder.append(vehicleId);
        builder.append(", vehicleNo='");
        StringHelper.appendField(builder, vehicleNo, '\'', ", vehicleTypeId=");
        // vehicleTypeId and vehicleTypName are appended directly, so a null type name prints as
        // the text null.
        return builder.append(vehicleTypeId).append(", vehicleTypName='").append(vehicleTypName).append('\'')
                .append('}').toString();
    }
}
