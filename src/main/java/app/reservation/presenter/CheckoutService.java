/*
 * Drives cancellation and reservation reload for a ReservationListener page. Each public method
 * registers an ApiCallback with the page's loading indicator, then calls ReservationApi. On
 * success the callback hides loading and either opens the cancel page through openCancelPage or
 * publishes the reloaded item. setPage must be called first, because the requests use the page
 * without a null check, while callbacks ignore results once it is null.
 */
package app.reservation.presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentFormObject;
import com.pelvivio.awo.mobile.ra.model.reservation.CampingReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItemCancelVO;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

import app.api.LocalService;
import app.api.ReservationApi;
import org.greenrobot.eventbus.EventBus;
import callback.ApiCallback;
import app.reservation.view.ReservationListener;

public class CheckoutService {

    protected ReservationApi service;
    protected LocalService session;


    private ReservationListener page;

    public CheckoutService(ReservationApi service, LocalService session) {
        this.service = service;
        this.session = session;
    }

    /**
     * Parses the response into a ReservationItemCancelVO, then re-serializes its nested
     * reservation item and parses it again with AppUtils.parseReservationItemWithDetails,
     * replacing the plain Gson result. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    private void openCancelPage(String data, final ResActionEnum resActionEnum) {
        final Gson g = new Gson();
        JsonElement jsonObject = g.fromJson(data, JsonElement.class);
        ReservationItemCancelVO itemCancelVO = g.fromJson(jsonObject, ReservationItemCancelVO.class);
        itemCancelVO.setReservationItem(AppUtils.parseReservationItemWithDetails(g.toJson(itemCancelVO.getReservationItem())));
        itemCancelVO.setResActionEnum(resActionEnum);
        page.initCancelReservationPage(itemCancelVO);
    }

    public void setPage(ReservationListener page) {
        this.page = page;
    }

    public void cancelReservation(final ResActionEnum resActionEnum, String reservationNu, String userId, String token) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onError(ServerException error) {
                if (page != null) {
                    page.handleServerError(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (page != null) {
                    page.hideLoading();
                    // A blank response only hides loading and opens nothing.
                    if (StringUtils.isNotBlank(data)) {
                        openCancelPage(data, resActionEnum);
                    }
                }
            }
        };
        page.showLoadingWithCallback(callback);
        service.cancelReservationRequest(resActionEnum, reservationNu, userId, token, callback);
    }

    /**
     * Reloads a reservation and hands the item on through EventBus rather than a direct page call.
     */
    public void loadReservation(String reservationNo, String locale, String browserType) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onError(ServerException error) {
                if (page != null) {
                    page.handleServerError(error);
                }
            }

            @Override
            public void onSuccess(String body) {
                if (page != null) {
                    page.hideLoading();
                    ReservationItem reservationItem = AppUtils.parseReservationItemWithDetails(body);
                    if (reservationItem != null) {
                        Object activity = reservationItem.getDetails();
                        // A sticky event on the default EventBus stays available, so subscribers
                        // that register later still receive the latest item.
                        EventBus.getDefault().postSticky(reservationItem);

                        // Only camping reservations make the page reopen; other detail types just
                        // get the posted event.
                        if (activity instanceof CampingReservation) {
                            page.reopenForResult();
                        }

                    } else {
                        // A body that does not parse is reported as a ServerException with code
                        // 204, as in BookAgainController.
                        ServerException serverException = new ServerException(204);
                        page.handleServerError(serverException);
                    }
                }
            }
        };
        page.showLoadingWithCallback(callback);
        service.getReservation(reservationNo, browserType, locale, callback);
    }

    /**
     * Submits the payment form for the chosen action. A non-blank response sets the "refresh
     * reservation list" preference to true before the cancel page opens with that response.
     */
    public void cancelWithPayment(String reservationNumber, String locale, String browserType, PaymentFormObject paymentFormObject, final ResActionEnum resActionEnum) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onError(ServerException error) {
                if (page != null) {
                    page.handleServerError(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (page != null) {
                    page.hideLoading();
                    if (StringUtils.isNotBlank(data)) {
                        PrefsUtils.getInstance().putValue("refresh reservation list", true);
                        openCancelPage(data, resActionEnum);
                    }
                }
            }
        };
        page.showLoadingWithCallback(callback);
        service.submitPaymentForm(resActionEnum, reservationNumber, locale, browserType, paymentFormObject, callback);
    }
}
