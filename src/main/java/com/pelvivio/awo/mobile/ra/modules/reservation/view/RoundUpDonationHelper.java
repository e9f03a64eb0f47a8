package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.widget.NoUnderlineSpan;
import com.pelvivio.awo.mobile.ra.model.cart.PosRequest;
import com.pelvivio.awo.mobile.ra.model.cart.RoundUpDonation;
import com.pelvivio.awo.mobile.ra.model.dynamic.DynamicData;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;
import com.pelvivio.awo.mobile.ra.model.dynamic.Section;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.apache.commons.lang3.mutable.MutableDouble;

import donation.DonateClickListener;
import donation.ResetClickListener;

/**
 * Builds and wires the round-up donation panel. All state lives in views and one MutableDouble
 * shared by the listeners.
 */
public class RoundUpDonationHelper {

    public interface OnDonateListener{
        void onDonationSubmitted(PosRequest req);
    }

    /**
     * extracts elements of the template which are used to configure UI elements. Elements used are:
     * <ul>
     * <li>Section label</li>
     * <li>Section refund information</li>
     * <li>Donation options note</li>
     * </ul>
     * @param roundUpDonation {@link RoundUpDonation}
     * @return an array containing the 3 elements of the template used for UI configuration
     */
    private static String[] getDonationLabels(RoundUpDonation roundUpDonation){
        // Slot 0 is the section label, slot 1 the refund info and slot 2 the options note. Any
        // slot stays null when the template lacks it.
        String[] labels = new String[3];
        DynamicData dynamicData = roundUpDonation.getTemplate();
        if (dynamicData != null && !CollectionUtils.isEmpty(dynamicData.getSections())) {
            // Only the first section is read. An empty section list is skipped above.
            Section section = dynamicData.getSections().get(0);

            labels[0] = section.getDefaultLabel();
            List<Input> inputs = section.getChildren();
            if (inputs != null) {
                for (Input input : inputs) {
                    String name = input.getFieldName();
                    String type = input.getSelectorType();
                    // If several inputs match, the last one wins. The same applies to the
                    // buttonGroup note.
                    if (name != null && name.equalsIgnoreCase("donate_refund_info")) {
                        labels[1] = input.getDefaultContent();
                    }
                    if (type != null && type.equalsIgnoreCase("buttonGroup")) {
                        List<Input> notes = input.getNotes();
                        if (!CollectionUtils.isEmpty(notes)) {
                            labels[2] = notes.get(0).getDefaultContent();
                        }
                    }
                }
            }
        }

        return labels;
    }

    /**
     * @see ExpandableLayout
     * @param layout the {@link ExpandableLayout}
     * @param view header containing the chevron
     */
    private static void toggleExpansion(final ExpandableLayout layout, View view){
        layout.toggle();
    }

    /**
     * update UI elements based on the expansion/collapse of {@link ExpandableLayout}
     * @param chevron the chevron
     * @param donatedAmount the donated amount
     * @param label donation title
     * @param labels additional labels to be used
     * @param fraction the fraction layout is expanded
     * @param state the state of the expansion/collapse
     *
     * @see ExpandableLayout
     */
    private static void updateChevron(IconTextView chevron, MutableDouble donatedAmount, TextView label, String[] labels, float fraction, int state) {
        // The state codes compared here are the values reported by ExpandableLayout's update
        // listener.
        if (state == 0) {
            chevron.setText("{fa-chevron-down}");
            // The thank-you text is shown only when a positive amount is recorded. Otherwise the
            // label keeps its current text.
            if (donatedAmount.doubleValue() > 0) {
                label.setText(String.format("Thank you for your generous donation of %s", AppUtils.formatDollars(donatedAmount.doubleValue())));
            }
        } else if (state == 3) {
            chevron.setText("{fa-chevron-up}");
            // Expanding always restores the template title, replacing any thank-you text.
            label.setText(labels[0]);
        }
    }

