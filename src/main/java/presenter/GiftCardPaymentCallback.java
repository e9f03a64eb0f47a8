/*
 * Receives the result of a gift-card payment from CartPresenter.payWithGiftCard.
 */
package presenter;

import com.pelvivio.awo.mobile.ra.model.cart.GiftCardPaymentVO;

public interface GiftCardPaymentCallback {
    void onPayment(GiftCardPaymentVO paymentVO);
}
