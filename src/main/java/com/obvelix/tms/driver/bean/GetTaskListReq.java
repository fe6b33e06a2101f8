package com.obvelix.tms.driver.bean;

public class GetTaskListReq {

    /**
     * Values for taskStatus.
     */
    public static final int TASK_STATUS_UNCOMPLETED = 0;
    public static final int TASK_STATUS_COMPLETED = 1;
    public static final int TASK_STATUS_ALL = 2;


    /**
     * Values for taskType.
     */
    public static final int TASK_TYPE_ABNORMAL = 0;
    public static final int TASK_TYPE_NORMAL = 1;

    /**
     * Values for dateType; with DATE_TYPE_RANGE, monthDate and monthEndDate give the range.
     */
    public static final int DATE_TYPE_VALUE = 0;
    public static final int DATE_TYPE_RANGE = 1;

//  	driverNo	可选	string($string)
//      司机编码
//  	taskStatus	可选	integer($int32)
//      0-未完成,1-已完成,2-全部(已完成+未完成)
//  	taskType	必选	integer($int32)
//      0-异常任务,1-正常任务
//  	dateType	必选	integer($int32)
//      0-待查询日期,1-查询日期区间
//  	monthDate	可选	date($date)
//      月日期
//  	monthEndDate	可选	date($date)

    public String driverNo;
    /**
     * These are ints, so unset they read 0, which means uncompleted tasks, abnormal tasks and a
     * single date.
     */
    public int taskStatus;
    public int taskType;
    public int dateType;
    /**
     * Dates are sent as strings; no format is checked here.
     */
    public String monthDate;
    public String monthEndDate;
}
