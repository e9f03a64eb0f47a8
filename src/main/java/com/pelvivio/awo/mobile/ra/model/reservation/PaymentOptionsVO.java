/*
 * Gathers payment options: credit card, gift card and voucher option objects, the list of payment
 * amount options, whether a minimum payment is available, and which PaymentAmountChoice is the
 * default. All members are plain accessors, with no cross-checks between fields.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.model.cart.CreditCardOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentAmountOptionVO;
import com.pelvivio.awo.mobile.ra.model.cart.VoucherOptionsVO;

import java.util.List;

public class PaymentOptionsVO {
  private CreditCardOptionsVO creditCardOptions;

  /**
   * Null until set. The enum type limits a set value to F or M, and nothing ties it to
   * minPaymentOptionAvailable.
   */
  private PaymentAmountChoice defaultPaymentChoice;

  private GiftCardOptionsVO giftCardOptions;

  /**
   * Defaults to false, independently of the contents of paymentAmountOptions.
   */
  private boolean minPaymentOptionAvailable;

  /**
   * The getter returns the stored list, not a copy, and returns null if the list was never set.
   */
  private List<PaymentAmountOptionVO> paymentAmountOptions;

  private VoucherOptionsVO voucherOptions;

  public CreditCardOptionsVO getCreditCardOptions() {
    return creditCardOptions;
  }

  public PaymentAmountChoice getDefaultPaymentChoice() {
    return defaultPaymentChoice;
  }

  public GiftCardOptionsVO getGiftCardOptions() {
    return giftCardOptions;
  }

  public List<PaymentAmountOptionVO> getPaymentAmountOptions() {
    return paymentAmountOptions;
  }

  public VoucherOptionsVO getVoucherOptions() {
    return voucherOptions;
  }

  public boolean isMinPaymentOptionAvailable() {
    return minPaymentOptionAvailable;
  }

  public void setCreditCardOptions(CreditCardOptionsVO creditCardOptions) {
    this.creditCardOptions = creditCardOptions;
  }

  public void setDefaultPaymentChoice(PaymentAmountChoice defaultPaymentChoice) {
    this.defaultPaymentChoice = defaultPaymentChoice;
  }

  public void setGiftCardOptions(GiftCardOptionsVO giftCardOptions) {
    this.giftCardOptions = giftCardOptions;
  }

  public void setMinPaymentOptionAvailable(boolean minPaymentOptionAvailable) {
    this.minPaymentOptionAvailable = minPaymentOptionAvailable;
  }

  public void setPaymentAmountOptions(List<PaymentAmountOptionVO> paymentAmountOptions) {
    this.paymentAmountOptions = paymentAmountOptions;
  }

  public void setVoucherOptions(VoucherOptionsVO voucherOptions) {
    this.voucherOptions = voucherOptions;
  }
}
