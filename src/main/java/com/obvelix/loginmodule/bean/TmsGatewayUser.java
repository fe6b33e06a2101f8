/*
 * Holds the gateway's user for a service ticket. The fields are only read here, and ticket is the
 * value used as the bearer token.
 */
package com.obvelix.loginmodule.bean;

/**
 * The user the TMS gateway returns for a service ticket; ticket is the bearer token.
 */
public class TmsGatewayUser {

    private String empCode;
    private String empName;
    private String ticket;
    private String userId;

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserId() {
        return userId;
    }
}
