/*
 * Holds a single mutable string field, reachable either directly as a public field or through its
 * getter and setter.
 */
package com.obvelix.tms.driver.bean;

public class AbnormalReasonReq {
    public String  superiorTypeId;	//	父级类型编码

    public String getSuperiorTypeId() {
        return superiorTypeId;
    }

    public void setSuperiorTypeId(String superiorTypeId) {
        this.superiorTypeId = superiorTypeId;
    }
}
