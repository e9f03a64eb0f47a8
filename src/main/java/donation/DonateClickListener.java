/*
 * Captures the donation views, the activity, the round-up donation model, a shared mutable amount
 * and the done listener once, and hands them unchanged to RoundUpDonationHelper.onSubmitClick on
 * every click. The fields are final, so the listener always passes the objects it was built with.
 */
package donation;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.cart.RoundUpDonation;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.RoundUpDonationHelper;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.apache.commons.lang3.mutable.MutableDouble;

/**
 * Click handler that holds everything RoundUpDonationHelper.onSubmitClick needs and passes it on,
 * with the clicked view, on each click.
 */
public final class DonateClickListener implements View.OnClickListener {
    public final TextView customAmountLabel;
    public final EditText customAmount;
    public final BaseActivity context;
    public final RoundUpDonation roundUpDonation;
    /**
     * MutableDouble is a mutable holder, so a change made to the donated amount during one click
     * is seen on later clicks and by every other holder of the same instance.
     */
    public final MutableDouble donatedAmount;
    public final RadioGroup roundupDonationOptions;
    public final ExpandableLayout container;
    public final RoundUpDonationHelper.OnDonateListener listener;

    public DonateClickListener(TextView customAmountLabel, EditText customAmount, BaseActivity context, RoundUpDonation roundUpDonation, MutableDouble donatedAmount, RadioGroup roundupDonationOptions, ExpandableLayout container, RoundUpDonationHelper.OnDonateListener listener) {
        this.customAmountLabel = customAmountLabel;
        this.customAmount = customAmount;
        this.context = context;
        this.roundUpDonation = roundUpDonation;
        this.donatedAmount = donatedAmount;
        this.roundupDonationOptions = roundupDonationOptions;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes last; every other argument is a constructor argument, passed in
        // the same order it was received.
        RoundUpDonationHelper.onSubmitClick(customAmountLabel, customAmount, context, roundUpDonation, donatedAmount, roundupDonationOptions, container, listener, view);
    }
}
