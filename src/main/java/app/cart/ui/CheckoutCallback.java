package app.cart.ui;

import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;

import base.ErrorView;

/**
 * Checkout view that shows a confirmation and sets a selected index.
 */
public interface CheckoutCallback extends ErrorView {
    void showConfirmation(ShoppingCartConfirmationVO shoppingCartConfirmationVO);

    void setSelectedIndex(int index);
}
