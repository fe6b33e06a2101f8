/*
 * Wraps a list of DriverData. The list is stored and returned as given, and is null until set.
 */
package com.obvelix.tms.driver.bean.provider;

import java.util.List;

public class GetDriverDataListRes {

    public List<DriverData> list;

    public List<DriverData> getList() {
        return list;
    }

    public void setList(List<DriverData> list) {
        this.list = list;
    }
}
