/*
 * Click listener that carries the inputs of a round-up donation and, on each click, passes them
 * with the clicked view to RoundupDonationPanel.donate. All state is fixed at construction in
 * public final fields, so the amount holder and cart object are shared by reference with whoever
 * built the listener.
 */
package app.cart.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.cart.ContractShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.RoundUpDonation;
import com.pelvivio.awo.mobile.ra.modules.cart.view.RoundupDonationPanel;

import org.apache.commons.lang3.mutable.MutableDouble;

public final class RoundupDonateClickListener implements View.OnClickListener {
    public final TextView amountLabel;
    public final EditText amountInput;
    public final BaseFragment fragment;
    public final RoundUpDonation roundUpDonation;
    public final MutableDouble donationAmount;
    public final ContractShoppingCartVO cartVO;
    public final RoundupDonationPanel.OnDonationListener selectionListener;

    public RoundupDonateClickListener(TextView amountLabel, EditText amountInput, BaseFragment fragment, RoundUpDonation roundUpDonation, MutableDouble donationAmount, ContractShoppingCartVO cartVO, RoundupDonationPanel.OnDonationListener selectionListener) {
        this.amountLabel = amountLabel;
        this.amountInput = amountInput;
        this.fragment = fragment;
        this.roundUpDonation = roundUpDonation;
        this.donationAmount = donationAmount;
        this.cartVO = cartVO;
        this.selectionListener = selectionListener;
    }

    @Override
    public final void onClick(View view) {
        // All work happens in the static donate method; this class only binds its arguments, in
        // the constructor's order, plus the view.
        RoundupDonationPanel.donate(this.amountLabel, this.amountInput, this.fragment, this.roundUpDonation, this.donationAmount, this.cartVO, this.selectionListener, view);
    }
}
