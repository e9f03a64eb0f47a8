/*
 * Shows the cancel or pay-balance screen for one reservation and sends the resulting cancellation
 * or payment request. onCreate reads the reservation number, contract code, type and action from
 * the intent, then binds views and sets the shared label strings. onStart registers with EventBus,
 * which delivers the sticky ReservationItemCancelVO to initCancelReservationPage; that method
 * fills in the details, refunds, policy, card form and action button. A cancel tap goes through
 * card validation and a Yes/No dialog, while a pay-balance tap skips the dialog. Both end in
 * submitPayment, which adds any round-up donation stored in posRequest.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.AmountLine;
import com.pelvivio.awo.mobile.ra.model.cart.CreditCardOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentAmountOptionVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentFormObject;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentProperty;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentTypeVO;
import com.pelvivio.awo.mobile.ra.model.cart.PosRequest;
import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;
import com.pelvivio.awo.mobile.ra.model.cart.RoundUpDonation;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.CampingReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.ChangeCancelRefundsVO;
import com.pelvivio.awo.mobile.ra.model.reservation.ChildSitesReservationsInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.FilledCreditCardInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.PaymentOptionsVO;
import com.pelvivio.awo.mobile.ra.model.reservation.PrimaryReservationInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItemCancelVO;
import com.pelvivio.awo.mobile.ra.model.reservation.WebRefundView;
import com.pelvivio.awo.mobile.ra.model.reservation.WebRefundsView;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.CreditCardEnum;
import com.pelvivio.awo.mobile.ra.utils.FontUtils;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.reservation.presenter.CheckoutService;
import app.campsite.search.SearchPresenter;
import app.core.UrlRegistry;

import org.greenrobot.eventbus.EventBus;

import app.reservation.view.ReservationListener;

import view.SearchView;

import app.cart.ui.ParameterAdapter;

/**
 * This is Cancel Reservation Activity ; it serves purpose of get all cancellation
 * details on the reservation Details mainly payment info and cancellation policies.
 */
public class CancelReservationActivity extends BaseActivity implements ReservationListener, SearchView {

    /**
     * The view fields below are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.first_name)
    TextInputEditText firstName;
    @BindView(R.id.last_name)
    TextInputEditText lastName;
    @BindView(R.id.postal_code)
    TextInputEditText postalCode;
    @BindView(R.id.card_number)
    TextInputEditText cardNumber;
    @BindView(R.id.security_code)
    TextInputEditText securityCode;
    @BindView(R.id.card_type_spinner)
    Spinner cardTypeSpinner;
    @BindView(R.id.exp_month_spinner)
    Spinner expMonthSpinner;
    @BindView(R.id.exp_year_spinner)
    Spinner expYearSpinner;
    @BindView(R.id.card_title)
    TextView cardTitle;
    @BindView(R.id.first_name_title)
    TextView firstNameTitle;
    @BindView(R.id.last_name_title)
    TextView lastNameTitle;
    @BindView(R.id.card_number_title)
    TextView cardNumberTitle;
    @BindView(R.id.security_code_title)
    TextView securityCodeTitle;
    @BindView(R.id.postal_code_title)
    TextView postalCodeTitle;
    @BindView(R.id.card_type_title)
    TextView cardTypeTitle;
    @BindView(R.id.exp_month_Title)
    TextView expMonthTitle;
    @BindView(R.id.exp_year_Title)
    TextView expYearTitle;
    @BindView(R.id.payment_title)
    TextView paymentTitle;
    @BindView(R.id.card_type_error_view)
    TextView cardTypeErrorView;
    @BindView(R.id.exp_month_error_view)
    TextView expMonthErrorView;
    @BindView(R.id.exp_year_error_view)
    TextView expYearErrorView;
    @BindView(R.id.first_name_layout)
    TextInputLayout firstNameLayout;
    @BindView(R.id.last_name_layout)
    TextInputLayout lastNameLayout;
    @BindView(R.id.postal_code_layout)
    TextInputLayout postalCodeLayout;
    @BindView(R.id.card_number_layout)
    TextInputLayout cardNumberLayout;
    @BindView(R.id.security_code_layout)
    TextInputLayout securityCodeLayout;
    @BindView(R.id.card_info_view)
    LinearLayout cardInfoView;
    @BindView(R.id.cancel_policy_body)
    HtmlTextView cancelPolicyBody;
    @BindView(R.id.cancel_policy_divider)
    View cancelPolicyDivider;
    @BindView(R.id.cancel_policy_title)
    HtmlTextView cancelPolicyTitle;
    @BindView(R.id.cancel_nested_scroll_view)
    ScrollView cancelNestedScrollView;
    @BindView(R.id.donation_view)
    LinearLayout donationView;
    @BindView(R.id.payment_layout)
    LinearLayout paymentLayout;
    @BindView(R.id.billing_info)
    TextView billingInfo;
    @BindView(R.id.proceed_cancel_btn)
    Button proceedCancelBtn;
    @BindView(R.id.cancel_billing_info_layout)
    LinearLayout cancelBillingInfoLayout;
    @BindView(R.id.include_camping_info)
    LinearLayout includeCampingInfo;
    @BindView(R.id.book_camping_title)
    TextView facilityName;
    @BindView(R.id.facility_icon)
    ImageView facilityIcon;
    @BindView(R.id.reservation_info)
    TextView reservationInfo;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.depart_date)
    TextView departDate;
    @BindView(R.id.arrive_date)
    TextView arriveDate;
    @BindView(R.id.arrive_title)
    TextView arriveTitle;
    @BindView(R.id.depart_title)
    TextView departTitle;
    @BindView(R.id.associated_res)
    TextView associatedRes;
    @BindView(R.id.site_name_title)
    TextView siteNameTitle;
    @BindView(R.id.site_name)
    TextView siteName;
    @BindView(R.id.NSSMessage)
    TextView NSSMessage;
    @BindView(R.id.site_type_title)
    TextView siteTypeTitle;
    @BindView(R.id.site_type)
    TextView siteType;
    @BindView(R.id.reser_type)
    TextView reserType;
    @BindView(R.id.equipment_number)
    TextView equipmentNumber;
    @BindView(R.id.primary_occupant)
    TextView primaryOccupant;
    @BindView(R.id.card_on_file)
    TextView cardOnFile;
    @BindView(R.id.occupant_detail_view)
    LinearLayout occupantDetailView;
    @BindView(R.id.occupant_detail)
    TextView occupantDetail;
    @BindView(R.id.pet_info_detail)
    TextView petInfoDetail;
    @BindView(R.id.pet_info_view)
    LinearLayout petInfoView;
    @BindView(R.id.transition_details)
    TextView transitionDetails;
    @BindView(R.id.transition_details_list)
    RecyclerView transitionDetailsList;
    @BindView(R.id.refund_details_layout)
    LinearLayout refundDetailsLayout;
    @BindView(R.id.refund_points_details_list)
    RecyclerView refundDetailsList;
    @BindView(R.id.refund_points_details)
    TextView refundPointsDetails;
    @BindView(R.id.refund_gift_card_layout)
    LinearLayout refundGiftCardLayout;
    @BindView(R.id.refund_gift_card_title)
    TextView refundGiftCardTitle;
    @BindView(R.id.refund_gift_card_content)
    TextView refundGiftCardContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Injected by injectCancelReservation in onCreate; it receives the cancel, payment and reload
     * requests, and this activity registers itself with it through setPage.
     */
    @Inject
    CheckoutService reservationPresenter;
    /**
     * Used only when the site name is tapped; its results come back through onSearchCompleted.
     */
    @Inject
    SearchPresenter siteSearchNavigator;
    /**
     * Read from the "resNumber" intent extra; it is echoed back in the result intent and reused
     * when onActivityResult asks the presenter to cancel.
     */
    private String reservationNumber;
    /**
     * Read from the "contractCode" extra and returned with the result in the same way as
     * reservationNumber.
     */
    private String contractCode;
    /**
     * Read from the "resType" extra and returned with the result in the same way as
     * reservationNumber.
     */
    private String resType;
    /**
     * Derived from resAction in onCreate and must be set before setupToolbar, which picks the
     * toolbar title from it.
     */
    private boolean payBalance;
    /**
     * Selects which branches initCancelReservationPage runs: CANCEL shows refunds, policy and the
     * cancel button, and PAY_BALANCE shows the pay button; it is also passed on with every submit.
     */
    private ResActionEnum resAction;
    /**
     * Set in onCreate and shown by both validators whenever a field is blank or a spinner is still
     * on its placeholder.
     */
    private String requiredMessage;
    /**
     * A space followed by the registry's mandatory label, appended to every card field and spinner
     * title.
     */
    private String mandatorySuffix;
    /**
     * Stays null unless the round-up donation view reports a choice through setPosRequest;
     * submitPayment reads it at submit time.
     */
    private PosRequest posRequest;

