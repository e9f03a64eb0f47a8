/*
 * Drives the cart screens against one BackendServer shared by the whole class, signing in and
 * emptying cart 0 before each test. Orders go into the cart through ReservationApi. Screens are
 * then built with Robolectric and read or tapped through static helpers: these search view trees
 * by id, lay out RecyclerViews so every row exists, and flatten visible texts into lines. call and
 * waitUntil turn asynchronous callbacks into blocking steps by idling the main looper, and other
 * test classes use them too. Screens exchange data through sticky EventBus events, which tests
 * post or read directly.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.AddOrder;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.ContractCheckoutVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartCheckOutActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartConfirmActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.PaymentView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.api.ReservationApi;
import app.cart.ui.CampsiteView;
import backend.BackendServer;
import callback.ApiCallback;
import presenter.BookingPresenter;

/** Cart review (rows, remove, edit), adding a site, booking details and checkout (payment, confirmation) from their screens. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Static because startBackend starts it once for all tests of the class, unlike the per-test
     * api field.
     */
    private static BackendServer server;
    private ReservationApi api;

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

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of idling the main looper and sleeping 10 ms, about four seconds of
        // sleep in all, ending early once done is true.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle and check after the loop, so a condition that turns true in the final
        // round still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <T> T call(java.util.function.Consumer<ApiCallback<T>> request) throws InterruptedException {
        // The answer may be set on a thread other than the waiting one, so it is held in an
        // AtomicReference.
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                // A null result is stored as the string "null", so a non-null reference always
                // means an answer came; it is turned back into null below.
                out.set(result == null ? "null" : result);
            }

            @Override
            public void onError(ServerException error) {
                out.set(error);
            }
        });
        waitUntil(() -> out.get() != null);
        // A server error fails the calling test with the error's code instead of returning.
        if (out.get() instanceof ServerException) throw new AssertionError("server error " + ((ServerException) out.get()).getCode());
        @SuppressWarnings("unchecked") T value = "null".equals(out.get()) ? null : (T) out.get();
        return value;
    }

    public static void signIn(ReservationApi api) throws InterruptedException {
        // Signs in through the api itself, without a screen, and waits for the profile.
        call((ApiCallback<LoginProfile> cb) -> api.login("demo@example.com", "password", false, false, cb));
    }

    /** Puts one site for two nights into the cart; returns the cart item id. */
    public static String addSite(ReservationApi api, long siteId, int daysAhead) throws InterruptedException {
        // Facility 1002 and contract code KS are fixed; only the site and the arrival change. For
        // daysAhead 40 the arrival is today plus 40 days, written by LocalDate.toString as
        // yyyy-MM-dd.
        AddOrder order = new AddOrder();
        order.setContractCode("KS");
        order.setFacilityID(1002);
        order.setSiteID(siteId);
        order.setArrivalDate(LocalDate.now().plusDays(daysAhead).toString());
        order.setUnits(2);
        ShoppingCartVO cart = call((ApiCallback<ShoppingCartVO> cb) -> api.addOrderToCart(0, order, cb));
        // The id is the first entry among the items this add reported as added, not a position in
        // the whole cart.
        return cart.getLastChanges().getAddedItems().get(0);
    }

    @Before
    public void setUp() throws InterruptedException {
        // The api is the one the application holds, not a new RecAreaServiceImpl as in the
        // favourites tests.
        api = RAApplication.getInstance().getCache().api();
        signIn(api);
        PrefsUtils.getInstance().put("isLogin", Boolean.TRUE);   // as the sign-in screen leaves it
        // each test starts from an empty cart (DELETE shoppingcart/0/abandon)
        call((ApiCallback<ShoppingCartVO> cb) -> api.abandonCart(0, cb));
    }

    /** The list of that id on a screen that has rows to show (a list with an adapter). */
    static RecyclerView list(View root, int id) {
        // Searches depth first and returns the first match. A RecyclerView with the id but no
        // adapter is passed over, so the helper gives null until the screen sets its adapter.
        if (root.getId() == id && root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** The rows of a screen's list: all of them laid out (the list as tall as its rows), those for which keep says yes. */
    static List<View> rows(RecyclerView list, java.util.function.Predicate<View> keep) {
        // A fixed width of 1080 and an UNSPECIFIED height let the list measure itself at the full
        // height of its rows. Layout then creates a child for every row, where a fixed height
        // would create only the visible ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        // Rows that keep rejects are still laid out but left out of the result.
        for (int i = 0; i < list.getChildCount(); i++) if (keep.test(list.getChildAt(i))) out.add(list.getChildAt(i));
        return out;
    }

    /** The order rows of the cart review: those whose info lines the fragment filled. */
    static List<View> orderRows(CartReviewActivity screen) {
        return rows(list(screen.findViewById(R.id.cartReviewLayout), R.id.recycler), v -> v.findViewById(R.id.infoContainer) instanceof ViewGroup
                && ((ViewGroup) v.findViewById(R.id.infoContainer)).getChildCount() > 0);
    }

    /** The texts a view shows, one a line. */
    static String texts(View v) {
        // Views that are GONE or INVISIBLE add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Any TextView, including EditText, Button and CheckBox, counts as one line. For example,
        // a group holding "Amount paid" and "$50.00" yields "Amount paid\n$50.00\n", the shape the
        // checkout test matches.
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static CartReviewActivity openCartReview() throws InterruptedException {
        // The cartFrom extra is 0, the same cart id that setUp empties and addSite fills.
        Intent open = new Intent(RAApplication.getInstance(), CartReviewActivity.class).putExtra("cartFrom", 0);
        CartReviewActivity screen = Robolectric.buildActivity(CartReviewActivity.class, open).setup().get();
        // Returns only once the list has an adapter with at least one row.
        waitUntil(() -> list(screen.findViewById(R.id.cartReviewLayout), R.id.recycler).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Taps the button of that id that the screen wired (the first one with a click listener). */
    static boolean tap(View root, int id) {
        // Only a view with both the id and a click listener is tapped, and performClick's result
        // is returned, so tests assert true to know something was tapped. A view with the id but
        // no listener is searched into.
        if (root.getId() == id && root.hasOnClickListeners()) return root.performClick();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (tap(((ViewGroup) root).getChildAt(i), id)) return true;
        return false;
    }

    static void confirmDialog() {
        // Taps the confirm button of the most recently shown dialog, such as the removal prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void cartReviewShowsTwoSitesThatCanBeRemovedAndEdited() throws Exception {
        addSite(api, 100201, 40);
        // Both sites arrive 40 days ahead; the second item id is kept to check which item the edit
        // opens.
        String second = addSite(api, 100202, 40);
        CartReviewActivity screen = openCartReview();

        List<View> rows = orderRows(screen);
        assertEquals(2, rows.size());
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("R01"));
        assertTrue(texts(rows.get(1)), texts(rows.get(1)).contains("R02"));
        // the round-up donation offer below the contract's last row
        assertTrue(((ViewGroup) rows.get(1).findViewById(R.id.donationContainer)).getChildCount() > 0);

        assertTrue(tap(rows.get(0), R.id.removeButton));
        confirmDialog();
        // The floating cart count falling to 1 marks the removal as done.
        waitUntil(() -> RAApplication.getInstance().getFloatCart().getNum() == 1);
        assertEquals(1, orderRows(screen).size());
        assertTrue(texts(orderRows(screen).get(0)).contains("R02"));

        assertTrue(tap(orderRows(screen).get(0), R.id.viewDiscountButton));
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(CartDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // CartDetailActivity is built without an intent; the item it shows is the one in the
        // sticky BookingDetailsVO checked here.
        assertEquals(second, EventBus.getDefault().getStickyEvent(BookingDetailsVO.class).getCartItemID());
        CartDetailActivity details = Robolectric.buildActivity(CartDetailActivity.class).setup().get();
        assertTrue(texts(details.findViewById(R.id.detailForm)).contains("Number of Occupants"));
    }

    /** The payment block of the checkout: the payment view whose amounts the screen filled. */
    static PaymentView paymentBlock(CartCheckOutActivity screen) {
        // Only a row whose PaymentView shows a full payment amount counts, and exactly one such
        // block is expected.
        List<View> blocks = rows(list(screen.getWindow().getDecorView(), R.id.order_list), v -> v.findViewById(R.id.payment_view) instanceof PaymentView
                && ((TextView) v.findViewById(R.id.payment_view).findViewById(R.id.fullPayment)).getText().length() > 0);
        assertEquals(1, blocks.size());
        return blocks.get(0).findViewById(R.id.payment_view);
    }

    /** The view of that id in a form itself, not in a row of a list inside it. */
    static <T extends View> T field(View form, int id) {
        // The form itself counts when it has the id. The cast is unchecked, so the caller's target
        // type decides and a view of another type fails at the caller.
        if (form.getId() == id) return (T) form;
        // Lists are not searched, so a field with the same id inside a row of an inner list is
        // never returned.
        if (form instanceof ViewGroup && !(form instanceof android.widget.AdapterView) && !(form instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) form).getChildCount(); i++) {
                T found = field(((ViewGroup) form).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    static void pick(View form, int spinnerId, String value) {
        Spinner spinner = field(form, spinnerId);
        // Every matching entry is selected in turn, so with duplicates the last one stays
        // selected; with no match the assertion fails.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (value.equals(String.valueOf(spinner.getAdapter().getItem(i)))) spinner.setSelection(i);
        assertEquals(value, String.valueOf(spinner.getSelectedItem()));
    }

    static void type(View form, int fieldId, String text) {
        ((EditText) field(form, fieldId)).setText(text);
    }

    @Test
    public void checkoutWithANewCardConfirmsThePurchase() throws Exception {
        addSite(api, 100203, 50);
        addSite(api, 100204, 50);
        CartReviewActivity review = openCartReview();
        assertEquals(2, orderRows(review).size());
        assertTrue(tap(review.getWindow().getDecorView(), R.id.payment));
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(CartCheckOutActivity.class.getName(), next.getComponent().getClassName());
        CartCheckOutActivity checkout = Robolectric.buildActivity(CartCheckOutActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PaymentView card = paymentBlock(checkout);
        type(card, R.id.firstName, "Dana");
        type(card, R.id.lastName, "Demo");
        pick(card, R.id.cardType, "VISA");
        type(card, R.id.securityCodeEdit, "123");
        type(card, R.id.postalCodeEdit, "66502");
        pick(card, R.id.monthExp, "12");
        // The expiry year is three years after the current one, so the card is not expired.
        pick(card, R.id.yearExp, String.valueOf(LocalDate.now().getYear() + 3));
        ((CheckBox) checkout.findViewById(R.id.agree_checkbox)).setChecked(true);
        // Finds the first dollar amount in the full payment text, such as $50.00 or $1,250.00; the
        // group found is reused at the end as the amount paid.
        java.util.regex.Matcher due = java.util.regex.Pattern.compile("\\$[\\d,]+\\.\\d\\d").matcher(((TextView) field(card, R.id.fullPayment)).getText());
        assertTrue(due.find());

        // the card number left empty: the screen refuses and sends nothing
        assertTrue(tap(checkout.getWindow().getDecorView(), R.id.checkout_button));
        shadowOf(Looper.getMainLooper()).idle();
        // The open dialog and an unchanged count of 2 in the floating cart show the checkout was
        // refused.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, RAApplication.getInstance().getFloatCart().getNum());
        ShadowDialog.getLatestDialog().dismiss();

        type(card, R.id.cardNumber, "4111111111111111");
        assertTrue(tap(checkout.getWindow().getDecorView(), R.id.checkout_button));
        // A successful checkout finishes the screen and starts the confirmation.
        waitUntil(checkout::isFinishing);
        next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CartConfirmActivity.class.getName(), next.getComponent().getClassName());

        CartConfirmActivity confirm = Robolectric.buildActivity(CartConfirmActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rows(list(confirm.getWindow().getDecorView(), R.id.order_list), v -> true);   // every row laid out
        String shown = texts(confirm.getWindow().getDecorView());
        List<String> numbers = new ArrayList<>();
        // texts puts each label and value on its own line, so a reservation number follows
        // "Reservation #: " and a line break; two numbers mean both orders were booked.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Reservation #: \\n(KS-\\d+)").matcher(shown);
        while (m.find()) numbers.add(m.group(1));
        assertEquals(shown, 2, numbers.size());
        assertTrue(shown, shown.contains("Amount paid\n" + due.group()));
        // The paid items leave the cart empty.
        assertEquals(0, RAApplication.getInstance().getFloatCart().getNum());
    }

    @Test
    public void anotherCardForTheCardOnFileLeavesTheContractsPaymentFormWhole() throws Exception {
        addSite(api, 100203, 70);
        CartReviewActivity review = openCartReview();
        assertTrue(tap(review.getWindow().getDecorView(), R.id.payment));
        Intent next = shadowOf(review).getNextStartedActivity();
        // The cart the review posted as a sticky event is changed in place before the checkout
        // screen is built, so the screen starts with the card on file set to MANDATORY.
        CheckOutCartVO cart = EventBus.getDefault().getStickyEvent(CheckOutCartVO.class);
        ContractCheckoutVO options = cart.getContractViewList().get(0).getCheckoutOptions();
        options.setCcOnFileConfig("MANDATORY");
        CartCheckOutActivity checkout = Robolectric.buildActivity(CartCheckOutActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView orders = list(checkout.getWindow().getDecorView(), R.id.order_list);
        // Every row is laid out so that tap can reach the link inside them.
        rows(orders, v -> true);

        assertTrue(tap(orders, R.id.tvccOnFileUseOtherCC));
        // After the tap, the first payment row holds the other card's form, in which the security
        // code is hidden.
        PaymentView other = field(rows(orders, v -> v.findViewById(R.id.payment_view) != null).get(0), R.id.ccOnFileDetailsPaymentView);
        assertEquals(View.GONE, field(other, R.id.securityCodeEditLayout).getVisibility());
        // the block is bound again, as when it scrolls back into view: the contract's own form still asks for both
        orders.getAdapter().notifyDataSetChanged();
        PaymentView card = paymentBlock(checkout);
        assertEquals(View.VISIBLE, field(card, R.id.securityCodeEditLayout).getVisibility());
        assertEquals(View.VISIBLE, field(card, R.id.postalCodeEditLayout).getVisibility());

        // a contract that offers no payment options still opens the other card's form
        options.setPaymentOptions(null);
        orders.getAdapter().notifyDataSetChanged();
        rows(orders, v -> true);
        assertTrue(tap(orders, R.id.tvccOnFileUseOtherCC));
        assertEquals(View.VISIBLE, field(rows(orders, v -> v.findViewById(R.id.payment_view) != null).get(0), R.id.ccOnFileDetailsLayout).getVisibility());

        // a contract sent without its order list shows its payment block and no order rows
        cart.getContractViewList().get(0).setCartOrderViews(null);
        EventBus.getDefault().postSticky(cart);
        shadowOf(Looper.getMainLooper()).idle();
        // items_layout marks order rows, and none remain once the order views are null.
        assertEquals(0, rows(orders, v -> v.findViewById(R.id.items_layout) != null).size());
        assertEquals(1, rows(orders, v -> v.findViewById(R.id.payment_view) != null).size());
    }

    @Test
    public void addingASiteHoldsItAndOpensItsBookingDetails() throws Exception {
        // The recording BookingView below keeps the booking details the presenter shows.
        BookingView view = new BookingView();
        BookingPresenter presenter = new BookingPresenter(api);
        presenter.setView(view);
        SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode("KS");
        criteria.setFacilityID(1002);
        criteria.setSiteId(100203);
        criteria.setArriveDate(java.sql.Date.valueOf(LocalDate.now().plusDays(45)));
        // Arrival 45 days and departure 47 days ahead: a two-night stay at site 100203.
        criteria.setDepartDate(java.sql.Date.valueOf(LocalDate.now().plusDays(47)));

        presenter.submitSearch(criteria);
        // The details arrive through showBookingDetails, which sets view.details.
        waitUntil(() -> view.details != null);
        assertNotNull(view.details.getCartItemID());
        assertNotNull(view.details.getBookingOptions());
        // the hold reaches the floating cart badge: one item, 15 minutes counted in seconds
        assertEquals(1, RAApplication.getInstance().getFloatCart().getNum());
        long seconds = RAApplication.getInstance().getFloatCart().getLeftTime();
        // The hold is 900 seconds minus the time the test has taken so far; the lower bound of 800
        // allows up to 100 seconds for that.
        assertTrue("hold " + seconds, seconds > 800 && seconds <= 900);

        // the booking details screen opens as the list does; the hold's timer ticks until 890 s are left
        EventBus.getDefault().postSticky(view.details);
        org.robolectric.android.controller.ActivityController<CartDetailActivity> opened = Robolectric.buildActivity(CartDetailActivity.class).setup();
        // The detail screen starts CartTimerService; the test builds that service from the started
        // intent and delivers the start command itself.
        Robolectric.buildService(CartTimerService.class, shadowOf(opened.get()).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(opened.get().getWindowManager());
        View banner = null;
        // At most 200 rounds, stopping as soon as the banner appears.
        for (int i = 0; i < 200 && banner == null; i++) {
            // Each round moves the main looper clock on by one second, so the timer's ticks run
            // without real waiting; the 100 ms sleep gives other threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            // The banner is found among the views added to the window manager, identified by its
            // close button.
            banner = windows.getViews().stream().filter(v -> v.findViewById(R.id.tv_close) != null).findFirst().orElse(null);
        }
        assertNotNull("the banner at 890 s left", banner);
        assertEquals(opened.get().getString(R.string.cart_15_mins), ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(banner.findViewById(R.id.tv_close).performClick());
        opened.pause().stop().destroy();
    }

    @Test
    public void bookingDetailsFormIsCheckedSavedAndOpensTheCart() throws Exception {
        String item = addSite(api, 100204, 65);
        BookingDetailsVO details = call((ApiCallback<BookingDetailsVO> cb) -> api.getBookingDetails(0, item, cb));
        EventBus.getDefault().postSticky(details);
        org.robolectric.android.controller.ActivityController<CartDetailActivity> opened = Robolectric.buildActivity(CartDetailActivity.class).setup();
        CartDetailActivity screen = opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout form = screen.findViewById(R.id.detailForm);
        List<EditText> fields = new ArrayList<>();
        // Only direct EditText children of the form are taken, and the form is expected to hold
        // two of them.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) fields.add((EditText) form.getChildAt(i));
        }
        assertEquals(2, fields.size());

        // a mandatory field left empty: the form says so and nothing is sent
        fields.get(0).setText("");
        screen.findViewById(R.id.detailSave).performClick();
        // A short real wait and an idle come before checking that a dialog appeared and the screen
        // stayed open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());

        fields.get(0).setText("3");
        screen.findViewById(R.id.detailSave).performClick();
        waitUntil(screen::isFinishing);
        // Saving finishes the screen and opens the cart review.
        assertEquals(CartReviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Reading the details back through the api checks that the value was saved, not only
        // shown.
        BookingDetailsVO saved = call((ApiCallback<BookingDetailsVO> cb) -> api.getBookingDetails(0, item, cb));
        assertEquals("3", saved.getBookingOptions().getSections().get(0).getChildren().get(0).getValue());
        opened.pause().stop().destroy();   // leaves the event bus to the screens of the other tests
    }

    /**
     * Only showBookingDetails keeps anything. handleServerError throws, so a server error fails
     * the test, and getContext gives the application.
     */
    static class BookingView implements CampsiteView {
        BookingDetailsVO details;

        @Override public void showOtherDetails(BookingOtherDetailsVO vo) { }
        @Override public void showCartDetails(ShoppingCartVO vo, boolean flag) { }
        @Override public void showBookingDetails(BookingDetailsVO vo) { details = vo; }
        @Override public void showCartSummary(ShoppingCartVO vo, boolean flag) { }
        @Override public void handleServerError(ServerException exception) { throw new AssertionError(exception.getCode()); }
        @Override public void hideLoading() { }
        @Override public void showLoadingWithCallback(ApiCallback callback) { }
        @Override public void refreshCartSilently() { }
        @Override public Context getContext() { return RAApplication.getInstance(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void finish() { }
    }
}