    /**
     * Applies UI states for user selecting to provide custom amount donation
     * @param options the options container
     * @param customAmountLayout the custom layout
     * @param customAmountLabel the custom layout label
     * @param amountDonated amount donated
     * @param amountRemaining amount remaining
     * @param total sales total amount
     * @param customAmount the custom amount
     * @param v the source view
     */
    private static void selectCustomAmount(RadioGroup options, View customAmountLayout, TextView customAmountLabel, TextView amountDonated, TextView amountRemaining, double total, EditText customAmount, View v) {
        clearRadioGroup(options);
        customAmountLayout.setVisibility(View.VISIBLE);
        // The amounts are zeroed only on first entry into custom mode, so switching back to it
        // keeps the displayed figures.
        if (!customAmountLabel.isSelected()) {
            amountDonated.setText("$0.00");
            amountRemaining.setText(AppUtils.formatDollars(total));
        }
        customAmountLabel.setSelected(true);

        customAmount.requestFocus();
    }

    /**
     * donate the provided amount
     * @param customAmountLabel custom amount label
     * @param customAmount custom amount container
     * @param context activity context
     * @param roundUpDonation domain data {@link RoundUpDonation}
     * @param donatedAmount amount donated
     * @param options containers of the amount choices
     * @param container the UI view holding the widgets
     * @param listener {@link OnDonateListener} listener
     * @param v the source view
     */
    private static void submitDonationAmount(TextView customAmountLabel, EditText customAmount, BaseActivity context, RoundUpDonation roundUpDonation, MutableDouble donatedAmount, RadioGroup options, ExpandableLayout container, OnDonateListener listener, View v) {
        PosRequest request = new PosRequest();
        // Preset mode: the checked RadioButton id is the index into getOptions(), as assigned when
        // the buttons are built.
        if (!customAmountLabel.isSelected()) {
            int checkedId = options.getCheckedRadioButtonId();
            // The value is -1 when nothing is checked.
            if (checkedId < 0) {
                context.showSimpleAlert("Warning", "Please select an option above.");
                return;
            }
            RoundUpDonation.OptionsBean bean = roundUpDonation.getOptions().get(checkedId);
            // The option value must parse as a number, or this throws NumberFormatException.
            double amount = Double.parseDouble(bean.getOptionValue());
            donatedAmount.setValue(amount);

            request.setAmount(donatedAmount.doubleValue());
        } else {
            String amount = customAmount.getText().toString();
            if (TextUtils.isEmpty(amount.trim())) {
                context.showSimpleAlert("Warning", "Please enter donation amount before clicking Donate.");
                return;
            }

            // The decimal check runs before parsing. For example, "5.123" is rejected here even
            // though it parses.
            if (AppUtils.hasTooManyDecimals(amount, 2)) {
                String limitExceeded = String.format(Locale.getDefault(), "%s must be a number with up to %d decimal places.", "Donation amount", 2);
                context.showSimpleAlert("Warning", limitExceeded);
                return;
            }

            double min = roundUpDonation.getMinValue();
            double max = roundUpDonation.getMaxValue();

            double val;
            // Input such as "abc" or "1e" fails here. The earlier empty check means it is never
            // blank.
            try {
                val = Double.parseDouble(amount);
            } catch (Exception e) {
                context.showSimpleAlert("Warning", "Donation amount must be a number");
                return;
            }

            // The min and max bounds are inclusive. A value equal to either is accepted.
            if (val < min) {
                context.showSimpleAlert("Warning", "The minimum donation amount is $" + min);
                return;
            }

            if (val > max) {
                String format = "Thank you for your generosity, however the maximum donation amount is $";
                context.showSimpleAlert("Warning", format+ max);
                return;
            }

            request.setAmount(val);
            donatedAmount.setValue(val);
        }

        // The panel collapses before the listener fires. The collapse callback reads
        // donatedAmount, which is already set by this point.
        container.collapse();
        if (listener != null) {
            listener.onDonationSubmitted(request);
        }
    }

