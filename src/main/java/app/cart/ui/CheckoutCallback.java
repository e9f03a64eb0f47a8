/*
 * Besides the confirmation, it takes errors as a string resource id or a ServerException, controls
 * loading tied to an API callback and can refresh the cart silently.
 */
package app.cart.ui;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;

import base.ErrorView;
import callback.ApiCallback;

/**
 * Checkout view that shows a confirmation or an error message.
 */
public interface CheckoutCallback extends ErrorView {
    void showConfirmation(ShoppingCartConfirmationVO shoppingCartConfirmationVO);

    void showErrorMessage(int messageResId);

    void handleServerError(ServerException exception);

    void hideLoading();

    void showLoadingWithCallback(ApiCallback callback);

    void refreshCartSilently();
}
