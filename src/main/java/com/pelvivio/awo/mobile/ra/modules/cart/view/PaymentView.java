/*
 * Shows and checks the payment part of a checkout: full or minimum payment, vouchers, gift cards,
 * the balance due, and either a card on file or a new-card form. The amount still owed lives in
 * remainingBalance. setAmounts and the payment-type radio set it, applying a gift card or voucher
 * lowers it, removing one adds its redeemed value back, and updateBalance then redraws the balance
 * and section visibility. Both inner list adapters read and change that same balance while drawing
 * rows. The apply button only passes a GiftCardInfo to the PaymentListener, while
 * addAppliedGiftCard deducts a card. validatePayment checks only visible sections.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RAListView;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardInfo;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardOptionVO;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardPaymentVO;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentProperty;
import com.pelvivio.awo.mobile.ra.model.cart.VoucherOptionVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.reservation.FilledCreditCardInfo;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import app.cart.ui.ParameterAdapter;

import com.bumptech.glide.request.animation.GlideAnimation;

public class PaymentView extends LinearLayout {

    /**
     * Called by the apply button with the entered gift card number, the PIN and the code of the
     * option last shown, and only after those fields pass their blank checks.
     */
    public interface PaymentListener {
        void onGiftCardApplied(GiftCardInfo giftCardInfo);
    }

    /**
     * Kept from the constructor for inflating rows, reading string resources and loading images.
     */
    private Context context;
    /**
     * May stay null; the apply button then does nothing after its field checks.
     */
    private PaymentListener paymentListener;
    /*Payment options*/
    private RadioGroup paymentTypeGroup;
    private RadioButton fullPaymentButton;
    private RadioButton miniPaymentButton;
    /*CC on file*/
    private CheckBox useCcOnFileCheckBox;
    /*Vouchers*/
    private LinearLayout voucherSectionLayout;
    private RAListView voucherListView;
    private VoucherAdapter voucherAdapter;
    /*Gift Cards*/
    private LinearLayout giftCardSectionLayout;
    private IconTextView addGiftCardIcon;
    private LinearLayout giftCardFormLayout;
    private Spinner giftCardOptionSpinner;
    private TextView giftCardOptionLabel;
    private LinearLayout giftCardDetailsLayout;
    private TextInputLayout giftCardNumberLayout;
    private EditText giftCardNumberInput;
    private TextInputLayout giftCardPinLayout;
    private EditText giftCardPinInput;
    private LinearLayout giftCardPinContainer;
    private Button applyGiftCardButton;
    private TextView giftCardInfoText;
    private ImageView giftCardImageView;
    private IconTextView cancelGiftCardIcon;
    private RAListView giftCardListView;
    private GiftCardAdapter giftCardAdapter;
    /**
     * Gift cards currently applied, in the order they were added. GiftCardAdapter draws this list
     * and getGiftCardInfos returns its GiftCardInfo parts. It is emptied when the payment type
     * changes or when new gift card options are set.
     */
    private List<GiftCardVO> appliedGiftCards = new ArrayList<>();
    /**
     * Vouchers given to setVoucherOptions. Each one carries its own redeemed and remaining values,
     * which the redeem and remove buttons and VoucherAdapter.getView rewrite.
     */
    private List<VoucherOptionVO> voucherOptions = new ArrayList<>();
    /**
     * Numbers of redeemed vouchers: one is added on redeem and removed on remove, and
     * getApplyVouchers hands out this same list.
     */
    private List<String> appliedVoucherCodes = new ArrayList<>();
    /*Balance*/
    private TextView balanceDueView;
    private TextView paidMessageView;
    /*Saved card*/
    private LinearLayout savedCardDetailsLayout;
    private TextView savedCardTypeView;
    private TextView savedCardNumberView;
    private TextView savedCardExpiryView;
    private TextView savedCardNameView;
    private TextInputLayout onFileSecurityCodeLayout;
    private EditText onFileSecurityCodeInput;
    private TextView onFileSecurityCodeLabel;
    private TextInputLayout onFilePostalCodeLayout;
    private EditText onFilePostalCodeInput;
    private TextView onFilePostalCodeLabel;
    private LinearLayout newCardFormLayout;
    private LinearLayout addressFormLayout;
    private TextInputLayout firstNameLayout;
    private EditText firstNameInput;
    private TextInputLayout lastNameLayout;
    private EditText lastNameInput;
    private TextInputLayout cardNumberLayout;
    private EditText cardNumberInput;
    private Spinner cardTypeSpinner;
    private TextView cardTypeErrorView;
    private TextView securityCodeLabel;
    private TextInputLayout securityCodeLayout;
    private EditText securityCodeInput;
    private TextView postalCodeLabel;
    private TextInputLayout postalCodeLayout;
    private EditText postalCodeInput;
    private Spinner expMonthSpinner;
    private TextView expMonthErrorView;
    private Spinner expYearSpinner;
    private TextView expYearErrorView;
    private FilledCreditCardInfo savedCreditCard;
    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private PaymentView ccOnFilePaymentView;
    /**
     * While true, the live checks on first name, last name and card number stay silent. The
     * security code and postal code watchers ignore this flag.
     */
    private boolean ccOnFileOptional;
    /**
     * ccOnFileChecked and ccOnFileShowDetails are only set and read back through their accessors
     * in this class.
     */
    private boolean ccOnFileChecked;
    private boolean ccOnFileShowDetails;
    /**
     * Totals from setAmounts; the payment-type radio copies one of them into remainingBalance
     * whenever the choice changes.
     */
    private double fullAmount;
    private double miniAmount;
    /**
     * Amount still owed after gift cards and vouchers. When it starts at 0 or more, the deduction
     * code below leaves it at 0 at the lowest, never negative.
     */
    private double remainingBalance;
    /**
     * Code of the gift card option last shown by showGiftCardOption. It is copied into each
     * GiftCardInfo the apply button builds and stays null until some option has been shown.
     */
    private String paymentTypeCode;
    /**
     * Set by setGiftCardOptions and never cleared; until it is true, updateBalance keeps the gift
     * card section hidden.
     */
    private boolean hasGiftCardOptions = false;

    /**
     * Both constructors inflate the layout and attach every listener through initViews, so all
     * view fields are set before any public method runs.
     */
    public PaymentView(Context context) {
        super(context);
        initViews(context);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Closes the entry form and brings back the add icon; the cancel icon uses this.
     */
    private void hideGiftCardForm() {
        giftCardFormLayout.setVisibility(View.GONE);
        addGiftCardIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view once and attaches all listeners. Both constructors call it before any
     * setter, so nothing here can rely on amounts, options or the saved card.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added.
        View view = inflater.inflate(R.layout.payment_layout, this, true);
        paymentTypeGroup = view.findViewById(R.id.paymentTypeGroup);
        fullPaymentButton = view.findViewById(R.id.fullPayment);
        miniPaymentButton = view.findViewById(R.id.miniPayment);
        useCcOnFileCheckBox = view.findViewById(R.id.useCCOnFile);
        voucherSectionLayout = view.findViewById(R.id.voucherSection);
        voucherListView = view.findViewById(R.id.voucherList);
        // The adapters read voucherOptions and appliedGiftCards, which start empty, so both lists
        // have no rows until data is set.
        voucherAdapter = new VoucherAdapter();
        voucherListView.setAdapter(voucherAdapter);
        giftCardSectionLayout = view.findViewById(R.id.giftCardSection);
        addGiftCardIcon = view.findViewById(R.id.addGiftCard);
        giftCardFormLayout = view.findViewById(R.id.giftCardForm);
        giftCardOptionSpinner = view.findViewById(R.id.giftCartOptionSpinner);
        giftCardOptionLabel = view.findViewById(R.id.giftCardOptionErrorMessage);
        giftCardDetailsLayout = view.findViewById(R.id.giftCardDetails);
        giftCardNumberLayout = view.findViewById(R.id.giftCardNumberLayout);
        giftCardNumberInput = view.findViewById(R.id.giftCardCode);
        giftCardPinLayout = view.findViewById(R.id.giftCardPINLayout);
        giftCardPinInput = view.findViewById(R.id.giftCardPIN);
        giftCardPinContainer = view.findViewById(R.id.giftCardPINContainer);
        applyGiftCardButton = view.findViewById(R.id.applyGiftCard);
        giftCardInfoText = view.findViewById(R.id.giftCardInfoValue);
        giftCardImageView = view.findViewById(R.id.giftCardImage);
        cancelGiftCardIcon = view.findViewById(R.id.cancelGiftCard);
        giftCardListView = view.findViewById(R.id.giftCardList);
        giftCardAdapter = new GiftCardAdapter();
        giftCardListView.setAdapter(giftCardAdapter);
        balanceDueView = view.findViewById(R.id.balanceDue);
        paidMessageView = view.findViewById(R.id.paidMessage);
        savedCardDetailsLayout = view.findViewById(R.id.savedCardDetails);
        savedCardTypeView = view.findViewById(R.id.savedCardType);
        savedCardNumberView = view.findViewById(R.id.savedCardNumber);
        savedCardExpiryView = view.findViewById(R.id.savedCardExpiry);
        savedCardNameView = view.findViewById(R.id.savedCardName);
        onFileSecurityCodeLabel = view.findViewById(R.id.savedCardSecurityCodeLabel);
        onFileSecurityCodeLayout = view.findViewById(R.id.savedCardSecurityCodeEditLayout);
        onFileSecurityCodeInput = view.findViewById(R.id.savedCardSecurityCodeEdit);
        onFilePostalCodeLabel = view.findViewById(R.id.savedZipLabel);
        onFilePostalCodeLayout = view.findViewById(R.id.savedZipEditLayout);
        onFilePostalCodeInput = view.findViewById(R.id.savedZipEdit);
        newCardFormLayout = view.findViewById(R.id.newCardForm);
        addressFormLayout = view.findViewById(R.id.addressDetails);
        firstNameLayout = view.findViewById(R.id.firstNameLayout);
        firstNameInput = view.findViewById(R.id.firstName);
        lastNameLayout = view.findViewById(R.id.lastNameLayout);
        lastNameInput = view.findViewById(R.id.lastName);
        cardNumberLayout = view.findViewById(R.id.cardNumberLayout);
        cardNumberInput = view.findViewById(R.id.cardNumber);
        securityCodeLabel = view.findViewById(R.id.securityCodeLabel);
        securityCodeLayout = view.findViewById(R.id.securityCodeEditLayout);
        securityCodeInput = view.findViewById(R.id.securityCodeEdit);
        postalCodeLabel = view.findViewById(R.id.postalCodeLabel);
        postalCodeLayout = view.findViewById(R.id.postalCodeEditLayout);
        postalCodeInput = view.findViewById(R.id.postalCodeEdit);

        // Ticking or unticking the box swaps between the saved-card summary and the new-card form;
        // with no saved card stored, the new-card form stays.
        useCcOnFileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                showSavedCardDetails(isChecked);
            }
        });
        cardTypeSpinner = view.findViewById(R.id.cardType);
        cardTypeErrorView = view.findViewById(R.id.cardTypeErrorLabel);
        // Each of the three spinners clears its own error label as soon as any item is chosen,
        // removing the Required text that validatePayment set.
        cardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cardTypeErrorView.setText(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        expMonthSpinner = view.findViewById(R.id.monthExp);
        expMonthErrorView = view.findViewById(R.id.monthExpErrorLabel);
        expMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                expMonthErrorView.setText(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        expYearSpinner = view.findViewById(R.id.yearExp);
        expYearErrorView = view.findViewById(R.id.yearExpErrorLabel);
        expYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                expYearErrorView.setText(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        paymentTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A change of payment type starts the balance over from the matching total.
                // Example: with fullAmount 120 and miniAmount 30, choosing minimum payment sets
                // remainingBalance to 30 and hides the voucher and gift card sections, and
                // choosing full payment sets it to 120 and shows them.
                switch (checkedId) {
                    case R.id.fullPayment:
                        remainingBalance = fullAmount;
                        giftCardSectionLayout.setVisibility(VISIBLE);
                        voucherSectionLayout.setVisibility(VISIBLE);
                        break;
                    case R.id.miniPayment:
                        remainingBalance = miniAmount;
                        giftCardSectionLayout.setVisibility(GONE);
                        voucherSectionLayout.setVisibility(GONE);
                        break;
                }
                giftCardFormLayout.setVisibility(GONE);
                // updateBalance sets the gift card section's visibility again: it is visible only
                // when options were set and full payment is checked, and it is hidden when nothing
                // is owed and no card is applied.
                updateBalance();
                // Every voucher goes back to unredeemed at its full value, because the balance was
                // just reset to a whole total.
                appliedVoucherCodes.clear();
                for (VoucherOptionVO voucherOptionVO : voucherOptions) {
                    voucherOptionVO.setRedeemedValue(0);
                    voucherOptionVO.setRemainingValue(voucherOptionVO.getValue());
                }
                voucherAdapter.notifyDataSetChanged();
                // An empty voucher list keeps the voucher section hidden even under full payment.
                if (voucherOptions == null || voucherOptions.size() == 0) {
                    voucherSectionLayout.setVisibility(GONE);
                }
                // Dropped gift cards are not added back to the balance, because remainingBalance
                // was already reset to a full total above.
                appliedGiftCards.clear();
                giftCardAdapter.notifyDataSetChanged();
            }
        });
        // Live check: the number field shows Required while it is blank and clears the error once
        // it has text.
        giftCardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppUtils.isNotBlank(s.toString())) {
                    giftCardNumberLayout.setErrorEnabled(false);
                    giftCardNumberLayout.setError(null);
                } else {
                    giftCardNumberLayout.setErrorEnabled(true);
                    giftCardNumberLayout.setError("Required");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        giftCardPinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppUtils.isNotBlank(s.toString())) {
                    giftCardPinLayout.setErrorEnabled(false);
                    giftCardPinInput.setError(null);
                } else {
                    giftCardPinLayout.setErrorEnabled(true);
                    giftCardPinLayout.setError("Required");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Errors from an earlier attempt are cleared before the form opens in place of the add
        // icon.
        addGiftCardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                giftCardNumberLayout.setError(null);
                giftCardPinLayout.setError(null);
                if (giftCardFormLayout.getVisibility() == GONE) {
                    giftCardFormLayout.setVisibility(VISIBLE);
                    addGiftCardIcon.setVisibility(GONE);
                }
            }
        });
        // Both fields are checked before returning, so each blank one gets its own Required
        // message. The PIN is read only while the PIN row is shown, which depends on the chosen
        // option; otherwise an empty PIN is sent.
        applyGiftCardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasError = false;
                String gcNumber = giftCardNumberInput.getText().toString();
                if (AppUtils.isBlank(gcNumber)) {
                    giftCardNumberLayout.setErrorEnabled(true);
                    giftCardNumberLayout.setError("Required");
                    hasError = true;
                }
                String gcPin = "";
                if (giftCardPinContainer.getVisibility() == VISIBLE) {
                    gcPin = giftCardPinInput.getText().toString();
                    if (AppUtils.isBlank(gcPin)) {
                        giftCardPinLayout.setErrorEnabled(true);
                        giftCardPinLayout.setError("Required");
                        hasError = true;
                    }
                }
                // Nothing is deducted here. The listener receives the entered data, and the
                // balance changes only when addAppliedGiftCard is called.
                if (!hasError) {
                    GiftCardInfo giftCardInfo = new GiftCardInfo();
                    giftCardInfo.setPaymentTypeCode(paymentTypeCode);
                    giftCardInfo.setGcNumber(gcNumber);
                    giftCardInfo.setGcPin(gcPin);
                    if (paymentListener != null) {
                        paymentListener.onGiftCardApplied(giftCardInfo);
                    }
                }
            }
        });
        cancelGiftCardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGiftCardForm();
            }
        });
        // The name and card number watchers stay quiet while ccOnFileOptional is true; otherwise a
        // blank field shows Required at once.
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ccOnFileOptional) {
                    if (AppUtils.isNotBlank(s.toString())) {
                        firstNameLayout.setErrorEnabled(false);
                        firstNameLayout.setError(null);
                    } else {
                        firstNameLayout.setErrorEnabled(true);
                        firstNameLayout.setError("Required");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ccOnFileOptional) {
                    if (AppUtils.isNotBlank(s.toString())) {
                        lastNameLayout.setErrorEnabled(false);
                        lastNameLayout.setError(null);
                    } else {
                        lastNameLayout.setErrorEnabled(true);
                        lastNameLayout.setError("Required");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A non-blank number is tested with AppUtils.isValidCardNumber. A failing number gets the
        // invalid-card message and a passing one clears the error.
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ccOnFileOptional) {
                    String ccNumber = s.toString();
                    if (AppUtils.isNotBlank(ccNumber)) {
                        if (AppUtils.isValidCardNumber(ccNumber)) {
                            cardNumberLayout.setErrorEnabled(false);
                            cardNumberLayout.setError(null);
                        } else {
                            cardNumberLayout.setErrorEnabled(true);
                            cardNumberLayout.setError(context.getString(R.string.invalid_card_number));
                        }
                    } else {
                        cardNumberLayout.setErrorEnabled(true);
                        cardNumberLayout.setError("Required");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The security code and postal code watchers, for both the new card and the card on file,
        // follow one pattern without the ccOnFileOptional gate: blank text gives Required, text
        // that fails the AppUtils check gives the matching invalid message, and valid text clears
        // the error.
        securityCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String secCode = s.toString();
                if (AppUtils.isNotBlank(secCode)) {
                    if (AppUtils.isValidCvv(secCode)) {
                        securityCodeLayout.setErrorEnabled(false);
                        securityCodeLayout.setError(null);
                    } else {
                        securityCodeLayout.setErrorEnabled(true);
                        securityCodeLayout.setError(context.getString(R.string.invalid_security_code));
                    }
                } else {
                    securityCodeLayout.setErrorEnabled(true);
                    securityCodeLayout.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        postalCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String postalCode = s.toString();
                if (AppUtils.isNotBlank(s.toString())) {
                    if (AppUtils.isValidPostalCode(postalCode)) {
                        postalCodeLayout.setErrorEnabled(false);
                        postalCodeLayout.setError(null);
                    } else {
                        postalCodeLayout.setErrorEnabled(true);
                        postalCodeLayout.setError(context.getString(R.string.invalid_postal_code));
                    }
                } else {
                    postalCodeLayout.setErrorEnabled(true);
                    postalCodeLayout.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        onFileSecurityCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String secCode = s.toString();
                if (AppUtils.isNotBlank(s.toString())) {
                    if (AppUtils.isValidCvv(secCode)) {
                        onFileSecurityCodeLayout.setErrorEnabled(false);
                        onFileSecurityCodeLayout.setError(null);
                    } else {
                        onFileSecurityCodeLayout.setErrorEnabled(true);
                        onFileSecurityCodeLayout.setError(context.getString(R.string.invalid_security_code));
                    }
                } else {
                    onFileSecurityCodeLayout.setErrorEnabled(true);
                    onFileSecurityCodeLayout.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        onFilePostalCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String postalCode = s.toString();
                if (AppUtils.isNotBlank(postalCode)) {
                    if (AppUtils.isValidPostalCode(postalCode)) {
                        onFilePostalCodeLayout.setErrorEnabled(false);
                        onFilePostalCodeLayout.setError(null);
                    } else {
                        onFilePostalCodeLayout.setErrorEnabled(true);
                        onFilePostalCodeLayout.setError(context.getString(R.string.invalid_postal_code));
                    }
                } else {
                    onFilePostalCodeLayout.setErrorEnabled(true);
                    onFilePostalCodeLayout.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the details block for one gift card option: the PIN row only when the option needs a
     * PIN, plus its info text and image. It also stores the option's code in paymentTypeCode for
     * the apply button. A null option changes nothing.
     */
    private void showGiftCardOption(GiftCardOptionVO optionVO) {
        if (optionVO != null) {
            giftCardDetailsLayout.setVisibility(VISIBLE);
            giftCardPinContainer.setVisibility(optionVO.isNeedsPin() ? VISIBLE : GONE);
            giftCardInfoText.setText(optionVO.getInfoText());
            // The option's image path is appended directly to the web base URL, with no separator
            // added.
            String imageUrl = RAApplication.getInstance().getWebBaseUrl() + optionVO.getInfoImage();
            // Glide loads the image as a bitmap, bypassing its memory cache and without animation,
            // and the target puts it in the image view when it is ready. The load finishes after
            // this method returns.
            Glide.with(context).load(imageUrl).asBitmap().skipMemoryCache(true).dontAnimate().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    giftCardImageView.setImageBitmap(resource);
                }
            });
            paymentTypeCode = optionVO.getCode();
        }
    }

    /**
     * Works out which parts show for the current remainingBalance and then writes the balance
     * text. At 0 or less, the paid message appears, the add icon and the address form hide, and
     * the gift card section also hides when no card is applied, as when vouchers alone covered the
     * amount. Above 0, all of this is reversed.
     */
    private void updateBalance() {
        boolean showGiftCardSection = hasGiftCardOptions && fullPaymentButton.isChecked();
        giftCardSectionLayout.setVisibility(showGiftCardSection ? VISIBLE : GONE);
        if (remainingBalance <= 0) {
            paidMessageView.setVisibility(VISIBLE);
            paidMessageView.setText(R.string.paid_in_full_with_giftcard);
            addGiftCardIcon.setVisibility(GONE);
            if (appliedGiftCards.size() == 0) {
                giftCardSectionLayout.setVisibility(GONE);
            }
            // Hiding the address form also makes validatePayment skip every new-card check,
            // because that block runs only while this layout is visible.
            addressFormLayout.setVisibility(GONE);
        } else {
            paidMessageView.setVisibility(GONE);
            paidMessageView.setText(null);
            addGiftCardIcon.setVisibility(VISIBLE);
            addressFormLayout.setVisibility(VISIBLE);
        }
        setBalance(remainingBalance);
    }

    /**
     * The saved card summary replaces the new-card form only when details are requested and a card
     * is stored; in every other case the new-card form shows.
     */
    private void showSavedCardDetails(boolean showDetails) {
        if (showDetails && savedCreditCard != null) {
            savedCardTypeView.setText(savedCreditCard.getCardType());
            savedCardNumberView.setText(savedCreditCard.getCardNumber());
            // Expiry shows as month, a slash, then year; the name shows as first name, a space,
            // then last name.
            savedCardExpiryView.setText(savedCreditCard.getExpiryMonth() + "/" + savedCreditCard.getExpiryYear());
            savedCardNameView.setText(savedCreditCard.getFirstName() + " " + savedCreditCard.getLastName());
            savedCardDetailsLayout.setVisibility(VISIBLE);
            newCardFormLayout.setVisibility(GONE);
        } else {
            savedCardDetailsLayout.setVisibility(GONE);
            newCardFormLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces the gift card choices and empties appliedGiftCards while leaving remainingBalance
     * as it is. With two or more options, a spinner lists them by name and choosing one shows it.
     * With one option, the spinner hides and that option shows at once. With none, only the flag
     * and section visibility change.
     */
    public void setGiftCardOptions(final List<GiftCardOptionVO> options) {
        hasGiftCardOptions = true;
        boolean useMiniPayment = miniPaymentButton.isChecked();
        giftCardSectionLayout.setVisibility(useMiniPayment ? GONE : VISIBLE);
        appliedGiftCards.clear();
        if (options.size() > 1) {
            giftCardOptionSpinner.setVisibility(VISIBLE);
            List<Parameter> params = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                GiftCardOptionVO optionVO = options.get(i);
                // Null entries get no spinner row.
                if (optionVO != null) {
                    params.add(new Parameter(optionVO.getName(), optionVO.getCode()));
                }
            }
            ParameterAdapter adapter = new ParameterAdapter(context, params);
            giftCardOptionSpinner.setAdapter(adapter);
            // The chosen position is looked up in options, the list passed in, and that option is
            // shown.
            giftCardOptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    giftCardOptionLabel.setText(null);
                    GiftCardOptionVO option = options.get(i);
                    showGiftCardOption(option);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Selecting position 0 makes the first listed option the starting choice.
            giftCardOptionSpinner.setSelection(0);
        } else if (options.size() == 1) {
            giftCardOptionSpinner.setVisibility(GONE);
            showGiftCardOption(options.get(0));
        }
    }

    /**
     * Replaces the vouchers and forgets redeemed codes, leaving remainingBalance unchanged. Each
     * incoming voucher, the caller's own object, is set to unredeemed with its full value. The
     * section shows only when minimum payment is not checked.
     */
    public void setVoucherOptions(final List<VoucherOptionVO> vouchers) {
        boolean useMiniPayment = miniPaymentButton.isChecked();
        voucherSectionLayout.setVisibility(useMiniPayment ? GONE : VISIBLE);
        voucherOptions.clear();
        appliedVoucherCodes.clear();
        for (VoucherOptionVO optionVO : vouchers) {
            optionVO.setRedeemedValue(0);
            optionVO.setRemainingValue(optionVO.getValue());
            voucherOptions.add(optionVO);
        }
        voucherAdapter.notifyDataSetChanged();
    }

    /**
     * Records a gift card the caller has looked up: it resets and closes the entry form, deducts
     * the card's total value from remainingBalance, adds the card to the applied list and redraws.
     * Example: a balance of 30 with a card worth 50 gives redeemed 30, remaining 20 and balance 0;
     * a card worth 20 gives redeemed 20, remaining 0 and balance 10.
     */
    public void addAppliedGiftCard(GiftCardInfo giftCardInfo, GiftCardPaymentVO giftCardPaymentVO) {
        giftCardOptionSpinner.setSelection(0);
        giftCardNumberInput.setText(null);
        giftCardPinInput.setText(null);
        giftCardFormLayout.setVisibility(GONE);
        double giftCardVal = giftCardPaymentVO.getTotalValue();
        double balance = giftCardVal - remainingBalance;
        if (balance >= 0) {
            giftCardPaymentVO.setRedeemedValue(remainingBalance);
            giftCardPaymentVO.setRemainingValue(balance);
            remainingBalance = 0;
        } else {
            giftCardPaymentVO.setRedeemedValue(giftCardVal);
            giftCardPaymentVO.setRemainingValue(0);
            // balance is negative on this branch, so its absolute value is what is still owed
            // after the whole card is used.
            remainingBalance = Math.abs(balance);
        }
        GiftCardVO giftCardVO = new GiftCardVO();
        giftCardVO.setGcPayment(giftCardPaymentVO);
        giftCardVO.setGiftCardInfo(giftCardInfo);
        appliedGiftCards.add(giftCardVO);
        updateBalance();
        // Voucher rows redraw as well, because their getView reads the new balance and enables
        // redeem only while something is owed.
        giftCardAdapter.notifyDataSetChanged();
        voucherAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the new-card fields into paymentProperty without checking them. Each spinner needs a
     * selected item, because getSelectedItem().toString() is called on all three. A month that is
     * exactly "Month" is stored as null.
     */
    public void fillPaymentProperty(PaymentProperty paymentProperty) {
        paymentProperty.setFirstName(firstNameInput.getText().toString());
        paymentProperty.setLastName(lastNameInput.getText().toString());
        paymentProperty.setCardNumber(cardNumberInput.getText().toString());
        paymentProperty.setCardType(cardTypeSpinner.getSelectedItem().toString());
        String expMonth = expMonthSpinner.getSelectedItem().toString();
        paymentProperty.setExpMonth(StringUtils.equals("Month", expMonth) ? null : expMonth);
        paymentProperty.setExpYear(expYearSpinner.getSelectedItem().toString());
    }

    public boolean isCcOnFileChecked() {
        return ccOnFileChecked;
    }

    public boolean isCcOnFileOptional() {
        return ccOnFileOptional;
    }

    public boolean isCcOnFileShowDetails() {
        return ccOnFileShowDetails;
    }

    /**
     * Checks each visible section, marks every failing field, and copies valid new-card or on-file
     * values into paymentProperty. It returns true when any check failed. Every check runs even
     * after a failure, so all errors show at once.
     */
    public boolean validatePayment(PaymentProperty paymentProperty) {
        boolean hasError = false;

        // An open gift card form counts: its number must not be blank, and neither may its PIN
        // while the PIN row shows.
        if (giftCardFormLayout.getVisibility() == VISIBLE) {
            if (AppUtils.isBlank(giftCardNumberInput.getText().toString())) {
                giftCardNumberLayout.setErrorEnabled(true);
                giftCardNumberLayout.setError("Required");
                hasError = true;
            }
            if (giftCardPinContainer.getVisibility() == VISIBLE) {
                if (AppUtils.isBlank(giftCardPinInput.getText().toString())) {
                    giftCardPinLayout.setErrorEnabled(true);
                    giftCardPinLayout.setError("Required");
                    hasError = true;
                }
            }
        }

        // New-card checks run only when both forms are visible: the address form, which hides once
        // nothing is owed, and the new-card form, which hides while the saved card is shown.
        if (addressFormLayout.getVisibility() == VISIBLE && newCardFormLayout.getVisibility() == VISIBLE) {
            String firstName = firstNameInput.getText().toString();
            if (AppUtils.isNotBlank(firstName)) {
                paymentProperty.setFirstName(firstName);
            } else {
                firstNameLayout.setErrorEnabled(true);
                firstNameLayout.setError("Required");
                hasError = true;
            }

            String lastName = lastNameInput.getText().toString();
            if (AppUtils.isNotBlank(lastName)) {
                paymentProperty.setLastName(lastName);
            } else {
                lastNameLayout.setErrorEnabled(true);
                lastNameLayout.setError("Required");
                hasError = true;
            }

            // The cast requires the card type spinner's selected item to be a String.
            String cardType = (String) cardTypeSpinner.getSelectedItem();
            if (AppUtils.isNotBlank(cardType)) {
                paymentProperty.setCardType(cardType);
            } else {
                cardTypeErrorView.setText("Required");
                hasError = true;
            }

            String ccNumber = cardNumberInput.getText().toString();
            if (AppUtils.isNotBlank(ccNumber)) {
                if (AppUtils.isValidCardNumber(ccNumber)) {
                    paymentProperty.setCardNumber(ccNumber);
                } else {
                    cardNumberLayout.setErrorEnabled(true);
                    cardNumberLayout.setError(context.getString(R.string.invalid_card_number));
                    hasError = true;
                }
            } else {
                cardNumberLayout.setErrorEnabled(true);
                cardNumberLayout.setError("Required");
                hasError = true;
            }
            // The security code and postal code are checked only when setSecurityCodeVisibility
            // and setPostalCodeVisibility have left their fields showing.
            if (securityCodeLayout.getVisibility() == VISIBLE) {
                String securityCode = securityCodeInput.getText().toString();
                if (AppUtils.isNotBlank(securityCode)) {
                    if (AppUtils.isValidCvv(securityCode)) {
                        paymentProperty.setSecurityCode(securityCode);
                    } else {
                        securityCodeLayout.setErrorEnabled(true);
                        securityCodeLayout.setError(context.getString(R.string.invalid_security_code));
                        hasError = true;
                    }
                } else {
                    securityCodeLayout.setErrorEnabled(true);
                    securityCodeLayout.setError("Required");
                    hasError = true;
                }
            }
            if (postalCodeLayout.getVisibility() == VISIBLE) {
                String postalCode = postalCodeInput.getText().toString();
                if (AppUtils.isNotBlank(postalCode)) {
                    if (AppUtils.isValidPostalCode(postalCode)) {
                        paymentProperty.setPostalCode(postalCode);
                    } else {
                        postalCodeLayout.setErrorEnabled(true);
                        postalCodeLayout.setError(context.getString(R.string.invalid_postal_code));
                        hasError = true;
                    }
                } else {
                    postalCodeLayout.setErrorEnabled(true);
                    postalCodeLayout.setError("Required");
                    hasError = true;
                }
            }

            // The literal "Month", compared ignoring case, counts as no choice; any other item is
            // taken as the month.
            String expMonth = (String) expMonthSpinner.getSelectedItem();
            if ("Month".equalsIgnoreCase(expMonth)) {
                expMonthErrorView.setText("Required");
                hasError = true;
            } else {
                paymentProperty.setExpMonth(expMonth);
            }

            String expYear = (String) expYearSpinner.getSelectedItem();
            if (AppUtils.isNotBlank(expYear)) {
                paymentProperty.setExpYear(expYear);
            } else {
                expYearErrorView.setText("Required");
                hasError = true;
            }
        }
        // The saved-card block checks only its own security code and postal code fields, and each
        // only while it is shown.
        if (savedCardDetailsLayout.getVisibility() == VISIBLE) {
            if (onFileSecurityCodeLayout.getVisibility() == VISIBLE) {
                String secCode = onFileSecurityCodeInput.getText().toString();
                if (AppUtils.isNotBlank(secCode)) {
                    if (AppUtils.isValidCvv(secCode)) {
                        paymentProperty.setSecurityCode(secCode);
                    } else {
                        onFileSecurityCodeLayout.setErrorEnabled(true);
                        onFileSecurityCodeLayout.setError(context.getString(R.string.invalid_security_code));
                        hasError = true;
                    }
                } else {
                    onFileSecurityCodeLayout.setErrorEnabled(true);
                    onFileSecurityCodeLayout.setError("Required");
                    hasError = true;
                }
            }
            // Here the postal code is tested only for being blank, and it is not written to
            // paymentProperty.
            if (onFilePostalCodeLayout.getVisibility() == VISIBLE) {
                String postalCode = onFilePostalCodeInput.getText().toString();
                if (AppUtils.isBlank(postalCode)) {
                    onFilePostalCodeLayout.setErrorEnabled(true);
                    onFilePostalCodeLayout.setError("Required");
                    hasError = true;
                }
            }
        }
        return hasError;
    }

    /**
     * Exposes the radio buttons themselves, so a caller that checks one also fires the
     * payment-type listener.
     */
    public RadioButton getMiniPayment() {
        return miniPaymentButton;
    }

    public RadioButton getFullPayment() {
        return fullPaymentButton;
    }

    /**
     * True only when a saved card is stored and its checkbox is ticked; setCcOnFileCard can clear
     * the card while the box stays ticked.
     */
    public boolean isCcOnFileSelected() {
        return savedCreditCard != null && useCcOnFileCheckBox.isChecked();
    }

    /**
     * Clears the new-card inputs and their errors. Setting the text to null fires the watchers,
     * which may post Required, so each error is cleared after its text is set.
     */
    public void resetForm() {
        firstNameInput.setText(null);
        firstNameLayout.setErrorEnabled(false);
        firstNameLayout.setError(null);
        lastNameInput.setText(null);
        lastNameLayout.setErrorEnabled(false);
        lastNameLayout.setError(null);
        cardNumberInput.setText(null);
        cardNumberLayout.setErrorEnabled(false);
        cardNumberLayout.setError(null);
        // Spinners go back to their first item, and their labels are cleared here as well instead
        // of waiting for the selection callback.
        cardTypeSpinner.setSelection(0);
        cardTypeErrorView.setText(null);
        securityCodeInput.setText(null);
        securityCodeLayout.setErrorEnabled(false);
        securityCodeLayout.setError(null);
        postalCodeInput.setText(null);
        postalCodeLayout.setErrorEnabled(false);
        postalCodeLayout.setError(null);
        expMonthSpinner.setSelection(0);
        expMonthErrorView.setText(null);
        expYearSpinner.setSelection(0);
        expYearErrorView.setText(null);
    }

    /**
     * Changing the checked state fires the payment-type listener, which resets the balance, the
     * vouchers and the applied gift cards.
     */
    public void setMiniPaymentChecked(boolean checked) {
        miniPaymentButton.setChecked(checked);
    }

    /**
     * Stores the card on file only when the flag is true and a card is given; otherwise the
     * checkbox hides and the new-card form shows. setChecked runs the checkbox listener only when
     * the state changes, so the direct showSavedCardDetails call covers a box that was already
     * ticked.
     */
    public void setCcOnFileCard(boolean ccOnFileChecked, FilledCreditCardInfo savedCreditCard) {
        if (!ccOnFileChecked || savedCreditCard == null) {
            this.savedCreditCard = null;
            useCcOnFileCheckBox.setVisibility(GONE);
            showSavedCardDetails(false);
        } else {
            this.savedCreditCard = savedCreditCard;
            useCcOnFileCheckBox.setVisibility(VISIBLE);
            useCcOnFileCheckBox.setChecked(ccOnFileChecked);
            showSavedCardDetails(ccOnFileChecked);
        }
    }

    /**
     * Sets both totals and starts remainingBalance from the one that matches hasMiniPayment.
     * Example: full 200 and minimum 50 with hasMiniPayment true gives 50. Nothing is redrawn and
     * the radio buttons are untouched.
     */
    public void setAmounts(boolean hasMiniPayment, double fullAmount, double miniAmount) {
        this.fullAmount = fullAmount;
        this.miniAmount = miniAmount;
        remainingBalance = hasMiniPayment ? miniAmount : fullAmount;
    }

    /**
     * The new-card postal field follows ccOnFileShowDetails alone, while the on-file field shows
     * only when both flags are true. Example: (true, false) shows just the new-card field and
     * (false, true) shows neither. validatePayment checks exactly the fields left visible.
     */
    public void setPostalCodeVisibility(boolean ccOnFileShowDetails, boolean ccOnFileOptional) {
        postalCodeLayout.setVisibility(ccOnFileShowDetails ? VISIBLE : GONE);
        postalCodeLabel.setVisibility(ccOnFileShowDetails ? VISIBLE : GONE);
        boolean showField = ccOnFileShowDetails && ccOnFileOptional;
        onFilePostalCodeLayout.setVisibility(showField ? VISIBLE : GONE);
        onFilePostalCodeLabel.setVisibility(showField ? VISIBLE : GONE);
    }

    /**
     * Follows the same rule as setPostalCodeVisibility, applied to the security code fields.
     */
    public void setSecurityCodeVisibility(boolean ccOnFileShowDetails, boolean ccOnFileOptional) {
        securityCodeLayout.setVisibility(ccOnFileShowDetails ? VISIBLE : GONE);
        securityCodeLabel.setVisibility(ccOnFileShowDetails ? VISIBLE : GONE);
        boolean showField = ccOnFileShowDetails && ccOnFileOptional;
        onFileSecurityCodeLayout.setVisibility(showField ? VISIBLE : GONE);
        onFileSecurityCodeLabel.setVisibility(showField ? VISIBLE : GONE);
    }

    public void setBalanceVisibility(boolean visible) {
        balanceDueView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hiding the minimum payment button does not uncheck it.
     */
    public void setMiniPaymentVisibility(boolean visible) {
        miniPaymentButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the live list itself, so later redeems, removes and resets show through to the
     * caller, and any changes the caller makes affect this view.
     */
    public List<String> getApplyVouchers() {
        return appliedVoucherCodes;
    }

    public PaymentView getCcOnFilePaymentView() {
        return ccOnFilePaymentView;
    }

    /**
     * Builds a new list holding each applied card's GiftCardInfo, in the order the cards were
     * applied; it is empty when no card is applied.
     */
    public List<GiftCardInfo> getGiftCardInfos() {
        List<GiftCardInfo> giftCardInfoList = new ArrayList<>();
        for (GiftCardVO giftCardVO : appliedGiftCards) {
            giftCardInfoList.add(giftCardVO.getGiftCardInfo());
        }
        return giftCardInfoList;
    }

    /**
     * Only writes the text. remainingBalance is not changed, so the next balance update replaces
     * whatever is shown here.
     */
    public void setBalance(double balance) {
        String formatted = AppUtils.formatDollars(balance);
        balanceDueView.setText("Balance Due: " + formatted);
    }

    public void setCardTypeAdapter(ParameterAdapter adapter) {
        cardTypeSpinner.setAdapter(adapter);
    }

    public void setCcOnFileChecked(boolean ccOnFileChecked) {
        this.ccOnFileChecked = ccOnFileChecked;
    }

    public void setCcOnFileOptional(boolean ccOnFileOptional) {
        this.ccOnFileOptional = ccOnFileOptional;
    }

    public void setCcOnFilePaymentView(PaymentView ccOnFilePaymentView) {
        this.ccOnFilePaymentView = ccOnFilePaymentView;
    }

    public void setCcOnFileShowDetails(boolean ccOnFileShowDetails) {
        this.ccOnFileShowDetails = ccOnFileShowDetails;
    }

    public void setExpiredYearAdapter(ParameterAdapter adapter) {
        expYearSpinner.setAdapter(adapter);
    }

    public void setFullPayment(String label) {
        fullPaymentButton.setText(label);
    }

    public void setMiniPayment(String label) {
        miniPaymentButton.setText(label);
    }

    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Draws one row per voucher and holds the redeem and remove actions. Drawing also changes
     * state: an applied voucher with value left absorbs any balance still due, which alters the
     * voucher and remainingBalance and calls updateBalance.
     */
    public class VoucherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return voucherOptions == null ? 0 : voucherOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return voucherOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            final ViewHolder holder;
            // Rows are reused: a new row stores its holder as its tag, and a recycled row gets its
            // holder back from the tag.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.voucher_option_layout, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            final VoucherOptionVO voucher = voucherOptions.get(position);
            // A null entry returns the row as it is, without rebinding it.
            if (voucher == null) {
                return view;
            }
            String number = String.format(context.getString(R.string.voucher_number), voucher.getVoucherNumber());
            holder.numberView.setText(number);
            String expire = String.format(context.getString(R.string.voucher_expire_date), voucher.getExpiryDate());
            holder.expireDateView.setText(expire);
            // The name is built from the voucher's locations and products by
            // AppUtils.joinWithParens and then placed into the voucher_name string.
            String fullName = AppUtils.joinWithParens(voucher.getApplicableLocations(), voucher.getApplicableProducts());
            String voucherName = String.format(context.getString(R.string.voucher_name), fullName);
            holder.nameView.setText(voucherName);
            final double faceValue = voucher.getValue();
            double appliedValue = voucher.getRedeemedValue();
            double remainingValue = voucher.getRemainingValue();
            // Example: redeemed 10, remaining 15 and balance 5 give redeemed 15, remaining 10 and
            // balance 0. With remaining 3 instead, the voucher becomes redeemed 13, remaining 0,
            // and the balance becomes 2. Drawing again with an unchanged balance alters nothing,
            // because either the balance or the remaining value is then 0.
            if (appliedValue > 0) {
                // An applied voucher also covers any balance still due
                if (remainingValue > remainingBalance) {
                    voucher.setRedeemedValue(appliedValue + remainingBalance);
                    voucher.setRemainingValue(remainingValue - remainingBalance);
                    remainingBalance = 0;
                } else {
                    remainingBalance -= remainingValue;
                    voucher.setRemainingValue(0);
                    voucher.setRedeemedValue(appliedValue + remainingValue);
                }
                updateBalance();
                holder.amountView.setVisibility(VISIBLE);
                holder.amountView.setText("Amount Applied: " + AppUtils.formatDollars(voucher.getRedeemedValue()));
                holder.remainingView.setText("Remaining Balance: " + AppUtils.formatDollars(voucher.getRemainingValue()));
                holder.redeemView.setVisibility(GONE);
                holder.removeView.setVisibility(VISIBLE);
            } else {
                holder.amountView.setVisibility(GONE);
                holder.amountView.setText(null);
                holder.remainingView.setText("Remaining Balance: " + AppUtils.formatDollars(remainingValue));
                // Redeem is disabled once nothing is owed.
                holder.redeemView.setEnabled(remainingBalance > 0);
                holder.redeemView.setVisibility(VISIBLE);
                holder.removeView.setVisibility(GONE);
            }
            // Listeners are set again on every draw, so they capture this row's voucher and face
            // value rather than those of a recycled row.
            holder.redeemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redeem works from the face value, not the remaining value. Example: face 25
                    // with balance 40 gives balance -15, so the voucher is fully used and 15 is
                    // still owed; face 60 with balance 40 gives redeemed 40, remaining 20 and
                    // balance 0.
                    double balance = faceValue - remainingBalance;
                    if (balance > 0) {
                        voucher.setRedeemedValue(remainingBalance);
                        voucher.setRemainingValue(balance);
                        remainingBalance = 0;
                    } else {
                        voucher.setRedeemedValue(faceValue);
                        voucher.setRemainingValue(0);
                        remainingBalance = Math.abs(balance);
                    }
                    updateBalance();
                    appliedVoucherCodes.add(voucher.getVoucherNumber());
                    // Both lists redraw because applied rows in either one read the new balance
                    // while drawing.
                    voucherAdapter.notifyDataSetChanged();
                    giftCardAdapter.notifyDataSetChanged();
                }
            });
            holder.removeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remove puts the redeemed amount back on the balance and restores the face
                    // value. The redraw that follows lets other applied vouchers or gift cards
                    // with value left take that amount again. Example: with balance 0, removing a
                    // voucher that redeemed 25 raises it to 25, and a gift card row with 10 left
                    // then brings it down to 15.
                    remainingBalance += voucher.getRedeemedValue();
                    voucher.setRedeemedValue(0);
                    voucher.setRemainingValue(faceValue);
                    // Removes one matching voucher number from the applied codes.
                    appliedVoucherCodes.remove(voucher.getVoucherNumber());
                    updateBalance();
                    voucherAdapter.notifyDataSetChanged();
                    giftCardAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        /**
         * Row views filled by ButterKnife.bind, which sets these annotated fields through the
         * matching _ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.voucherNumber)
            TextView numberView;
            @BindView(R.id.expiredDate)
            TextView expireDateView;
            @BindView(R.id.voucherName)
            TextView nameView;
            @BindView(R.id.amountApplied)
            TextView amountView;
            @BindView(R.id.remaining)
            TextView remainingView;
            @BindView(R.id.redeem)
            Button redeemView;
            @BindView(R.id.remove)
            Button removeView;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Draws the applied gift cards with their applied and remaining amounts and a remove button.
     * As with voucher rows, drawing an applied card that has value left deducts it from the
     * balance due.
     */
    public class GiftCardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return appliedGiftCards == null ? 0 : appliedGiftCards.size();
        }

        @Override
        public GiftCardVO getItem(int position) {
            return appliedGiftCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            final GiftCardViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.gift_card_layout, parent, false);
                holder = new GiftCardViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GiftCardViewHolder) view.getTag();
            }
            GiftCardVO giftCardVO = appliedGiftCards.get(position);
            if (giftCardVO == null) {
                return view;
            }
            final GiftCardPaymentVO giftCardPayment = giftCardVO.getGcPayment();
            // The number text comes from the payment data, not from the GiftCardInfo that was
            // entered.
            String gcNumber = String.format(context.getString(R.string.gift_card_number), giftCardPayment.getGiftCardNumber());
            holder.giftNumberView.setText(gcNumber);
            final double faceValue = giftCardPayment.getTotalValue();
            double appliedValue = giftCardPayment.getRedeemedValue();
            double remainingValue = giftCardPayment.getRemainingValue();
            // A card whose redeemed value is 0 is only shown here and never charged.
            if (appliedValue > 0) {
                // An applied gift card also covers any balance still due
                if (remainingValue > remainingBalance) {
                    giftCardPayment.setRedeemedValue(appliedValue + remainingBalance);
                    giftCardPayment.setRemainingValue(remainingValue - remainingBalance);
                    remainingBalance = 0;
                } else {
                    giftCardPayment.setRemainingValue(0);
                    giftCardPayment.setRedeemedValue(appliedValue + remainingValue);
                    remainingBalance -= remainingValue;
                }
                updateBalance();
            }
            holder.applyAmount.setText(String.format(context.getString(R.string.gift_card_applied_amount), AppUtils.formatDollars(giftCardPayment.getRedeemedValue())));
            holder.remainingAmount.setText(String.format(context.getString(R.string.gift_card_remaining_amount), AppUtils.formatDollars(giftCardPayment.getRemainingValue())));
            // position is the one captured at this draw. The size check keeps a position past the
            // end from throwing, and the notify calls rebind every row with fresh positions.
            holder.removeGift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a card worth 50 that redeemed 30 puts 30 back on the balance and is
                    // reset to 50 remaining before it leaves the list.
                    remainingBalance += giftCardPayment.getRedeemedValue();
                    giftCardPayment.setRedeemedValue(0);
                    giftCardPayment.setRemainingValue(faceValue);
                    if (appliedGiftCards.size() > position) {
                        appliedGiftCards.remove(position);
                    }
                    updateBalance();
                    giftCardAdapter.notifyDataSetChanged();
                    voucherAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class GiftCardViewHolder {
            @BindView(R.id.giftCardNumber)
            TextView giftNumberView;
            @BindView(R.id.applyAmount)
            TextView applyAmount;
            @BindView(R.id.remainingAmount)
            TextView remainingAmount;
            @BindView(R.id.removeGiftCard)
            Button removeGift;

            public GiftCardViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
