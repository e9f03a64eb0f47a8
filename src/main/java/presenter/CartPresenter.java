/*
 * Runs checkout and gift-card payment against the reservation API for a CheckoutCallback view.
 * Checkout yields a process id; an empty one shows an error message, otherwise a preference flag
 * is set and the confirmation is fetched, which updates the floating cart, refreshes the cart and
 * shows the confirmation. It stands alone rather than extending BasePresenter and keeps its own
 * copy of the timer logic.
 */
package presenter;

import android.util.Log;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutRequest;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardInfo;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardPaymentVO;
import com.pelvivio.awo.mobile.ra.model.cart.PayMentVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartTimerVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import app.api.ReservationApi;
import callback.ApiCallback;
import app.cart.ui.CheckoutCallback;

public class CartPresenter {
    private ReservationApi api;
    /**
     * Receives errors, loading state and results; callbacks skip it when null, but the request
     * methods call it directly.
     */
    CheckoutCallback view;

    public CartPresenter(ReservationApi api) {
        this.api = api;
    }

    /**
     * Loading is shown again with this request's callback; the checkout callback's success path
     * never hides it, so this step does.
     */
    private void confirmCart(String procId) {
        ApiCallback<ShoppingCartConfirmationVO> callback = new ApiCallback<ShoppingCartConfirmationVO>() {
            @Override
            public void onError(ServerException e) {
                if (view != null) view.handleServerError(e);
            }

            @Override
            public void onSuccess(ShoppingCartConfirmationVO data) {
                if (view != null) {
                    view.hideLoading();
                    updateTimer(data.getShoppingCartVO());
                    view.refreshCartSilently();
                    view.showConfirmation(data);
                }
            }
        };
        view.showLoadingWithCallback(callback);
        api.getCartConfirmation(procId, callback);
    }

    /**
     * Same rule as BasePresenter.updateTimer with monitor false: NO_TIMER zeroes the count,
     * otherwise the time left is parsed as a float and truncated, and no timer means no update.
     */
    private void updateTimer(ShoppingCartVO shoppingCart) {
        int units = shoppingCart.getItemsCount();
        ShoppingCartTimerVO timer = shoppingCart.getTimer();
        if (timer != null) {
            long duration = 0;
            if (timer.getStatus() != null && timer.getStatus().equals("NO_TIMER")) {
                units = 0;
            } else {
                try {
                    duration = (long) Float.parseFloat(timer.getTimeLeftInMilisec());
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                }
            }
            RAApplication.getInstance().updateFloatCart(units, duration);
        }
    }

    /**
     * The view's loading is hidden before the result goes to the caller's callback, which may be
     * null and is then skipped.
     */
    public void payWithGiftCard(GiftCardInfo info, GiftCardPaymentCallback callback) {
        ApiCallback<GiftCardPaymentVO> callResponse = new ApiCallback<GiftCardPaymentVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (view != null) view.handleServerError(throwable);
            }

            @Override
            public void onSuccess(GiftCardPaymentVO paymentVO) {
                if (view != null) view.hideLoading();
                if (callback != null) {
                    callback.onPayment(paymentVO);
                }
            }
        };
        view.showLoadingWithCallback(callResponse);
        api.applyGiftCard(0, info, callResponse);
    }

    public void setView(CheckoutCallback callback) {
        this.view = callback;
    }

    public void checkout(CheckOutRequest checkOutRequest) {
        ApiCallback<PayMentVO> callback = new ApiCallback<PayMentVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (view != null) view.handleServerError(throwable);
            }

            @Override
            public void onSuccess(PayMentVO response) {
                // A null response does nothing at all, leaving the loading shown.
                if (response != null) {
                    String proc_id = response.getProcessID();
                    if (proc_id == null || proc_id.isEmpty()) {
                        if (view != null) view.showErrorMessage(R.string.cant_checkout);
                    } else {
                        // The flag is written before the confirmation request, so it stays set
                        // even if that request fails.
                        PrefsUtils.getInstance().put("newNativeReservation", true);
                        confirmCart(response.getProcessID());
                    }
                }
            }
        };

        // The view must be set before checkout is called.
        view.showLoadingWithCallback(callback);
        api.checkOut(0, checkOutRequest, callback);
    }

    public void release() {
    }
}
