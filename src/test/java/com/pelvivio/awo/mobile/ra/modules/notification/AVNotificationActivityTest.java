/*
 * Drives the availability-notification screens end to end against a local backend that is started
 * once for the class, with its address published through the "ra.origin" system property. The test
 * signs in through the real login screen and seeds two notifications with direct API calls. It
 * then moves from Home to the account menu, the notification list and a site's detail screen,
 * asking the server afterwards which notifications remain. The static helpers press views, idle
 * the main looper and poll through waitUntil, because each screen loads its data asynchronously;
 * next hands an intent that one screen started to Robolectric, as the system would.
 */
package com.pelvivio.awo.mobile.ra.modules.notification;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotification;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;
import network.ApiManager;

/**
 * Account › bell › availability notifications, with two notifications for two sites: each row
 * shows its own stay, and a tap opens its own site.
 */
@RunWith(RobolectricTestRunner.class)
public class AVNotificationActivityTest {

    /**
     * Shared by every test in the class; it is set before the first test and stopped after the
     * last.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        // Set right after start, so any code that reads ra.origin during the tests sees this
        // server's address.
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Removed so test classes that run later in the same JVM do not see this server's address.
        System.clearProperty("ra.origin");
    }

    /** Signs in on the login screen as the user does. */
    public static void signIn() throws Exception {
        // setup() runs create, start and resume, so the views exist before their text is set.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("password");
        login.findViewById(R.id.login_button).performClick();
        // Blocks until the login screen finishes itself, which the tests take as a completed
        // sign-in.
        waitUntil(login::isFinishing);
    }

    /** Opens Home, then "My account" from its menu, and returns Home (the account tab is its fragment). */
    public static HomeActivity openAccount() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_menu).performClick();
        // Idling the main looper lets the menu popup show before the application shadow is asked
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RAApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.my_account).performClick();
        // The account fragment is attached asynchronously, and its list view exists only once that
        // has happened.
        waitUntil(() -> home.findViewById(R.id.rv_accounts) != null);
        return home;
    }

    /** Waits for the screen to start the next one and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Holds the intent that the loop condition captures on each poll.
        Intent[] started = new Intent[1];
        // Polls at most 1500 times with a 20 ms sleep between polls, about 30 seconds in total,
        // and idles the looper each time so posted work can start the activity.
        for (int i = 0; i < 1500 && (started[0] = shadowOf(from).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // When nothing was started, comparing against null fails with the expected class name in
        // the message instead of throwing a NullPointerException.
        assertEquals(type.getName(), started[0] == null ? null : started[0].getComponent().getClassName());
        // Building from the captured intent passes its extras on to the new screen.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The texts that the view shows, joined with " | ". */
    public static String texts(View view) {
        // A view that is invisible or gone adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // For example, a group holding TextViews "A" and "B" yields "A | B | "; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void eachRowShowsItsOwnStayAndOpensItsOwnSite() throws Exception {
        signIn();
        // Two closed-season stays at Flint Hills Trailhead Camp from the same day: W01 for three nights, W02 for two.
        LocalDate arrival = LocalDate.now().plusYears(1).withMonth(2).withDayOfMonth(2);
        assertTrue(ApiManager.getCampgroundApi().requestAvailabilityNotification("KS", 1003, 100301, arrival.toString(), 3).execute().isSuccessful());
        // The two-night W02 stay is the one expected at position 1 of the list.
        assertTrue(ApiManager.getCampgroundApi().requestAvailabilityNotification("KS", 1003, 100302, arrival.toString(), 2).execute().isSuccessful());

        HomeActivity home = openAccount();
        home.findViewById(R.id.notification).performClick();
        AVNotificationActivity screen = next(home, AVNotificationActivity.class);
        ListView list = screen.findViewById(R.id.notificationList);
        // The list fills asynchronously, so the test waits for both rows.
        waitUntil(() -> list.getCount() == 2);
        // ListView creates child views only during layout; measuring and laying out at 480 by 800
        // makes getChildAt(1) return the second row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(1);
        assertEquals("W02 (KS)", ((TextView) row.findViewById(R.id.notificationSite)).getText().toString());
        // With two nights the shown departure is arrival plus 2 days.
        assertEquals(arrival + " - " + arrival.plusDays(2), ((TextView) row.findViewById(R.id.notificationDates)).getText().toString());

        // Fires the list's item-click listener, as a tap on the row would.
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        CampsiteDetailActivity detail = next(screen, CampsiteDetailActivity.class);
        // The detail screen loads asynchronously, so the test waits until "W02" appears anywhere
        // in its visible text.
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("W02"));

        // the site's bell turns off its own notification and leaves W01's
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_notification_campsite_detail, 0);
        // The deletion has finished once a dialog showing the success message appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(detail.getString(R.string.notification_successful_deletion_msg)));
        // Asks the server directly, so the check reflects what the backend holds and not what the
        // screen shows.
        List<AvailabilityNotification> left = ApiManager.getCampgroundApi().getNotifications().execute().body().getAvailabilityNotifications();
        assertEquals(1, left.size());
        assertEquals("W01", left.get(0).getSearchCriteria().getSiteCode());
    }
}
