/*
 * Carries per-contract checkout data: a FilledCreditCardInfo in firstResCreditCard, a billing
 * company name, the ccOnFileConfig and contractPolicy strings, a PaymentOptionsVO, and the
 * usesFirstResCreditCardApplicable flag. Objects are stored and returned by reference, so changes
 * made through a getter's result show up here.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.reservation.FilledCreditCardInfo;

public class ContractCheckoutVO {
    private FilledCreditCardInfo firstResCreditCard;
    private String billingCompanyName;
    /**
     * Kept as raw text; its value is neither parsed nor checked here.
     */
    private String ccOnFileConfig;
    private String contractPolicy;
    private PaymentOptionsVO paymentOptions;
    /**
     * Primitive, so it reads false until set, unlike the object fields, which read null.
     */
    private boolean usesFirstResCreditCardApplicable;

    public String getBillingCompanyName() {
        return billingCompanyName;
    }

    public String getCcOnFileConfig() {
        return ccOnFileConfig;
    }

    public String getContractPolicy() {
        return contractPolicy;
    }

    public FilledCreditCardInfo getFirstResCreditCard() {
        return firstResCreditCard;
    }

    public PaymentOptionsVO getPaymentOptions() {
        return paymentOptions;
    }

    public boolean isUsesFirstResCreditCardApplicable() {
        return usesFirstResCreditCardApplicable;
    }

    public void setBillingCompanyName(String billingCompanyName) {
        this.billingCompanyName = billingCompanyName;
    }

    public void setCcOnFileConfig(String ccOnFileConfig) {
        this.ccOnFileConfig = ccOnFileConfig;
    }

    public void setContractPolicy(String contractPolicy) {
        this.contractPolicy = contractPolicy;
    }

    public void setFirstResCreditCard(FilledCreditCardInfo firstResCreditCard) {
        this.firstResCreditCard = firstResCreditCard;
    }

    public void setPaymentOptions(PaymentOptionsVO paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public void setUsesFirstResCreditCardApplicable(boolean usesFirstResCreditCardApplicable) {
        this.usesFirstResCreditCardApplicable = usesFirstResCreditCardApplicable;
    }
}
