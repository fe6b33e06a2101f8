/*
 * Collects the login result through setters. Only empCode and token have getters, and those are
 * the two values LoginActivity.onLoginSuccess saves. tgt, st, empName and userId are set but never
 * read in this class.
 */
package com.obvelix.loginmodule.bean;

/**
 * The logged-in user handed to the log-in screen: tickets, employee code and name, bearer token.
 */
public class UserInfo {

    private String tgt;
    private String st;
    private String empCode;
    private String empName;
    private String token;
    private String userId;

    public String getEmpCode() {
        return empCode;
    }

    public String getToken() {
        return token;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