    /**
     * updates the UI based on whether an option is selected or there is custom input
     * @param options option provided
     * @param submitDonation submit donation button
     * @param customAmountLabel custom amount label
     * @param customAmountLayout custom layout
     * @param customAmount custom input
     * @param amountDonated amount donated
     * @param amountRemaining amount remaining
     * @param total sales total
     * @param group the container for all the options
     * @param checkedId the id of the selected option
     */
    private static void onOptionChecked(List<RoundUpDonation.OptionsBean> options, TextView submitDonation, TextView customAmountLabel, View customAmountLayout, EditText customAmount, TextView amountDonated, TextView amountRemaining, double total, RadioGroup group, int checkedId) {
        // Guards the -1 sent by clearCheck and any id outside the option list.
        if (checkedId != -1 && checkedId < options.size()) {
            // Choosing a preset leaves custom mode. This clears the text and also triggers the
            // watcher's empty branch.
            resetCustomInput(customAmountLabel, customAmountLayout, customAmount);
            submitDonation.setEnabled(true);
            String val = options.get(checkedId).getOptionValue();
            amountDonated.setText(AppUtils.formatDollars(Double.parseDouble(val)));
            // Example: a total of 10.00 with option 1.50 shows "$1.50" donated and 8.50 remaining.
            amountRemaining.setText(AppUtils.formatDollars(total - Double.parseDouble(val)));
        } else {
            submitDonation.setEnabled(false);
        }
    }

    /**
     * Resets the panel to having no donation and notifies the listener with null, which means the
     * donation was withdrawn. The listener must not be null here.
     */
    private static void clearDonationForm(ExpandableLayout container, TextView customAmountLabel, View customAmountLayout, EditText customAmount, RadioGroup roundupDonationOptions, TextView submitDonation, TextView donationLabel, MutableDouble donatedAmount, OnDonateListener listener, TextView amountDonated, TextView amountRemaining, double total, View v) {
        container.collapse();
        resetCustomInput(customAmountLabel, customAmountLayout, customAmount);
        roundupDonationOptions.clearCheck();
        submitDonation.setEnabled(false);
        donationLabel.setText(RAApplication.getInstance().getString(R.string.roundup_donation_title));
        // This is zeroed before anything else reads it, so the collapse callback does not show the
        // thank-you text.
        donatedAmount.setValue(0);
        listener.onDonationSubmitted(null);
        amountDonated.setText(null);
        amountDonated.setText("$0.00");
        amountRemaining.setText(AppUtils.formatDollars(total));
    }

