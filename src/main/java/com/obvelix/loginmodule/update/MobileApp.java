/*
 * Carries one mobile app's record: id, English and Chinese names, category code, package name,
 * department code, index link, status, creator and updater details with their times, an image
 * value, and a linked release record and category object. Every field is public and has a setter.
 * None of the methods validate or convert what they store, so any value, including null, is kept
 * as given. toString joins the fields into one line for logging.
 */
package com.obvelix.loginmodule.update;

import app.core.model.category.MobileAppCategory;

public class MobileApp {
    /**
     * Integer rather than int, so an app not yet assigned an id can hold null.
     */
    public Integer appId;

    public String appEnName;

    public String appCnName;

    /**
     * Kept as a plain code string; no method here keeps it in step with the category object held
     * further down.
     */
    public String appCategoryCode;

    /**
     * The same field name appears in ReleaseRecord and in MobileAppQuery, which also offers a list
     * form for matching several packages.
     */
    public String appPkgName;

    public String deptCode;

    public String appIndexLink;

    /**
     * Nullable Integer; the meaning of each status number is not defined in this class.
     */
    public Integer appStatus;

    /**
     * The creator is kept as three separate strings for id, code and name, and no method here
     * checks that they describe the same user.
     */
    public String createUserId;

    public String createUserCode;

    public String createUserName;

    /**
     * Stored as text, not as a date type, so its format is whatever the filler supplies;
     * MobileAppQuery uses Date for its time ranges instead.
     */
    public String createTime;

    /**
     * Mirrors the creator trio for the user who last changed the record.
     */
    public String updateUserId;

    public String updateUserCode;

    public String updateUserName;

    public String updateTime;

    public String appImg;

    /**
     * Nests one ReleaseRecord, so an app object can carry its version, download URL and package
     * MD5 along with it.
     */
    public ReleaseRecord releaseRecord;

    /**
     * 移动应用分类
     */
    public MobileAppCategory mobileAppCategory;


    public String getAppCategoryCode() {
        return appCategoryCode;
    }

    public String getAppCnName() {
        return appCnName;
    }

    public String getAppEnName() {
        return appEnName;
    }

    public Integer getAppId() {
        return appId;
    }

    public String getAppImg() {
        return appImg;
    }

    public String getAppIndexLink() {
        return appIndexLink;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public MobileAppCategory getMobileAppCategory() {
        return null;
    }

    /**
     * Returns the held reference itself, so changes made through the result also show up in this
     * object.
     */
    public ReleaseRecord getReleaseRecord() {
        return releaseRecord;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserCode() {
        return updateUserCode;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setAppCategoryCode(String appCategoryCode) {
        this.appCategoryCode = appCategoryCode;
    }

    public void setAppCnName(String appCnName) {
        this.appCnName = appCnName;
    }

    public void setAppEnName(String appEnName) {
        this.appEnName = appEnName;
    }

    /**
     * Accepts null, which the Integer type permits.
     */
    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public void setAppIndexLink(String appIndexLink) {
        this.appIndexLink = appIndexLink;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setMobileAppCategory(MobileAppCategory mobileAppCategory) {
        this.mobileAppCategory = mobileAppCategory;
    }

    public void setReleaseRecord(ReleaseRecord releaseRecord) {
        this.releaseRecord = releaseRecord;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserCode(String updateUserCode) {
        this.updateUserCode = updateUserCode;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    @Override
    public String toString() {
        // The nested release record prints through its own toString, so its fields appear inline;
        // a null one prints as null.
        return "MobileApp{" +
                "appId=" + appId +
                ", appEnName='" + appEnName + '\'' +
                ", appCnName='" + appCnName + '\'' +
                ", appCategoryCode='" + appCategoryCode + '\'' +
                ", appPkgName='" + appPkgName + '\'' +
                ", deptCode='" + deptCode + '\'' +
                ", appIndexLink='" + appIndexLink + '\'' +
                ", appStatus=" + appStatus +
                ", createUserId='" + createUserId + '\'' +
                ", createUserCode='" + createUserCode + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                ", updateUserCode='" + updateUserCode + '\'' +
                ", updateUserName='" + updateUserName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", appImg='" + appImg + '\'' +
                ", mobileAppCategory=" + getMobileAppCategory() +
                ", releaseRecord=" + releaseRecord +
                '}';
    }
}
