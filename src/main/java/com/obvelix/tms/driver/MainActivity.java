/*
 * Decides the tabs from roleType. An intent extra can set it directly; otherwise loadRole asks the
 * server, and RoleInfoCallback shows the tabs. refreshFragments builds one fragment per tab and
 * then adds the tabs. Selecting a tab swaps its fragment into fragment_container, indexing the
 * fragments array that refreshFragments has already filled.
 */
package com.obvelix.tms.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.ui.main.MyFragment;
import com.obvelix.tms.driver.ui.main.ProvidersTaskListFragment;

import java.util.HashMap;
import java.util.Map;

import app.base.BasePresenter;
import app.driver.mvp.BaseView;
import app.driver.task.ui.DriverTaskListFragment;
import app.tms.driver.core.RoleInfoCallback;
import app.tms.driver.request.ServiceApi;
import app.ui.mine.listeners.MineProviderFragment;
import common.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen after log-in: loads the user's role and shows the driver tabs (role "DR") or the
 * service provider tabs (any other role). The fragments' switch button restarts it with the extra
 * "roleType" "DR" or "SE", which picks the tabs without loading the role again.
 */
public class MainActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    /** 1 driver, 2 service provider, -1 no role. */
    public int roleType = -1;
    public TabLayout tabLayout;
    public TextView txtTips;
    /**
     * Empty until refreshFragments runs, so showFragment must not be reached before then.
     */
    public Fragment[] fragments = new Fragment[0];

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // No presenter is used, and the role request goes straight through ServiceApi.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTips = findViewById(R.id.txt_tips);
        tabLayout = findViewById(R.id.tab_layout);
        // Registered before any tab exists. TabLayout selects the first tab added, which fires
        // onTabSelected and shows fragment 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        String role = getIntent().getStringExtra("roleType");
        // Any other or missing extra falls back to asking the server.
        if ("DR".equals(role) || "SE".equals(role)) {
            roleType = "DR".equals(role) ? 1 : 2;
            refreshFragments(this);
        } else {
            loadRole();
        }
    }

    /** Asks the server for the role of the logged-in user; RoleInfoCallback shows the tabs. */
    public void loadRole() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        // Reads the employee code that LoginActivity saved under "username".
        map.put("userCode", AppUtils.getString(this, "username"));
        // The request runs on the io scheduler, and RoleInfoCallback is called back on the main
        // thread so it can update views.
        new ServiceApi().service.getDriverRoleType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoleInfoCallback(this));
    }

    public void showTips(int resId) {
        // Takes a string resource id, not text.
        txtTips.setText(resId);
        txtTips.setVisibility(View.VISIBLE);
    }

    /** Sets the tabs of the current role; the first tab is selected and shown. */
    public static void refreshFragments(MainActivity activity) {
        int[] titles = activity.roleType == 1 ? new int[]{R.string.tab_task, R.string.tab_mine}
                : activity.roleType == 2 ? new int[]{R.string.tab_dispatch, R.string.tab_mine} : new int[0];
        // The tips stay visible when the role has no tabs.
        if (titles.length > 0) {
            activity.txtTips.setVisibility(View.GONE);
        }
        // The fragments are created before any tab is added. The first addTab fires onTabSelected,
        // which reads fragments[0].
        activity.fragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            activity.fragments[i] = activity.createFragment(i);
        }
        // Clears the old tabs, so calling this again with a changed role does not append
        // duplicates.
        activity.tabLayout.removeAllTabs();
        for (int title : titles) {
            activity.tabLayout.addTab(activity.tabLayout.newTab().setText(title));
        }
    }

    /** The fragment of a tab of the current role. */
    public Fragment createFragment(int position) {
        // Every role other than 1, including -1, gets the service provider fragments.
        if (roleType == 1) {
            return position == 0 ? new DriverTaskListFragment() : new MyFragment();
        }
        return position == 0 ? new ProvidersTaskListFragment() : new MineProviderFragment();
    }

    public void showFragment(int position) {
        // replace() removes whichever fragment was in the container, so only the selected tab's
        // fragment is attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[position]).commit();
    }
}
