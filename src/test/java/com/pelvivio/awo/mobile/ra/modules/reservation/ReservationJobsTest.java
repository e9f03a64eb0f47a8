package com.pelvivio.awo.mobile.ra.modules.reservation;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.addSite;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.call;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.signIn;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.cart.BookingUpdateDetails;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutRequest;
import com.pelvivio.awo.mobile.ra.model.cart.PayMentVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentFormObject;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentProperty;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItemCancelVO;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ReservationApi;
import app.reservation.presenter.CheckoutService;
import app.reservation.presenter.ReservationPresenter;
import app.reservation.view.ReservationListener;
import backend.BackendServer;
import callback.ApiCallback;
import p0.ReservationScreen;

/** My reservations (list refresh, detail lookup) and cancel against the backend stand-in. */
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

    /** Books the site for two nights, 60 days ahead, and pays for it. */
    private static void book(ReservationApi api, long siteId) throws InterruptedException {
        signIn(api);
        String item = addSite(api, siteId, 60);
        DynamicDataResponse details = new DynamicDataResponse();
        details.setResponses(new ArrayList<>(Collections.singletonList(new Parameter("numberOfOccupants", "2"))));
        call((ApiCallback<BookingUpdateDetails> cb) -> api.updateBookingDetails(0, item, details, cb));
        PaymentProperty card = new PaymentProperty();
        card.setCardNumber("4111111111111111");
        card.setSecurityCode("123");
        card.setExpMonth("12");
        card.setExpYear("2099");
        card.setPaymentAmountChoice("F");
        CheckOutRequest request = new CheckOutRequest();
        List<PaymentProperty> payments = new ArrayList<>();
        payments.add(card);
        request.setPayments(payments);
        request.setAcknowlegeAccepted("yes");
        call((ApiCallback<PayMentVO> cb) -> api.checkOut(0, request, cb));
    }

    @Test
    public void listRefreshShowsTheBookingAndATapOpensItsDetail() throws Exception {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        book(api, 100201);
        ListView view = new ListView();
        ReservationPresenter presenter = new ReservationPresenter(api, RAApplication.getInstance().getCache().session());
        presenter.setView(view);

        presenter.refreshReservations(false, 0, 0, presenter.getUserId());
        waitUntil(() -> view.list != null);
        ReservationItem row = view.list.get(view.list.size() - 1);
        assertEquals("Confirmed", row.getStatus());

        presenter.lookupReservation(row.getReservationNumber(), row.getType(), row.getContractCode());
        waitUntil(() -> view.opened != null);
        assertEquals(row.getReservationNumber(), view.opened.getReservationNumber());
        assertNotNull(view.opened.getDetails());
    }

    @Test
    public void cancelShowsTheRefundPageAndCancelsTheReservation() throws Exception {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        book(api, 100202);
        ListView list = new ListView();
        ReservationPresenter reservations = new ReservationPresenter(api, RAApplication.getInstance().getCache().session());
        reservations.setView(list);
        reservations.refreshReservations(false, 0, 0, reservations.getUserId());
        waitUntil(() -> list.list != null);
        ReservationItem row = list.list.get(list.list.size() - 1);

        CancelPage page = new CancelPage();
        CheckoutService service = new CheckoutService(api, RAApplication.getInstance().getCache().session());
        service.setPage(page);
        service.cancelReservation(ResActionEnum.CANCEL, row.getReservationNumber(), row.getContractCode(), row.getType());
        waitUntil(() -> page.shown != null);
        assertEquals(ResActionEnum.CANCEL, page.shown.getResActionEnum());
        assertEquals(row.getReservationNumber(), page.shown.getReservationItem().getReservationNumber());

        page.shown = null;
        PaymentFormObject form = new PaymentFormObject();
        form.setPayments(new PaymentProperty[]{new PaymentProperty()});
        service.cancelWithPayment(row.getReservationNumber(), row.getContractCode(), row.getType(), form, ResActionEnum.CANCEL);
        waitUntil(() -> page.shown != null);
        assertTrue(PrefsUtils.getInstance().getBoolean("refresh reservation list", false));
        assertEquals("Cancelled", page.shown.getReservationItem().getStatus());
    }

    static class ListView implements ReservationScreen {
        List<ReservationItem> list;
        ReservationItem opened;

        @Override public void onLoadingChanged(int type, boolean loading) { }
        @Override public void hideRefreshing() { }
        @Override public void onReservationsLoaded(int type, int pageCount, List<ReservationItem> reservations, boolean fromLocal) {
            if (!fromLocal) list = reservations;
        }
        @Override public void showReservations(int type, List<ReservationItem> reservations) { list = reservations; }
        @Override public List<ReservationItem> getReservations(int type) { return list; }
        @Override public void setPageCount(int type, int pageCount) { }
        @Override public void onListError(int type, ServerException e) { throw new AssertionError(e.getCode()); }
        @Override public void onError(ServerException e) { throw new AssertionError(e.getCode()); }
        @Override public void onRefreshRequested(int type, boolean force) { }
        @Override public void setSignedIn(boolean signedIn) { }
        @Override public void showProgress(ApiCallback callback) { }
        @Override public void hideProgress() { }
        @Override public void showError(ServerException e, boolean clearSession) { throw new AssertionError(e.getCode()); }
        @Override public void openDetails(ReservationItem item) { opened = item; }
        @Override public void onSearchResults(SearchCriteria criteria, CampsiteResults results) { }
        @Override public Context getContext() { return RAApplication.getInstance(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void finish() { }
    }

    static class CancelPage implements ReservationListener {
        ReservationItemCancelVO shown;

        @Override public void initCancelReservationPage(ReservationItemCancelVO vo) { shown = vo; }
        @Override public void reopenForResult() { }
        @Override public void handleServerError(ServerException exception) { throw new AssertionError(exception.getCode() + " " + exception.getMessage()); }
        @Override public void hideLoading() { }
        @Override public void showLoadingWithCallback(ApiCallback callback) { }
    }
}
