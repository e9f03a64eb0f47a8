/*
 * Builds and drives the round-up donation panel shown in the cart. populateDonationView inflates
 * the panel into a container, fills the header text from the cart's donation template, adds one
 * radio button per usable preset option, and wires listeners for expanding, picking a preset,
 * typing a custom amount, donating and cancelling. Each panel gets its own MutableDouble, which
 * those listeners share to hold the chosen preset amount. The donate path checks either the custom
 * text or that preset amount, builds a PosRequest with the amount and the cart's contract code,
 * and passes it to an OnDonationListener. showDonationThanks separately shows a thank-you line for
 * a formatted amount.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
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
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.common.ui.widget.NoUnderlineSpan;
import com.pelvivio.awo.mobile.ra.model.cart.ContractShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.PosRequest;
import com.pelvivio.awo.mobile.ra.model.cart.RoundUpDonation;
import com.pelvivio.awo.mobile.ra.model.cart.RoundupDonationAmount;
import com.pelvivio.awo.mobile.ra.model.dynamic.DynamicData;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;
import com.pelvivio.awo.mobile.ra.model.dynamic.Section;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;
import java.util.Locale;

import app.cart.ui.RoundupDonateClickListener;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.apache.commons.lang3.mutable.MutableDouble;

public class RoundupDonationPanel {

    /**
     * Returns an array of three texts read from the first template section. Slot 0 is the
     * section's default label, slot 1 is the default content of a child whose field name is
     * roundup_donation_content, and slot 2 is the default content of the first note of a child
     * whose selector type is buttonGroup. Both name checks ignore case. Slots with no match stay
     * null, and a missing or empty template leaves all three null.
     */
    private static String[] extractDonationTexts(final RoundUpDonation rdos) {

        final DynamicData template = rdos.getTemplate();
        final String[] donationTexts = new String[3];

        if (template != null && template.getSections() != null && !template.getSections().isEmpty()) {
            // Only the first section is read.
            final Section parent = template.getSections().get(0);
            donationTexts[0] = parent.getDefaultLabel();

            final List<Input> children = parent.getChildren();
            if (children != null) {
                // The loop has no break, so if several children match the same rule, the last
                // match wins its slot.
                for (final Input child : children) {
                    final String fieldName = child.getFieldName();
                    final String selectorType = child.getSelectorType();

                    if (fieldName != null && fieldName.equalsIgnoreCase("roundup_donation_content")) {
                        donationTexts[1] = child.getDefaultContent();
                    }

                    // One child can pass both checks and fill slots 1 and 2 in the same pass. A
                    // null or empty notes list leaves slot 2 as it was.
                    if (selectorType != null && selectorType.equalsIgnoreCase("buttonGroup")) {
                        final List<Input> notes = child.getNotes();
                        if (!CollectionUtils.isEmpty(notes)) {
                            donationTexts[2] = notes.get(0).getDefaultContent();
                        }
                    }
                }
            }
        }

        return donationTexts;
    }

    private static void toggleExpansion(final ExpandableLayout expandableLayout, final View v) {
        expandableLayout.toggle();
    }

    /**
     * Only the two settled states change the icon, so frames in between keep whichever chevron was
     * last set.
     */
    private static void updateChevron(final IconTextView chevron, final float expansion, final int state) {
        if (state == ExpandableLayout.State.COLLAPSED) {
            chevron.setText("{fa-chevron-down}");
        } else if (state == ExpandableLayout.State.EXPANDED) {
            chevron.setText("{fa-chevron-up}");
        }
    }

    /**
     * Switches the panel to a typed amount. If a preset was checked, clearing the group reports -1
     * to the checked-change listener, which disables donate until the watcher on the amount field
     * sees text. The selected flag set on paymentDonationCustom is what processDonation later
     * reads to take the custom branch.
     */
    private static void resetToCustomAmount(final RadioGroup radioGroup,
                                            final View paymentDonationCustomInput,
                                            final TextView paymentDonationCustom,
                                            final EditText paymentDonationCustomAmount,
                                            final View v) {
        clearRadioGroup(radioGroup);

        paymentDonationCustomInput.setVisibility(View.VISIBLE);
        paymentDonationCustom.setSelected(true);
        paymentDonationCustomAmount.requestFocus();
    }

    /**
     * Checks the current choice and, if it passes, sends a PosRequest to the listener. Each failed
     * check shows a Warning dialog on baseFragment and returns without calling the listener. The
     * custom branch wins whenever the custom label is selected, even if donationAmount still holds
     * an earlier preset value.
     */
    private static void processDonation(final TextView paymentDonationCustom,
                                        final EditText paymentDonationCustomAmount,
                                        final BaseFragment baseFragment,
                                        final RoundUpDonation rdos,
                                        final MutableDouble donationAmount,
                                        final ContractShoppingCartVO cartVO,
                                        final OnDonationListener listener, final View v) {
        final PosRequest posRequest = new PosRequest();
        if (paymentDonationCustom.isSelected()) { // custom
            final String amountStr = paymentDonationCustomAmount.getText().toString();
            // The text is trimmed only for this emptiness test, so input made only of spaces is
            // rejected here.
            if (TextUtils.isEmpty(amountStr.trim())) {
                baseFragment.showDialog("Warning", "Please input the donation amount.");
                return;
            }

            // The decimal check runs before parsing, with a limit of two digits after the point.
            final int roundupDonationDecimalDigitLimit = 2;
            if (AppUtils.hasTooManyDecimals(amountStr, roundupDonationDecimalDigitLimit)) {
                baseFragment.showDialog("Warning",
                        String.format(Locale.getDefault(), "%s must be a number with up to %d decimal places.",
                                "Donation amount", roundupDonationDecimalDigitLimit));
                return;
            }

            final double roundupDonationMinimum = rdos.getMinValue();
            final double roundupDonationMaximum = rdos.getMaxValue();
            final double diyAmount;
            // A parse failure, such as text with letters, ends in the number warning instead of
            // throwing out of the click.
            try {
                diyAmount = Double.parseDouble(amountStr);
            } catch (final Exception e) {
                baseFragment.showDialog("Warning", "Donation amount must be a number");
                return;
            }
            // Both bounds come from the donation options and are inclusive. With a minimum of 1
            // and a maximum of 100, 0.5 gets the minimum dialog, 150 gets the maximum dialog, and
            // 1 or 100 pass. The message appends the double directly, so a minimum of 1 shows as
            // $1.0.
            if (diyAmount < roundupDonationMinimum) {
                baseFragment.showDialog("Warning", "The minimum donation amount is $" + roundupDonationMinimum);
                return;
            } else if (diyAmount > roundupDonationMaximum) {
                baseFragment.showDialog("Warning", "Thank you for your generosity, however the maximum donation amount is $" + roundupDonationMaximum);
                return;
            }

            posRequest.setAmount(diyAmount);

        } else {
            // In preset mode the amount is whatever onOptionSelected last stored. The starting
            // value of 0 means no preset was ever picked, so zero or negative values are rejected.
            if (donationAmount.doubleValue() <= 0) {
                baseFragment.showDialog("Warning", "Please select/input the amount you'd like to donate.");
                return;
            }

            posRequest.setAmount(donationAmount.doubleValue());
        }
        // The contract code is attached after either branch succeeds, so both kinds of amount go
        // out with it.
        posRequest.setContractCode(cartVO.getContractCode());

        // With no listener, the request is built and then dropped without notice.
        if (listener != null) {
            listener.onDonate(posRequest);
        }
    }

    /**
     * Maps the checked radio id back to an option and stores its numeric value in the shared
     * donationAmount. This works because populateDonationView gives each button the index of its
     * option in the list, counting skipped options too. An id of -1 (group cleared) or one at or
     * past the list end disables donate and leaves donationAmount unchanged.
     */
    private static void onOptionSelected(final List<RoundUpDonation.OptionsBean> options,
                                         final TextView donate,
                                         final MutableDouble donationAmount,
                                         final TextView paymentDonationCustom,
                                         final View paymentDonationCustomInput,
                                         final EditText paymentDonationCustomAmount,
                                         final RadioGroup radioGroup, final int checkedId) {
        if (checkedId == -1 || checkedId >= options.size()) {
            donate.setEnabled(false);
            return;
        }

        // found it
        final RoundUpDonation.OptionsBean option = options.get(checkedId);
        // Example: options with values 0, 5 and 10 give buttons with ids 1 and 2. Checking id 2
        // reads options.get(2) and stores 10.0.
        donationAmount.setValue(Double.parseDouble(option.getOptionValue()));

        // Picking a preset hides and empties the custom field. This runs before donate is enabled
        // because emptying the text fires the amount watcher, which disables donate; the other
        // order would leave it disabled.
        resetCustomInput(paymentDonationCustom, paymentDonationCustomInput, paymentDonationCustomAmount);
        donate.setEnabled(true);
    }

    /**
     * Collapses the panel and returns it to no selection: custom field hidden and empty, no radio
     * checked, donate disabled. donationAmount keeps its last value until a new preset choice
     * overwrites it.
     */
    private static void cancelDonation(final ExpandableLayout expandableLayout,
                                       final TextView paymentDonationCustom,
                                       final View paymentDonationCustomInput,
                                       final EditText paymentDonationCustomAmount,
                                       final RadioGroup radioGroup,
                                       final TextView donate,
                                       final View v) {
        expandableLayout.collapse();

        resetCustomInput(paymentDonationCustom, paymentDonationCustomInput, paymentDonationCustomAmount);
        radioGroup.clearCheck();
        // Set explicitly because clearCheck reports to the change listener only when a button was
        // checked.
        donate.setEnabled(false);
    }

    /**
     * Unchecks the group and then each child one by one, also dropping focus. Every child is cast
     * to RadioButton, so the group must hold only radio buttons.
     */
    private static void clearRadioGroup(final RadioGroup radioGroup) {
        radioGroup.clearCheck();
        radioGroup.clearFocus();

        final int count = radioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            final RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setChecked(false);
            radioButton.clearFocus();
        }
    }

    private static void resetCustomInput(final TextView paymentDonationCustom,
                                         final View paymentDonationCustomInput,
                                         final EditText paymentDonationCustomAmount) {
        paymentDonationCustom.setSelected(false);
        // Clearing the text fires the amount watcher, which disables donate.
        paymentDonationCustomAmount.setText(null);
        paymentDonationCustomInput.setVisibility(View.GONE);
    }

    /**
     * Shows the thank-you line only when both the amount object and its formatted value exist.
     * Otherwise the view is left untouched, including its visibility.
     */
    static void showDonationThanks(final TextView donateStatusView, final RoundupDonationAmount donationAmount) {
        if (donationAmount == null) {
            return;
        }

        final String donateValue = donationAmount.getFormattedValue();
        if (donateValue == null) {
            return;
        }

        donateStatusView.setVisibility(View.VISIBLE);
        donateStatusView.setText(String.format("Thank you for your generous donation of %s!", donateValue));
    }

    /**
     * Builds the panel once per container and adds it as the container's only child. The cart must
     * carry round-up donation options, because their template, limits, image and option list are
     * read without a null check. All listeners capture the local views and the single
     * donationAmount, so each built panel keeps its own state.
     */
    public static void populateDonationView(final BaseFragment baseFragment,
                                            final LinearLayout donationContainer,
                                            final ContractShoppingCartVO cartVo,
                                            final OnDonationListener listener) {
        // A container that already has children is treated as populated, so repeated calls add
        // nothing.
        if (donationContainer.getChildCount() != 0) {
            return;
        }

        final MutableDouble donationAmount = new MutableDouble(0d);

        final RoundUpDonation rdos = cartVo.getRoundupDonationOptions();
        final String[] donationTexts = extractDonationTexts(rdos);

        donationContainer.setVisibility(View.VISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(donationContainer.getContext());
        // Inflated with no parent; its layout params are supplied when it is added to the
        // container at the end.
        final View donationView = inflater.inflate(R.layout.view_roundup_donation, null);

        // Part 1: Header Area
        ((TextView) donationView.findViewById(R.id.reservationName)).setText(cartVo.getContractName());
        // clicking the header toggles the expandable content
        final View providerHeader = donationView.findViewById(R.id.providerHeader);
        final IconTextView chevronIcon = donationView.findViewById(R.id.noteChevron);

        final ExpandableLayout expandableLayout = donationView.findViewById(R.id.expandableLayout);
        providerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleExpansion(expandableLayout, v);
            }
        });
        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(final float expansion, final int state) {
                updateChevron(chevronIcon, expansion, state);
            }
        });

        // Part 2: Donation Header
        final TextView donationHeader = donationView.findViewById(R.id.donationHeader);
        final TextView donationText = donationView.findViewById(R.id.donationText);
        // The array always has length 3, so this branch always runs. A null text in slot 1 or 2 is
        // rendered as empty text.
        if (donationTexts.length > 2) {
            donationHeader.setText(Html.fromHtml(donationTexts[1] == null ? "" : donationTexts[1]));
            // The link movement method makes links in the parsed HTML clickable.
            donationHeader.setMovementMethod(LinkMovementMethod.getInstance());

            // Hyperlinked text should not be underlined.
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            // The span covers the whole text only when the text view holds a Spannable; otherwise
            // the underline stays.
            if (donationHeader.getText() instanceof Spannable) {
                Spannable spannable = (Spannable) donationHeader.getText();
                spannable.setSpan(noUnderlineSpan, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            donationText.setText(Html.fromHtml(donationTexts[2] == null ? "" : donationTexts[2]));

        }

        final ImageView paymentDonationImage = donationView.findViewById(R.id.payment_donation_image);
        final LinearLayout.LayoutParams paymentDonationImageParams = (LinearLayout.LayoutParams) paymentDonationImage.getLayoutParams();
        // Image height is 30% of the screen height, capped at 600 pixels. A 2400 px screen gives
        // 720, which is capped to 600, while a 1600 px screen gives 480.
        final int max = (int) Math.min(com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 0.3, 600);

        paymentDonationImageParams.height = max;
        AppUtils.loadSquareOrWideImage(rdos.getDonationImage(), paymentDonationImage);

        // Part 3: Donation Option Buttons, Custom Amount Text (2), and Confirm / Cancel Buttons
        final TextView donate = donationView.findViewById(R.id.donate);
        final RadioGroup radioGroup = donationView.findViewById(R.id.radioGroup);
        final View paymentDonationCustomInput = donationView.findViewById(R.id.payment_donation_custom_input);
        final EditText paymentDonationCustomAmount = donationView.findViewById(R.id.payment_donation_custom_amount);
        paymentDonationCustomAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            // Any non-empty custom text enables donate, and empty text disables it. The content
            // itself is checked only when donate is tapped.
            @Override
            public void afterTextChanged(final Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    donate.setEnabled(true);
                } else {
                    donate.setEnabled(false);
                }
            }
        });
        // The custom field stays hidden until the custom label is tapped.
        paymentDonationCustomInput.setVisibility(View.GONE); // by default

        final TextView paymentDonationCustom = donationView.findViewById(R.id.payment_donation_custom);
        paymentDonationCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                resetToCustomAmount(radioGroup, paymentDonationCustomInput, paymentDonationCustom, paymentDonationCustomAmount, v);
            }
        });

        // The click listener receives the same objects that donate takes, apart from the clicked
        // view.
        donate.setOnClickListener(new RoundupDonateClickListener(paymentDonationCustom, paymentDonationCustomAmount, baseFragment, rdos, donationAmount, cartVo, listener));

        final List<RoundUpDonation.OptionsBean> options = rdos.getOptions();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                onOptionSelected(options, donate, donationAmount, paymentDonationCustom, paymentDonationCustomInput, paymentDonationCustomAmount, group, checkedId);
            }
        });
        // id counts every option, skipped ones included, so each button's id equals its option's
        // index in the list, which onOptionSelected relies on.
        int id = 0;
        for (final RoundUpDonation.OptionsBean option : options) {
            // Options whose value is null or exactly the string 0 get no button. A value such as
            // 0.00 does not match this test and still gets one.
            if (option.getOptionValue() == null || "0".equals(option.getOptionValue())) {
                id++;
                continue;
            }

            final RadioButton rb = (RadioButton) inflater.inflate(R.layout.radiobutton_payment_donation, null);
            // Each button spans the group's width with 10 dp above and below.
            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(10));
            rb.setId(id++);
            rb.setText(Html.fromHtml(option.getOptionLabel()));
            // A preselected option fires the change listener (attached above) when it is added.
            rb.setChecked(option.isSelected());
            radioGroup.addView(rb, params);
        }

        final TextView paymentDonationCancel = donationView.findViewById(R.id.payment_donation_cancel);
        paymentDonationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cancelDonation(expandableLayout, paymentDonationCustom, paymentDonationCustomInput, paymentDonationCustomAmount, radioGroup, donate, v);
            }
        });


        // The panel fills the container's width, with 10 dp above and 20 dp below.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(20));

        donationContainer.addView(donationView, params);
    }

    /**
     * Public entry to the donation checks; it forwards its arguments unchanged to processDonation.
     */
    public static void donate(final TextView paymentDonationCustom, final EditText paymentDonationCustomAmount, final BaseFragment baseFragment, final RoundUpDonation rdos, final MutableDouble donationAmount, final ContractShoppingCartVO cartVO, final OnDonationListener listener, final View v) {
        RoundupDonationPanel.processDonation(paymentDonationCustom, paymentDonationCustomAmount, baseFragment, rdos, donationAmount, cartVO, listener, v);
    }

    /**
     * Receives the request once it has passed the checks, holding the amount and the contract
     * code.
     */
    public interface OnDonationListener {
        void onDonate(PosRequest posRequest);
    }

}
