/*
 * Immutable id/name pair, set only through the constructor; DialogListAdapter reads the name
 * through getTextData, so the name is the label shown in a pick list.
 */
package com.obvelix.tms.driver.bean.provider;

import app.driver.adapter.DialogListAdapter;

/**
 * A vehicle attribute to pick.
 */
public class Attribute implements DialogListAdapter.TextItem {

    public final long id;
    public final String name;

    public Attribute(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTextData() {
        return name;
    }
}
