/*
 * Drives the cart screen by turning each user action into one ReservationApi call whose reply goes
 * back to the attached CartView3. Every action returns at once while no view is attached, and
 * every callback checks the view again because a reply can arrive after detachView. The actions
 * that change the cart share CartCallback with changed set to true, so their reply goes to
 * showCartOptions. loadCart uses changed set to false and the plain setLoading flag. Every call
 * here that takes a cart id passes 0.
 */
package presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.PosRequest;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import java.util.ArrayList;
import java.util.List;

import app.api.ReservationApi;
import app.cart.ui.CartView3;
import callback.ApiCallback;

/**
 * Cart review: loads the cart (GET shoppingcart/0), removes an item (POST shoppingcart/0/remove),
 * abandons the cart (DELETE shoppingcart/0/abandon), adds a round-up donation (POST shoppingcart/0/addpos)
 * and loads an order's booking details or, when only other details are wanted, its other details.
 * A loaded cart goes to showCartSummary, a changed one to showCartOptions; cartOpen tells whether it
 * still holds items.
 */
public class CartPresenter2 {
    private final ReservationApi api;
    /**
     * Null until attachView and again after detachView; every method and every callback checks it
     * before use.
     */
    private CartView3 view;

    public CartPresenter2(ReservationApi api) {
        this.api = api;
    }

    public void attachView(CartView3 view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadCart() {
        if (view == null) {
            return;
        }
        // Only the plain loading flag is used here, not the loading form that holds a callback;
        // CartCallback clears both.
        view.setLoading(true);
        api.refreshCart(0, new CartCallback(false));
    }

    public void removeCartItem(String cartItemId) {
        if (view == null) {
            return;
        }
        // The API takes a parameter list; here it always holds the single item id.
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter(cartItemId));
        CartCallback callback = new CartCallback(true);
        // The callback is created first and handed to the view with the loading indicator before
        // the request starts, so the view holds the same object that will receive the reply.
        view.showLoadingWithCallback(callback);
        api.removeCartItems(0, parameters, callback);
    }

    public void abandonCart() {
        if (view == null) {
            return;
        }
        CartCallback callback = new CartCallback(true);
        view.showLoadingWithCallback(callback);
        api.abandonCart(0, callback);
    }

    public void submitDonation(PosRequest posRequest) {
        if (view == null) {
            return;
        }
        CartCallback callback = new CartCallback(true);
        view.showLoadingWithCallback(callback);
        api.submitPosRequest(posRequest, callback);
    }

    /** readOnly: only the other details (passes, discounts) are to be entered, not the booking details. */
    public void loadOrderDetails(String cartItemId, boolean readOnly) {
        if (view == null) {
            return;
        }
        // The two endpoints answer with different types, so each branch builds its own typed
        // callback.
        if (readOnly) {
            ApiCallback<BookingOtherDetailsVO> callback = new ApiCallback<BookingOtherDetailsVO>() {
                @Override
                public void onSuccess(BookingOtherDetailsVO details) {
                    // Checked again because the reply can arrive after detachView.
                    if (view != null) {
                        view.hideLoading();
                        view.showOptionDetails(details);
                    }
                }

                @Override
                public void onError(ServerException error) {
                    // hideLoading is not called on this path; the error goes straight to
                    // handleServerError.
                    if (view != null) view.handleServerError(error);
                }
            };
            view.showLoadingWithCallback(callback);
            api.getBookingOtherDetails(0, cartItemId, callback);
        } else {
            ApiCallback<BookingDetailsVO> callback = new ApiCallback<BookingDetailsVO>() {
                @Override
                public void onSuccess(BookingDetailsVO details) {
                    if (view != null) {
                        view.hideLoading();
                        view.showBookingDetails(details);
                    }
                }

                @Override
                public void onError(ServerException error) {
                    if (view != null) view.handleServerError(error);
                }
            };
            view.showLoadingWithCallback(callback);
            api.getBookingDetails(0, cartItemId, callback);
        }
    }

    /**
     * One reply handler for every call that answers with the cart; changed only decides which view
     * method shows it.
     */
    private class CartCallback extends ApiCallback<ShoppingCartVO> {
        private final boolean changed;

        CartCallback(boolean changed) {
            this.changed = changed;
        }

        @Override
        public void onSuccess(ShoppingCartVO cart) {
            if (view == null) {
                return;
            }
            // Both loading forms are cleared because the same class serves loadCart, which set the
            // flag, and the changing actions, which showed the loading form with a callback.
            view.setLoading(false);
            view.hideLoading();
            // A null reply is replaced by a new ShoppingCartVO, so the show methods never receive
            // null.
            if (cart == null) {
                cart = new ShoppingCartVO();
            }
            // For example, itemsCount 0 gives cartOpen false, and 1 or more gives true.
            boolean cartOpen = cart.getItemsCount() > 0;
            if (changed) {
                view.showCartOptions(cart, cartOpen);
            } else {
                view.showCartSummary(cart, cartOpen);
            }
            // Called after either show method, on every successful cart reply.
            view.refreshCartSilently();
        }

        @Override
        public void onError(ServerException error) {
            if (view != null) {
                // Only the flag is reset here; hideLoading is not called before handleServerError.
                view.setLoading(false);
                view.handleServerError(error);
            }
        }
    }
}
