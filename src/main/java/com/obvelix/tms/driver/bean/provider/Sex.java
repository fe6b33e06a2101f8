/*
 * Mutable id/name pair, with a no-argument constructor and setters alongside the two-argument
 * constructor; DialogListAdapter shows the name through getTextData.
 */
package com.obvelix.tms.driver.bean.provider;

import app.driver.adapter.DialogListAdapter;

/**
 * A sex to pick: 0 male, 1 female.
 */
public class Sex implements DialogListAdapter.TextItem {

    public int id;
    public String name;

    public Sex() {
    }

    /**
     * Any id is accepted; nothing here checks that it is 0 or 1.
     */
    public Sex(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTextData() {
        return name;
    }
}
