/*
 * Shows the stations passed in under the "list" extra, keeps only those whose getArrived() returns
 * 0, lets the user tap one and returns it to the caller. The filtered list is shared with
 * StationAdapter, whose selectedPosition marks the tapped row. The confirm button shows a toast
 * until a station is picked, then sets RESULT_OK with the station under Station's simple class
 * name.
 */
package com.obvelix.tms.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;

import app.driver.adapter.StationAdapter;
import app.driver.api.JsonUtils;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import com.orhanobut.logger.Logger;

public class AlterStationActivity extends BaseActivity {

    /**
     * Holds only the filtered stations, so click positions index into this list and not into the
     * extra.
     */
    public final List<Station> stationList = new ArrayList<>();
    public Station selectedStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_station);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.list_view_station);
        StationAdapter adapter = new StationAdapter(stationList);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is not a List, this cast throws ClassCastException; if its elements are
            // not Station objects, the loop below throws instead.
            List<Station> stations = (List<Station>) intent.getSerializableExtra("list");
            Logger.d("Station List =" + JsonUtils.toJson(stations));
            // A missing extra or an empty list leaves stationList empty and the list blank;
            // confirm then only shows the toast.
            if (stations != null) {
                int size = stations.size();
                if (size > 0) {
                    // only stations not yet arrived can be chosen
                    for (Station station : stations) {
                        if (station.getArrived() == 0) {
                            stationList.add(station);
                        }
                    }
                    // This is the same list object the adapter was built with, refreshed after
                    // filling.
                    adapter.stations = stationList;
                    adapter.notifyDataSetChanged();
                }
            }
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads from stationList, so tapping row 2 picks the third station that had
            // getArrived() == 0 in the incoming order.
            selectedStation = stationList.get(position);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            Logger.d("Selected Station =" + JsonUtils.toJson(selectedStation));
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (selectedStation == null) {
                showToast(R.string.toast_select_station);
                return;
            }
            Intent msg = new Intent();
            // The key is Station.class.getSimpleName(), so the caller must read the result with
            // that same key.
            msg.putExtra(Station.class.getSimpleName(), selectedStation);
            setResult(RESULT_OK, msg);
            finish();
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null; this screen makes no calls through a presenter.
        return null;
    }
}
