/*
 * Exercises the reservation and ticket screens end to end on Robolectric against a local server
 * that is started once for the class. book makes each booking directly through ReservationApi: it
 * adds the stay to the cart, sets two occupants and checks out. The screens are then driven by
 * taps, with next building each started activity from its intent and find locating views
 * breadth-first. One EventBus and one server serve every test, so sticky events are cleared before
 * each test. Every booking also uses its own days-ahead value, which lets arriving and tapRow pick
 * out a stay by its arrival date.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.call;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.signIn;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.StartTest;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.cart.AddOrder;
import com.pelvivio.awo.mobile.ra.model.cart.BookingUpdateDetails;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutRequest;
import com.pelvivio.awo.mobile.ra.model.cart.PayMentVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentProperty;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.Reservations;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.MainActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation.ReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentFormObject;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItemCancelVO;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.CancelReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketReviewActivity;

import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import app.api.ReservationApi;
import app.reservation.presenter.CheckoutService;
import app.reservation.view.ReservationListener;
import backend.BackendServer;
import callback.ApiCallback;

/** My reservations and tickets from their screens against the backend stand-in: list, detail, pay balance, tickets. */
@RunWith(RobolectricTestRunner.class)
public class ReservationJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    @Before
    public void forgetTheLastScreensEvents() {
        // payBalance posts a sticky reservation for the detail screen; without clearing it, a
        // detail screen built in a later test could receive that stale item.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Signs in on the sign-in screen, as the reservations tab's "Sign in" leads to. */
    public static void signInOnScreen() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("password");
        login.findViewById(R.id.login_button).performClick();
        waitUntil(login::isFinishing);
    }

    /** Books a stay (or a tour time) for two guests and pays the full amount ("F") or the minimum ("M"). */
    public static void book(long facilityId, long siteId, int daysAhead, String choice) throws InterruptedException {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        // Signs in through the API as well, so book works even when no screen sign-in came first,
        // as in the cancel test.
        signIn(api);
        AddOrder order = new AddOrder();
        // Integer division picks the contract. 1002 / 1000 is 1, giving KS, while 2001 / 1000 or
        // 2004 / 1000 is 2, giving MS.
        order.setContractCode(facilityId / 1000 == 1 ? "KS" : "MS");
        order.setFacilityID(facilityId);
        order.setSiteID(siteId);
        order.setArrivalDate(LocalDate.now().plusDays(daysAhead).toString());
        // Facility 2004, the one the ticket test books, gets one unit; every other facility gets
        // two.
        order.setUnits(facilityId == 2004 ? 1 : 2);
        // call hands back what the callback receives. The cart's last changes give the id of the
        // item just added, which the details update needs.
        ShoppingCartVO cart = call((ApiCallback<ShoppingCartVO> cb) -> api.addOrderToCart(0, order, cb));
        String item = cart.getLastChanges().getAddedItems().get(0);
        DynamicDataResponse details = new DynamicDataResponse();
        details.setResponses(new ArrayList<>(Collections.singletonList(new Parameter("numberOfOccupants", "2"))));
        // Sets the occupant count to 2 on that item before checkout; the home-card test later
        // expects the detail screen to show 2.
        call((ApiCallback<BookingUpdateDetails> cb) -> api.updateBookingDetails(0, item, details, cb));
        PaymentProperty card = new PaymentProperty();
        card.setCardNumber("4111111111111111");
        card.setSecurityCode("123");
        card.setExpMonth("12");
        card.setExpYear("2099");
        // The choice is passed through unchanged: F where the stay is paid in full, M where a
        // balance is left to pay later.
        card.setPaymentAmountChoice(choice);
        CheckOutRequest request = new CheckOutRequest();
        List<PaymentProperty> payments = new ArrayList<>();
        payments.add(card);
        request.setPayments(payments);
        request.setAcknowlegeAccepted("yes");
        call((ApiCallback<PayMentVO> cb) -> api.checkOut(0, request, cb));
    }

    /** The current reservation that arrives so many days ahead. */
    private static ReservationItem arriving(ReservationApi api, int daysAhead) throws InterruptedException {
        // Reads only the first page of reservations, as a JSON string that Gson parses, so a stay
        // beyond that page is never found.
        List<String> page = call((ApiCallback<List<String>> cb) -> api.getReservations(false, true, cb));
        // Matches the arrival against today plus daysAhead in ISO form. The first match wins, and
        // it is unique because each booking in this class uses a different days-ahead value.
        for (ReservationItem item : new Gson().fromJson(page.get(0), Reservations.class).getRecords())
            if (item.getArrivalDate().equals(LocalDate.now().plusDays(daysAhead).toString())) return item;
        throw new AssertionError("no reservation arriving in " + daysAhead + " days");
    }

    /** Builds the screen that the given one started, from its intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // peek leaves the intent in place while waiting; getNextStartedActivity then takes it, so
        // the same start is never replayed.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work the new screen posted during setup before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The view of that id nearest the top of the screen (row layouts can repeat a screen's ids). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(Activity screen, int id) {
        // Breadth-first, so the match closest to the root is returned, and a screen's own view
        // wins over a same-id view inside a row further down.
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(screen.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getId() == id) return (V) view;
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) queue.add(((ViewGroup) view).getChildAt(i));
        }
        // The failure names the id by its resource entry name rather than its number.
        throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    /**
     * Prints each visible text with its view's id name to standard output, to help read a failing
     * run; it asserts nothing.
     */
    static void print(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without an id is labelled with android.R.id.empty's entry name, because
        // getResourceEntryName needs a real id.
        if (view instanceof TextView) texts.add(view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.empty : view.getId()) + "=" + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Taps the list's row of the stay that arrives so many days ahead (rows start at 1, after the pull-to-refresh header). */
    private static void tapRow(PullToRefreshListView list, int daysAhead) {
        ListView rows = list.getRefreshableView();
        // Makes the shadow list create its item views, which a ListView otherwise does only when
        // it is laid out.
        shadowOf(rows).populateItems();
        for (int i = 1; i < rows.getCount(); i++) {
            ReservationItem item = (ReservationItem) rows.getItemAtPosition(i);
            if (item.getArrivalDate().equals(LocalDate.now().plusDays(daysAhead).toString())) {
                // Passes position i both as the position and as the row id.
                rows.performItemClick(rows.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no row arriving in " + daysAhead + " days");
    }

    /** The My reservations tab, its current list pulled down until it shows the booked stays. */
    private static MainActivity openMyReservations() throws InterruptedException {
        StartTest.placeNearSalina();   // location allowed: the search tab asks for no permission
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Switches to the reservations tab by its fragment tag; idling then lets the fragment
        // create its views so that current_list exists.
        tabs.setCurrentTabByTag(ReservationFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView current = find(main, R.id.current_list);
        // Starting a refresh is what loads the bookings made before the screen opened.
        current.setRefreshing(true);
        // Three counts the header row plus the two stays each caller books.
        waitUntil(() -> current.getRefreshableView().getCount() >= 3);
        return main;
    }

    @Test
    public void myReservationsRowOpensItsDetail() throws Exception {
        signInOnScreen();
        book(1002, 100201, 30, "F");
        book(1002, 100203, 40, "M");
        MainActivity main = openMyReservations();
        PullToRefreshListView current = find(main, R.id.current_list);

        tapRow(current, 40);
        ReservationDetailActivity detail = next(main, ReservationDetailActivity.class);
        print(detail);
        assertEquals("Cottonwood Bend Campground", text(detail, R.id.facility_name));
        assertEquals("R03, River Loop", text(detail, R.id.site_name));
        // Only the start is checked: the arrival text must begin with the day formatted as EEE MMM
        // dd yyyy in US English.
        assertTrue(text(detail, R.id.arrive_date).startsWith(LocalDate.now().plusDays(40).format(DateTimeFormatter.ofPattern("EEE MMM dd yyyy", Locale.US))));
        assertEquals("Fees are charged by Kansas State Parks.", text(detail, R.id.fee_description));
        // The payment section is expected to be visible for the 40-day stay, the one booked with
        // the minimum payment.
        assertEquals(View.VISIBLE, find(detail, R.id.payment_view).getVisibility());
    }

    @Test
    public void sortByDateListsTheStaysByArrival() throws Exception {
        signInOnScreen();
        book(1002, 100201, 63, "F");   // Cottonwood Bend: first by name, later by date
        book(2001, 200101, 61, "F");   // Magnolia Springs
        MainActivity main = openMyReservations();
        PullToRefreshListView current = find(main, R.id.current_list);

        Spinner sortBy = find(main, R.id.order_spinner);
        // Choosing another order first makes the later Date choice a real change, so the date
        // order comes from the spinner and is not left over from loading.
        sortBy.setSelection(1);   // Park name
        shadowOf(Looper.getMainLooper()).idle();
        sortBy.setSelection(0);   // Date
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = current.getRefreshableView();
        List<String> arrivals = new ArrayList<>();
        // Position 0 is the header, so arrivals are read from 1.
        for (int i = 1; i < rows.getCount(); i++) arrivals.add(((ReservationItem) rows.getItemAtPosition(i)).getArrivalDate());
        List<String> byArrival = new ArrayList<>(arrivals);
        // ISO dates sort as strings in date order, so a plain sort gives the expected order: the
        // 61-day stay must come before the 63-day one.
        Collections.sort(byArrival);
        assertEquals(byArrival, arrivals);
    }

    @Test
    public void homeUpcomingCardOpensItsDetail() throws Exception {
        signInOnScreen();
        book(1002, 100202, 20, "F");
        // searchFilter is static and other tests replace it, so Home starts here from a fresh
        // filter.
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup cards = find(home, R.id.my_reservations);
        // Cards can exist before they are clickable, so the wait also needs a click listener on
        // the first one.
        waitUntil(() -> cards.getChildCount() > 0 && cards.getChildAt(0).hasOnClickListeners());

        // Clicks the card whose site label reads SITE: R02, the 20-day booking's site; if no card
        // matches, next fails while waiting.
        for (int i = 0; i < cards.getChildCount(); i++)
            if (((TextView) cards.getChildAt(i).findViewById(R.id.tv_camping_site)).getText().toString().equals("SITE: R02"))
                cards.getChildAt(i).performClick();
        ReservationDetailActivity detail = next(home, ReservationDetailActivity.class);
        assertEquals("R02, River Loop", text(detail, R.id.site_name));
        assertEquals("2", text(detail, R.id.occupant_number));
    }

    @Test
    public void payBalanceSendsTheCardAndShowsTheNewBalance() throws Exception {
        signInOnScreen();
        // Paying the minimum leaves a balance for this test to settle.
        book(1002, 100204, 50, "M");
        ReservationApi api = RAApplication.getInstance().getCache().api();
        String number = arriving(api, 50).getReservationNumber();
        // the list's row tap looks the reservation up and posts it for the detail screen
        String json = call((ApiCallback<String> cb) -> api.getReservation(number, "Camping", "KS", cb));
        // A sticky post still reaches a subscriber registered after it, which is why the detail
        // screen can be built afterwards without an intent.
        EventBus.getDefault().postSticky(AppUtils.parseReservationItemWithDetails(json));
        ReservationDetailActivity detail = Robolectric.buildActivity(ReservationDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        print(detail);
        // On this detail screen, check_in_btn is the button that leads to the payment screen.
        find(detail, R.id.check_in_btn).performClick();
        CancelReservationActivity pay = next(detail, CancelReservationActivity.class);
        ((EditText) find(pay, R.id.first_name)).setText("Dana");
        ((EditText) find(pay, R.id.last_name)).setText("Demo");
        ((EditText) find(pay, R.id.card_number)).setText("4111111111111112");
        ((EditText) find(pay, R.id.security_code)).setText("123");
        ((EditText) find(pay, R.id.postal_code)).setText("66502");
        ((Spinner) find(pay, R.id.card_type_spinner)).setSelection(1);
        ((Spinner) find(pay, R.id.exp_month_spinner)).setSelection(12);
        ((Spinner) find(pay, R.id.exp_year_spinner)).setSelection(3);
        // a mistyped card number: the field says so and nothing is sent
        find(pay, R.id.proceed_cancel_btn).performClick();
        // An error on the card number's layout shows that the input was refused before anything
        // was sent.
        assertNotNull(((TextInputLayout) find(pay, R.id.card_number_layout)).getError());

        ((EditText) find(pay, R.id.card_number)).setText("4111111111111111");
        find(pay, R.id.proceed_cancel_btn).performClick();
        // The proceed button is expected to disappear once the payment has gone through, so its
        // GONE state ends the wait.
        waitUntil(() -> find(pay, R.id.proceed_cancel_btn).getVisibility() == View.GONE);
        print(pay);
        assertTrue(text(pay, R.id.title).startsWith("Confirmed Reservation"));
        // The test expects the screen to set result code 2 after paying.
        assertEquals(2, shadowOf(pay).getResultCode());
        RecyclerView lines = find(pay, R.id.transition_details_list);
        RecyclerView.Adapter rows = lines.getAdapter();
        // Creates and binds one row directly, view type 0 at the last position, so the final line
        // is read without laying out the RecyclerView.
        RecyclerView.ViewHolder balance = rows.createViewHolder(lines, 0);
        rows.bindViewHolder(balance, rows.getItemCount() - 1);
        assertEquals("Balance:", ((TextView) balance.itemView.findViewById(R.id.title)).getText().toString());
        // Once the rest has been paid, the balance line is expected to show $0.00.
        assertEquals("$0.00", ((TextView) balance.itemView.findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void ticketsListOpensATicketWithItsBarcodesAndItsReview() throws Exception {
        signInOnScreen();
        // Two bookings at facility 2004, which book gives one unit each and contract MS.
        book(2004, 200401, 10, "F");
        book(2004, 200402, 12, "F");
        // Home's tickets icon opens the list of current tickets
        Intent intent = new Intent(RAApplication.getInstance(), ReservationActivity.class);
        intent.putExtra("reservation type", 0);
        intent.putExtra("reservation is ticket", true);
        ReservationActivity tickets = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView current = find(tickets, R.id.current_list);
        current.setRefreshing(true);
        // As in My reservations, three rows mean the header and both tickets.
        waitUntil(() -> current.getRefreshableView().getCount() >= 3);
        print(tickets);

        tapRow(current, 12);
        TicketDetailActivity detail = next(tickets, TicketDetailActivity.class);
        ViewPager barcodes = find(detail, R.id.ticket_num_header);
        // The barcode pager's adapter fills after the screen opens; the wait is for two pages.
        waitUntil(() -> barcodes.getAdapter().getCount() == 2);
        print(detail);
        assertEquals("Natchez Trace Cavern Tours", text(detail, R.id.facility_desc));
        assertEquals(View.VISIBLE, find(detail, R.id.tap_here_submit_bt).getVisibility());
        assertTrue(((TextView) barcodes.getChildAt(0).findViewById(R.id.ticket_num_txt)).getText().toString().contains("-T1"));

        find(detail, R.id.tap_here_submit_bt).performClick();
        TicketReviewActivity review = next(detail, TicketReviewActivity.class);
        ViewPager pages = find(review, R.id.ticket_pager);
        assertEquals(2, pages.getAdapter().getCount());
        print(review);
        View page = pages.getChildAt(0);
        assertEquals("Cavern Walk", ((TextView) page.findViewById(R.id.label_ticket_tour)).getText().toString());
        page.findViewById(R.id.ticket_view).performClick();
        // Tapping a ticket page is expected to close the review screen.
        assertTrue(review.isFinishing());
    }

    @Test
    public void cancelShowsTheRefundPageAndCancelsTheReservation() throws Exception {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        // No screen sign-in here; book signs in through the API.
        book(1002, 100202, 60, "F");
        ReservationItem row = arriving(api, 60);

        CancelPage page = new CancelPage();
        // Built outside any screen with the cache's API and session, and given the recording page
        // as its listener, so results are read straight from it.
        CheckoutService service = new CheckoutService(api, RAApplication.getInstance().getCache().session());
        service.setPage(page);
        service.cancelReservation(ResActionEnum.CANCEL, row.getReservationNumber(), row.getContractCode(), row.getType());
        waitUntil(() -> page.shown != null);
        assertEquals(ResActionEnum.CANCEL, page.shown.getResActionEnum());
        assertEquals(row.getReservationNumber(), page.shown.getReservationItem().getReservationNumber());

        // Cleared so that the next wait sees only the response to cancelWithPayment.
        page.shown = null;
        PaymentFormObject form = new PaymentFormObject();
        form.setPayments(new PaymentProperty[]{new PaymentProperty()});
        service.cancelWithPayment(row.getReservationNumber(), row.getContractCode(), row.getType(), form, ResActionEnum.CANCEL);
        waitUntil(() -> page.shown != null);
        // The cancellation is expected to set the refresh flag for the reservation list in
        // preferences.
        assertTrue(PrefsUtils.getInstance().getBoolean("refresh reservation list", false));
        assertEquals("Cancelled", page.shown.getReservationItem().getStatus());
    }

    /**
     * Records the cancel page it is asked to show. Any server error fails the test at once with
     * its code and message, and the loading and reopen calls do nothing.
     */
    static class CancelPage implements ReservationListener {
        ReservationItemCancelVO shown;

        @Override public void initCancelReservationPage(ReservationItemCancelVO vo) { shown = vo; }
        @Override public void reopenForResult() { }
        @Override public void handleServerError(ServerException exception) { throw new AssertionError(exception.getCode() + " " + exception.getMessage()); }
        @Override public void hideLoading() { }
        @Override public void showLoadingWithCallback(ApiCallback callback) { }
    }
}
