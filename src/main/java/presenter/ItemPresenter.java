/*
 * Shows the shopping cart and looks up a single reservation for a CartView2, reusing the API field
 * and cacheRecord inherited from ReservationPresenter. Each request shows loading tied to its
 * callback, and results go to view4 only while it is set.
 */
package presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.LocalService;
import app.api.ReservationApi;
import app.reservation.presenter.ReservationPresenter;
import callback.ApiCallback;
import app.cart.ui.CartView2;

public class ItemPresenter extends ReservationPresenter {
    /**
     * Kept apart from any view field the superclass has; only setView(CartView2) assigns it.
     */
    CartView2 view4;
    public ItemPresenter(ReservationApi api, LocalService service) {
        super(api, service);
    }

    public void setView(CartView2 view) {
        this.view4 = view;
    }

    public void loadShoppingCart() {
        ApiCallback<ShoppingCartVO> callback = new ApiCallback<ShoppingCartVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (view4 != null) view4.handleServerError(throwable);
            }

            @Override
            public void onSuccess(ShoppingCartVO shoppingCartVO) {
                if (view4 != null) {
                    view4.hideLoading();
                    view4.showCart(shoppingCartVO);
                }
            }
        };

        view4.showLoadingWithCallback(callback);
        // super.reservationApi and the plain reservationApi in lookupReservation name the same
        // inherited field.
        super.reservationApi.refreshCart(0, callback);
    }

    @Override
    public void lookupReservation(String contract, String locationId, final String cartItem) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onError(ServerException throwable) {
                if (view4 != null) view4.handleServerError(throwable);
            }

            @Override
            public void onSuccess(String s) {
                if (view4 != null) {
                    view4.hideLoading();
                    // The raw string is parsed with details; only a successful parse is passed to
                    // cacheRecord with the contract and cart item, then shown.
                    ReservationItem reservationItem = AppUtils.parseReservationItemWithDetails(s);
                    if (reservationItem != null) {
                        cacheRecord(contract, cartItem, s);
                        view4.showReservation(reservationItem);
                    } else {
                        // A string that parses to null is reported as a ServerException with code
                        // 204, the same path as a failed request.
                        ServerException throwable = new ServerException(204);
                        view4.handleServerError(throwable);
                    }
                }
            }
        };
        view4.showLoadingWithCallback(callback);
        reservationApi.getReservation(contract, locationId, cartItem, callback);
    }

    @Override
    public void release() {
    }
}