    /**
     * Hides the soft keyboard once the scroll view is dragged or scrolled. Returning false leaves
     * the event unconsumed, so the ScrollView still scrolls normally.
     */
    private static boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        if (eventAction == MotionEvent.ACTION_MOVE || eventAction == MotionEvent.ACTION_SCROLL) {
            AppUtils.hideKeyboard(v);
        }
        return false;
    }

    /**
     * Used as the No button's handler in the confirm dialog, where it only closes the dialog and
     * sends nothing.
     */
    private static void dismissDialog(AlertDialog showDialog, View v) {
        showDialog.dismiss();
    }

    /**
     * Builds the card-type spinner entries with a "please select" placeholder at index 0, using
     * the same text for its name and code. validateSpinner rejects position 0, so the user must
     * pick a real type. For example, two card types from the server give a list of three entries.
     */
    private List<Parameter> buildCardTypeParameters(CreditCardOptionsVO creditCardOptionsVO) {
        List<PaymentTypeVO> creditCardTypes = creditCardOptionsVO.getCreditCardTypes();
        List<Parameter> parameterList = new ArrayList<>();
        String string = getString(R.string.please_select);
        Parameter parameter = new Parameter(string, string);
        parameterList.add(parameter);
        for (PaymentTypeVO creditCardTypeVO : creditCardTypes) {
            parameterList.add(new Parameter(creditCardTypeVO.getName(), creditCardTypeVO.getCode()));
        }
        return parameterList;
    }

    /**
     * Sends exactly one payment in the form, plus the donation amount if the user picked one. This
     * path serves both cancel and pay balance; resAction tells the presenter which one it is.
     */
    private void submitPayment(ReservationItem<?> reservationItem, PaymentProperty paymentProperty) {
        PaymentFormObject paymentFormObject = new PaymentFormObject();
        paymentFormObject.setPayments(new PaymentProperty[]{paymentProperty});
        if (posRequest != null) {
            paymentFormObject.setDonation(posRequest.getAmount());
        }
        reservationPresenter.cancelWithPayment(reservationItem.getReservationNumber(), reservationItem.getContractCode(), reservationItem.getType(),
                paymentFormObject, resAction);
    }

    /**
     * Builds one clickable line that lists the primary reservation and any child-site
     * reservations. Both labels are appended first and the numbers after them. For example,
     * primary A1 with children C1 and C2 gives the labels, then "A1, C1, C2" in green. Tapping a
     * number reloads that reservation with this item's contract code and type. The line stays
     * hidden when there are no numbers.
     */
    private void bindAssociatedReservations(String campgroundId, final ReservationItem<?> item) {
        // Reset to hidden first, so a rebind with no related reservations does not leave the
        // previous line showing.
        associatedRes.setVisibility(View.GONE);
        ChildSitesReservationsInfo childSitesResInfo = item.getChildSitesResInfo();
        PrimaryReservationInfo primaryResInfo = item.getPrimaryResInfo();
        List<String> resNumbers = new ArrayList<>();
        SpanUtils spanUtils = new SpanUtils();
        if (primaryResInfo != null) {
            spanUtils.append(getString(R.string.primary_reservation_arg)).setForegroundColor(getResources().getColor(R.color.black_color));
            resNumbers.add(primaryResInfo.getReservationNumber());
        }
        if (childSitesResInfo != null) {
            spanUtils.append(getString(R.string.child_sites_reservations_arg)).setForegroundColor(getResources().getColor(R.color.black_color));
            resNumbers.addAll(childSitesResInfo.getChildSiteResNums());
        }

        if (!CollectionUtils.isEmpty(resNumbers)) {
            associatedRes.setVisibility(View.VISIBLE);
            for (int i = 0; i < resNumbers.size(); i++) {
                final String resNum = resNumbers.get(i);
                if (i == 0) {
                    spanUtils.append(resNum);
                } else {
                    spanUtils.append(", " + resNum);
                }
                // The color and click span apply to the number segment just appended, so each
                // number opens its own reservation.
                spanUtils.setForegroundColor(getResources().getColor(R.color.correct_green)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        reservationPresenter.loadReservation(resNum, item.getContractCode(), item.getType());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link look to the green color alone, without the default
                        // underline.
                        ds.setUnderlineText(false);
                    }
                });
            }
            // Without LinkMovementMethod, a TextView does not route taps to its ClickableSpans, so
            // the numbers would not respond.
            associatedRes.setMovementMethod(LinkMovementMethod.getInstance());
            associatedRes.setText(spanUtils.create());
        }
    }

    /**
     * Shows the billing form. Name and card number fields are always set up, while security code
     * and postal code appear only when the card options ask for them. A field left hidden passes
     * validateCardField automatically, so what this method shows decides what gets checked. The
     * method expects payment options and card options to be non-null, and it is called only when a
     * payment is needed.
     */
    private void bindCreditCardFields(ReservationItemCancelVO itemCancelVO) {
        cancelBillingInfoLayout.setVisibility(View.VISIBLE);
        cardTitle.setText(UrlRegistry.getInstance().getUrl("labels_cart_payment_credit_card_header"));
        setupCardField(firstNameLayout, firstName, firstNameTitle, CreditCardEnum.firstName);
        setupCardField(lastNameLayout, lastName, lastNameTitle, CreditCardEnum.lastName);
        setupCardField(cardNumberLayout, cardNumber, cardNumberTitle, CreditCardEnum.cardNumber);

        PaymentOptionsVO paymentOptions = itemCancelVO.getPaymentOptions();
        CreditCardOptionsVO creditCardOptionsVO = paymentOptions.getCreditCardOptions();

        if (creditCardOptionsVO.isColectingSecurityCode()) {
            setupCardField(securityCodeLayout, securityCode, securityCodeTitle, CreditCardEnum.securityCode);
        }
        if (creditCardOptionsVO.isCollectingPostalCode()) {
            setupCardField(postalCodeLayout, postalCode, postalCodeTitle, CreditCardEnum.postalCode);
        }
        // Each spinner is rebuilt with its placeholder first; the month and year lists come from
        // AppUtils.
        setupCardSpinner(cardTypeTitle, cardTypeErrorView, cardTypeSpinner, CreditCardEnum.cardType,
                buildCardTypeParameters(creditCardOptionsVO));
        setupCardSpinner(expMonthTitle, expMonthErrorView, expMonthSpinner, CreditCardEnum.expMonth,
                AppUtils.getPaymentMonthParameters());
        setupCardSpinner(expYearTitle, expYearErrorView, expYearSpinner, CreditCardEnum.expYear, AppUtils.getPaymentYearParameters());
    }

    /**
     * Picks the message template by action, then adds up every payment amount option with
     * BigDecimal and puts the total into "{amount}". For example, options of 12.5 and 7.25 give
     * 19.75. BigDecimal.valueOf uses the double's shortest decimal form, so the sum avoids binary
     * rounding noise. If no options exist, the title is left untouched.
     */
    private void bindPaymentAmount(ReservationItemCancelVO itemCancelVO, ResActionEnum resActionEnum) {
        String paymentAmountMsg;
        if (resActionEnum == ResActionEnum.PAY_BALANCE) {
            paymentAmountMsg = UrlRegistry.getInstance().getRawUrl("myaccount_reservations_pay_balance_amount_msg");
        } else {
            paymentAmountMsg = UrlRegistry.getInstance().getRawUrl("myaccount_reservations_cancel_conf_balance_amount_msg");
        }
        PaymentOptionsVO paymentOptions = itemCancelVO.getPaymentOptions();
        if (null != paymentOptions && !CollectionUtils.isEmpty(paymentOptions.getPaymentAmountOptions())) {
            BigDecimal amount = BigDecimal.valueOf(0);
            for (PaymentAmountOptionVO paymentAmountOption : paymentOptions.getPaymentAmountOptions()) {
                amount = amount.add(BigDecimal.valueOf(paymentAmountOption.getAmount()));
            }
            paymentAmountMsg = StringUtils.replace(paymentAmountMsg, "{amount}", AppUtils.formatCurrencyAmount(amount.toString(), null));
            paymentTitle.setText(paymentAmountMsg);
            paymentTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows a text field with its layout and title, labels it as mandatory, and revalidates it
     * after every edit. Errors therefore appear and clear while the user types, not only when
     * Proceed is tapped.
     */
    @SuppressLint("SetTextI18n")
    private void setupCardField(final TextInputLayout layout, TextInputEditText editText, TextView titleView,
                                final CreditCardEnum cce) {
        layout.setVisibility(View.VISIBLE);
        editText.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(UrlRegistry.getInstance().getUrl(cce.getLabel()) + mandatorySuffix);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateCardField(s, layout, cce);
            }
        });
    }

    /**
     * Copies the form into the payment with surrounding whitespace trimmed. Security code and
     * postal code are read even when those fields were never shown. The spinner values are the
     * toString of the chosen Parameter, and the pay method is always "ccOther".
     */
    private void fillPaymentProperty(PaymentProperty paymentProperty) {
        paymentProperty.setFirstName(StringUtils.trim(firstName.getText().toString()));
        paymentProperty.setLastName(StringUtils.trim(lastName.getText().toString()));
        paymentProperty.setCardNumber(StringUtils.trim(cardNumber.getText().toString()));
        paymentProperty.setSecurityCode(StringUtils.trim(securityCode.getText().toString()));
        paymentProperty.setPostalCode(StringUtils.trim(postalCode.getText().toString()));
        paymentProperty.setCardType(cardTypeSpinner.getSelectedItem().toString());
        paymentProperty.setExpMonth(expMonthSpinner.getSelectedItem().toString());
        paymentProperty.setExpYear(expYearSpinner.getSelectedItem().toString());
        paymentProperty.setCcPayMethod("ccOther");
    }

    /**
     * Fills the refund section for a cancel. It is shown when there are points to return, a
     * gift-card refund flag or refund rows, and each part is filled only when its own data exists.
     * The donation area shows one of three things: a round-up picker when donation options come
     * back, a thank-you note when a donation was already made, or nothing. The method expects
     * refundsView to be non-null whenever cancellationRefunds is present.
     */
    @SuppressLint("SetTextI18n")
    private void bindRefunds(ReservationItemCancelVO itemCancelVO) {
        ReservationItem<?> reservationItem = itemCancelVO.getReservationItem();
        ChangeCancelRefundsVO cancellationRefunds = itemCancelVO.getCancellationRefunds();
        if (cancellationRefunds != null) {
            long redeemedPointsToCancel = cancellationRefunds.getRedeemedPointsToReturn();
            WebRefundsView refundsView = cancellationRefunds.getRefundsView();
            String hasGiftCardRefund = refundsView.getHasGiftCardRefund();
            List<WebRefundView> webRefundViews = refundsView.getWebRefundViews();
            if (redeemedPointsToCancel != 0 || StringUtils.isNotBlank(hasGiftCardRefund) || !CollectionUtils.isEmpty(webRefundViews)) {
                refundDetailsLayout.setVisibility(View.VISIBLE);
            }
            if (!CollectionUtils.isEmpty(webRefundViews)) {
                refundDetailsList.setHasFixedSize(true);
                refundDetailsList.setLayoutManager(new LinearLayoutManager(this));
                RefundDetailsAdapter paymentDetailsAdapter = new RefundDetailsAdapter(webRefundViews, reservationItem.getContractCode());
                refundDetailsList.setAdapter(paymentDetailsAdapter);
                refundDetailsList.setClickable(false);
                refundDetailsList.setVisibility(View.VISIBLE);
            }
            if (redeemedPointsToCancel != 0) {
                // The point count is placed before the registry label, so 500 points reads as
                // "500" followed by that message.
                refundPointsDetails.setText(redeemedPointsToCancel
                        + UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_refund_redeem_pts_msg"));
                refundPointsDetails.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotBlank(hasGiftCardRefund)) {
                refundGiftCardTitle.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_refund_giftcard_label"));
                refundGiftCardContent.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_refund_giftcard_msg"));
                refundGiftCardLayout.setVisibility(View.VISIBLE);
            }
            // Cleared before adding views, so a rebind from a redelivered sticky event does not
            // stack duplicate donation views.
            donationView.removeAllViews();
            RoundUpDonation roundUpDonation = cancellationRefunds.getDonationOptions();
            if (roundUpDonation != null) {
                double cancelTransactionTotalRefundAmt = refundsView.getTotalRefundAmt();
                donationView.setVisibility(View.VISIBLE);
                // The picker is sized against the total refund, and the user's choice comes back
                // through setPosRequest for the next submit.
                RoundUpDonationHelper.addDonationView(this, donationView, roundUpDonation, cancelTransactionTotalRefundAmt, this::setPosRequest);
            } else {
                double existDonation = itemCancelVO.getDonation();
                if (existDonation > 0) {
                    donationView.setVisibility(View.VISIBLE);
                    TextView donationMsgTextView = new TextView(this);
                    donationMsgTextView.setText(String.format("Thank You for your generous donation of %s; we look forward to your next booking with us.", AppUtils.formatDollars(existDonation)));
                    donationMsgTextView.setTextSize(16);
                    donationMsgTextView.setTypeface(FontUtils.getBoldTypeface());
                    donationMsgTextView.setTextColor(getResources().getColor(R.color.roundup_msg_color));
                    // Full width, with a 10dp top margin to separate the note from the content
                    // above it.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, AppUtils.dpToPx(10), 0, 0);
                    donationView.addView(donationMsgTextView, layoutParams);
                } else {
                    donationView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Fills the reservation summary card. The details object must be a CampingReservation, or the
     * cast throws. A status of "Confirmed" is shown as "(Confirmed)", a blank status shows
     * nothing, and most missing values show as "n/a". The method ends by building the transaction
     * list and the associated-reservation links.
     */
    @SuppressLint("SetTextI18n")
    private void bindReservationDetails(ReservationItem<?> reservationItem, ResActionEnum resActionEnum) {
        // reservation details
        CampingReservation campingReservation = (CampingReservation) reservationItem.getDetails();
        facilityName.setText(Html.fromHtml(reservationItem.getParkName()));
        AppUtils.loadSquareOrWideImage(reservationItem.getPhotoURL(), facilityIcon);
        String status = reservationItem.getStatus();
        if (status == null) {
            status = "";
        }
        if (AppUtils.isNotBlank(status)) {
            status = "(" + status + ")";
        }
        String campgroundId = reservationItem.getStateCode();
        if (campgroundId == null) {
            campgroundId = "";
        }
        String reservationInfoTemplate = String.format(getString(R.string.cancel_reservation_info), reservationItem.getReservationNumber(),
                campgroundId, status);
        reservationInfo.setText(reservationInfoTemplate);
        String orderDateTime = reservationItem.getOrderDateFormatted() + " | " + reservationItem.getOrderTime() + " "
                + reservationItem.getOrderTimezone();
        orderDate.setText(orderDateTime);
        siteNameTitle.setText(R.string.section_site_name);
        String siteNumber = reservationItem.getSiteCode();
        if (siteNumber == null) {
            siteNumber = "n/a";
        } else {
            siteNumber = reservationItem.getSiteCode();
        }
        String loopName = campingReservation.getLoopName();
        if (loopName == null) {
            loopName = "n/a";
        } else {
            loopName = campingReservation.getLoopName();
        }
        String nonSiteSpecificDesc = "";
        // A non-site-specific reservation gets a small red "+" marker after the site name and a
        // visible explanatory message.
        if (campingReservation.isNonSiteSpecific()) {
            nonSiteSpecificDesc = "<font color=\"#FE3824\"><small><sup> + </sup></small></font>";
            NSSMessage.setText(Html.fromHtml(nonSiteSpecificDesc + UrlRegistry.getInstance().getUrl("labels.nonspecificsite.reservation")));
            NSSMessage.setVisibility(View.VISIBLE);
        }
        siteName.setText(Html.fromHtml(siteNumber + ", " + loopName + nonSiteSpecificDesc));
        // Tapping the site name starts a site search for this park and site.
        siteName.setOnClickListener(v -> onSiteNameClick(reservationItem, v));
        siteTypeTitle.setText(R.string.section_site_type);
        String siteTypeName = campingReservation.getSiteTypeDesc();
        if (siteTypeName == null) {
            siteTypeName = "n/a";
        } else {
            siteTypeName = campingReservation.getSiteTypeDesc();
        }
        siteType.setText(siteTypeName);
        String reservationType = campingReservation.getReservationType();
        if (reservationType == null) {
            reservationType = "n/a";
        } else {
            reservationType = campingReservation.getReservationType();
        }
        reserType.setText(reservationType);
        String arrivalDate = reservationItem.getArrivalDateFormatted();
        if (arrivalDate == null) {
            arrivalDate = "n/a";
        } else {
            arrivalDate = reservationItem.getArrivalDateFormatted();
        }
        String checkIn = campingReservation.getCheckIn();
        if (checkIn == null) {
            checkIn = "n/a";
        } else {
            checkIn = campingReservation.getCheckIn();
        }
        arriveDate.setText(arrivalDate + " | " + checkIn);
        String departureDate = reservationItem.getDepartureDateFormatted();
        if (departureDate == null) {
            departureDate = "n/a";
        } else {
            departureDate = reservationItem.getDepartureDateFormatted();
        }
        String checkOut = campingReservation.getCheckOut();
        if (checkOut == null) {
            checkOut = "n/a";
        } else {
            checkOut = campingReservation.getCheckOut();
        }
        departDate.setText(departureDate + " | " + checkOut);

        // Occupant Info
        String occupantByType = campingReservation.getOccupantsByType();
        if (AppUtils.isNotBlank(occupantByType)) {
            occupantDetailView.setVisibility(View.VISIBLE);
            occupantDetail.setText(occupantByType);
        }
        // Equipment Info
        String equipmentTypeName = campingReservation.getEquipmentTypeName();
        boolean isShowEquipLength = campingReservation.isShowEquipLength();
        String equipmentLength = campingReservation.getEquipmentLength() == null ? "" : campingReservation.getEquipmentLength();
        if (AppUtils.isNotBlank(equipmentTypeName)) {
            // The length is added only when the reservation says to show it, for example "Trailer
            // (30 feet)".
            equipmentNumber.setText(equipmentTypeName + (!isShowEquipLength ? "" : " (" + equipmentLength + " feet)"));
        } else {
            equipmentNumber.setText("n/a");
        }
        String primaryOccupantCamping = campingReservation.getPrimaryOccupant();
        if (primaryOccupantCamping == null || StringUtils.isBlank(campingReservation.getPrimaryOccupant())) {
            primaryOccupantCamping = "n/a";
        } else {
            primaryOccupantCamping = campingReservation.getPrimaryOccupant();
        }
        primaryOccupant.setText(primaryOccupantCamping);

        // Payment card on file info
        FilledCreditCardInfo filledCcInfo = campingReservation.getFilledCcInfo();
        if (filledCcInfo != null) {
            cardInfoView.setVisibility(View.VISIBLE);
            String cardInfo = String.format(getString(R.string.campingCardOnFile), filledCcInfo.getCardType(), filledCcInfo.getLastDigits());
            cardOnFile.setText(cardInfo);
        }
        // Pet Info
        Map<String, String> petMap = campingReservation.getPetMap();
        if (petMap != null && petMap.size() > 0) {
            petInfoView.setVisibility(View.VISIBLE);

            StringBuilder petInfoAsString = new StringBuilder();
            // Each pet is appended as "key (value)", for example "Dog (1)", one after another in
            // the map's order.
            for (Map.Entry<String, String> pet : petMap.entrySet()) {
                petInfoAsString.append(pet.getKey()).append(" ").append("(").append(pet.getValue()).append(")");
            }
            petInfoDetail.setText(petInfoAsString.toString());
        }

        // Transaction details
        transitionDetails.setText(UrlRegistry.getInstance().getUrl("myaccount_reservation_details_footer_title"));
        // The CANCEL action replaces the default section title with the cancellation transaction
        // label.
        if (resActionEnum == ResActionEnum.CANCEL) {
            transitionDetails.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_transaction_details_label"));
        }
        PriceInfo priceInfo = campingReservation.getPriceInfo();
        if (priceInfo != null) {
            List<AmountInfo> amountInfos = priceInfo.getAmounts();
            List<AmountInfo> transitionDetailsInfo = new ArrayList<>();
            if (!CollectionUtils.isEmpty(amountInfos)) {
                // Nested scrolling is turned off so the list scrolls with the outer ScrollView;
                // fixed size is false because the row count changes with each reservation.
                transitionDetailsList.setNestedScrollingEnabled(false);
                transitionDetailsList.setHasFixedSize(false);
                transitionDetailsList.setLayoutManager(new LinearLayoutManager(this));

                // Flattens each AmountInfo into rows. Every line with a non-blank name and value
                // becomes a new row described as "name:". The parent row is kept only if none of
                // its lines qualified or its category is "DESCRIPTION". A kept parent always goes
                // before its own lines.
                for (AmountInfo amountInfo : amountInfos) {
                    String category = amountInfo.getCategory();
                    AmountInfo amountInfoDescriptionType = amountInfo;

                    List<AmountLine> amountLines = amountInfo.getAmountLines();
                    List<AmountInfo> amountInfosAsAmountLines = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(amountLines)) {
                        for (AmountLine amountLine : amountLines) {
                            String amountDescription = amountLine.getName();
                            String amountValue = amountLine.getFormattedValue();
                            boolean isEnclosedOnBracket = false;
                            // Tier-discount discharge values are put in brackets after their first
                            // character. For example, "-5.00" becomes "-(5.00)", and a value that
                            // already has "(" is left as it is.
                            if ("RESERVATION_TIERDISCOUNT".equalsIgnoreCase(category) && "DISCHARGE".equalsIgnoreCase(amountInfo.getType())) {
                                isEnclosedOnBracket = true;
                            }
                            if (isEnclosedOnBracket && !TextUtils.isEmpty(amountValue)) {
                                if (!amountValue.contains("(")) {
                                    amountValue = amountValue.charAt(0) + "(" + amountValue.substring(1) + ")";
                                }
                            }

                            if (StringUtils.isNotBlank(amountDescription) && StringUtils.isNotBlank(amountValue)) {
                                if (!StringUtils.equals(category, "DESCRIPTION")) {
                                    amountInfoDescriptionType = null;
                                }
                                AmountInfo amountInfoData = new AmountInfo();
                                amountInfoData.setCategory("");
                                amountInfoData.setDescription(amountDescription + ":");
                                amountInfoData.setFormattedValue(amountValue);
                                amountInfosAsAmountLines.add(amountInfoData);
                            }
                        }
                    }
                    // Add amount info description type to the list.
                    if (amountInfoDescriptionType != null) {
                        transitionDetailsInfo.add(amountInfoDescriptionType);
                    }
                    // Add amount amount line info to the list.
                    if (!CollectionUtils.isEmpty(amountInfosAsAmountLines)) {
                        transitionDetailsInfo.addAll(amountInfosAsAmountLines);
                    }
                }
                TransitionDetailsAdapter paymentDetailsAdapter = new TransitionDetailsAdapter(transitionDetailsInfo);
                transitionDetailsList.setAdapter(paymentDetailsAdapter);
                transitionDetailsList.setClickable(false);
            }
        }
        includeCampingInfo.setVisibility(View.VISIBLE);

        // Called last, after the card is visible, so the link line uses this same item's contract
        // code and type.
        bindAssociatedReservations(campgroundId, reservationItem);
    }

    /**
     * Labels the spinner as mandatory, installs a new adapter, and restores the previous choice if
     * it still fits the new list. A spinner that has never had an adapter reports position -1, so
     * it falls back to the placeholder.
     */
    private void setupCardSpinner(TextView titleView, final TextView messageView, Spinner spinner, CreditCardEnum cce,
                                  List<Parameter> parameterList) {
        titleView.setText(UrlRegistry.getInstance().getUrl(cce.getLabel()) + mandatorySuffix);
        int previousPosition = spinner.getSelectedItemPosition();
        ParameterAdapter parameterAdapter = new ParameterAdapter(getContext(), parameterList);
        spinner.setAdapter(parameterAdapter);
        // Index 0 is always the placeholder entry, so a fresh form starts with no real choice,
        // while a rebind keeps the earlier choice; passing false skips the selection animation.
        spinner.setSelection(previousPosition > 0 && previousPosition < parameterList.size() ? previousPosition : 0, false);
        // The listener is attached only after the 500 ms delay, so the selection made during setup
        // is not passed to validateSpinner. Otherwise a fresh placeholder would be marked as
        // missing before the user touches the spinner.
        new Handler().postDelayed(() -> setupSpinnerListener(spinner, messageView), 500);
    }

    /**
     * Sets a white 15dp back chevron that hides the keyboard before going back. The title depends
     * on payBalance, so this must run after onCreate has set that field.
     */
    private void setupToolbar() {
        IconDrawable backIcon = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left).colorRes(R.color.white).sizeDp(15);
        CancelReservationActivity.this.applyStyleToObjects(backIcon);
        toolbar.setNavigationIcon(backIcon);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        mTitle.setText(getString(payBalance ? R.string.pay_balance : R.string.cancel));
    }

    /**
     * When no payment is needed, the confirm dialog opens at once with an empty PaymentProperty.
     * Otherwise the card form must pass validation first; if it fails, the field errors show and
     * nothing is sent.
     */
    private void onProceedCancel(boolean needsPayment, ReservationItem<?> reservationItem, String cancellationInfo, View v) {
        PaymentProperty paymentProperty = new PaymentProperty();
        if (!needsPayment) {
            showCancelConfirmDialog(reservationItem, paymentProperty, cancellationInfo);
        } else {
            if (validateCardForm()) {
                fillPaymentProperty(paymentProperty);
                showCancelConfirmDialog(reservationItem, paymentProperty, cancellationInfo);
            }
        }
    }

    /**
     * Pay balance has no confirm step: a valid form is submitted right away, and an invalid one
     * only shows its errors.
     */
    private void onPayBalanceClick(ReservationItem<?> reservationItem, View v) {
        PaymentProperty paymentProperty = new PaymentProperty();
        if (validateCardForm()) {
            fillPaymentProperty(paymentProperty);
            submitPayment(reservationItem, paymentProperty);
        }
    }

    /**
     * Callback from the round-up donation view; the last choice it reports is the one that
     * submitPayment sends.
     */
    private void setPosRequest(PosRequest posRequest) {
        this.posRequest = posRequest;
    }

    /**
     * Registers this activity as the search view before searching, so the results come back
     * through onSearchCompleted.
     */
    private void onSiteNameClick(ReservationItem<?> reservationItem, View v) {
        siteSearchNavigator.setView(this);
        SearchCriteria searchCriteria = new SearchCriteria();
        searchCriteria.setContractCode(reservationItem.getContractCode());
        searchCriteria.setFacilityID(reservationItem.getParkID());
        searchCriteria.setSiteId(reservationItem.getSiteID());
        siteSearchNavigator.searchWithCriteria(null, null, searchCriteria);
    }

    /**
     * After setup, each new selection is revalidated, so choosing the placeholder shows the
     * required error and choosing a real entry clears it.
     */
    private void setupSpinnerListener(Spinner spinner, final TextView messageView) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                validateSpinner(position, messageView);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The keyboard is hidden before leaving, so it does not stay open over the previous screen.
     */
    private void onNavigationClick(View v) {
        AppUtils.hideKeyboard(v);
        onBackPressed();
    }

    /**
     * Closes the dialog before submitting, so a second Yes tap cannot reach an open dialog while
     * the request is running.
     */
    private void confirmCancel(AlertDialog showDialog, ReservationItem<?> reservationItem, PaymentProperty paymentProperty, View v) {
        showDialog.dismiss();
        submitPayment(reservationItem, paymentProperty);
    }

    /**
     * Builds the Yes/No confirm dialog. It shows the server's cancellation warning, or the
     * registry's default message if the warning is blank. Only Yes submits the request; No just
     * closes the dialog.
     */
    private void showCancelConfirmDialog(final ReservationItem<?> reservationItem, final PaymentProperty paymentProperty,
                                         String cancellationInfo) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View dialogView = layoutInflater.inflate(R.layout.cancel_reservation_popup, null);
        TextView cancelDesc = dialogView.findViewById(R.id.cancelDesc);
        TextView cancelTitle = dialogView.findViewById(R.id.cancelTitle);
        if (StringUtils.isBlank(cancellationInfo)) {
            cancellationInfo = UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_message");
        }
        cancelDesc.setText(cancellationInfo);
        cancelTitle.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_title"));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final AlertDialog showDialog = dialogBuilder.create();

        Button yesBtn = dialogView.findViewById(R.id.yesBtn);
        yesBtn.setText(UrlRegistry.getInstance().getUrl("labels_generic_yes"));
        yesBtn.setOnClickListener(v -> confirmCancel(showDialog, reservationItem, paymentProperty, v));
        Button noBtn = dialogView.findViewById(R.id.noBtn);
        noBtn.setText(UrlRegistry.getInstance().getUrl("labels_generic_no"));
        noBtn.setOnClickListener(v -> dismissDialog(showDialog, v));
        showDialog.show();
    }

    /**
     * Hides the action button, retitles the screen, and sets result code 2 with the original
     * intent extras so the caller can find the reservation. For pay balance the title is the
     * status plus " Reservation", for example "Confirmed Reservation" followed by the number on a
     * new line.
     */
    @SuppressLint("SetTextI18n")
    private void showCancelledState(ReservationItem<?> reservationItem, ResActionEnum resActionEnum) {
        proceedCancelBtn.setVisibility(View.GONE);
        String title = resActionEnum == ResActionEnum.PAY_BALANCE ? reservationItem.getStatus() + " Reservation"
                : getString(R.string.change_dates_reservation_cancelled);
        mTitle.setText(title + "\n#" + reservationItem.getReservationNumber());
        Intent intent = new Intent();
        intent.putExtra("resNumber", reservationNumber);
        intent.putExtra("contractCode", contractCode);
        intent.putExtra("resType", resType);
        setResult(2, intent);
    }

    /**
     * Runs every check into its own variable instead of one short-circuiting chain, so all invalid
     * fields show their errors at once. Fields that were never shown pass.
     */
    private boolean validateCardForm() {
        boolean firstNameValid = validateCardField(firstName.getEditableText(), firstNameLayout, CreditCardEnum.firstName);
        boolean lastNameValid = validateCardField(lastName.getEditableText(), lastNameLayout, CreditCardEnum.lastName);
        boolean postalCodeValid = validateCardField(postalCode.getEditableText(), postalCodeLayout, CreditCardEnum.postalCode);
        boolean cardNumberValid = validateCardField(cardNumber.getEditableText(), cardNumberLayout, CreditCardEnum.cardNumber);
        boolean securityCodeValid = validateCardField(securityCode.getEditableText(), securityCodeLayout, CreditCardEnum.securityCode);
        boolean cardTypeValid = validateSpinner(cardTypeSpinner.getSelectedItemPosition(), cardTypeErrorView);
        boolean expMonthValid = validateSpinner(expMonthSpinner.getSelectedItemPosition(), expMonthErrorView);
        boolean expYearValid = validateSpinner(expYearSpinner.getSelectedItemPosition(), expYearErrorView);
        return firstNameValid && lastNameValid && postalCodeValid && cardNumberValid && securityCodeValid
                && cardTypeValid && expMonthValid && expYearValid;
    }

    /**
     * Returns true for a hidden field, so only fields made visible by bindCreditCardFields are
     * checked. Otherwise it clears the old error, then flags a blank value as required. A card
     * number must pass isValidCardNumber and a security code must pass isValidCvv, and both
     * failures show the same invalid-card message.
     */
    private boolean validateCardField(Editable s, TextInputLayout layout, CreditCardEnum cce) {
        if (layout.getVisibility() != View.VISIBLE) {
            return true;
        }
        layout.setError(null);
        if (StringUtils.isBlank(s.toString())) {
            layout.setError(requiredMessage);
            return false;
        }
        if (StringUtils.isNotEmpty(s.toString()) && cce == CreditCardEnum.cardNumber) {
            if (!AppUtils.isValidCardNumber(s.toString())) {
                layout.setError(UrlRegistry.getInstance().getUrl("external.errors.fields.creditcard.invalid"));
                return false;
            }
        }
        if (StringUtils.isNotEmpty(s.toString()) && cce == CreditCardEnum.securityCode) {
            if (!AppUtils.isValidCvv(s.toString())) {
                layout.setError(UrlRegistry.getInstance().getUrl("external.errors.fields.creditcard.invalid"));
                return false;
            }
        }
        return true;
    }

    /**
     * Position 0 is the placeholder, so it shows the required error and fails. Any other position
     * hides the message with INVISIBLE, which keeps its space so the layout does not shift.
     */
    private boolean validateSpinner(int position, TextView messageView) {
        messageView.setVisibility(View.INVISIBLE);
        if (position == 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(requiredMessage);
            messageView.setTextAppearance(this, R.style.link_text_error);
            return false;
        }
        return true;
    }

    /**
     * Opens the reservation detail screen with request code 11 and waits for its result.
     */
    @Override
    public void reopenForResult() {
        startActivityForResult(new Intent(this, ReservationDetailActivity.class), 11);
    }

    /**
     * Receives the sticky cancel data on the main thread. EventBus sends the latest sticky event
     * again on every registration in onStart, so this method can run more than once and every
     * branch sets visibility both ways. It sets the title and shows a notice if the action has no
     * work left. After binding the details, it binds refunds for a cancel and the card form when
     * payment is needed. It then chooses the action button and scrolls back to the top.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void initCancelReservationPage(ReservationItemCancelVO itemCancelVO) {
        ReservationItem<?> reservationItem = itemCancelVO.getReservationItem();
        boolean showCancellationPolicy = resAction == ResActionEnum.CANCEL;
        boolean showPayBalance = resAction == ResActionEnum.PAY_BALANCE;

        String title = showPayBalance ? getString(R.string.pay_balance) : getString(R.string.cancel);

        mTitle.setText(title + "\n#" + reservationItem.getReservationNumber());

        // Pay balance with nothing owed gets a notice; the pay-balance block below then switches
        // the screen to its finished state.
        if (showPayBalance && !itemCancelVO.isNeedsPayment()) {
            showToastMessage(findViewById(R.id.cancelParentLayout), getString(R.string.reservation_not_need_pay_balance));
        }

        // A reservation that is already cancelled gets the server's confirmation text, or the
        // registry's default success message if that text is blank.
        if (showCancellationPolicy && itemCancelVO.isCancelled()) {
            String cancellationConfirmation = itemCancelVO.getCancellationConfirmation();
            if (StringUtils.isBlank(cancellationConfirmation)) {
                cancellationConfirmation = UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_success_msg");
            }
            showToastMessage(findViewById(R.id.cancelParentLayout), cancellationConfirmation);
        }

        bindReservationDetails(reservationItem, resAction);

        if (showCancellationPolicy) {
            bindRefunds(itemCancelVO);
        }

        boolean needsPayment = itemCancelVO.isNeedsPayment();
        // Hidden first, so a rebind where no payment is needed clears a payment section shown
        // earlier.
        paymentLayout.setVisibility(View.GONE);
        if (needsPayment) {
            paymentLayout.setVisibility(View.VISIBLE);
            bindPaymentAmount(itemCancelVO, resAction);
            bindCreditCardFields(itemCancelVO);

            CampingReservation campingReservation = (CampingReservation) reservationItem.getDetails();
            // The billing company name is shown in bold after the registry's billing note.
            billingInfo.setText(Html.fromHtml(UrlRegistry.getInstance()
                    .getUrl("myaccount_reservation_details_billing_note") + " " + "<b>" + campingReservation.getBillingCompany() + "</b>"));
        }

        if (showCancellationPolicy) {
            // The cancel button appears only if the reservation is not yet cancelled and can be
            // cancelled; otherwise the screen switches to its finished state and returns its
            // result.
            if (!itemCancelVO.isCancelled() && itemCancelVO.isCancellable()) {
                proceedCancelBtn.setVisibility(View.VISIBLE);
                String cancellationInfo = itemCancelVO.getCancellationWarning();
                proceedCancelBtn.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel"));
                proceedCancelBtn.setOnClickListener(v -> onProceedCancel(needsPayment, reservationItem, cancellationInfo, v));
            } else {
                showCancelledState(reservationItem, resAction);
            }
            // The policy block is hidden once cancelled; otherwise it appears only when the policy
            // body is non-empty, and a title is set only if one is given.
            if (itemCancelVO.isCancelled()) {
                cancelPolicyDivider.setVisibility(View.GONE);
                cancelPolicyTitle.setVisibility(View.GONE);
                cancelPolicyBody.setVisibility(View.GONE);
            } else {
                String cancellationInfoTitle = itemCancelVO.getCancellationInfoTitle();
                String cancellationInfo = itemCancelVO.getCancellationInfo();
                if (!TextUtils.isEmpty(cancellationInfo)) {
                    cancelPolicyDivider.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(cancellationInfoTitle)) {
                        cancelPolicyTitle.setHtml(cancellationInfoTitle);
                    }
                    cancelPolicyBody.setHtml(cancellationInfo);
                }
            }
        }

        if (showPayBalance) {
            if (!itemCancelVO.isNeedsPayment()) {
                showCancelledState(reservationItem, resAction);
            } else {
                proceedCancelBtn.setVisibility(View.VISIBLE);
                proceedCancelBtn.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_pay_balance"));
                proceedCancelBtn.setOnClickListener(v -> onPayBalanceClick(reservationItem, v));
            }
        }

        // The scroll view is revealed only after everything is bound, and starts at the top even
        // on a rebind.
        cancelNestedScrollView.setVisibility(View.VISIBLE);
        cancelNestedScrollView.scrollTo(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity launched with request code 1001 returns result 8888, the presenter is
        // asked to cancel using the stored extras and action.
        if (requestCode == 1001 && resultCode == 8888) {
            reservationPresenter.cancelReservation(resAction, reservationNumber, contractCode, resType);
        }
    }

    /**
     * The steps run in a set order. Injection comes first, so the presenters exist. Extras are
     * read before setupToolbar, which needs payBalance, and ButterKnife.bind runs before any view
     * is used. The two label strings are set here, before onStart registers for the event that
     * builds the form.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.buildApiComponent().injectCancelReservation(this);
        setContentView(R.layout.activity_cancel_reservation);

        resType = getIntent().getStringExtra("resType");
        contractCode = getIntent().getStringExtra("contractCode");
        reservationNumber = getIntent().getStringExtra("resNumber");
        // The action is looked up from the extra stored under the RES_ACTION key value and decides
        // every branch of the page.
        resAction = ResActionEnum.getResActionByValue(getIntent().getStringExtra(ResActionEnum.RES_ACTION.getValue()));
        payBalance = resAction == ResActionEnum.PAY_BALANCE;

        ButterKnife.bind(this);
        this.setupToolbar();
        reservationPresenter.setPage(this);
        requiredMessage = getString(R.string.campingFormFieldMandatoryShort);
        mandatorySuffix = " " + UrlRegistry.getInstance().getUrl("external.labels_field_mandatory");
        this.applyStyle(mTitle);
        // Lets any drag or scroll of the page close the soft keyboard.
        cancelNestedScrollView.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));
    }

    /**
     * Registering here is what triggers delivery of the sticky cancel data, so the page is built
     * only after onCreate has finished.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters before the superclass stops, so no event reaches this stopped activity.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Site search results from the site name tap are handed to the base activity's availability
     * handling.
     */
    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults results) {
        onAvailabilityResults(criteria, results);
    }
}
