/*
 * Wraps one delay reason string so that DialogTextAdapter can show it as a TextItem.
 */
package com.obvelix.tms.driver.bean.providers;

import app.driver.adapter.DialogTextAdapter;

public class DelayReason implements DialogTextAdapter.TextItem {

    public String delayReason;

    public DelayReason() {
    }

    public DelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    /**
     * Returns the raw field, so an instance from the no-arg constructor yields null.
     */
    @Override
    public String getTextData() {
        return delayReason;
    }
}
