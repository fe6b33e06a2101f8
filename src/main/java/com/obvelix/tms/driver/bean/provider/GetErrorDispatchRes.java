/*
 * Holds one page of ErrorDispatch rows, with a flag telling whether this is the last page.
 */
package com.obvelix.tms.driver.bean.provider;

import java.util.List;

public class GetErrorDispatchRes {

    /**
     * 是否为最后一页
     */
    public boolean isLastPage;

    public List<ErrorDispatch> list;

    public List<ErrorDispatch> getList() {
        return list;
    }

    /**
     * The accessor pair follows the boolean bean pattern, so its property name is lastPage while
     * the field is named isLastPage.
     */
    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(List<ErrorDispatch> list) {
        this.list = list;
    }
}
