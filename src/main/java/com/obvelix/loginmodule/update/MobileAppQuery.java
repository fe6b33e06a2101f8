/*
 * Bundles optional filter values for looking up mobile apps: a language, single-value fields
 * mirroring MobileApp, a list of package names, begin and end Date pairs for creation and update
 * times, and a keyword.
 */
package com.obvelix.loginmodule.update;

import java.util.Date;
import java.util.List;

/**
 * 移动应用查询条件
 */
public class MobileAppQuery {
    public String lang;

    public String appCnName;

    public Integer appId;

    public String appEnName;

    public String appCategoryCode;

    public String appPkgName;

    /**
     * Sits beside the single appPkgName; this class does not combine or check the two.
     */
    public List<String> appPkgNames;

    public String deptCode;

    public String appIndexLink;

    public Integer appStatus;

    public String createUserId;

    public String createUserCode;

    public String createUserName;

    /**
     * A Date rather than MobileApp's string times, paired with createTimeEnd to bound a range.
     */
    public Date createTimeBegin;

    public Date createTimeEnd;

    public String updateUserId;

    public String updateUserCode;

    public String updateUserName;

    public Date updateTimeBegin;

    public Date updateTimeEnd;

    public String appImg;

    /**
     * 查询关键字
     */
    public String keyword;

    /**
     * Only the two package-name fields have accessors; the rest are read and written directly.
     */
    public String getAppPkgName() {
        return appPkgName;
    }

    public List<String> getAppPkgNames() {
        return appPkgNames;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppPkgNames(List<String> appPkgNames) {
        this.appPkgNames = appPkgNames;
    }

}
