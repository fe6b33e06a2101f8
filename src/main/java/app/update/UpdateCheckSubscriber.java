/*
 * Handles the version-check result: it closes the progress dialog, keeps the first returned app as
 * the manager's app info, and compares that app's release version with the installed one. When an
 * update is needed it shows a dialog whose only button starts the download. Otherwise, or on
 * failure, it clears the manager's activity reference, which ends the update flow. A failure also
 * shows a toast with the error text.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import common.util.AppUtils;

import com.obvelix.loginmodule.R;
import com.obvelix.loginmodule.update.MobileApp;

import java.util.List;

import app.log.LogUtil;

public class UpdateCheckSubscriber extends ApiObserver<List<MobileApp>> {

    public final UpdateManager manager;

    public UpdateCheckSubscriber(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onData(List<MobileApp> data) {
        if (manager.activityRef.get() == null) {
            return;
        }
        LogUtil.getInstance().info("checkUpdate onSuccess !");
        manager.activityRef.get().dismissDialog();
        if (data != null && data.size() > 0) {
            // Only the first entry is used. It is stored on the manager because the dialog
            // listener and the download subscriber read it later.
            manager.appInfo = data.get(0);
            Context context = manager.activityRef.get();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String versionName = packageInfo.versionName;
            String version = manager.appInfo.getReleaseRecord().getAppVersion();
            String[] localVersion = versionName.split("\\.");
            String[] onlineVersion = version.split("\\.");
            // 本地或线上版本号不是三段数字时总是提示更新；都是时只有本地低于线上才提示
            boolean isUpdate = true;
            // Both versions must be exactly three dot-separated number groups, such as "1.2.3".
            // Anything else, such as "1.2", leaves isUpdate true.
            if (versionName.matches("\\d+(\\.\\d+){2}") && version.matches("\\d+(\\.\\d+){2}")) {
                isUpdate = false;
                // Compares the parts from the left and stops at the first difference. Local 1.2.3
                // against online 1.3.0 ties on 1, then 2 < 3 gives true. Local 1.10.0 against
                // online 1.9.9 gives 10 < 9, which is false. Equal versions finish the loop with
                // false.
                for (int i = 0; i < 3; i++) {
                    if (Integer.parseInt(localVersion[i]) == Integer.parseInt(onlineVersion[i])) {
                        continue;
                    }
                    isUpdate = Integer.parseInt(localVersion[i]) < Integer.parseInt(onlineVersion[i]);
                    break;
                }

            }

            if (isUpdate) {
                AlertDialog.Builder builder = new AlertDialog.Builder(manager.activityRef.get());
                builder.setTitle(R.string.app_update_updatetitle);
                builder.setMessage(manager.activityRef.get()
                        .getString(R.string.app_update_msg, manager.appInfo.getReleaseRecord().getAppVersion()));
                builder.setPositiveButton(R.string.version_ok, new UpdateDialogClickListener(manager));
                // The dialog can't be cancelled, so its only way out is the button that starts the
                // download.
                builder.setCancelable(false);
                builder.create().show();
            } else
                manager.activityRef.clear();
        } else {
            LogUtil.getInstance().info("No update app !");
            manager.activityRef.clear();
        }
    }

    @Override
    public void onFailure(String errorText) {
        if (manager.activityRef.get() == null) {
            return;
        }
        manager.activityRef.get().dismissDialog();
        AppUtils.showToast(manager.activityRef.get().getString(R.string.toast_check_version_failed) + "\n" + errorText, manager.activityRef.get());
        // Clearing the reference makes any later callback in this flow return early.
        manager.activityRef.clear();
    }

}
