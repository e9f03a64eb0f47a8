/*
 * Callbacks a reservation flow makes on its host screen. They open the cancel page for a
 * ReservationItemCancelVO, reopen the detail, report server errors, and show or hide a loading
 * dialog tied to the request's ApiCallback.
 */
package app.reservation.view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItemCancelVO;

import callback.ApiCallback;

/** A screen that CheckoutService opens the cancel / pay-balance page from, or reopens the detail from. */
public interface ReservationListener {
    void initCancelReservationPage(ReservationItemCancelVO reservationItemCancelVO);

    /** The loaded reservation was posted (sticky); the detail screen opens for a result. */
    void reopenForResult();

    void handleServerError(ServerException exception);

    void hideLoading();

    void showLoadingWithCallback(ApiCallback callback);
}
