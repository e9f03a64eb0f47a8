package app.cart.ui;

import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

import base.ErrorView;

/**
 * Base cart view for booking details and the cart summary, plus ErrorView.
 */
public interface CartBookingView extends ErrorView {
    void showBookingDetails(BookingDetailsVO bookingDetailsVO);

    void showCartSummary(ShoppingCartVO shoppingCartVO, boolean flag);
}
