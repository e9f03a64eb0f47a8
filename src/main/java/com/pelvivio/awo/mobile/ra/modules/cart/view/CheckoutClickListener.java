/*
 * Holds the views and checkout data of one contract section. On each click it passes them, with
 * the clicked view, to ContractSection.onUseOtherCardClicked.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.model.cart.ContractCheckoutVO;

/**
 * Click handler that holds everything CartCheckOutActivity.ContractSection.onUseOtherCardClicked
 * needs and passes it on, with the clicked view, on each click.
 */
public final class CheckoutClickListener implements View.OnClickListener {
    /**
     * All fields are fixed when the listener is built. If the section's views or checkout change,
     * a new listener is needed.
     */
    public final CartCheckOutActivity.ContractSection section;
    public final TextView ccOnFileOther;
    public final CheckBox ccOnFileCheckBox;
    public final TextView ccOnFileInfoError;
    public final LinearLayout ccOnFileDetailsLayout;
    public final PaymentView paymentView;
    public final ContractCheckoutVO checkout;
    /**
     * Fixed at construction and passed unchanged to every click.
     */
    public final boolean firstReservationCreditCardApplicable;

    public CheckoutClickListener(CartCheckOutActivity.ContractSection section, TextView ccOnFileOther, CheckBox ccOnFileCheckBox, TextView ccOnFileInfoError, LinearLayout ccOnFileDetailsLayout, PaymentView paymentView, ContractCheckoutVO checkout, boolean firstReservationCreditCardApplicable) {
        this.section = section;
        this.ccOnFileOther = ccOnFileOther;
        this.ccOnFileCheckBox = ccOnFileCheckBox;
        this.ccOnFileInfoError = ccOnFileInfoError;
        this.ccOnFileDetailsLayout = ccOnFileDetailsLayout;
        this.paymentView = paymentView;
        this.checkout = checkout;
        this.firstReservationCreditCardApplicable = firstReservationCreditCardApplicable;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed last, after the captured state.
        CartCheckOutActivity.ContractSection.onUseOtherCardClicked(section, ccOnFileOther, ccOnFileCheckBox, ccOnFileInfoError, ccOnFileDetailsLayout, paymentView, checkout, firstReservationCreditCardApplicable, view);
    }
}