    /**
     * Clear the provided {@link RadioGroup}
     * @param group the container to be cleared
     */
    private static void clearRadioGroup(RadioGroup group) {
        group.clearCheck();
        group.clearFocus();
        // Every child must be a RadioButton; the options group holds only those.
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            RadioButton radio = (RadioButton) group.getChildAt(i);
            radio.setChecked(false);
            radio.clearFocus();
        }
    }

    /**
     * clear the custom input field
     * @param customAmountLabel custom amount label
     * @param customAmountLayout custom amount container
     * @param customAmount custom amount
     */
    private static void resetCustomInput(TextView customAmountLabel, View customAmountLayout, EditText customAmount) {
        customAmountLabel.setSelected(false);
        // Setting the text to null fires the custom-amount watcher, which disables submit and
        // zeroes the amounts.
        customAmount.setText(null);
        customAmountLayout.setVisibility(View.GONE);
    }

    /**
     * Extract elements of dynamic template data to configure UI elements
     * Adds the donation view into the provided layout
     * @param context activity context
     * @param layout the container layout
     * @param roundUpDonation the roundup donation template
     * @param total the sales total amount
     * @param listener {@link OnDonateListener}
     */
    @SuppressLint("ResourceType")
    public static void addDonationView(BaseActivity context, LinearLayout layout, RoundUpDonation roundUpDonation, double total, OnDonateListener listener) {
        // The call is skipped if the layout already has children, so repeated calls don't add a
        // second panel.
        if (layout.getChildCount() != 0) {
            return;
        }

        // Holds the current donation. It is shared by the chevron, submit and reset handlers so
        // all see the same value.
        MutableDouble donatedAmount = new MutableDouble(0);
        final String[] labels = getDonationLabels(roundUpDonation);

        layout.setVisibility(View.VISIBLE);

        final LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        View view = inflater.inflate(R.layout.view_roundup_donation, null);

        final TextView label = view.findViewById(R.id.roundup_donation_label);
        final TextView amountDonated = view.findViewById(R.id.amount_donated);
        amountDonated.setText("$0.00");

        final TextView amountRemaining = view.findViewById(R.id.amount_remaining);
        amountRemaining.setText(AppUtils.formatDollars(total));

        view.findViewById(R.id.line_divider1).setVisibility(View.VISIBLE);
        view.findViewById(R.id.line_divider2).setVisibility(View.VISIBLE);

        View expandLayout = view.findViewById(R.id.container_expand_action);
        final IconTextView chevron = view.findViewById(R.id.icon_chevron);
        final ExpandableLayout container = view.findViewById(R.id.container_expand);
        expandLayout.setOnClickListener(v -> toggleExpansion(container, v));
        container.setOnExpansionUpdateListener((expansionFraction, state) -> updateChevron(chevron, donatedAmount, label, labels, expansionFraction, state));

        // The panel starts collapsed.
        container.collapse();

        TextView refundNote = view.findViewById(R.id.refund_policy_note);
        TextView donationNote = view.findViewById(R.id.donation_note);

        // This is always true, because the labels array has 3 slots. Null labels reach
        // Html.fromHtml as empty text.
        if (labels.length > 2) {
            label.setText(labels[0]);
            refundNote.setText(Html.fromHtml(labels[1] != null ? labels[1] : ""));
            refundNote.setMovementMethod(LinkMovementMethod.getInstance());
            NoUnderlineSpan no = new NoUnderlineSpan();
            if (refundNote.getText() instanceof Spannable) {
                Spannable s = (Spannable) refundNote.getText();
                // Flag 17 is SPAN_INCLUSIVE_INCLUSIVE. This removes underlines across the whole
                // refund note.
                s.setSpan(no, 0, s.length(), 17);
            }
            donationNote.setText(Html.fromHtml(labels[2] != null ? labels[2] : ""));
        }

        ImageView donationImage = view.findViewById(R.id.image_donation);
        AppUtils.loadSquareOrWideImage(roundUpDonation.getDonationImage(), donationImage);

        final TextView submitDonation = view.findViewById(R.id.button_submit_donation);
        final RadioGroup roundupDonationOptions = view.findViewById(R.id.donation_options);

        final View customAmountLayout = view.findViewById(R.id.donation_amount_custom_layout);
        final EditText customAmount = view.findViewById(R.id.donation_amount_custom);
        customAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled for any non-empty text. Range and format are checked only on
                // submit.
                if (!TextUtils.isEmpty(s)) {
                    submitDonation.setEnabled(true);
                    try {
                        double val = Double.parseDouble(s.toString());
                        double min = roundUpDonation.getMinValue();
                        double max = roundUpDonation.getMaxValue();
                        // An amount out of range shows as no donation, not a partial amount.
                        if (val < min || val > max) {
                            amountDonated.setText("$0.00");
                            amountRemaining.setText(AppUtils.formatDollars(total));
                        } else {
                            amountDonated.setText(AppUtils.formatDollars(val));
                            amountRemaining.setText(AppUtils.formatDollars(total - val));
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    submitDonation.setEnabled(false);
                    amountDonated.setText("$0.00");
                    amountRemaining.setText(AppUtils.formatDollars(total));
                }
            }
        });
        customAmountLayout.setVisibility(View.GONE);
        final TextView customAmountLabel = view.findViewById(R.id.donation_amount_custom_label);
        customAmountLabel.setOnClickListener(v -> selectCustomAmount(roundupDonationOptions, customAmountLayout, customAmountLabel, amountDonated, amountRemaining, total, customAmount, v));
        submitDonation.setOnClickListener(new DonateClickListener(customAmountLabel, customAmount, context, roundUpDonation, donatedAmount, roundupDonationOptions, container, listener));

        List<RoundUpDonation.OptionsBean> options = roundUpDonation.getOptions();
        // radio button ids are the option indexes, so skipped options still advance the counter
        int i = 0;
        for (RoundUpDonation.OptionsBean bean : options) {
            // Options that are null or "0" get no button. The index is still counted, so ids stay
            // equal to list positions.
            if (bean.getOptionValue() != null && !"0".equals(bean.getOptionValue())) {
                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.single_radio_button, null);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(10));

                radioButton.setId(i);
                radioButton.setText(Html.fromHtml(bean.getOptionLabel()));
                // A preselected option fires the change listener only if the checked state is set
                // after that listener is attached, which happens below.
                radioButton.setChecked(bean.isSelected());

                roundupDonationOptions.addView(radioButton, params);
            }
            i++;
        }
        roundupDonationOptions.setOnCheckedChangeListener((group, checkedId) -> onOptionChecked(options, submitDonation, customAmountLabel, customAmountLayout, customAmount, amountDonated, amountRemaining, total, group, checkedId));

        final TextView resetAction = view.findViewById(R.id.donation_reset);
        resetAction.setOnClickListener(new ResetClickListener(container, customAmountLabel, customAmountLayout, customAmount, roundupDonationOptions, submitDonation, label, donatedAmount, listener, amountDonated, amountRemaining, total));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(20));
        layout.addView(view, params);
    }

    /**
     * event dispatched when donate button is clicked
     * @param customAmountLabel custom amount label
     * @param customAmount custom amount container
     * @param context activity context
     * @param roundUpDonation roundup donation domain data {@link RoundUpDonation}
     * @param donatedAmount the donated amount
     * @param roundupDonationOptions donation options
     * @param container the container
     * @param listener {@link OnDonateListener}
     * @param v the source view
     */
    public static void onSubmitClick(TextView customAmountLabel, EditText customAmount, BaseActivity context, RoundUpDonation roundUpDonation, MutableDouble donatedAmount, RadioGroup roundupDonationOptions, ExpandableLayout container, OnDonateListener listener, View v) {
        submitDonationAmount(customAmountLabel, customAmount, context, roundUpDonation, donatedAmount, roundupDonationOptions, container, listener, v);
    }

    /**
     * event dispatched when reset button is clicked
     * @param container the container
     * @param customAmountLabel custom amount label
     * @param customAmountLayout custom amount layout
     * @param customAmount custom amount
     * @param roundupDonationOptions donation options
     * @param submitDonation submit donation button
     * @param donationLabel donation label
     * @param donatedAmount donated amount
     * @param listener {@link OnDonateListener}
     * @param amountDonated additional UI elements - amount donated
     * @param amountRemaining additional UI elements - amount remaining
     * @param total sales total amount
     * @param v the source view
     */
    public static void onResetClick(ExpandableLayout container, TextView customAmountLabel, View customAmountLayout, EditText customAmount, RadioGroup roundupDonationOptions, TextView submitDonation, TextView donationLabel, MutableDouble donatedAmount, OnDonateListener listener, TextView amountDonated, TextView amountRemaining, double total, View v) {
        clearDonationForm(container, customAmountLabel, customAmountLayout, customAmount, roundupDonationOptions, submitDonation, donationLabel, donatedAmount, listener, amountDonated, amountRemaining, total, v);
    }
}
