/*
 * Pairs a task id with a user code as public fields with getters and setters; taskId reads 0 until
 * it is set.
 */
package com.obvelix.tms.driver.bean.providers;

public class QueryDispatchCarDetailReq {

    public int taskId;
    public String userCode;

    public int getTaskId() {
        return taskId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
