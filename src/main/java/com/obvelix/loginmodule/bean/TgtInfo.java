/*
 * Holds the tickets a login returns. Only getters exist, so no code here assigns the fields.
 */
package com.obvelix.loginmodule.bean;

/**
 * The ticket-granting ticket of a log-in: tgtId (employee log-in), or tgt with its service ticket st.
 */
public class TgtInfo {

    private String tgtId;
    private String tgt;
    private String st;

    public String getTgtId() {
        return tgtId;
    }

    public String getTgt() {
        return tgt;
    }

    public String getSt() {
        return st;
    }
}
