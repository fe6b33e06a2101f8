/*
 * Starts the APK download when the update dialog's button is pressed. It shows the progress
 * dialog, requests the release download URL on an IO thread, delivers the body to the download
 * subscriber on the main thread, and closes the dialog.
 */
package app.update;

import android.content.DialogInterface;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final UpdateManager manager;

    public UpdateDialogClickListener(UpdateManager manager) {

        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String downloadUrl = manager.appInfo.getReleaseRecord().getDownloadUrl();
        // The activity is still held here, because the check subscriber shows this dialog only in
        // the branch where it doesn't clear the reference.
        manager.activityRef.get().showDialog();
        // 下载apk
        manager.apiHolder.service.downloadApk(downloadUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApkDownloadSubscriber(manager, downloadUrl));
        // 结束
        dialog.dismiss();
    }

}
