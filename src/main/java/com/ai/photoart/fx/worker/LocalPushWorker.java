/*
 * A broadcast receiver driven by a repeating alarm. schedule registers a daily inexact alarm aimed
 * at this receiver. Each broadcast picks one entry from the cached global config's local-push list
 * by day number and posts it as a notification whose tap intent comes from
 * SplashActivity.buildPushIntent. Nothing is posted when the list is null or empty, or when
 * notifications are turned off.
 */
package com.ai.photoart.fx.worker;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.SplashActivity;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;

import java.util.List;

/**
 * Daily local push: once a day one of the config's local-push recommends is shown as a notification;
 * a tap opens the app on it (through the splash screen).
 */
public class LocalPushWorker extends BroadcastReceiver {

    /**
     * The class name doubles as the notification channel id, so every call uses the same channel.
     */
    private static final String CHANNEL_ID = LocalPushWorker.class.getName();
    /**
     * A fixed id means each new push replaces the previous one if it is still on screen.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final int REQUEST_CODE = 1001;

    /** Sets the daily alarm; setting it again replaces the earlier one. */
    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, LocalPushWorker.class);
        // The same request code and intent yield the same PendingIntent on each call, so the alarm
        // set below replaces any earlier one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC alarms don't wake the device. The first is due about a day from now, and the system
        // may shift each firing to batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<PhotoStyleRecommend> pushes = PhotoStyleCache.getInstance().getGlobalConfig().getLocalPush();
        if (pushes == null || pushes.isEmpty()) {
            return;
        }
        // Whole days since the epoch (UTC) pick the entry, so the choice moves one step per day.
        // Example: day 19000 with 3 entries picks index 1.
        int day = (int) (System.currentTimeMillis() / AlarmManager.INTERVAL_DAY);
        PhotoStyleRecommend recommend = pushes.get(day % pushes.size());
        show(context, recommend);
    }

    private static void show(Context context, PhotoStyleRecommend recommend) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        // Channels exist only from Android O; creating one that already exists keeps it and the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_UPDATE_CURRENT with the fixed request code overwrites the extras of the earlier tap
        // intent, so a tap opens the entry of the current notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, REQUEST_CODE,
                SplashActivity.buildPushIntent(context, recommend),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An entry without title text falls back to the app name.
        String title = TextUtils.isEmpty(recommend.getTitleText())
                ? context.getString(R.string.app_name) : recommend.getTitleText();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(recommend.getIntroText())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // notify can throw SecurityException, for example when the notification permission is not
        // granted; the exception is printed and no notification is shown.
        try {
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
