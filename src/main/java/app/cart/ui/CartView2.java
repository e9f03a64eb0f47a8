/*
 * Cart screen view: shows a reservation or the cart, takes server errors through its own handler
 * besides ErrorView, and controls loading tied to an API callback.
 */
package app.cart.ui;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;

import base.ErrorView;
import callback.ApiCallback;

public interface CartView2 extends ErrorView {
    void showReservation(ReservationItem reservationItem);

    void showCart(ShoppingCartVO shoppingCartVO);

    void handleServerError(ServerException exception);

    void hideLoading();

    void showLoadingWithCallback(ApiCallback callback);
}
