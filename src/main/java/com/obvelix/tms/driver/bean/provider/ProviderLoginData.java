/*
 * Holds the user code, user name and ogCode sent inside provider requests. The provider request
 * constructors set the code and name from stored app values and leave ogCode unset.
 */
package com.obvelix.tms.driver.bean.provider;

public class ProviderLoginData {

    public String userCode;
    public String userName;
    //运力默认为空
    public String ogCode;

    public String getOgCode() {
        return ogCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setOgCode(String ogCode) {
        this.ogCode = ogCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ProviderLoginData(String userCode, String userName) {
        this.userCode = userCode;
        this.userName = userName;
    }

    /**
     * Leaves all three fields null. The two-argument constructor also leaves ogCode null.
     */
    public ProviderLoginData() {
    }
}
