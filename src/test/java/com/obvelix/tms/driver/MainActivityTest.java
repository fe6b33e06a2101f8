/*
 * Logs in as users of different roles and builds MainActivity. `open` waits until the role reply
 * sets `roleType` or the tip is shown. `tabs` joins the tab titles with spaces, and `shown`
 * reports the container fragment at first and then after selecting each listed tab. The tests
 * check the tabs, the fragments, and the prefs saved or cleared for each role. A roleType extra
 * picks the tabs without waiting.
 */
package com.obvelix.tms.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obvelix.tms.driver.ui.main.MyFragment;
import com.obvelix.tms.driver.ui.main.ProvidersTaskListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.driver.task.ui.DriverTaskListFragment;
import app.ui.mine.listeners.MineProviderFragment;
import common.util.AppUtils;

/** The role decides the tabs. */
public class MainActivityTest extends AppTestBase {

    private MainActivity open(String user) {
        loggedInAs(user);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either outcome ends the wait: a role was set, or the no-role tip became visible.
        waitFor(() -> a.roleType != -1 || a.findViewById(R.id.txt_tips).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String tabs(MainActivity a) {
        TabLayout t = a.tabLayout;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) sb.append(t.getTabAt(i).getText()).append(' ');
        // Trimmed, so a screen without tabs gives an empty string.
        return sb.toString().trim();
    }

    /** The fragment in the container at first, then after picking each of the tabs. */
    private static List<Class<?>> shown(MainActivity a, int... tabs) {
        List<Class<?>> l = new ArrayList<>();
        // Starting at -1 records the first fragment before any tab is picked; `shown(a, 1, 0)`
        // gives three classes.
        for (int i = -1; i < tabs.length; i++) {
            if (i >= 0) a.tabLayout.getTabAt(tabs[i]).select();
            // Runs the fragment transaction the tab selection posted before the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            l.add(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
        return l;
    }

    @Test
    public void driverRoleShowsDriverTabsAndSavesPrefs() {
        MainActivity a = open("driver01");
        // The DR role gives `roleType` 1.
        assertEquals(1, a.roleType);
        assertEquals("任务 我的", tabs(a));
        assertEquals("DR", AppUtils.getString(a, "roleType"));
        assertEquals(101, AppUtils.getInt(a, "serviceId"));
        assertEquals("张伟", AppUtils.getString(a, "driverName"));
        assertEquals(List.of(DriverTaskListFragment.class, MyFragment.class, DriverTaskListFragment.class), shown(a, 1, 0));
    }

    @Test
    public void providerRoleShowsProviderTabs() {
        MainActivity a = open("provider02");
        assertEquals(2, a.roleType);
        assertEquals("派车 我的", tabs(a));
        assertEquals(102, AppUtils.getInt(a, "serviceId"));
        assertEquals(List.of(ProvidersTaskListFragment.class, MineProviderFragment.class, ProvidersTaskListFragment.class), shown(a, 1, 0));
    }

    @Test
    public void noRoleShowsTipAndClearsPrefs() {
        // A stale value that the no-role case must clear.
        AppUtils.putValue(context(), "driverNo", "old");
        MainActivity a = open("nobody01");
        assertEquals(-1, a.roleType);
        assertEquals("", tabs(a));
        assertEquals("未获取到角色信息", ((TextView) a.findViewById(R.id.txt_tips)).getText().toString());
        assertEquals("", AppUtils.getString(a, "driverNo"));
        // The saved service id is reset to -1.
        assertEquals(-1, AppUtils.getInt(a, "serviceId"));
    }

    @Test
    public void switchExtraPicksTabsWithoutLoading() {
        loggedInAs("provider01");
        // The extra names the role directly, so the driver tabs show even though a provider is
        // logged in.
        Intent i = new Intent(context(), MainActivity.class).putExtra("roleType", "DR");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Read right after setup with no `waitFor`, so the extra sets the role and tabs without a
        // request.
        assertEquals(1, a.roleType);
        assertEquals("任务 我的", tabs(a));
    }
}
