package com.pelvivio.awo.mobile.ra.modules.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.AddOrder;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingUpdateDetails;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutRequest;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentProperty;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewActivity;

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
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.api.ReservationApi;
import app.cart.ui.CampsiteView;
import app.cart.ui.CartView3;
import app.cart.ui.CheckoutCallback;
import backend.BackendServer;
import callback.ApiCallback;
import presenter.BookingPresenter;
import presenter.CartPresenter;
import presenter.CartPresenter2;

/** Cart review (load, remove) and checkout (payment, confirmation) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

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
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <T> T call(java.util.function.Consumer<ApiCallback<T>> request) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                out.set(result == null ? "null" : result);
            }

            @Override
            public void onError(ServerException error) {
                out.set(error);
            }
        });
        waitUntil(() -> out.get() != null);
        if (out.get() instanceof ServerException) throw new AssertionError("server error " + ((ServerException) out.get()).getCode());
        @SuppressWarnings("unchecked") T value = "null".equals(out.get()) ? null : (T) out.get();
        return value;
    }

    public static void signIn(ReservationApi api) throws InterruptedException {
        call((ApiCallback<LoginProfile> cb) -> api.login("demo@example.com", "password", false, false, cb));
    }

    /** Puts one site for two nights into the cart; returns the cart item id. */
    public static String addSite(ReservationApi api, long siteId, int daysAhead) throws InterruptedException {
        AddOrder order = new AddOrder();
        order.setContractCode("KS");
        order.setFacilityID(1002);
        order.setSiteID(siteId);
        order.setArrivalDate(LocalDate.now().plusDays(daysAhead).toString());
        order.setUnits(2);
        ShoppingCartVO cart = call((ApiCallback<ShoppingCartVO> cb) -> api.addOrderToCart(0, order, cb));
        return cart.getLastChanges().getAddedItems().get(0);
    }

    @Before
    public void setUp() throws InterruptedException {
        api = RAApplication.getInstance().getCache().api();
        signIn(api);
        // each test starts from an empty cart (DELETE shoppingcart/0/abandon)
        call((ApiCallback<ShoppingCartVO> cb) -> api.getShoppingCart(0, cb));
    }

    @Test
    public void cartReviewShowsTheCartAndRemovesAnItem() throws Exception {
        String first = addSite(api, 100201, 40);
        addSite(api, 100202, 40);
        ReviewView view = new ReviewView();
        CartPresenter2 presenter = new CartPresenter2(api);
        presenter.attachView(view);

        presenter.loadCart();
        waitUntil(() -> view.loaded != null);
        assertEquals(2, view.loaded.getItemsCount());
        assertTrue(view.cartOpen);

        presenter.removeCartItem(first);
        waitUntil(() -> view.changed != null);
        assertEquals(1, view.changed.getItemsCount());
        assertTrue(view.cartOpen);

        view.changed = null;
        presenter.abandonCart();
        waitUntil(() -> view.changed != null);
        assertEquals(0, view.changed.getItemsCount());
        assertFalse(view.cartOpen);
    }

    @Test
    public void addingASiteHoldsItAndOpensItsBookingDetails() throws Exception {
        BookingView view = new BookingView();
        BookingPresenter presenter = new BookingPresenter(api);
        presenter.setView(view);
        SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode("KS");
        criteria.setFacilityID(1002);
        criteria.setSiteId(100203);
        criteria.setArriveDate(java.sql.Date.valueOf(LocalDate.now().plusDays(45)));
        criteria.setDepartDate(java.sql.Date.valueOf(LocalDate.now().plusDays(47)));

        presenter.submitSearch(criteria);
        waitUntil(() -> view.details != null);
        assertNotNull(view.details.getCartItemID());
        assertNotNull(view.details.getBookingOptions());
        // the hold reaches the floating cart badge: one item, 15 minutes counted in seconds
        assertEquals(1, RAApplication.getInstance().getFloatCart().getNum());
        long seconds = RAApplication.getInstance().getFloatCart().getLeftTime();
        assertTrue("hold " + seconds, seconds > 800 && seconds <= 900);
    }

    @Test
    public void bookingDetailsFormIsCheckedSavedAndOpensTheCart() throws Exception {
        String item = addSite(api, 100204, 65);
        BookingDetailsVO details = call((ApiCallback<BookingDetailsVO> cb) -> api.getBookingDetails(0, item, cb));
        EventBus.getDefault().postSticky(details);
        CartDetailActivity screen = Robolectric.buildActivity(CartDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout form = screen.findViewById(R.id.detailForm);
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) fields.add((EditText) form.getChildAt(i));
        }
        assertEquals(2, fields.size());

        // a mandatory field left empty: the form says so and nothing is sent
        fields.get(0).setText("");
        screen.findViewById(R.id.detailSave).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());

        fields.get(0).setText("3");
        screen.findViewById(R.id.detailSave).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(CartReviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        BookingDetailsVO saved = call((ApiCallback<BookingDetailsVO> cb) -> api.getBookingDetails(0, item, cb));
        assertEquals("3", saved.getBookingOptions().getSections().get(0).getChildren().get(0).getValue());
    }

    @Test
    public void checkoutSendsThePaymentAndConfirmsThePurchase() throws Exception {
        String item = addSite(api, 100203, 50);
        DynamicDataResponse details = new DynamicDataResponse();
        details.setResponses(new ArrayList<>(Collections.singletonList(new Parameter("numberOfOccupants", "2"))));
        BookingUpdateDetails saved = call((ApiCallback<BookingUpdateDetails> cb) -> api.updateBookingDetails(0, item, details, cb));
        assertNotNull(saved);

        PaymentProperty card = new PaymentProperty();
        card.setFirstName("Dana");
        card.setLastName("Demo");
        card.setCardNumber("4111111111111111");
        card.setCardType("VISA");
        card.setSecurityCode("123");
        card.setExpMonth("12");
        card.setExpYear("2099");
        card.setPostalCode("66502");
        card.setPaymentAmountChoice("F");
        CheckOutRequest request = new CheckOutRequest();
        List<PaymentProperty> payments = new ArrayList<>();
        payments.add(card);
        request.setPayments(payments);
        request.setAcknowlegeAccepted("yes");

        CheckoutView view = new CheckoutView();
        CartPresenter presenter = new CartPresenter(api);
        presenter.setView(view);
        presenter.checkout(request);
        waitUntil(() -> view.confirmation != null || view.error != null);

        assertNull(view.error);
        assertNotNull(view.confirmation.getProcessID());
        assertEquals(1, view.confirmation.getItemsPurchased());
        assertTrue(PrefsUtils.getInstance().getBoolean("newNativeReservation", false));
        assertEquals(0, RAApplication.getInstance().getFloatCart().getNum());
    }

    @Test
    public void checkoutWithABadCardShowsTheServerError() throws Exception {
        addSite(api, 100204, 55);
        PaymentProperty card = new PaymentProperty();
        card.setCardNumber("1234");
        card.setSecurityCode("1");
        card.setExpMonth("12");
        card.setExpYear("2099");
        card.setPaymentAmountChoice("F");
        CheckOutRequest request = new CheckOutRequest();
        List<PaymentProperty> payments = new ArrayList<>();
        payments.add(card);
        request.setPayments(payments);
        request.setAcknowlegeAccepted("yes");

        CheckoutView view = new CheckoutView();
        CartPresenter presenter = new CartPresenter(api);
        presenter.setView(view);
        presenter.checkout(request);
        waitUntil(() -> view.confirmation != null || view.error != null);

        assertNull(view.confirmation);
        assertEquals(417, view.error.getCode());
    }

    static class ReviewView implements CartView3 {
        ShoppingCartVO loaded, changed;
        boolean cartOpen;

        @Override public void setLoading(boolean loading) { }
        @Override public void showOptionDetails(BookingOtherDetailsVO vo) { }
        @Override public void showCartOptions(ShoppingCartVO vo, boolean open) { changed = vo; cartOpen = open; }
        @Override public void showBookingDetails(BookingDetailsVO vo) { }
        @Override public void showCartSummary(ShoppingCartVO vo, boolean open) { loaded = vo; cartOpen = open; }
        @Override public void handleServerError(ServerException exception) { throw new AssertionError(exception.getCode()); }
        @Override public void hideLoading() { }
        @Override public void showLoadingWithCallback(ApiCallback callback) { }
        @Override public void refreshCartSilently() { }
        @Override public Context getContext() { return RAApplication.getInstance(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void finish() { }
    }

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

    static class CheckoutView implements CheckoutCallback {
        ShoppingCartConfirmationVO confirmation;
        ServerException error;

        @Override public void showConfirmation(ShoppingCartConfirmationVO vo) { confirmation = vo; }
        @Override public void showErrorMessage(int messageResId) { error = new ServerException(messageResId); }
        @Override public void handleServerError(ServerException exception) { error = exception; }
        @Override public void hideLoading() { }
        @Override public void showLoadingWithCallback(ApiCallback callback) { }
        @Override public void refreshCartSilently() { }
        @Override public Context getContext() { return RAApplication.getInstance(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void finish() { }
    }
}
