/*
 * Holds one page of HistoryDispatch rows plus a last-page flag. The list is null until set, and
 * isLastPage defaults to false.
 */
package com.obvelix.tms.driver.bean.provider;

import java.util.List;

public class GetHistoryDispatchRes {

    /**
     * 是否为最后一页
     */
    public boolean isLastPage;

    public List<HistoryDispatch> list;

    public List<HistoryDispatch> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Writes the isLastPage field. The bean property name is lastPage.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(List<HistoryDispatch> list) {
        this.list = list;
    }
}
