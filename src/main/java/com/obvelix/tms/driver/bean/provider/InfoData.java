/*
 * Serves two adapters from one field: getTextData for DialogListAdapter and getTextValue for
 * SearchAdapter both return text, so the shown label and the searched value are always the same
 * string.
 */
package com.obvelix.tms.driver.bean.provider;

import app.driver.adapter.DialogListAdapter;
import app.driver.adapter.SearchAdapter;

/**
 * An id and its text: a driver or a vehicle type to pick.
 */
public class InfoData implements DialogListAdapter.TextItem, SearchAdapter.SearchItem {

    public long id;
    public String text;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getTextData() {
        return text;
    }

    @Override
    public String getTextValue() {
        return text;
    }
}
