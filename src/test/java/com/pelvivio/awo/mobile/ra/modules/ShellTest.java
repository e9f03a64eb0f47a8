/*
 * Starts the main activity and the foreground service under Robolectric and checks them through
 * shadows. For the activity it reads the tab host's current tag and the fragment under that tag.
 * For the service it reads the last foreground notification, its tap intent and its channel.
 */
package com.pelvivio.awo.mobile.ra.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentTabHost;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment;
import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's shells: the tab shell opens on the search tab, and the ongoing notification leads back
 * to the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void tabShellOpensOnTheSearchTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted work, so the first tab's fragment transaction has
        // committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();

        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(SearchViewFragment.TAG, tabs.getCurrentTabTag());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(SearchViewFragment.TAG));
    }

    @Test
    public void ongoingNotificationLeadsToTheSplash() {
        // startCommand(0, 1) delivers the empty intent with no flags and start id 1, so the
        // notification is read after onStartCommand has run.
        RAForegroundService service = Robolectric.buildService(RAForegroundService.class, new Intent()).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The content PendingIntent is unwrapped through its shadow to the Intent it was built
        // from, and that Intent's component names the activity a tap opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        NotificationManager manager = (NotificationManager) RAApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must be registered on the application's NotificationManager under the id
        // ra_channel_01.
        assertNotNull(manager.getNotificationChannel("ra_channel_01"));
    }
}
