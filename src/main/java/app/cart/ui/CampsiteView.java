/*
 * Cart booking view that also shows a booking's other details, and the cart details together with
 * a flag.
 */
package app.cart.ui;

import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

public interface CampsiteView extends CartBookingView {
    void showOtherDetails(BookingOtherDetailsVO bookingOtherDetailsVO);

    void showCartDetails(ShoppingCartVO shoppingCartVO, boolean flag);
}
