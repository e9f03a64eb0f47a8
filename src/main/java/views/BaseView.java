/*
 * The members a cart screen provides: loading tied to the request callback, server errors, the
 * cart summary with a boolean flag, and a silent redraw of the floating cart.
 */
package views;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

import base.ErrorView;
import callback.ApiCallback;

/** A screen that cart presenters report to; the members carry BaseActivity's names. */
public interface BaseView extends ErrorView {
    void handleServerError(ServerException exception);

    void hideLoading();

    void showLoadingWithCallback(ApiCallback callback);

    /** Redraws the floating cart after the cart timer was stored. */
    void refreshCartSilently();

    void showCartSummary(ShoppingCartVO shoppingCartVO, boolean flag);
}
