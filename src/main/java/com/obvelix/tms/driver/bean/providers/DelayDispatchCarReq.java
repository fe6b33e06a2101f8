/*
 * Holds a delay request for one task: a reason, a time, a remark, a task id and a user code. These
 * are public fields with getters and setters, and toString renders all five.
 */
package com.obvelix.tms.driver.bean.providers;

public class DelayDispatchCarReq {

    public String delayReason;
    public String delayTime;
    public String remark;
    /**
     * Primitive int, so a request that never sets it carries 0 rather than null.
     */
    public int taskId;
    public String userCode;

    public String getDelayReason() {
        return delayReason;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public String toString() {
        // Null string fields print as the text null inside the quotes, e.g. delayReason='null', so
        // the output cannot tell a null from the literal word.
        return "DelayDispatchCarReq{" +
                "delayReason='" + delayReason + '\'' +
                ", delayTime='" + delayTime + '\'' +
                ", remark='" + remark + '\'' +
                ", taskId=" + taskId +
                ", userCode='" + userCode + '\'' +
                '}';
    }
}
