/*
 * Shows a checkout screen for a cart split by contract, and turns the user's payment input into
 * one checkout request. A sticky CheckOutCartVO event rebuilds a sectioned list: each contract
 * gets a header, one row per order and a footer payment block, plus a policy panel and due totals.
 * Binding a footer configures its PaymentView, including an optional nested card-on-file form, and
 * registers it in paymentViews. purchase() walks paymentViews, builds and validates one
 * PaymentProperty per view, requires the agreement box and then passes the request to the injected
 * presenter. The presenter answers through showConfirmation or showErrorMessage.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.cart.ActiveAdvantageMagazineProductView;
import com.pelvivio.awo.mobile.ra.model.cart.CampingSite;
import com.pelvivio.awo.mobile.ra.model.cart.CcOnFile;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutRequest;
import com.pelvivio.awo.mobile.ra.model.cart.ContractCheckoutVO;
import com.pelvivio.awo.mobile.ra.model.cart.ContractShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.CreditCardOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.EarnDataVO;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardInfo;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardOptionVO;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardPaymentVO;
import com.pelvivio.awo.mobile.ra.model.cart.MembershipProgramVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentProperty;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentTypeVO;
import com.pelvivio.awo.mobile.ra.model.cart.PriceView;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.VoucherOptionVO;
import com.pelvivio.awo.mobile.ra.model.cart.VoucherOptionsVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebCampingOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebOrderPriceVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.config.MainConfig;
import com.pelvivio.awo.mobile.ra.model.config.PaymentConfig;
import com.pelvivio.awo.mobile.ra.model.config.SiteSecurityLogos;
import com.pelvivio.awo.mobile.ra.model.reservation.FilledCreditCardInfo;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.Analytics;
import app.core.UrlRegistry;
import org.greenrobot.eventbus.EventBus;
import presenter.CartPresenter;
import presenter.GiftCardPaymentCallback;
import app.cart.ui.CheckoutCallback;
import app.cart.ui.ParameterAdapter;

/**
 * The presenter reports back through the CheckoutCallback methods: showConfirmation on success and
 * showErrorMessage with a string resource id otherwise.
 */
public class CartCheckOutActivity extends CartBaseActivity implements CheckoutCallback {
    /**
     * Holds the views of the footer layout, recycler_checkout_footer, that
     * ContractSection.getFooterViewHolder creates for each contract's payment block.
     */
    private class PaymentViewHolder extends RecyclerView.ViewHolder {
        private WebView securityLogosWebView;
        private TextView totalTextView;
        private PaymentView paymentView;
        private LinearLayout ccOnFileLayout;
        private TextView chargeTextView;

        public PaymentViewHolder(View view) {
            super(view);
            this.totalTextView = (TextView)view.findViewById(R.id.total_price);
            this.paymentView = (PaymentView)view.findViewById(R.id.payment_view);
            this.chargeTextView = (TextView)view.findViewById(R.id.balanceView);
            // Filled only when the security-logos HTML is not blank; otherwise the web view is
            // left unloaded.
            this.securityLogosWebView = (WebView)view.findViewById(R.id.webview);
            // Hidden on every bind, and shown again only when the contract's card-on-file config
            // is MANDATORY or OPTIONAL.
            this.ccOnFileLayout = (LinearLayout)view.findViewById(R.id.ccOnFileLayout);
        }
    }

    /**
     * Holds the section title view of the recycler_checkout_header layout.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTextView;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleTextView = (TextView)view.findViewById(R.id.checkout_header_title);
        }
    }

    /**
     * Holds the views of one recycler_checkout_order_item row, which is rebuilt on each bind.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView descTextView;
        private TextView priceTextView;
        private LinearLayout itemsLayout;
        private TextView earnPointsTextView;

        public OrderViewHolder(View view) {
            super(view);
            this.itemsLayout = (LinearLayout)view.findViewById(R.id.items_layout);
            this.priceTextView = (TextView)view.findViewById(R.id.total_price);
            // Although it is looked up as price_view, this view receives the earn-points text in
            // onBindItemViewHolder; the order balance goes to priceTextView.
            this.earnPointsTextView = (TextView)view.findViewById(R.id.price_view);
            this.descTextView = (TextView)view.findViewById(R.id.desc_view);
        }
    }

    /**
     * Must be checked for purchase() to send a request; its listener, set in onEvent, switches
     * agreeError between empty and "Required".
     */
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckView;
    @BindView(R.id.agree_error)
    TextView agreeError;
    /**
     * Injected in onCreate before setView is called; released in onDestroy after EventBus
     * unregistration.
     */
    @Inject
    CartPresenter checkoutPresenter;
    /**
     * Lists one total-due row per contract, and is visible only when the cart holds more than one
     * contract.
     */
    @BindView(R.id.contract_dues)
    LinearLayout contractDueView;
    @BindView(R.id.main_scrollview)
    NestedScrollView mainScrollView;

