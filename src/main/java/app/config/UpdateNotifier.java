/*
 * Posts and cancels the notification that reports an app update download: a progress bar while it
 * runs, then success or failure. Each public method returns early for a null context and otherwise
 * lazily creates the notification manager and, on Android 8.0 and later, a silent low-importance
 * channel. Progress and result are all posted under id 600, so each call replaces the previous one
 * and cancelUpdateNotification removes whichever is shown.
 */
package app.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;

import java.util.HashMap;

/**
 * Notifications about downloading a new app version.
 */
public class UpdateNotifier {
    private static UpdateNotifier instance;

    private NotificationManagerCompat notificationManager;
    private final int updateNotificationId = 699;
    private HashMap<String, Integer> notificationIds = new HashMap<>();
    private int progressId = 700;

    public static synchronized UpdateNotifier getInstance() {
        if (instance == null) {
            instance = new UpdateNotifier();
        }
        return instance;
    }

    private UpdateNotifier() {
    }

    /**
     * Creates the manager and channel only on the first call. Later calls, even with another
     * context, reuse the first manager.
     */
    public void initManager(Context context) {
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(context);
            createNotificationChannel(context);
        }
    }

    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name_for_update);
            String description = context.getString(R.string.channel_name_for_update_description);

            // The builders below pass the same channel id string, so their notifications land in
            // this channel.
            NotificationChannel channel = new NotificationChannel("com.jaltetor.tv.television.allCHANNEL_ID_FOR_OTHER", name, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);

            // Sound, lights and vibration are switched off on the channel itself, because from
            // Android 8.0 on the channel's settings, not the builder's, decide them.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void cancelUpdateNotification(Context context) {
        if (context == null) {
            return;
        }
        initManager(context);
        notificationManager.cancel(600);
    }

    /**
     * The result notification stays ongoing, so it cannot be swiped away. setProgress(0, 0, false)
     * removes the bar the progress notification had shown.
     */
    public void showDownloadResult(Context context, boolean success) {
        if (context == null) {
            return;
        }
        initManager(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.jaltetor.tv.television.allCHANNEL_ID_FOR_OTHER");
        builder
                .setContentTitle(context.getResources().getString(R.string.downloading_new_version))
                .setSmallIcon(R.drawable.icon_app_log)
                .setSound(null)
                .setVibrate(null)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.DEFAULT_ALL);
        if (success) {
            builder.setContentText(context.getResources().getString(R.string.download_new_version_complete))
                    .setProgress(0, 0, false);
        } else {
            builder.setContentText(context.getResources().getString(R.string.download_new_version_failed))
                    .setProgress(0, 0, false);
        }
        notificationManager.notify(600, builder.build());
    }

    /**
     * progress is on a 0 to 100 scale, and a null title shows as empty text. setOnlyAlertOnce
     * keeps repeated updates under the same id from alerting again.
     */
    public void showDownloadProgress(Context context, int progress, String title) {
        if (context == null) {
            return;
        }
        initManager(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.jaltetor.tv.television.allCHANNEL_ID_FOR_OTHER");
        builder
                .setContentTitle(context.getResources().getString(R.string.downloading_new_version))
                .setContentText(StringUtils.nullToEmpty(title))
                .setSmallIcon(R.drawable.icon_app_log)
                .setSound(null)
                .setVibrate(null)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.DEFAULT_ALL);
        builder.setProgress(100, progress, false);

        notificationManager.notify(600, builder.build());
    }
}
