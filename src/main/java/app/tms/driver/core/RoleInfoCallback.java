/*
 * Receives the role lookup result for MainActivity. It closes the activity's progress dialog, sets
 * activity.roleType from the returned role code, and refreshes the activity's fragments. It then
 * writes the driver and service details to the app preferences. On failure it only closes the
 * dialog and shows a toast with the server message.
 */
package app.tms.driver.core;

import android.text.TextUtils;

import common.util.AppUtils;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.MainActivity;
import com.obvelix.tms.driver.bean.RoleInfo;
import com.obvelix.tms.driver.cloud2.R;

public class RoleInfoCallback extends GatewayObserver<RoleInfo> {

    public final MainActivity activity;

    public RoleInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(TmsGatewayResponse<RoleInfo> roleTmsGatewayResponse) {
        activity.dismissDialog();
        AppUtils.showToast("加载菜单失败：" + roleTmsGatewayResponse.getMsg(), activity);
    }

    @Override
    public void onSuccess(TmsGatewayResponse<RoleInfo> roleTmsGatewayResponse) {
        activity.dismissDialog();
        // The role code "DR" gives roleType 1, any other non-empty code gives 2, and missing data
        // or an empty code gives -1 and shows the empty-role tip. For example, code "OP" gives 2,
        // while data with an empty code gives -1. That same data is still saved to the preferences
        // below, because that step checks only whether the data is null.
        if (roleTmsGatewayResponse.getData() != null&&"DR".equals(roleTmsGatewayResponse.getData().getRoleCode())) {
            activity.roleType = 1;
        } else if (roleTmsGatewayResponse.getData() != null&&!TextUtils.isEmpty(roleTmsGatewayResponse.getData().getRoleCode())) {
            activity.roleType = 2;
        } else {
            activity.roleType = -1;
            activity.showTips(R.string.tips_role_info_empty);
        }
        // The fragments refresh only after roleType is set, so they read the new role.
        MainActivity.refreshFragments(activity);

        // Store the role info in the preferences; without data the driver entries are reset
        RoleInfo data = roleTmsGatewayResponse.getData();
        if (data == null) {
            AppUtils.putValue(activity.getApplicationContext(), "serviceId", Integer.valueOf(-1));
            AppUtils.putValue(activity.getApplicationContext(), "driverNo", "");
            AppUtils.putValue(activity.getApplicationContext(), "driverName", "");
            AppUtils.putValue(activity.getApplicationContext(), "roleType", "");
        } else {
            // getServiceId is boxed into an Integer, so the value is stored with the same type as
            // the -1 written on the null path.
            AppUtils.putValue(activity.getApplicationContext(), "serviceId", Integer.valueOf(data.getServiceId()));
            AppUtils.putValue(activity.getApplicationContext(), "driverNo", data.getDriverNo());
            AppUtils.putValue(activity.getApplicationContext(), "driverName", data.getDriverName());
            AppUtils.putValue(activity.getApplicationContext(), "roleType", data.getRoleCode());
            AppUtils.putValue(activity.getApplicationContext(), "serviceName", data.getServiceName());
            AppUtils.putValue(activity.getApplicationContext(), "serviceNo", data.getServiceNo());
        }
    }
}
