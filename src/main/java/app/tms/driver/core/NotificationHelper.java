/*
 * Builds a low-importance notification whose tap opens the app's launcher activity. It keeps the
 * manager, the built notification and the pending intent in public fields. The constructor creates
 * the channel first when the platform needs one. It then trims the title and text, builds the
 * notification, and attaches the pending intent. The notification is only built, never posted
 * here, so a caller has to pass the notification field to the manager or to a foreground service.
 */
package app.tms.driver.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    public Context context = null;
    public NotificationManager notificationManager = null;
    public Notification notification = null;
    public PendingIntent contentIntent = null;
    public NotificationHelper(Context context, int smallIcon, String title ,String text,String channelId,String channelName) {
        this.context = context;
        // With a null context the constructor returns at once, and all four public fields stay
        // null.
        if(this.context == null) {
            return;
        }

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O (API 26). On older versions the
        // channelId passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.canBypassDnd();     //可否绕过，请勿打扰模式
            channel.setBypassDnd(true); //设置可以绕过，请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.canShowBadge();
            channel.getGroup();
            notificationManager.createNotificationChannel(channel);
        }

        CharSequence strTitle = title;
        // The title and the text are each capped at 5 * 1024 = 5120 characters. A 6000-character
        // title keeps only its first 5120, while a null title or text passes through unchanged.
        if (title != null && title.length() > 5 * 1024) {
            strTitle = title.subSequence(0, 5 * 1024);
        }

        CharSequence strText = text;
        if (text != null && text.length() > 5 * 1024) {
            strText = text.subSequence(0, 5 * 1024);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context,channelId);
        builder.setContentTitle(strTitle);
        builder.setContentText(strText);
        builder.setSmallIcon(smallIcon);
        builder.setAutoCancel(true);
        builder.setOngoing(true);

        // The app's MAIN/LAUNCHER entry, so tapping the notification (also one of a service) opens the app.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 together with FLAG_UPDATE_CURRENT means a matching pending intent that
        // already exists is updated rather than duplicated. FLAG_IMMUTABLE stops receivers from
        // changing the intent.
        this.contentIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);

        this.notification = builder.build();
    }

}
