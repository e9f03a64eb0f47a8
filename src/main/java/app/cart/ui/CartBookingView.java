package app.cart.ui;

import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

import views.BaseView;

/**
 * Base cart view for booking details and the cart summary, plus BaseView.
 */
public interface CartBookingView extends BaseView {
    void showBookingDetails(BookingDetailsVO bookingDetailsVO);

    void showCartSummary(ShoppingCartVO shoppingCartVO, boolean flag);
}
