/*
 * Shows the provider page: the stored provider name and number, plus four entries that open the
 * history, abnormal, driver and vehicle list screens. The fragment is its own click listener, and
 * onClick maps each entry's view id to the activity it starts. The layout is built once and cached
 * in rootView, so later onCreateView calls return the same view with the listeners and texts set
 * the first time.
 */
package app.ui.mine.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.mine.DriverListActivity;
import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;
import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;
import com.obvelix.tms.driver.ui.mine.VehicleListActivity;

import app.base.BasePresenter;
import app.driver.presenter.SimplePresenter;
import app.driver.ui.BaseMvpFragment;
import com.orhanobut.logger.Logger;
import common.util.AppUtils;

public class MineProviderFragment extends BaseMvpFragment implements View.OnClickListener {

    public View rootView;

    public TextView nameView;

    public TextView codeView;

    @Override
    public void onClick(View v){
        Intent intent ;
        // Any id other than the four entries falls through and does nothing.
        switch (v.getId()) {
            case R.id.layout_history:
                intent = new Intent(getActivity(), HistoryDispatchListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_abnormal:
                intent = new Intent(getActivity(), ErrorDispatchListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_driver:
                intent = new Intent(getActivity(), DriverListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_vehicle:
                intent = new Intent(getActivity(), VehicleListActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("root = " + rootView);

        // The view is inflated only once and reused afterwards
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_mine_provider, container, false);
            nameView = rootView.findViewById(R.id.txt_provider_name);
            codeView = rootView.findViewById(R.id.txt_provider_code);

            rootView.findViewById(R.id.layout_history).setOnClickListener(this);
            rootView.findViewById(R.id.layout_abnormal).setOnClickListener(this);
            rootView.findViewById(R.id.layout_driver).setOnClickListener(this);
            rootView.findViewById(R.id.layout_vehicle).setOnClickListener(this);

            // The name and number are read through AppUtils under serviceName and serviceNo only
            // when the view is first built, so later changes to those values do not show in a
            // reused view.
            nameView.setText(AppUtils.getString(TmsDriver.getAppContext(), "serviceName"));
            codeView.setText(AppUtils.getString(TmsDriver.getAppContext(), "serviceNo"));
        }
        return rootView;
    }

    /**
     * No code in this fragment calls its presenter; a SimplePresenter is returned to meet the base
     * class's need for one.
     */
    @Override
    public BasePresenter createPresenter() {
        return new SimplePresenter();
    }
}
