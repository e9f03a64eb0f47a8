/*
 * Gathers the payment options for a cart: option objects for credit cards, gift cards and
 * vouchers, a list of amount options, a flag for whether a minimum payment can be chosen, and a
 * default choice. The fields are set and read only through plain setters and getters. No check
 * ties them together, so a caller must check each one on its own.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class PaymentOptionsVO {

    private CreditCardOptionsVO creditCardOptions;
    /**
     * A free string that nothing here checks against the options present, so it can name a choice
     * whose options object is null.
     */
    private String defaultPaymentChoice;
    private GiftCardOptionsVO giftCardOptions;
    /**
     * Set on its own and not derived from paymentAmountOptions, so it can say true while that list
     * holds no minimum entry.
     */
    private boolean minPaymentOptionAvailable;
    /**
     * Null until setPaymentAmountOptions is called, since no constructor fills it.
     */
    private List<PaymentAmountOptionVO> paymentAmountOptions;
    private VoucherOptionsVO voucherOptions;

    public CreditCardOptionsVO getCreditCardOptions() {
        return this.creditCardOptions;
    }

    public String getDefaultPaymentChoice() {
        return this.defaultPaymentChoice;
    }

    public GiftCardOptionsVO getGiftCardOptions() {
        return this.giftCardOptions;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object.
     */
    public List<PaymentAmountOptionVO> getPaymentAmountOptions() {
        return this.paymentAmountOptions;
    }

    public VoucherOptionsVO getVoucherOptions() {
        return this.voucherOptions;
    }

    public boolean isMinPaymentOptionAvailable() {
        return this.minPaymentOptionAvailable;
    }

    public void setCreditCardOptions(CreditCardOptionsVO creditCardOptions) {
        this.creditCardOptions = creditCardOptions;
    }

    public void setDefaultPaymentChoice(String defaultPaymentChoice) {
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
