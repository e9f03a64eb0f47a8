/*
 * Robolectric tests of Home's search box, its facility rows, its menu and its ticket card, against
 * a local BackendServer. Home's static searchFilter is reset before each Home is built, and device
 * location and sign-in come from helpers in StartTest, CartJobsTest and ReservationJobsTest.
 * Popups are read through the application shadow's latest popup window. Because results arrive
 * from the server, the checks poll with waitUntil and read rows after forcing a layout.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.StartTest;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest;
import com.pelvivio.awo.mobile.ra.modules.facility.FacilityDetailActivityTest;
import com.pelvivio.awo.mobile.ra.modules.reservation.ReservationJobsTest;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ReservationApi;
import backend.BackendServer;

/**
 * Home's location search box and menu against the backend stand-in (the nearby facilities are StartTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 picks a free port, and the server's real URL is put in "ra.origin" for the
        // duration of the class.
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    /**
     * Polls up to 300 rounds of idling plus 25 ms sleep. It does not idle again at the end, and it
     * returns quietly on timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static List<String> texts(View view) {
        // Measuring and laying the view out at 1080 by 1920 makes lists create and bind their
        // rows. Without a layout pass a RecyclerView would have no children to collect text from.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        StartTest.collect(view, texts);
        return texts;
    }

    @Test
    public void theSearchBoxFindsStatesAndPlacesByName() throws Exception {
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The search box is a PopupWindow, so it is found through the application shadow rather
        // than the activity's views.
        PopupWindow popup = shadowOf(RAApplication.getInstance()).getLatestPopupWindow();
        View box = popup.getContentView();
        ((EditText) box.findViewById(R.id.search_input)).setText("Ka");
        RecyclerView list = box.findViewById(R.id.facility_list);
        // More than one item means results beyond a single row have come back from the server.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        List<String> rows = texts(list);
        // The state shows as the whole row text "KANSAS", while the place is matched as a
        // substring of a longer row text.
        assertTrue("rows: " + rows, rows.contains("KANSAS"));
        assertTrue("rows: " + rows, rows.stream().anyMatch(t -> t.contains("Kansas City")));
    }

    @Test
    public void aFacilityBookedOnTheWebOpensItsPageFromItsRow() throws Exception {
        FacilityDetailActivityTest.installBrowser();
        // The new location puts a different set of facilities near the device, including the
        // web-booked one.
        StartTest.placeAt(34.26, -88.70);   // near Tupelo, Mississippi
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup rows = home.findViewById(R.id.spots_near);
        waitUntil(() -> row(rows, "Natchez Trace Cavern Tours") != null);

        row(rows, "Natchez Trace Cavern Tours").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row opens a confirm dialog, and confirming starts the ACTION_VIEW intent
        // that the installed browser resolves.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        Intent page = FacilityDetailActivityTest.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page URL is the server origin with the state code and facility id in the path.
        assertEquals(server.url() + "facilities/MS/2004", page.getDataString());
    }

    /** Home's row that names the facility. */
    private static View row(ViewGroup rows, String name) {
        // Only direct children of the row container are checked, by their facility_name text. It
        // returns null until a matching row exists, which is what waitUntil polls on.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.facility_name);
            if (shown != null && name.contentEquals(shown.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** Home for the signed-in demo user, as after signing in. */
    private static HomeActivity signedInHome(ReservationApi api) throws InterruptedException {
        // The API sign-in and the stored login flag are both set before Home is built, as they
        // would be after a real sign-in.
        CartJobsTest.signIn(api);
        PrefsUtils.getInstance().put("isLogin", Boolean.TRUE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps Home's menu, then the item; returns the fragment that it shows. */
    private static Fragment openFromMenu(HomeActivity home, int item, String tag) {
        home.findViewById(R.id.action_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RAApplication.getInstance()).getLatestPopupWindow();
        // The item is looked up in the menu popup's content. The fragment is found by tag, which
        // gives null if the item showed nothing under that tag.
        menu.getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theMenusShoppingCartShowsTheCart() throws Exception {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        HomeActivity home = signedInHome(api);
        // The site is added after Home is up. The cart fragment loads its contents when opened, so
        // the item shows there.
        CartJobsTest.addSite(api, 100201, 30);

        Fragment cart = openFromMenu(home, R.id.shopping_cart, "CartReviewFragment");
        // The cart fills in asynchronously, so the test waits for the group line before checking
        // visibility and text.
        waitUntil(() -> cart.getView() != null && texts(cart.getView()).stream().anyMatch(t -> t.contains("Kansas State Parks 1 item(s)")));

        assertTrue(cart.isVisible());
        assertTrue("cart: " + texts(cart.getView()), texts(cart.getView()).stream().anyMatch(t -> t.contains("Kansas State Parks 1 item(s)")));
    }

    @Test
    public void myPurchasesShowsThePassesLabel() throws Exception {
        HomeActivity home = signedInHome(RAApplication.getInstance().getCache().api());

        Fragment purchases = openFromMenu(home, R.id.my_purchases, "PurchasesFragment");

        // the label table's text, where a key-made "Page title passes" stood
        List<String> shown = texts(purchases.getView());
        assertTrue("purchases: " + shown, shown.contains("Passes"));
    }

    @Test
    public void homesTicketCardShowsItsTourDate() throws Exception {
        ReservationJobsTest.signInOnScreen();
        // The booking is made before Home is built, so Home's first load includes it on the ticket
        // card.
        ReservationJobsTest.book(2004, 200401, 10, "F");   // the 10:00 AM Cavern Walk
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tickets = home.findViewById(R.id.my_tickets);
        waitUntil(() -> texts(tickets).contains("Natchez Trace Cavern Tours"));

        List<String> card = texts(tickets);
        assertTrue("card: " + card, card.contains("Cavern Walk"));
    }
}