    /**
     * Gets one entry per footer PaymentView bound, with contains() keeping repeats out; purchase()
     * builds one payment from each entry, in insertion order.
     */
    protected List<PaymentView> paymentViews = new ArrayList<PaymentView>();
    private List<ActiveAdvantageMagazineProductView> magazineProducts = new ArrayList<ActiveAdvantageMagazineProductView>();
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.separate_message)
    TextView separateMessage;
    /**
     * Created once in setupOrderList; onEvent swaps its sections out for each non-null contract
     * list.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Built once by buildSecurityLogosHtml and read by every footer bind through
     * getSecurityLogosHtml.
     */
    private String securityLogosHtml;
    @BindView(R.id.rules_list)
    LinearLayout rulesView;
    @BindView(R.id.summary_layout)
    LinearLayout summaryView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the cart-wide total due and, when present, the cart-wide minimum due.
     */
    @BindView(R.id.total_dues)
    LinearLayout totalDueView;

    /**
     * One section per contract: a header with the item count, one row per cart order, and a footer
     * with the payment block for that contract.
     */
    class ContractSection extends io.github.luizgrp.sectionedrecyclerviewadapter.Section {
        String contractName;
        List<ShoppingCartOrderVO> cartOrders;
        ContractShoppingCartVO contract;
        String itemCountText;

        /**
         * Null order lists are counted as 0, in the header text and in getContentItemsTotal().
         */
        public ContractSection(String contractName, ContractShoppingCartVO contract) {
            // The three layouts are paired with getItemViewHolder, getHeaderViewHolder and
            // getFooterViewHolder in that order.
            super(new SectionParameters.Builder(R.layout.recycler_checkout_order_item).headerResourceId(R.layout.recycler_checkout_header).footerResourceId(R.layout.recycler_checkout_footer)
                    .build());
            this.contractName = contractName;
            this.cartOrders = contract.getCartOrderViews();
            // Computed once here, so a contract named "Lake A" with 3 orders shows "Lake A 3
            // item(s)" for as long as the section exists.
            this.itemCountText = this.contractName + " " + (this.cartOrders == null ? 0 : this.cartOrders.size()) + " item(s)";
            this.contract = contract;
        }

        /**
         * Fills the card-type and expiry-year spinners and sets security-code and postal-code
         * visibility; when there are no card options it does nothing. Used both for a contract's
         * own PaymentView and for the card-on-file form.
         */
        private void configurePaymentOptions(PaymentView paymentView, boolean firstReservationCreditCardApplicable, PaymentOptionsVO paymentOptions) {
            CreditCardOptionsVO cardOptions = paymentOptions.getCreditCardOptions();
            if (cardOptions != null) {
                List<Parameter> parameters = new ArrayList<Parameter>();
                // The placeholder comes first with an empty code, so the real card types start at
                // spinner position 1.
                parameters.add(new Parameter("Please Select", ""));
                // When card options exist, their type list must be non-null; each type becomes a
                // name/code pair.
                for (PaymentTypeVO type : cardOptions.getCreditCardTypes()) {
                    parameters.add(new Parameter(type.getName(), type.getCode()));
                }
                ParameterAdapter adapter = new ParameterAdapter(CartCheckOutActivity.this.getContext(), parameters);
                paymentView.setCardTypeAdapter(adapter);

                List<Parameter> years = new ArrayList<Parameter>();
                years.add(new Parameter("Please Select", ""));
                // If the current year is Y, the list holds the placeholder and then Y through Y+9,
                // ten entries whose label and value are the same.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                for (int i = 0; i < 10; i++) {
                    String expDate = String.valueOf(year + i);
                    years.add(new Parameter(expDate, expDate));
                }
                adapter = new ParameterAdapter(CartCheckOutActivity.this.getContext(), years);
                paymentView.setExpiredYearAdapter(adapter);

                // Both flags go to PaymentView, which decides how the option flag and the
                // first-reservation flag combine.
                paymentView.setSecurityCodeVisibility(cardOptions.isColectingSecurityCode(), firstReservationCreditCardApplicable);
                paymentView.setPostalCodeVisibility(cardOptions.isCollectingPostalCode(), firstReservationCreditCardApplicable);
            }
        }

        // Binds the payment block shown below the orders of this contract.
        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder paymentHolder) {
            String ccOnFileConfig;
            PaymentViewHolder h = (PaymentViewHolder)paymentHolder;
            // The web view gets a transparent background and a software layer before the HTML is
            // loaded.
            if (AppUtils.isNotBlank(getSecurityLogosHtml(CartCheckOutActivity.this))) {
                h.securityLogosWebView.setBackgroundColor(0);
                h.securityLogosWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The app's web base URL is given as base so that relative references inside the
                // logo embed snippets resolve against it.
                String baseUrl = RAApplication.getInstance().getWebBaseUrl();
                h.securityLogosWebView.loadDataWithBaseURL(baseUrl, getSecurityLogosHtml(CartCheckOutActivity.this), "text/html", "UTF-8", null);
            }
            // With no price view, the totals and payment labels stay unset and the balance setup
            // below is skipped as well.
            PriceView priceView = this.contract.getContractPriceView();
            if (priceView != null) {
                String totalAmountStr = priceView.getTotalAmount();
                String minitalAmountStr = priceView.getMinimumPaymentAmount();
                h.totalTextView.setText("Total:" + totalAmountStr);
                h.paymentView.setFullPayment("Full Payment: " + totalAmountStr);
                // The contract supplies the label text and the amount follows after a space, e.g.
                // "Minimum due" and "$50.00" give "Minimum due $50.00".
                h.paymentView.setMiniPayment(this.contract.getMinimumPaymentText() + " " + minitalAmountStr);
            }
            ContractCheckoutVO checkout = this.contract.getCheckoutOptions();
            if (checkout != null) {
                boolean firstReservationCreditCardApplicable = checkout.isUsesFirstResCreditCardApplicable();
                FilledCreditCardInfo firstRcc = checkout.getFirstResCreditCard();
                h.paymentView.setCcOnFileCard(firstReservationCreditCardApplicable, firstRcc);
                ccOnFileConfig = checkout.getCcOnFileConfig();
                // Footer holders are recycled between contracts, so the layout is hidden first to
                // stop one contract's card-on-file block from showing under another.
                h.ccOnFileLayout.setVisibility(View.GONE);
                // StringUtils.equals is null-safe, so a null config, like any value other than
                // these two, leaves the block hidden.
                if (org.apache.commons.lang3.StringUtils.equals(ccOnFileConfig, "MANDATORY") || org.apache.commons.lang3.StringUtils.equals(ccOnFileConfig, "OPTIONAL")) {
                    h.ccOnFileLayout.setVisibility(View.VISIBLE);
                    TextView titleTextView = h.ccOnFileLayout.findViewById(R.id.ccOnFileTitle);
                    titleTextView.setText(UrlRegistry.getInstance().getUrl("labels_cart_cc_on_file_title"));
                    PaymentView paymentView = h.ccOnFileLayout.findViewById(R.id.ccOnFileDetailsPaymentView);
                    // For OPTIONAL, every "*" is removed from each field label, e.g. "First Name*"
                    // becomes "First Name".
                    if (org.apache.commons.lang3.StringUtils.equals(ccOnFileConfig, "OPTIONAL")) {
                        TextView pvFNTextView = paymentView.findViewById(R.id.firstNameTextView);
                        TextView pvLNTextView = paymentView.findViewById(R.id.lastNameTextView);
                        TextView pvCNTextView = paymentView.findViewById(R.id.cardNumberTextView);
                        TextView pvCTTextView = paymentView.findViewById(R.id.cardTypeTextView);
                        TextView pvCSCTextView = paymentView.findViewById(R.id.securityCodeTextView);
                        TextView pvPCTextView = paymentView.findViewById(R.id.postalCodeTextView);
                        TextView pvCodeTextView = paymentView.findViewById(R.id.countryCodeTextView);
                        pvFNTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_firstname), "*", ""));
                        pvLNTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_lastname), "*", ""));
                        pvCNTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_card_number), "*", ""));
                        pvCTTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_card_type), "*", ""));
                        pvCSCTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_security_code), "*", ""));
                        pvPCTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_postal_code), "*", ""));
                        pvCodeTextView.setText(org.apache.commons.lang3.StringUtils.replace(CartCheckOutActivity.this.getString(R.string.res_detail_label_country), "*", ""));
                    }
                    // Sets the block's starting state: the card-on-file title is shown and the
                    // pay-with-card-on-file title and llCCOnFile are hidden.
                    TextView ccOnFileTitleTextView = paymentView.findViewById(R.id.tvccOnFileTitle);
                    ccOnFileTitleTextView.setVisibility(View.VISIBLE);
                    paymentView.findViewById(R.id.tvPayWithCCOnFileTitle).setVisibility(View.GONE);
                    paymentView.findViewById(R.id.llCCOnFile).setVisibility(View.GONE);
                    // purchase() reads this flag to choose between validating the form and only
                    // copying its values.
                    paymentView.setCcOnFileOptional(org.apache.commons.lang3.StringUtils.equals(ccOnFileConfig, "OPTIONAL"));
                    TextView ccOnFileInfoTextView = paymentView.findViewById(R.id.txtUseCCOnFile);
                    ccOnFileInfoTextView.setVisibility(View.VISIBLE);
                    ccOnFileInfoTextView.setText(UrlRegistry.getInstance().getUrl("labels_cart_cc_on_file_info_text"));
                    // The entry form starts collapsed and opens only through the "use other card"
                    // text.
                    LinearLayout ccOnFileDetailsLayout = paymentView.findViewById(R.id.ccOnFileDetailsLayout);
                    ccOnFileDetailsLayout.setVisibility(View.GONE);
                    CheckBox ccOnFileCheckBox = paymentView.findViewById(R.id.ccOnFileCheckBox);
                    ccOnFileCheckBox.setVisibility(View.VISIBLE);
                    ccOnFileCheckBox.setText(UrlRegistry.getInstance().getUrl("labels_cart_cc_on_file_checkbox"));
                    TextView ccOnFileInfoError = paymentView.findViewById(R.id.errorInfoTextView);
                    ccOnFileInfoError.setVisibility(View.GONE);
                    TextView ccOnFileTitleOther = paymentView.findViewById(R.id.tvccOnFileUseOtherCC);
                    ccOnFileTitleOther.setVisibility(View.VISIBLE);
                    ccOnFileTitleOther.setText(UrlRegistry.getInstance().getUrl("labels_cart_cc_on_file_other"));
                    // Checking the box hides the "use other card" text and records the choice on
                    // the form view (see onCcOnFileToggled).
                    ccOnFileCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCcOnFileToggled(ccOnFileTitleOther, paymentView, ccOnFileInfoError, buttonView, isChecked));
                    // The listener is given this section and everything showCcOnFileDetails needs,
                    // and reaches it through onUseOtherCardClicked.
                    CheckoutClickListener lis = new CheckoutClickListener(this, ccOnFileTitleOther, ccOnFileCheckBox, ccOnFileInfoError, ccOnFileDetailsLayout, paymentView, checkout, firstReservationCreditCardApplicable);
                    ccOnFileTitleOther.setOnClickListener(lis);
                    // Tapping the title collapses the entry form again through
                    // hideCcOnFileDetails.
                    ccOnFileTitleTextView.setOnClickListener(view -> hideCcOnFileDetails(ccOnFileTitleOther, ccOnFileCheckBox, ccOnFileDetailsLayout, paymentView, view));
                    h.paymentView.setCcOnFilePaymentView(paymentView);
                }
                PaymentOptionsVO paymentOptions = checkout.getPaymentOptions();
                if (paymentOptions != null) {
                    if (priceView != null) {
                        double totalAmount = priceView.getTotalAmountValue();
                        double minitalAmount = priceView.getMinimumPaymentDueValue();
                        // Only a default choice equal to "M", in any case, makes the minimum the
                        // starting balance; any other value, null included, starts from the full
                        // total.
                        boolean isMiniPaymentChecked = "M".equalsIgnoreCase(paymentOptions.getDefaultPaymentChoice());
                        if (isMiniPaymentChecked) {
                            h.paymentView.setMiniPaymentChecked(true);
                            h.paymentView.setBalance(minitalAmount);
                        } else {
                            h.paymentView.setBalance(totalAmount);
                        }
                        // PaymentView receives the chosen default together with both amounts.
                        h.paymentView.setAmounts(isMiniPaymentChecked, totalAmount, minitalAmount);
                    }
                    // Balance visibility starts from minimum-payment availability and becomes true
                    // if there is any voucher or gift card option, e.g. no minimum but one voucher
                    // still shows the balance.
                    boolean visibilityEnabled = paymentOptions.isMinPaymentOptionAvailable();
                    h.paymentView.setMiniPaymentVisibility(visibilityEnabled);
                    VoucherOptionsVO vouchers = paymentOptions.getVoucherOptions();
                    if (vouchers != null) {
                        List<VoucherOptionVO> voucherOptionList = vouchers.getOptions();
                        if (voucherOptionList != null && voucherOptionList.size() > 0) {
                            visibilityEnabled = true;
                            h.paymentView.setVoucherOptions(voucherOptionList);
                        }
                    }
                    GiftCardOptionsVO giftCards = paymentOptions.getGiftCardOptions();
                    if (giftCards != null) {
                        List<GiftCardOptionVO> cardList = giftCards.getOptions();
                        if (cardList != null && cardList.size() > 0) {
                            visibilityEnabled = true;
                            h.paymentView.setGiftCardOptions(cardList);
                        }
                    }
                    h.paymentView.setBalanceVisibility(visibilityEnabled);
                    // The spinners and card fields are configured only when the contract has
                    // payment options.
                    configurePaymentOptions(h.paymentView, firstReservationCreditCardApplicable, paymentOptions);
                }
                // The template is formatted with the billing company name and rendered as HTML, so
                // markup in the string resource takes effect.
                String msgTemplate = CartCheckOutActivity.this.getString(R.string.checkout_contract_charge_text);
                String price = String.format(msgTemplate, checkout.getBillingCompanyName());
                h.chargeTextView.setText(Html.fromHtml(price));
            }
            // Captured for the listener so that each gift card applied from this block is tagged
            // with this contract's code before it goes to the presenter.
            String contractCode = contract.getContractCode();
            // Set again on every bind, so a recycled footer reports gift cards for the contract it
            // now shows.
            h.paymentView.setPaymentListener(new PaymentView.PaymentListener() {
                @Override
                public void onGiftCardApplied(GiftCardInfo info) {
                    info.setContractCode(contractCode);
                    checkoutPresenter.payWithGiftCard(info, new GiftCardPaymentCallback() {
                        // Builds a long toast from the gift_card_toast layout, with a message that
                        // contains the used card's number.
                        private void showGiftCardConfirmation(GiftCardPaymentVO giftCardVO) {
                            String msg = String.format(getString(R.string.gift_card_number_payment_used_message), giftCardVO.getGiftCardNumber());
                            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            TextView tv = (TextView)inflater.inflate(R.layout.gift_card_toast, null);
                            tv.setText(msg);

                            Toast toast = new Toast(getContext());
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(tv);
                            toast.show();
                        }

                        @Override
                        public void onPayment(GiftCardPaymentVO giftCardVO) {
                            // A null result adds nothing and shows no toast. If adding the card to
                            // the view throws, the error is logged and the confirmation is still
                            // shown.
                            if (giftCardVO != null) {
                                try {
                                    h.paymentView.addAppliedGiftCard(info, giftCardVO);
                                } catch (Exception e) {
                                    Log.e("Error", "ApplyGift error");
                                }
                                showGiftCardConfirmation(giftCardVO);
                            }
                        }
                    });
                }
            });
            // Adds this block's view once, so purchase() includes it in the request.
            if (!paymentViews.contains(h.paymentView)) {
                paymentViews.add(h.paymentView);
            }
        }

        // Binds the section header with the contract name and item count.
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            // Shows the text prepared in the constructor.
            HeaderViewHolder h = (HeaderViewHolder)holder;
            h.titleTextView.setText(this.itemCountText);
        }

        // Binds one order row of this contract.
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row is emptied first, then its lines are appended to itemsLayout.
            OrderViewHolder h = (OrderViewHolder)holder;
            h.itemsLayout.removeAllViews();
            // Positions run from 0 to getContentItemsTotal() minus 1, so cartOrders is non-null
            // whenever a row is bound.
            ShoppingCartOrderVO order = this.cartOrders.get(position);
            if (order != null) {
                // serviceOrder adds one description line, posProduct adds the product and then its
                // location, and campsite adds park, site, notes and points. Any other type adds no
                // lines but still gets its price below.
                String orderType = order.getOrderType();
                WebCampingOrderVO webCampingOrder = order.getWebOrder();
                if (webCampingOrder != null) {
                    if ("serviceOrder".equalsIgnoreCase(orderType)) {
                        h.itemsLayout.addView(CartCheckOutActivity.this.createInfoView(webCampingOrder.getDescription(), null));
                    } else if ("posProduct".equalsIgnoreCase(orderType)) {
                        h.itemsLayout.addView(CartCheckOutActivity.this.createInfoView(webCampingOrder.getPosProductName(), null));
                        // Here the location is given as the second argument of createInfoView,
                        // with null as the first.
                        h.itemsLayout.addView(CartCheckOutActivity.this.createInfoView(null, webCampingOrder.getPosLocationName()));
                    } else if ("campsite".equalsIgnoreCase(orderType)) {
                        String parkName = order.getParkName();
                        // Shows the park and state joined by a comma, e.g. "Pine Lake, CA".
                        h.itemsLayout.addView(CartCheckOutActivity.this.createInfoView(parkName + ", " + order.getParkState(), null));
                        CartCheckOutActivity.this.addSiteInfo(h.itemsLayout, webCampingOrder.getSite());
                        CampingSite site = webCampingOrder.getSite();
                        // A non-specific site shows the recommendation text as HTML; any other
                        // site hides it.
                        if (site != null && site.getNonSpecific()) {
                            h.descTextView.setVisibility(View.VISIBLE);
                            h.descTextView.setText(Html.fromHtml(CartCheckOutActivity.this.getString(R.string.nonspecific_site_recommendation)));
                        } else {
                            h.descTextView.setVisibility(View.GONE);
                        }
                        // Hidden until at least one earn entry produces text.
                        h.earnPointsTextView.setVisibility(View.GONE);
                        List<EarnDataVO> earnDataList = webCampingOrder.getEarnData();
                        if (earnDataList != null) {
                            StringBuffer earnDataStr = new StringBuffer();
                            // Entries without a program are skipped. Messages are joined with no
                            // separator, and the terms text follows on a new line.
                            for (EarnDataVO earnData : earnDataList) {
                                long points = earnData.getPoints();
                                MembershipProgramVO program = earnData.getProgram();
                                if (program != null) {
                                    String msg = String.format(CartCheckOutActivity.this.getString(R.string.cart_earn_r_awards_points), points, program.getProgramName());
                                    earnDataStr.append(msg);
                                }
                            }
                            // If no entry had a program, the buffer stays empty and the points
                            // view stays hidden.
                            if (AppUtils.isNotBlank(earnDataStr.toString())) {
                                earnDataStr.append("\n");
                                earnDataStr.append(CartCheckOutActivity.this.getString(R.string.terms_and_conditions_apply));
                                h.earnPointsTextView.setText(earnDataStr.toString());
                                h.earnPointsTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The balance is formatted as dollars for every order type that has a web
                    // order with a price.
                    WebOrderPriceVO webOrderPrice = webCampingOrder.getPrice();
                    if (webOrderPrice != null) {
                        String amount = AppUtils.formatDollars(webOrderPrice.getBalance());
                        h.priceTextView.setText(amount);
                    }
                }
            }
        }

        // Creates the header holder.
        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        // Creates the order row holder.
        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new OrderViewHolder(view);
        }

        // Creates the payment block holder.
        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new PaymentViewHolder(view);
        }

        // Number of order rows in this section.
        @Override
        public int getContentItemsTotal() {
            return this.cartOrders == null ? 0 : this.cartOrders.size();
        }

        /**
         * Checking hides the "use other card" text, stores the state on the form view and clears
         * any error left from an earlier purchase attempt.
         */
        private static void onCcOnFileToggled(TextView ccOnFileOther, PaymentView paymentView, TextView errorInfo, CompoundButton buttonView, boolean isChecked) {
            ccOnFileOther.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            paymentView.setCcOnFileChecked(isChecked);
            errorInfo.setVisibility(View.GONE);
        }

        /**
         * Switches the card-on-file block into entry mode: the box is hidden and unchecked, the
         * form is reset and shown, and the spinners are rebuilt from the contract's card options.
         */
        private void showCcOnFileDetails(TextView ccOnFileOther, CheckBox ccOnFileCheckBox, TextView ccOnFileInfoError, LinearLayout ccOnFileDetailsLayout, PaymentView paymentView, ContractCheckoutVO checkout, boolean firstReservationCreditCardApplicable, View view) {
            ccOnFileOther.setVisibility(View.GONE);
            // If the box was checked, unchecking it also runs its listener, which records the
            // unchecked state on the form view.
            ccOnFileCheckBox.setChecked(false);
            ccOnFileCheckBox.setVisibility(View.GONE);
            ccOnFileInfoError.setVisibility(View.GONE);
            ccOnFileDetailsLayout.setVisibility(View.VISIBLE);
            // The form is reset before the spinners get new adapters.
            paymentView.resetForm();
            PaymentOptionsVO paymentOptions = checkout.getPaymentOptions();

            CreditCardOptionsVO cardOptions = paymentOptions == null ? null : paymentOptions.getCreditCardOptions();
            if (cardOptions != null) {
                configurePaymentOptions(paymentView, firstReservationCreditCardApplicable, paymentOptions);
                // The other card's form asks for neither the security code nor the postal code. The
                // contract's card options are left as they are, since its own payment form is
                // configured from them too.
                paymentView.setSecurityCodeVisibility(false, firstReservationCreditCardApplicable);
                paymentView.setPostalCodeVisibility(false, firstReservationCreditCardApplicable);
            }

            // purchase() reads the form's fields only while this flag is true.
            paymentView.setCcOnFileShowDetails(true);
        }

        /**
         * Returns to checkbox mode. Values typed in the form stay on screen, but purchase()
         * ignores them because the show-details flag is now false.
         */
        private static void hideCcOnFileDetails(TextView ccOnFileOther, CheckBox ccOnFileCheckBox, LinearLayout ccOnFileDetailsLayout, PaymentView paymentView, View view) {
            ccOnFileOther.setVisibility(View.VISIBLE);
            ccOnFileCheckBox.setVisibility(View.VISIBLE);
            ccOnFileDetailsLayout.setVisibility(View.GONE);
            paymentView.setCcOnFileShowDetails(false);
        }

        // Entry point for CheckoutClickListener when the "use other card" text is clicked.
        public static void onUseOtherCardClicked(ContractSection section, TextView ccOnFileOther, CheckBox ccOnFileCheckBox, TextView ccOnFileInfoError, LinearLayout ccOnFileDetailsLayout, PaymentView paymentView, ContractCheckoutVO checkout, boolean firstReservationCreditCardApplicable, View view) {
            section.showCcOnFileDetails(ccOnFileOther, ccOnFileCheckBox, ccOnFileInfoError, ccOnFileDetailsLayout, paymentView, checkout, firstReservationCreditCardApplicable, view);
        }
    }

    /**
     * Returns null until buildSecurityLogosHtml has run in setupOrderList.
     */
    static String getSecurityLogosHtml(CartCheckOutActivity activity) {
        return activity.securityLogosHtml;
    }

    /**
     * Joins the embed snippet of each configured logo, each followed by "&nbsp;", so logos A and B
     * give "A&nbsp;B&nbsp;". A missing config at any level gives an empty string.
     */
    private void buildSecurityLogosHtml() {
        StringBuffer toRet = new StringBuffer();
        RAApplication application = RAApplication.getInstance();
        MainConfig mainConfig = application.getMainConfig();
        if (mainConfig != null) {
            PaymentConfig paymentConfig = mainConfig.getPaymentConfig();
            if (paymentConfig != null) {
                List<SiteSecurityLogos> logos = paymentConfig.getSiteSecurityLogos();
                if (logos != null) {
                    for (SiteSecurityLogos ssl : logos) {
                        toRet.append(ssl.getEmbed());
                        toRet.append("&nbsp;");
                    }
                }
            }
        }
        this.securityLogosHtml = toRet.toString();
    }

    private void setupOrderList() {
        this.sectionAdapter = new SectionedRecyclerViewAdapter();
        this.orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.orderList.setAdapter(this.sectionAdapter);
        // Nested scrolling is off so the list scrolls with mainScrollView as one page.
        this.orderList.setNestedScrollingEnabled(false);

        // When the flag is set, ids are assigned to the list's children after one second; only the
        // children that exist at that moment get an id.
        if (AppUtils.isDisabledFlag()) {
            this.orderList.postDelayed(() -> assignChildIds(), 1000);
        }
        // Hides the keyboard on move or scroll. Returning false leaves the event to the scroll
        // view's normal handling.
        this.mainScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_SCROLL:
                        AppUtils.hideKeyboard(v);
                        break;
                }
                return false;
            }
        });
        // Runs before onCreate registers with EventBus, so footers bound from the sticky cart
        // event already see the logos HTML.
        buildSecurityLogosHtml();
    }

    private void assignChildIds() {
        for (int i = 0; i < this.orderList.getChildCount(); i++) {
            // Child i gets the id named "test_site_id_" plus i; getIdentifier returns 0 when the
            // package defines no such id.
            int id = getResources().getIdentifier("test_site_id_" + i, "id", getPackageName());
            this.orderList.getChildAt(i).setId(id);
        }
    }

    @Override
    public void showConfirmation(ShoppingCartConfirmationVO confirmationVO) {
        // Posted sticky so that it is still delivered to a subscriber that registers after this
        // call. finish() then takes checkout off the back stack.
        EventBus.getDefault().postSticky(confirmationVO);
        startActivity(new Intent(this, CartConfirmActivity.class));
        finish();
    }

    @Override
    protected boolean hasCartFlow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectCartCheckOut(this);
        setContentView(R.layout.activity_cart_checkout);
        ButterKnife.bind(this);
        // The presenter gets its view before the list is set up and before any event can arrive.
        this.checkoutPresenter.setView(this);
        setupToolbar(this.toolbar, getString(R.string.activity_cart));
        setupOrderList();
        // Registration comes last because the sticky CheckOutCartVO is delivered during
        // register(), and onEvent needs the bound views, the adapter and the logos HTML.
        EventBus.getDefault().register(this);
        applyStyles(R.id.checkout_button);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further events from reaching the activity before the presenter
        // is released.
        EventBus.getDefault().unregister(this);
        this.checkoutPresenter.release();
        super.onDestroy();
    }

    /**
     * Sticky delivery hands over the most recently posted cart on registration, and MAIN runs the
     * handler on the UI thread so it can change views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CheckOutCartVO cartVO) {
        if (cartVO != null) {
            // The due rows are cleared for every non-null cart, but sections and rules are
            // replaced only when the contract list is non-null.
            this.contractDueView.removeAllViews();
            this.totalDueView.removeAllViews();
            List<ContractShoppingCartVO> sections = cartVO.getContractViewList();
            if (sections != null) {
                this.sectionAdapter.removeAllSections();
                this.rulesView.removeAllViews();
                boolean showContractDues = false;
                // More than one contract turns on per-contract due rows and the separate-charges
                // message; two contracts with prices give two labelled rows.
                if (sections.size() > 1) {
                    showContractDues = true;
                }
                this.contractDueView.setVisibility(showContractDues ? View.VISIBLE : View.GONE);
                this.separateMessage.setVisibility(showContractDues ? View.VISIBLE : View.GONE);
                for (ContractShoppingCartVO contractView : sections) {
                    String contractName = contractView.getContractName();
                    PriceView contractPriceView = contractView.getContractPriceView();
                    // A contract without a price view gets no due row but still gets its section.
                    if (showContractDues && contractPriceView != null) {
                        String label = String.format(getString(R.string.ccheckout_total_due_label), contractName);
                        this.contractDueView.addView(createKeyValueView(label, contractPriceView.getTotalAmount()));
                    }
                    // Sections follow the contract list order, and each one's footer is bound
                    // later by the adapter.
                    this.sectionAdapter.addSection(new ContractSection(contractName, contractView));
                    ContractCheckoutVO checkout = contractView.getCheckoutOptions();
                    // Only contracts with checkout options get a policy panel, titled with the
                    // contract name.
                    if (checkout != null) {
                        View view = View.inflate(getContext(), R.layout.agreement_policy_layout, null);
                        TextView titleTextView = view.findViewById(R.id.title);
                        WebView webView = view.findViewById(R.id.item_txtPolicy);
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        webView.getSettings().setDefaultFontSize(14);
                        titleTextView.setText(getString(R.string.ccheckout_agreement_policy) + " " + contractName);
                        String policyContent = checkout.getContractPolicy();
                        String html = AppUtils.wrapHtml(policyContent);
                        // The policy HTML is wrapped by AppUtils.wrapHtml and loaded against the
                        // app base URL, so relative links in it resolve.
                        webView.loadDataWithBaseURL(RAApplication.getInstance().getBaseUrl(), html, "text/html", "utf-8", null);
                        this.rulesView.addView(view);
                    }
                }
                // One notify after all sections have been added redraws the whole list once.
                this.sectionAdapter.notifyDataSetChanged();
                PriceView priceView = cartVO.getCartPrice();
                if (priceView != null) {
                    this.totalDueView.addView(createKeyValueView(getString(R.string.ccheckout_total_due), priceView.getTotalAmount()));
                    // The minimum-due row is added only when the cart price reports a minimum
                    // payment.
                    if (priceView.isMinimumPaymentPresent()) {
                        this.totalDueView.addView(createKeyValueView(getString(R.string.cmini_cart_min_amount_due), priceView.getMinimumPaymentAmount()));
                    }
                }
            }
        }
        // Set on every event, replacing the previous listener: checking clears the error text and
        // unchecking shows "Required".
        this.agreeCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeError.setText(isChecked ? null : "Required");
            }
        });
    }

    /**
     * Runs from the checkout button. It validates every payment block and the agreement before
     * anything is sent.
     */
    @OnClick({R.id.checkout_button})
    public void purchase() {
        CheckOutRequest checkOutRequest = new CheckOutRequest();
        boolean error = false;
        // Builds one PaymentProperty per registered payment view, in the order they were added.
        for (PaymentView pv : this.paymentViews) {
            PaymentProperty pp = new PaymentProperty();

            // When the card on file is selected, the pay method is null and the first-reservation
            // card is used; otherwise the method is "ccOther".
            if (pv.isCcOnFileSelected()) {
                pp.setCcPayMethod(null);
                pp.setUsesFirstReservationCreditCard(true);
            } else {
                pp.setCcPayMethod("ccOther");
                pp.setUsesFirstReservationCreditCard(false);
            }

            // The validation call is written before "|| error" so that it still runs after an
            // earlier view has failed; a true result marks an error.
            error = pv.validatePayment(pp) || error;
            RadioButton fullPayment = pv.getFullPayment();
            RadioButton miniPayment = pv.getMiniPayment();

            // Full payment gives "F" and minimum gives "M"; with neither button checked, the
            // choice is left unset.
            if (fullPayment != null && fullPayment.isChecked()) {
                pp.setPaymentAmountChoice("F");
            } else if (miniPayment != null && miniPayment.isChecked()) {
                pp.setPaymentAmountChoice("M");
            }

            pp.setGiftCardsInfo(pv.getGiftCardInfos());
            pp.setVouchers(pv.getApplyVouchers());

            // Scratch property that collects the card-on-file form's values; only what passes the
            // checks below goes into the request.
            PaymentProperty ccOnFileInputBean = new PaymentProperty();
            CcOnFile ccOnFile = null;
            PaymentView ccOnFileView = pv.getCcOnFilePaymentView();
            if (ccOnFileView != null) {
                TextView errorInfoTextView = ccOnFileView.findViewById(R.id.errorInfoTextView);
                errorInfoTextView.setVisibility(View.GONE);
                // The form is read only while it is open. A mandatory form is validated and can
                // set error, while an optional one is copied without validation.
                if (ccOnFileView.isCcOnFileShowDetails()) {
                    if (!ccOnFileView.isCcOnFileOptional()) {
                        boolean ccOnFileErr = ccOnFileView.validatePayment(ccOnFileInputBean);
                        error = error || ccOnFileErr;
                    } else {
                        ccOnFileView.fillPaymentProperty(ccOnFileInputBean);
                    }
                    String ccFirstName = ccOnFileInputBean.getFirstName();
                    String ccLastName = ccOnFileInputBean.getLastName();
                    String ccNumber = ccOnFileInputBean.getCardNumber();
                    String ccTypeCode = ccOnFileInputBean.getCardType();
                    String ccExpMonth = ccOnFileInputBean.getExpMonth();
                    String ccExpYear = ccOnFileInputBean.getExpYear();
                    // A CcOnFile is built only if at least one of the six fields is non-blank, and
                    // blank fields are sent as null. With only number and type filled, the other
                    // four are null; with all blank, ccOnFile stays null.
                    if (!org.apache.commons.lang3.StringUtils.isBlank(ccFirstName) || !org.apache.commons.lang3.StringUtils.isBlank(ccLastName) || !org.apache.commons.lang3.StringUtils.isBlank(ccNumber) || !org.apache.commons.lang3.StringUtils.isBlank(ccTypeCode) || !org.apache.commons.lang3.StringUtils.isBlank(ccExpMonth) || !org.apache.commons.lang3.StringUtils.isBlank(ccExpYear)) {
                        ccOnFile = new CcOnFile();
                        ccOnFile.setFirstName(org.apache.commons.lang3.StringUtils.isBlank(ccFirstName) ? null : ccFirstName);
                        ccOnFile.setLastName(org.apache.commons.lang3.StringUtils.isBlank(ccLastName) ? null : ccLastName);
                        ccOnFile.setCardNumber(org.apache.commons.lang3.StringUtils.isBlank(ccNumber) ? null : ccNumber);
                        ccOnFile.setCardType(org.apache.commons.lang3.StringUtils.isBlank(ccTypeCode) ? null : ccTypeCode);
                        ccOnFile.setExpMonth(org.apache.commons.lang3.StringUtils.isBlank(ccExpMonth) ? null : ccExpMonth);
                        ccOnFile.setExpYear(org.apache.commons.lang3.StringUtils.isBlank(ccExpYear) ? null : ccExpYear);
                    }
                }
                // A mandatory block with the form closed needs the box checked; if it is not, the
                // error text is shown and error is set. An optional block never fails here.
                if (!ccOnFileView.isCcOnFileOptional() && !ccOnFileView.isCcOnFileShowDetails()) {
                    boolean isChecked = ccOnFileView.isCcOnFileChecked();
                    errorInfoTextView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    error = error || !isChecked;
                }
                pp.setCcOnFile(ccOnFile);
                // Whether the card on file matches the payment is sent from the checkbox state,
                // whether or not the form is open.
                pp.setCcOnFileSameAsPayment(ccOnFileView.isCcOnFileChecked());
            }
            // Each payment is added even when validation failed, but an error stops the request
            // from being sent below.
            checkOutRequest.getPayments().add(pp);
        }
        // "yes" is set only when the box is checked; otherwise "Required" is shown and the request
        // is treated as invalid.
        if (!this.agreeCheckView.isChecked()) {
            this.agreeError.setText("Required");
            error = true;
        } else {
            checkOutRequest.setAcknowlegeAccepted("yes");
        }
        // Any error from a payment block, a card-on-file block or the agreement shows a single
        // alert and sends nothing.
        if (error) {
            showSimpleAlert(getString(R.string.validation_error_title), getString(R.string.checkout_validation_error_message));
            return;
        }
        // The event is logged once for each unit counted by the float cart's getNum().
        for (int i = 0; i < RAApplication.getInstance().getFloatCart().getNum(); i++) {
            Analytics.logEvent("CLICK_COMPLETE_PAYMENT");
        }
        // The result comes back through showConfirmation or showErrorMessage.
        this.checkoutPresenter.checkout(checkOutRequest);
    }

    @Override
    public void showErrorMessage(int messageResId) {
        // The title is always the unexpected-error text, and the message comes from the resource
        // id the presenter passes in.
        showSimpleAlert(getString(R.string.alert_unexpected_error), getString(messageResId));
    }
}
