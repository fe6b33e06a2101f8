/*
 * Describes one published release of a mobile app: its id, names, version, category and package
 * name, download URL, a package MD5 value, a comment and a creation time. Every field is public
 * and also has a getter/setter pair. It implements Serializable, and a MobileApp holds one through
 * its releaseRecord field.
 */
package com.obvelix.loginmodule.update;

import java.io.Serializable;

/**
 * 移动应用发布记录
 */
public class ReleaseRecord implements Serializable {
    /**
     * Nullable Integer id, so a record built before it has an id can leave this unset.
     */
    public Integer releaseId;

    public String appEnName;

    public String appCnName;

    /**
     * Kept as free text, so ordering two versions needs parsing elsewhere; this class does no
     * comparison.
     */
    public String appVersion;

    public String appCategoryCode;

    public String appPkgName;

    /**
     * Stored as a string exactly as supplied; nothing here opens or checks the location.
     */
    public String downloadUrl;

    /**
     * Holds an MD5 digest as text; no method here computes it or compares it with a downloaded
     * file.
     */
    public String appPackageMd5;

    public String comment;

    /**
     * Stored as text like MobileApp's times, with no parsing.
     */
    public String createTime;

    public String getAppCategoryCode() {
        return appCategoryCode;
    }

    public String getAppCnName() {
        return appCnName;
    }

    public String getAppEnName() {
        return appEnName;
    }

    public String getAppPackageMd5() {
        return appPackageMd5;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Integer getReleaseId() {
        return releaseId;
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

    public void setAppPackageMd5(String appPackageMd5) {
        this.appPackageMd5 = appPackageMd5;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setReleaseId(Integer releaseId) {
        this.releaseId = releaseId;
    }

    @Override
    public String toString() {
        // Prints every field, including downloadUrl and appPackageMd5, so the log output shows
        // where the package lives and its digest.
        return "ReleaseRecord{" +
                "releaseId=" + releaseId +
                ", appEnName='" + appEnName + '\'' +
                ", appCnName='" + appCnName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appCategoryCode='" + appCategoryCode + '\'' +
                ", appPkgName='" + appPkgName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", appPackageMd5='" + appPackageMd5 + '\'' +
                ", comment='" + comment + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
