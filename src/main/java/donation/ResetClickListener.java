/*
 * Captures the views of the round-up donation panel, the shared donated amount, the done listener
 * and the order total once, and hands them with the clicked view to
 * RoundUpDonationHelper.onResetClick on every click. Nothing is computed here; the fields are
 * final and public, and the argument order matches the constructor's.
 */
package donation;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.modules.reservation.view.RoundUpDonationHelper;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.apache.commons.lang3.mutable.MutableDouble;

/**
 * Click handler that holds everything RoundUpDonationHelper.onResetClick needs and passes it on,
 * with the clicked view, on each click.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final ExpandableLayout container;
    public final TextView customAmountLabel;
    /**
     * Declared as a plain View, so any layout container can be passed as the custom amount's
     * wrapper.
     */
    public final View customAmountLayout;
    public final EditText customAmount;
    public final RadioGroup roundupDonationOptions;
    public final TextView submitDonation;
    public final TextView donationLabel;
    /**
     * A mutable holder rather than a double, so changes made through it are seen by every holder
     * of the same instance.
     */
    public final MutableDouble donatedAmount;
    public final RoundUpDonationHelper.OnDonateListener listener;
    public final TextView amountDonated;
    public final TextView amountRemaining;
    /**
     * A plain double copied at construction, unlike the amount holder, so each listener keeps the
     * total it was built with even if the total later changes.
     */
    public final double total;

    public ResetClickListener(ExpandableLayout container, TextView customAmountLabel, View customAmountLayout, EditText customAmount, RadioGroup roundupDonationOptions, TextView submitDonation, TextView donationLabel, MutableDouble donatedAmount, RoundUpDonationHelper.OnDonateListener listener, TextView amountDonated, TextView amountRemaining, double total) {
        this.container = container;
        this.customAmountLabel = customAmountLabel;
        this.customAmountLayout = customAmountLayout;
        this.customAmount = customAmount;
        this.roundupDonationOptions = roundupDonationOptions;
        this.submitDonation = submitDonation;
        this.donationLabel = donationLabel;
        this.donatedAmount = donatedAmount;
        this.listener = listener;
        this.amountDonated = amountDonated;
        this.amountRemaining = amountRemaining;
        this.total = total;
    }

    @Override
    public void onClick(View view) {
        RoundUpDonationHelper.onResetClick(container, customAmountLabel, customAmountLayout, customAmount, roundupDonationOptions, submitDonation, donationLabel, donatedAmount, listener, amountDonated, amountRemaining, total, view);
    }
}
