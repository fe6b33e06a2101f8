/*
 * Id and name of one entry; getTextData hands the name to DialogTextAdapter, so the name is the
 * text the dialog list shows.
 */
package com.obvelix.tms.driver.bean;

import app.driver.adapter.DialogTextAdapter;

/**
 * An exception type or reason of the abnormal reason tree.
 */
public class Reason implements DialogTextAdapter.TextItem {

    public int id;
    public String name;

    public int getId() {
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
