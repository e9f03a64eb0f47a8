/*
 * Runs as a started, unbound service that shows one ongoing notification, which reopens the app
 * through the splash screen when tapped. Each start command creates the notification channel on
 * Android 8 and later, builds the notification and calls startForeground. The service stays up
 * until it is destroyed or the app's task is removed; both paths drop the notification and stop
 * the service.
 */
package com.pelvivio.awo.mobile.ra.modules;

import com.pelvivio.awo.mobile.ra.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity;

public class RAForegroundService extends Service {
  /**
   * Returning null means clients cannot bind; the service is used only through start requests.
   */
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  private int getIconResId() {
    // Lollipop and later use a separate small icon resource; older versions use the legacy one.
    boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    return isLollipop ? R.drawable.ic_notification : R.drawable.ic_notification_legacy;
  }

  @Override public void onCreate() {
    super.onCreate();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    stopForeground(true);
    stopSelf();
  }

  // Runs in the foreground with an ongoing notification
  @Override public int onStartCommand(Intent intent, int flags, int start_id) {
    String CHANNEL_ID = "ra_channel_01";// The id of the channel.
    String CHANNEL_NAME = "RA_service";
    // Android 12 and later require a pending intent to declare its mutability, so FLAG_IMMUTABLE
    // is added there. FLAG_UPDATE_CURRENT updates an existing pending intent with request code 0
    // instead of making a new one.
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        : PendingIntent.FLAG_UPDATE_CURRENT;
    Intent notificationIntent = new Intent(this, SplashActivity.class);
    // NEW_TASK is needed to start an activity from a service context; the MAIN and LAUNCHER pair
    // makes the tap behave like opening the app from the launcher.
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    notificationIntent.setAction(Intent.ACTION_MAIN);
    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the NotificationChannel, but only on API 26+ because the NotificationChannel class
      // is new and not in the support library
      NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

      // Creating a channel whose id already exists does not add a second one, so repeated start
      // commands reuse this channel.
      NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
      mChannel.setDescription("ra camping notification channel");
      mChannel.enableLights(true);
      mChannel.setLightColor(Color.BLUE);
      mChannel.enableVibration(false);
      mChannel.setSound(null, null);
      mChannel.setShowBadge(false);
      if (notificationManager != null) {
        notificationManager.createNotificationChannel(mChannel);
      }
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
    Notification notification = builder.setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.app_notify_content))
        .setSmallIcon(getIconResId())
        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
        .setOngoing(true)
        .setContentIntent(pendingIntent)
        .build();

    // Each call reuses id 101, so it replaces the same notification rather than adding another.
    startForeground(101, notification);
    // If the system kills the process, the service is not recreated until something starts it
    // again.
    return START_NOT_STICKY;
  }

  /**
   * When the app's task is swiped away, the notification is removed and the service stops.
   */
  @Override public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    stopForeground(true);
    stopSelf();
  }
}
