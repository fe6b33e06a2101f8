/*
 * Gives the driver list's empty row a holder of the DriverListAdapter.ViewHolder type, built from
 * the given item view.
 */
package app.driver.adapter;

import android.view.View;

/**
 * Subclass of the list's ViewHolder so that the cast in onBindViewHolder also works for the empty
 * placeholder row.
 */
public class EmptyDriverViewHolder extends DriverListAdapter.ViewHolder{

    public EmptyDriverViewHolder(DriverListAdapter adapter, View itemView) {
        // Its fields are never read, because binding skips them while the driver list is empty.
        super(itemView);
    }
}
