/*
 * A login form filled in through setters and turned into request fields by builderParamsMap. The
 * employee flag travels with the form but never enters the map.
 */
package com.obvelix.loginmodule.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a log-in form. employee picks the log-in kind and is not sent.
 */
public class LoginParam {

    private String username;
    private String password;
    private String identificationCode;
    private String confirmLogin;
    private String service;
    private String key;
    /**
     * Read through isEmployee to pick the login kind, and left out of the map.
     */
    private boolean employee;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public void setConfirmLogin(String confirmLogin) {
        this.confirmLogin = confirmLogin;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isEmployee() {
        return employee;
    }

    public void setEmployee(boolean employee) {
        this.employee = employee;
    }

    /** The form fields; a field that is not set is not sent. */
    public Map<String, String> builderParamsMap() {
        // A fresh HashMap on each call, so its key order is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("identificationCode", identificationCode);
        map.put("confirmLogin", confirmLogin);
        map.put("service", service);
        map.put("key", key);
        // Removes null values through the values view, which deletes their entries. With only
        // username and password set, the map holds just those two keys. Empty strings are kept.
        map.values().removeIf(value -> value == null);
        return map;
    }
}
