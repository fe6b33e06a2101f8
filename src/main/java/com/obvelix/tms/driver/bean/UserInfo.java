/*
 * UserInfo describes the logged-in user: a user code, a user name, and the code and name of the
 * user's station.
 */
package com.obvelix.tms.driver.bean;

import app.common.text.util.StringHelper;
import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserInfo {

    /**
     * 当前登录用户
     */
    public String userCode;

    /**
     * 网点code
     */
    public String ogCode;

    /**
     * 网点名称
     */
    public String ogName;

    public String userName;

    /**
     * Every new instance reads the key "username" through AppUtils.getString with the application
     * context, so the app context must be ready before an instance is built. The other fields stay
     * null until they are set.
     */
    public UserInfo() {
        setUserCode(AppUtils.getString(TmsDriver.getAppContext(),"username"));
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("UserInfo{userCode='");
        StringHelper.appendField(builder, userCode, '\'', ", userName='");
        // userName comes before ogCode in the string, although the fields are declared in a
        // different order.
        StringHelper.appendField(builder, userName, '\'', ", ogCode='");
        StringHelper.appendField(builder, ogCode, '\'', ", ogName='");
        return builder.append(ogName).append('\'').append('}').toString();
    }

}
