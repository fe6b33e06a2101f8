/*
 * Saves a downloaded APK body into a cleared download folder and starts its installation. When the
 * body arrives, onNext closes the progress dialog and names the file from the app's English name
 * plus the last URL segment. It writes the file under external storage when that is mounted, and
 * under the app's private files otherwise, then calls UpdateManager to install it. A write failure
 * goes to onError, which shows a toast with the error. Each step stops early once the activity has
 * been released.
 */
package app.update;

import android.os.Environment;

import common.util.AppUtils;

import com.obvelix.loginmodule.R;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import app.log.LogUtil;

/** 下载APK 处理subscription 流程 */
public class ApkDownloadSubscriber extends DisposableObserver<ResponseBody> {

    public final UpdateManager   manager;
    public final String          url;

    public ApkDownloadSubscriber(UpdateManager manager, String url) {

        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onError(Throwable e) {
        // The weak activity reference may already be cleared or collected, and without it there is
        // no dialog or toast to show.
        if (manager.activityRef.get() == null) {
            return;
        }
        manager.activityRef.get().dismissDialog();
        AppUtils.showToast(manager.activityRef.get().getString(R.string.toast_down_version) + "\n" + e.toString(),
                manager.activityRef.get());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        if (manager.activityRef.get() == null) {
            return;
        }
        manager.activityRef.get().dismissDialog();
        is = responseBody.byteStream();

        // 文件名：应用英文名 + 下载地址最后一段
        String urlName = url;
        // Example: for a URL ending in "/files/app-2.1.apk" the segment is "app-2.1.apk", and an
        // English name "Driver" gives "Driverapp-2.1.apk". A URL with no slash is used whole.
        int lastIndexOf = urlName.lastIndexOf("/");
        if (lastIndexOf >= 0) {
            urlName = urlName.substring(lastIndexOf + 1);
        }
        String apkName = manager.appInfo.getAppEnName() + urlName;
        String dirPath;
        File dir;
        // 准备统一下载目录，1.检查下载目录的存在， 有则清空内部所有文件(删除里面所有的文件， 唯独不删除本目录), 2.没有的话，新建目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DownloadApp";
            dir = new File(dirPath);
            // Deletes the files already in the folder, so the new APK is the only file left there.
            manager.prepareDirectory(dir);
        } else {
            dirPath = manager.activityRef.get().getFilesDir().getPath() + File.separator + "DownloadApp";
            dir = new File(dirPath);
            manager.prepareDirectory(dir);
        }
        LogUtil.getInstance().info("getDir " + dir.getPath());
        File file = new File(dir, apkName);
        try {
            fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // 安装apk
            UpdateManager.installApk(manager, manager.activityRef.get(), file);
        } catch (IOException e) {
            e.printStackTrace();
            // Reuses onError, so a failed write shows the same download-failed toast with the
            // IOException text.
            onError(e);
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
