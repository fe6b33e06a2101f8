/*
 * Coordinates in-app updates for one activity. checkUpdate queries the server by package name,
 * UpdateCheckSubscriber decides whether to offer the new version, UpdateDialogClickListener
 * downloads it, and ApkDownloadSubscriber saves it and calls installApk. The manager holds the
 * state shared across those steps: the service client, the weakly held activity and the app info
 * chosen by the check. Every exit from the flow clears the activity reference, after which the
 * remaining callbacks do nothing.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.obvelix.loginmodule.update.MobileApp;
import com.obvelix.loginmodule.update.MobileAppQuery;
import com.obvelix.mvpdesign.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import app.log.LogUtil;
import com.orhanobut.logger.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateManager {
    public ApiClient apiHolder;
    /**
     * Static and rewritten by each constructor to the package name plus ".file.provider", so
     * installApk uses the value from the most recently created manager.
     */
    public static String authority = "com.obvelix.tms.driver.cloud.file.provider";
    public MobileApp appInfo;
    /**
     * Held weakly so that a pending request doesn't keep the activity alive.
     */
    public WeakReference<BaseActivity> activityRef;

    public UpdateManager(BaseActivity activity) {
        this.activityRef = new WeakReference<BaseActivity>(activity);
        apiHolder = new ApiClient();
        String packageName = activity.getPackageName();
        authority = packageName + ".file.provider";
        Logger.d("package name = " + packageName);
        Logger.d("authority = " + authority);
    }

    /**
     *  检查版本更新：按本应用的包名查询线上版本
     */
    public void checkUpdate() {
        // The activity must still be held here, because this call has no null check.
        activityRef.get().showDialog();
        MobileAppQuery query = new MobileAppQuery();
        query.setAppPkgName(activityRef.get().getPackageName());
        apiHolder.service.queryApps(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UpdateCheckSubscriber(this));
    }

    /**
     *  准备目录， 1.检查目录的存在， 有则清空内部所有文件(删除里面所有的文件， 唯独不删除本目录), 2.没有的话，新建目录
     */
    public final void prepareDirectory(File dir) {
        if(dir.exists()){
            File[] apkFiles = dir.listFiles();
            // A path that exists but is a file is neither cleaned nor replaced with a directory.
            if(dir.isDirectory() && apkFiles != null){
                for (File apkFile : apkFiles) {
                    LogUtil.getInstance().info("apk file path " + apkFile.getPath());
                    // 删除文件， 如果文件存在和是文件的话
                    if (apkFile.exists() && apkFile.isFile()) {
                        if (apkFile.delete()) {
                            LogUtil.getInstance().info("Delete file success" + apkFile.getName());

                        }else
                            LogUtil.getInstance().info("Delete file fail" + apkFile.getName());
                    }
                }
            }
        }else {
            LogUtil.getInstance().info("MK dirs path" + dir.getPath());
            // A failed mkdirs is only logged. The later write into the folder then throws and goes
            // to the download error path.
            if (dir.mkdirs()) {
                LogUtil.getInstance().info("mkdirs dir success " + dir.getName());
            } else {
                LogUtil.getInstance().info("mkdirs dir fail " + dir.getName());
            }
        }
    }


    /**
     * 安装APK
     */
    public static void installApk(UpdateManager manager, Context context, File file) {
        LogUtil.getInstance().info("installAPK " + file.getPath());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        //版本在7.0以上是不能直接通过uri访问的
        Uri uri;
        // From Android 7.0 a file URI can't be passed to another app, so the file is shared
        // through FileProvider. Its authority must match a provider declared for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Lets the installer read the content URI that FileProvider grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        // Handing off to the installer ends the flow, so the activity is released.
        manager.activityRef.clear();
    }

}
