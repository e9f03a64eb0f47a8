/*
 * Cart booking view that also switches loading and shows option details, and cart options with a
 * flag.
 */
package app.cart.ui;

import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

public interface CartView3 extends CartBookingView {
    void setLoading(boolean loading);

    void showOptionDetails(BookingOtherDetailsVO bookingOtherDetailsVO);

    void showCartOptions(ShoppingCartVO shoppingCartVO, boolean flag);
}
