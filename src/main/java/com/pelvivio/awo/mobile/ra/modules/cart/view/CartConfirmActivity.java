/*
 * Shows the result of a checkout. A sticky ShoppingCartConfirmationVO arrives over EventBus and
 * fills a sectioned RecyclerView with one ContractSection per contract, plus warning and hint
 * views and the paid and balance totals. ContractSection shows a status header, one row per order
 * and a footer with price amounts and payment. The order number and contract code of every web
 * order are collected for the feedback survey. Two seconds after creation a posted task opens that
 * survey, if a cart arrived, and shows the permission dialog, unless onStop removes the task
 * first. The CartView2 callbacks showReservation and showCart post sticky events and start the
 * reservation detail or checkout screen.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campsite.PrimaryOrderInfo;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.CampingSite;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.ContractCheckoutVO;
import com.pelvivio.awo.mobile.ra.model.cart.ContractShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.EarnDataVO;
import com.pelvivio.awo.mobile.ra.model.cart.MagazineOfferVO;
import com.pelvivio.awo.mobile.ra.model.cart.MembershipProgramVO;
import com.pelvivio.awo.mobile.ra.model.cart.OrderPriceInfo;
import com.pelvivio.awo.mobile.ra.model.cart.OrderVehicleVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentInfo;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentTypeVO;
import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;
import com.pelvivio.awo.mobile.ra.model.cart.PriceView;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartTimerVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebCampingOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebOrderVO;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackOrderDetails;
import com.pelvivio.awo.mobile.ra.model.reservation.AccessCodes;
import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.VehicleAccessCode;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation.ReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.feedback.view.FeedbackSurveyActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.StatusMessage;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.MessageDialog;
import presenter.ItemPresenter;
import app.cart.ui.CartView2;

/**
 * The view builders and navigation helpers called here without being defined are inherited, for
 * example createInfoView, buildAmountView, createKeyValueView, openHome, openCartReview,
 * switchAccount and showPermissionDialog.
 */
public class CartConfirmActivity extends CartBaseActivity implements CartView2 {

    /**
     * Null until onCreate runs injectCartConfirm, so injection must come before setView or any
     * click that reaches the presenter; released in onDestroy.
     */
    @Inject
    ItemPresenter presenter;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.summary_view)
    LinearLayout summaryView;
    @BindView(R.id.summary_payment_hint_view)
    TextView summaryPaymentHintView;
    @BindView(R.id.summary_warning_title_view)
    TextView summaryWarningTitleView;
    @BindView(R.id.summary_warning_view)
    IconTextView summaryWarningView;

    @BindView(R.id.total_due_view)
    LinearLayout totalDueView;

    @BindView(R.id.finish_purchase)
    Button finishPurchase;

    /**
     * Built with the activity instance and used to delay refreshTask by 2000 ms from onCreate;
     * onStop removes that pending callback.
     */
    private final Handler handler = new MessageHandler(this);
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Process ID from the latest confirmation event, passed to the feedback survey under the
     * "processID" extra; it stays null if no event arrived.
     */
    private String processId;
    /**
     * Stays null until onEvent gets a confirmation that carries a cart; finishFlow and the
     * processed-state checks read it.
     */
    private ShoppingCartVO cart; //final results
    /**
     * Set from selfRegMode at the end of onCreate. myCurrentReservation and reservation-row clicks
     * later reset selfRegMode to false, so this field keeps the value from creation time for the
     * toolbar and reservation-button checks.
     */
    private boolean loggedIn = false;
    /**
     * onEvent appends one entry per order that has a web order, in contract and order sequence. It
     * is sent to the survey as a parcelable array list, which is why it is declared as an
     * ArrayList.
     */
    private List<FeedbackOrderDetails> feedbackOrders = new ArrayList<>();

    /**
     * Runs finishFlow once the 2000 ms delay posted in onCreate expires.
     */
    private final Runnable refreshTask = () -> finishFlow();


    /**
     * Footer holder for a contract section: price amounts, the payment sentence, the billing line
     * and the change button that calls openCartReview.
     */
    private class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView changeButton;
        private final TextView paymentText;
        private final TextView billingText;
        private final LinearLayout amountsLayout;
        private final LinearLayout paymentsLayout;

        public SummaryViewHolder(View view) {
            super(view);
            amountsLayout = view.findViewById(R.id.amounts_layout);
            paymentsLayout = view.findViewById(R.id.payments_layout);
            paymentText = view.findViewById(R.id.payment_text);
            billingText = view.findViewById(R.id.billing_text);
            changeButton = view.findViewById(R.id.change_button);
        }
    }

    /**
     * Holder for one order row; its two layouts are cleared and refilled on every bind because
     * RecyclerView reuses holders.
     */
    private class OrderItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout detailsLayout;
        private LinearLayout amountsLayout;
        private TextView earnText;
        private TextView nonSpecificText;
        private TextView reservationNumberView;
        private TextView reservationRow;

        public OrderItemViewHolder(View view) {
            super(view);
            detailsLayout = view.findViewById(R.id.order_details_layout);
            amountsLayout = view.findViewById(R.id.order_amounts_layout);
            earnText = view.findViewById(R.id.earn_text);
            nonSpecificText = view.findViewById(R.id.non_specific_text);
            reservationNumberView = view.findViewById(R.id.reservation_number_view);
            reservationRow = view.findViewById(R.id.reservation_row);
        }
    }

    /**
     * Header holder: the section title, the contract status badge and an action button that is
     * shown only while the contract is not processed.
     */
    private class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final IconTextView statusIcon;
        private final TextView actionButton;

        public SectionHeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_view);
            statusIcon = view.findViewById(R.id.contract_status_icon);
            actionButton = view.findViewById(R.id.contract_action_button);
        }
    }

    /**
     * All data is captured in the constructor, so new contract data needs a new section; onEvent
     * does this by removing every section before adding fresh ones.
     */
    private class ContractSection extends Section {

        ContractShoppingCartVO contract;
        String title;
        List<ShoppingCartOrderVO> orders;
        ContractCheckoutVO checkoutOptions;
        PriceInfo priceInfo;
        List<PaymentInfo> payments;

        public ContractSection(ContractShoppingCartVO contract) {
            super(new SectionParameters.Builder(R.layout.contract_order_item).headerResourceId(R.layout.contract_section_header).footerResourceId(R.layout.contract_section_summary).build());

            this.contract = contract;
            this.orders = contract.getCartOrderViews();
            this.priceInfo = contract.getContractCartPriceInfo();
            this.checkoutOptions = contract.getCheckoutOptions();
            this.payments = contract.getPayments();

            // Builds e.g. "<contract name> 3 item(s)". A null order list counts as 0 here and in
            // a().
            this.title = contract.getContractName() + " " + (orders == null ? 0 : orders.size()) + " item(s)";
        }


        /**
         * Builds a label/value row whose value is coloured as a link. A tap clears
         * self-registration mode and asks the presenter to look up this reservation number with
         * the given type and contract code. The view is inflated without a parent, so the caller
         * must add it to a layout.
         */
        private View createReservationRow(String orderNumber, final String reservationType, final String contractCode) {
            Context context = getContext();
            View view = View.inflate(context, R.layout.shopping_cart_info_item, null);
            TextView labelView = view.findViewById(R.id.info_label);
            final TextView valueView = view.findViewById(R.id.info_value);
            labelView.setText("Reservation #: ");
            valueView.setText(orderNumber);
            int colors = ContextCompat.getColor(context, R.color.awo_link_color);
            valueView.setTextColor(colors);
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RAApplication.getInstance().setSelfRegMode(false);
                    presenter.lookupReservation(orderNumber, reservationType, contractCode);
                }
            });
            return view;
        }

        /**
         * Looks up the primary reservation by its number, using the reservation type and contract
         * code of the order row being shown.
         */
        private void openPrimaryReservation(PrimaryOrderInfo primaryOrderInfo, WebCampingOrderVO webOrder, String contractCode, View view) {
            presenter.lookupReservation(primaryOrderInfo.getReservationNumber(), webOrder.getReservationType(), contractCode);
        }


        /**
         * Returns HTML font markup with the text in bold. Code "AC", in any case, selects the
         * first colour; any other code, including null or empty, keeps the default. For example,
         * code "ac" with text "Booked" gives "<font color='#577136'><b>Booked</b></font>".
         */
        private String formatStatus(String code, String text) {
            String color = "#FE3824";
            if (code != null && !code.isEmpty()) {
                if ("AC".equalsIgnoreCase(code)) {
                    color = "#577136";
                }
            }
            return "<font color='" + color + "'><b>" + text + "</b></font>";
        }

        @Override
        public int getContentItemsTotal() {
            return orders == null ? 0 : orders.size();
        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new SummaryViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new SectionHeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new OrderItemViewHolder(view);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {

            // priceInfo must be non-null and getAmounts must return a list, since neither is
            // checked before the loop.
            SummaryViewHolder summaryHolder = (SummaryViewHolder)holder;

            // Amount views are rebuilt on every bind. getAmounts() must return a list; entries
            // for which buildAmountView returns null are skipped.
            summaryHolder.amountsLayout.removeAllViews();
            List<AmountInfo> amounts = priceInfo.getAmounts();
            for (AmountInfo amount : amounts) {
                View amountView = buildAmountView(amount);
                if (amountView != null) {
                    summaryHolder.amountsLayout.addView(amountView);
                }
            }

            // While the contract is unprocessed the change button opens the cart again. Otherwise
            // its listener is cleared as well as hidden, so a reused holder cannot keep a handler
            // from an earlier section.
            if (!isProcessed(contract)) {
                summaryHolder.changeButton.setVisibility(View.VISIBLE);
                summaryHolder.changeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCartReview();
                    }
                });
            } else {
                summaryHolder.changeButton.setVisibility(View.GONE);
                summaryHolder.changeButton.setOnClickListener(null);
            }

            // The payment text is set inside the loop, so when several payments have a type only
            // the last one is shown. For example, with two typed payments the sentence holds the
            // second payment's name and display info. checkoutOptions must be non-null whenever
            // payments is non-null, for the billing line.
            if (payments != null) {
                summaryHolder.paymentsLayout.setVisibility(View.VISIBLE);
                for (PaymentInfo payment : payments) {
                    PaymentTypeVO paymentType = payment.getPaymentType();
                    if (paymentType != null) {
                        String info = paymentType.getName() + " " + payment.getPaymentDisplayInfo();
                        String desc = getString(R.string.shopping_cart_payment_confirmation);
                        String text = String.format(desc, info);
                        summaryHolder.paymentText.setText(Html.fromHtml(text));
                    }
                }

                String billTo = String.format(getString(R.string.shopping_cart_payment_billed_to), checkoutOptions.getBillingCompanyName());
                summaryHolder.billingText.setText(Html.fromHtml(billTo));
            } else {
                summaryHolder.paymentsLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

            SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder)holder;
            headerHolder.titleView.setText(title);

            // Unprocessed: the action button reloads the shopping cart through the presenter, and
            // the badge visibility is left to the status block below. Processed: the badge is
            // hidden first and shown again below only when the contract has typed status info.
            if (!isProcessed(contract)) {
                headerHolder.actionButton.setVisibility(View.VISIBLE);
                headerHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadShoppingCart();
                    }
                });
            } else {
                headerHolder.statusIcon.setVisibility(View.GONE);

                headerHolder.actionButton.setVisibility(View.GONE);
                headerHolder.actionButton.setOnClickListener(null);
            }

            // The status type's enum name picks a StatusMessage that supplies the badge
            // background, the text colour and an optional icon string resource. A nonzero icon
            // resource puts its string and a space before the status content.
            if (contract.getStatusInfo() != null && contract.getStatusInfo().getType() != null) {
                String type = contract.getStatusInfo().getType().name();
                StatusMessage status = StatusMessage.getStatusMessage(type);

                headerHolder.statusIcon.setVisibility(View.VISIBLE);
                headerHolder.statusIcon.setBackgroundColor(getResources().getColor(status.getBgColor()));
                headerHolder.statusIcon.setTextColor(getResources().getColor(status.getTextColor()));


                String message = contract.getStatusInfo().getDefaultContent();
                if (status.getIcon() != 0) {
                    message = getString(status.getIcon()) + " " + message;
                }
                headerHolder.statusIcon.setText(message);
            }

        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

            OrderItemViewHolder itemHolder = (OrderItemViewHolder)holder;

            // position counts only this section's content rows, so it indexes orders directly;
            // getContentItemsTotal keeps it below orders.size().
            final ShoppingCartOrderVO order = orders.get(position);
            itemHolder.detailsLayout.removeAllViews();
            itemHolder.amountsLayout.removeAllViews();
            // A null order leaves an empty row, because both layouts were already cleared.
            if (order != null) {

                // Compared case-insensitively against "serviceOrder", "posProduct" and "campsite".
                // Any other type adds no detail lines but still gets the primary-order and price
                // blocks below.
                String orderType = order.getOrderType();

                final WebCampingOrderVO webOrder = order.getWebOrder();
                if (webOrder != null) {

                    final String contractCode = order.getContractCode();

                    // The web order number is a plain "Order #" line for service and POS rows and
                    // a tappable reservation row for campsites; it is added only when non-empty.
                    final String campPrimaryResNum = webOrder.getOrderNumber();
                    webOrder.getStatus();

                    if ("serviceOrder".equalsIgnoreCase(orderType)) {
                        if (campPrimaryResNum != null && !campPrimaryResNum.isEmpty()) {
                            itemHolder.detailsLayout.addView(createInfoView("Order #: ", campPrimaryResNum));
                        }

                        if (webOrder.getWebStatusText() != null && !webOrder.getWebStatusText().isEmpty()) {
                            String statusText = webOrder.getWebStatusText();
                            String code = webOrder.getStatus() != null ? webOrder.getStatus().getName() : null;
                            itemHolder.detailsLayout.addView(createInfoView("Status: ", formatStatus(code, statusText)));
                        }

                        // A label-only line with a null value; the POS branch below also uses a
                        // value-only line for the location.
                        itemHolder.detailsLayout.addView(createInfoView(webOrder.getDescription(), null));

                    } else if ("posProduct".equalsIgnoreCase(orderType)) {
                        if (campPrimaryResNum != null && !campPrimaryResNum.isEmpty()) {
                            itemHolder.detailsLayout.addView(createInfoView("Order #: ", campPrimaryResNum));
                        }

                        if (webOrder.getWebStatusText() != null && !webOrder.getWebStatusText().isEmpty()) {
                            String statusText = webOrder.getWebStatusText();
                            String code = webOrder.getStatus() != null ? webOrder.getStatus().getName() : null;
                            itemHolder.detailsLayout.addView(createInfoView("Status: ", formatStatus(code, statusText)));
                        }

                        itemHolder.detailsLayout.addView(createInfoView(webOrder.getPosProductName(), null));
                        itemHolder.detailsLayout.addView(createInfoView(null, webOrder.getPosLocationName()));
                        // The quantity is turned into text with String.valueOf before it goes into
                        // the info row.
                        itemHolder.detailsLayout.addView(createInfoView("Quantity: ", String.valueOf(webOrder.getQuantity())));
                        String passNum = webOrder.getPassNumber();
                        if (AppUtils.isNotBlank(passNum)) {
                            itemHolder.detailsLayout.addView(createInfoView("Pass#: ", passNum));
                        }

                    } else if ("campsite".equalsIgnoreCase(orderType)) {

                        if (campPrimaryResNum != null && !campPrimaryResNum.isEmpty()) {

                            final String reservationType = webOrder.getReservationType();
                            itemHolder.detailsLayout.addView(createReservationRow(campPrimaryResNum, reservationType, contractCode));
                        }

                        if (webOrder.getWebStatusText() != null && !webOrder.getWebStatusText().isEmpty()) {
                            String statusText = webOrder.getWebStatusText();
                            String code = webOrder.getStatus() != null ? webOrder.getStatus().getName() : null;
                            itemHolder.detailsLayout.addView(createInfoView("Status: ", formatStatus(code, statusText)));
                        }

                        // Builds "park name, state" as one label-only line.
                        String parkText = order.getParkName();
                        parkText += ", " + order.getParkState();
                        itemHolder.detailsLayout.addView(createInfoView(parkText, null));

                        final CampingSite site = webOrder.getSite();

                        addSiteInfo(itemHolder.detailsLayout, site);

                        itemHolder.detailsLayout.addView(createInfoView("Primary: ", webOrder.getPrimaryOccupant()));
                        String occupantsText = AppUtils.formatOccupants(webOrder);
                        itemHolder.detailsLayout.addView(createInfoView("Number of Occupants: ", occupantsText));

                        String pets = AppUtils.formatPets(webOrder);
                        if (AppUtils.isNotBlank(pets)) {
                            itemHolder.detailsLayout.addView(createInfoView("Pets: ", pets));
                        }
                        itemHolder.detailsLayout.addView(createInfoView("Arriving: ", AppUtils.formatMonDdYyyyy(webOrder.getArrivalDate())));
                        itemHolder.detailsLayout.addView(createInfoView("Departing: ", AppUtils.formatMonDdYyyyy(webOrder.getEndDate())));

                        // Any unit other than "DAILY", null included, reads as nights; for example
                        // 3 units with "NIGHTLY" show "3 night(s)".
                        String unitOfStay = "day(s)";
                        if (!"DAILY".equalsIgnoreCase(webOrder.getUnitOfStay())) {
                            unitOfStay = "night(s)";
                        }
                        itemHolder.detailsLayout.addView(createInfoView("Length of Stay: ", webOrder.getUnits() + " " + unitOfStay));

                        //Vehicle information
                        if (webOrder.getVehicles() != null) {
                            // CollectionUtils.isEmpty treats a null list as empty. With at least
                            // one vehicle, the count row uses vehicle_count_item and a
                            // vehicle_item line lists the vehicles; with none, the plain info
                            // layout shows only the formatted vehicle info.
                            List<OrderVehicleVO> vehicles = webOrder.getVehicles().getVehicles();
                            boolean vehiclesAvailable = !CollectionUtils.isEmpty(vehicles);
                            itemHolder.detailsLayout.addView(createDetailRow("# of Vehicles: ", vehiclesAvailable ? R.layout.vehicle_count_item : R.layout.shopping_cart_info_item, webOrder.getVehicles().getFormattedVehiclesInfo()));

                            if (vehiclesAvailable) {
                                String vehicleText = AppUtils.formatVehicles(vehicles);
                                itemHolder.detailsLayout.addView(createAmountLineView(vehicleText, R.layout.vehicle_item, null));
                            }
                        }
                        //Access codes
                        final AccessCodes accessCodes = webOrder.getAccessCodes();
                        if (accessCodes != null) {
                            // Inflated fresh on each bind and given 16 dp of bottom padding,
                            // converted to pixels. The reservation code is filled only when
                            // non-blank, and the vehicle codes row is made visible only when codes
                            // exist.
                            View view = View.inflate(getContext(), R.layout.access_code_section, null);

                            view.setPadding(0, 0, 0, AppUtils.dpToPx(16.0F));

                            final TextView text = view.findViewById(R.id.access_info_label_text);
                            text.setText(getString(R.string.reservation_access_code) + ": ");

                            if (org.apache.commons.lang3.StringUtils.isNotBlank(accessCodes.getReservationCode())) {
                                final TextView text2 = view.findViewById(R.id.access_info_text);
                                text2.setText(accessCodes.getReservationCode());
                                text2.setTextColor(getResources().getColor(R.color.blue_6f88d2));
                            }

                            if (!CollectionUtils.isEmpty(accessCodes.getVehicleCodes())) {
                                final TextView text2 = view.findViewById(R.id.vehicle_access_info_text);
                                text2.setVisibility(View.VISIBLE);

                                // Each code becomes italic vehicle info, a space, then the access
                                // code, with a line break between entries but not after the last.
                                // For example, two codes give "<i>A</i> 1<br/><i>B</i> 2".
                                StringBuilder builder = new StringBuilder();
                                for (int j = 0; j < accessCodes.getVehicleCodes().size(); j++) {
                                    final VehicleAccessCode vehicleAccessCode = (VehicleAccessCode) accessCodes.getVehicleCodes().get(j);
                                    builder.append("<i>").append(vehicleAccessCode.getVehicleInfo()).append("</i>").append(" ").append(vehicleAccessCode.getAccessCode());

                                    if (j != accessCodes.getVehicleCodes().size() - 1) {
                                        builder.append("<br/>");
                                    }
                                }
                                text2.setText(Html.fromHtml(builder.toString()));
                                text2.setTextColor(getResources().getColor(R.color.blue_6f88d2));
                            }

                            final Note accessCodeLabel = accessCodes.getAccessInfo();
                            // The label and description are made visible only when the access note
                            // exists.
                            if (accessCodeLabel != null) {
                                final TextView label = view.findViewById(R.id.access_code_label_text);
                                label.setText(getString(R.string.reservation_codes) + ":");

                                final TextView desc = view.findViewById(R.id.access_code_desc_text);
                                desc.setText(accessCodeLabel.getContent());
                                desc.setTextColor(getResources().getColor(R.color.blue_6f88d2));

                                label.setVisibility(View.VISIBLE);
                                desc.setVisibility(View.VISIBLE);
                            }

                            itemHolder.detailsLayout.addView(view);
                        }

                        //Non Specific block
                        if (site != null && site.getNonSpecific()) {
                            itemHolder.nonSpecificText.setVisibility(View.VISIBLE);
                            itemHolder.nonSpecificText.setText(Html.fromHtml(getString(R.string.non_specific_reservation)));
                        } else {
                            itemHolder.nonSpecificText.setVisibility(View.GONE);
                        }

                        //Earn points block
                        itemHolder.earnText.setVisibility(View.GONE);
                        List<EarnDataVO> earnData = webOrder.getEarnData();
                        if (earnData != null) {
                            StringBuffer earnText = new StringBuffer();
                            // Each entry with a program adds one earn_points_info string with its
                            // points and program name; entries without a program add nothing. If
                            // every entry is skipped, the text stays blank and the view stays
                            // hidden; otherwise the magazine line follows a newline.
                            for (EarnDataVO item : earnData) {
                                long points = item.getPoints();
                                MembershipProgramVO mp = item.getProgram();
                                if (mp != null) {
                                    earnText.append(String.format(getString(R.string.earn_points_info), points, mp.getProgramName()));
                                }
                            }

                            if (AppUtils.isNotBlank(earnText.toString())) {
                                earnText.append("\n").append(getString(R.string.magazine_on_points));
                                itemHolder.earnText.setText(earnText.toString());
                                itemHolder.earnText.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    //Primary Order Number
                    final PrimaryOrderInfo primaryOrderInfo = webOrder.getPrimaryOrderInfo();
                    // Applies to any order type whose web order has primary order info; tapping
                    // the number opens that primary reservation.
                    if (primaryOrderInfo != null) {
                        itemHolder.reservationRow.setVisibility(View.VISIBLE);
                        itemHolder.reservationNumberView.setVisibility(View.VISIBLE);
                        itemHolder.reservationNumberView.setText(primaryOrderInfo.getReservationNumber());
                        itemHolder.reservationNumberView.setOnClickListener(view -> ContractSection.this.openPrimaryReservation(primaryOrderInfo, webOrder, contractCode, view));
                    }

                    //Item Price Section
                    OrderPriceInfo orderPrice = order.getOrderPriceInfo();
                    // As in the footer, buildAmountView results that are null are skipped; the
                    // price's getAmounts must return a list.
                    if (orderPrice != null) {
                        PriceInfo itemPriceInfo = orderPrice.getPrice();
                        if (itemPriceInfo != null) {
                            List<AmountInfo> itemAmounts = itemPriceInfo.getAmounts();
                            for (AmountInfo amount : itemAmounts) {
                                View amountView = buildAmountView(amount);
                                if (amountView != null) {
                                    itemHolder.amountsLayout.addView(amountView);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the process result status equals "PROCESSSED" exactly. The status must be
     * non-null because isEmpty is called on it first. The result drives the header action button
     * and the footer change button.
     */
    private boolean isProcessed(ContractShoppingCartVO contract) {
        return !contract.getProcessResult().getStatus().isEmpty() && contract.getProcessResult().getStatus().equals("PROCESSSED");
    }

    /**
     * Opens the reservation list with type 0, not as a ticket, and with BACK_TO_HOME set to true.
     */
    private void openReservations() {
        Intent reservationIntent = new Intent(CartConfirmActivity.this, ReservationActivity.class);
        reservationIntent.putExtra("reservation type", 0);
        reservationIntent.putExtra("reservation is ticket", false);
        reservationIntent.putExtra("BACK_TO_HOME", true);
        startActivity(reservationIntent);
    }

    /**
     * Packs the contracts, price view and magazine offer into a CheckOutCartVO posted as a sticky
     * event, so CartCheckOutActivity can read it after it starts. That activity is started for a
     * result with request code 20002.
     */
    private void openCheckout(List<ContractShoppingCartVO> contracts, PriceView priceView, MagazineOfferVO defaultMagazine) {
        CheckOutCartVO cartVO = new CheckOutCartVO();
        cartVO.setMagazineOffer(defaultMagazine);
        cartVO.setContractViewList(contracts);
        cartVO.setCartPrice(priceView);

        org.greenrobot.eventbus.EventBus.getDefault().postSticky(cartVO);

        Intent checkOutIntent = new Intent(this, CartCheckOutActivity.class);
        startActivityForResult(checkOutIntent, 20002);
    }

    /**
     * Must run before the confirmation event arrives, because onEvent adds sections to
     * sectionAdapter. Nested scrolling is turned off on the list.
     */
    private void setupOrderList() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList.setAdapter(sectionAdapter);
        orderList.setNestedScrollingEnabled(false);
    }

    /**
     * The feedback survey opens once the confirmed cart has arrived. The permission dialog is shown
     * in every case.
     */
    private void finishFlow() {
        if (cart != null) {
            openFeedbackSurvey(processId, feedbackOrders);
        }
        showPermissionDialog();
    }

    /**
     * Needs a non-null cart with a non-null status; it is called only from onEvent after the cart
     * is checked. "PARTIALLY_PROCESSSED" shows the payment hint.
     */
    private boolean isPartiallyProcessed() {
        return !cart.getProcessStatus().isEmpty() && cart.getProcessStatus().equals("PARTIALLY_PROCESSSED");
    }

    /**
     * A null cart counts as not processed; otherwise its process status must be non-null. Toolbar
     * navigation and the reservations button call this even before the confirmation event arrives.
     */
    private boolean isSuccessfullyProcessed() {
        return cart != null && !cart.getProcessStatus().isEmpty() && cart.getProcessStatus().equals("SUCCESSFULLY_PROCESSED");
    }

    /**
     * The list is cast to a raw ArrayList because putParcelableArrayListExtra takes an ArrayList;
     * the field passed here is created as one.
     */
    private void openFeedbackSurvey(String processID, List<FeedbackOrderDetails> feedbackOrders) {
        Intent reservationIntent = new Intent(CartConfirmActivity.this, FeedbackSurveyActivity.class);
        reservationIntent.putExtra("processID", processID);
        reservationIntent.putParcelableArrayListExtra("feedbackOrders", (ArrayList) feedbackOrders);
        startActivity(reservationIntent);
    }


    //Update float cart count and timer
    private void updateTimer(ShoppingCartVO cartInfo) {
        int itemsCount = cartInfo.getItemsCount();

        ShoppingCartTimerVO timer = cartInfo.getTimer();
        if (timer != null) {
            long timeLeftInMilisec = 0;
            // The "NO_TIMER" status sets the floating cart count and the time both to 0.
            if (timer.getStatus() != null && timer.getStatus().equals("NO_TIMER")) {
                itemsCount = 0;
            } else {
                try {
                    // The time string is parsed as a float and truncated, so "90500.7" becomes
                    // 90500 ms; on any parse exception the error is logged and 0 is passed on.
                    timeLeftInMilisec = (long) Float.parseFloat(timer.getTimeLeftInMilisec());
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                }
            }

            // The floating cart is updated and the silent refresh requested only when the cart has
            // a timer.
            RAApplication.getInstance().updateFloatCart(itemsCount, timeLeftInMilisec);

            refreshCartSilently();
        }
    }

    /**
     * The timer and the price view come from the freshly loaded cart.
     */
    @Override
    public void showCart(ShoppingCartVO cartVO) {
        updateTimer(cartVO);
        PriceView priceView = cartVO.getPriceView();

        // Sends the loaded contracts and price on to checkout with no magazine offer.
        openCheckout(cartVO.getContractViewList(), priceView, null);
    }

    @Override
    public void showReservation(ReservationItem item) {
        // Posted as a sticky event before the start, so the item is still there when
        // ReservationDetailActivity subscribes.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(item);
        Intent intent = new Intent(this, ReservationDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar, String title) {
        // With no toolbar, nothing is configured, including the button styles applied at the end.
        if (toolbar == null) {
            return;
        }
        TextView titleView = toolbar.findViewById(R.id.toolbarTitle);
        titleView.setText(title);

        // White close icon, 15 dp, used as the navigation icon.
        IconDrawable iconDrawable = new IconDrawable(this, FontAwesomeIcons.fa_close)
                .colorRes(R.color.white)
                .sizeDp(15);
        applyStyleToObjects(iconDrawable);
        toolbar.setNavigationIcon(iconDrawable);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go home only after a successful purchase in self-registration mode; otherwise close everything
                if ((RAApplication.getInstance().selfRegMode || loggedIn)
                        && isSuccessfullyProcessed()) {
                    openHome();
                } else {
                    RAApplication.getInstance().finishAllActivities();
                }
            }
        });

        // Styles the title, the finish button and the reservation button through inherited
        // helpers.
        applyStyle(titleView, finishPurchase);

        applyStyles(R.id.btnMyCurrentReservation);
    }

    @OnClick(R.id.btnMyCurrentReservation)
    public void myCurrentReservation() {
        // In self-registration or logged-in mode, self-registration is turned off first. If the
        // purchase did not fully succeed, a yes/no warning is shown: confirming calls
        // switchAccount, and the method returns without opening reservations. In any other case
        // the reservation list opens directly.
        if (RAApplication.getInstance().selfRegMode || loggedIn) {
            RAApplication.getInstance().setSelfRegMode(false);
            if (!isSuccessfullyProcessed()) {
                dialog = new MessageDialog(getContext(), true, getString(R.string.warning)
                        , getString(R.string.shopping_cart_warning_message)
                        , getString(R.string.yes)
                        , getString(R.string.no)
                        , new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        switchAccount();
                    }
                });
                dialog.show();
                return;
            }
        }
        openReservations();
    }

    @OnClick(R.id.finish_purchase)
    public void reSearch() {
        // The finish button is visible only after a successful purchase and goes to the home
        // screen.
        openHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection precedes ButterKnife.bind and presenter.setView, because presenter is null
        // until it is injected.
        buildApiComponent().injectCartConfirm(this);
        setContentView(R.layout.activity_cart_confirm);

        ButterKnife.bind(this);
        presenter.setView(this);

        setupToolbar(toolbar, getString(R.string.reservation_and_confirmation_title));
        setupOrderList();

        // Starts the 2-second delay that ends in finishFlow.
        handler.postDelayed(refreshTask, 2000);

        // A sticky confirmation may be delivered during registration, so the toolbar and order
        // list are set up first.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Taken after registration, so an onEvent call made during register runs before this field
        // is set; onEvent does not read it.
        loggedIn = RAApplication.getInstance().selfRegMode;
    }

    @Override
    public void onDestroy() {
        // Unregistering stops later events from reaching the destroyed activity; the presenter is
        // then released.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        presenter.release();

        super.onDestroy();
    }

    @Subscribe(sticky = true ,threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartConfirmationVO cartConfirmationVO) {
        // A null event changes nothing. Otherwise the totals and all sections are cleared first,
        // so a repeat delivery rebuilds the list rather than adding to it.
        if (cartConfirmationVO != null) {
            processId = cartConfirmationVO.getProcessID();
            totalDueView.removeAllViews();

            if (sectionAdapter != null) {
                sectionAdapter.removeAllSections();
            }

            cart = cartConfirmationVO.getShoppingCartVO();
            if (cart != null) {
                updateTimer(cart);

                // Success hides both warnings and shows the payment hint and the finish button,
                // plus a toast in self-registration mode. Any other status always shows the
                // warning title, shows the message with a warning symbol only when one exists,
                // shows the hint only when partially processed, and hides the finish button.
                if (isSuccessfullyProcessed()) {
                    if (RAApplication.getInstance().selfRegMode) {
                        showToastMessage(findViewById(R.id.content), getString(R.string.reservation_processed));
                    }
                    summaryWarningTitleView.setVisibility(View.GONE);
                    summaryWarningView.setVisibility(View.GONE);
                    summaryPaymentHintView.setVisibility(View.VISIBLE);
                    finishPurchase.setVisibility(View.VISIBLE);
                } else {
                    summaryWarningTitleView.setVisibility(View.VISIBLE);
                    if (cart.getStatusMessage() != null && !cart.getStatusMessage().isEmpty()) {
                        summaryWarningView.setVisibility(View.VISIBLE);
                        summaryWarningView.setText(getString(R.string.warning_symbol) + " " + cart.getStatusMessage());
                    } else {
                        summaryWarningView.setVisibility(View.GONE);
                    }
                    if (isPartiallyProcessed()) {
                        summaryPaymentHintView.setVisibility(View.VISIBLE);
                    } else {
                        summaryPaymentHintView.setVisibility(View.GONE);
                    }
                    finishPurchase.setVisibility(View.GONE);
                }
                List<ContractShoppingCartVO> contracts = cart.getContractViewList();
                // With a null contract list there are no sections and no paid or balance rows,
                // because the totals are built inside this block.
                if (contracts != null) {

                    for (ContractShoppingCartVO contract : contracts) {
                        Section section = new ContractSection(contract);
                        sectionAdapter.addSection(section);

                        List<ShoppingCartOrderVO> orders = contract.getCartOrderViews();
                        if (orders != null) {
                            for (ShoppingCartOrderVO order : orders) {
                                // Only orders with a web order give a survey entry.
                                WebOrderVO webOrder = order.getWebOrder();
                                if (webOrder != null) {
                                    FeedbackOrderDetails details = new FeedbackOrderDetails();
                                    details.setContractCode(order.getContractCode());
                                    details.setOrderNumber(webOrder.getOrderNumber());

                                    feedbackOrders.add(details);
                                }
                            }
                        }
                    }
                    // Notified once, after every section has been added.
                    sectionAdapter.notifyDataSetChanged();

                    PriceView priceView = cart.getPriceView();
                    if (priceView != null) {

                        // Adds the paid amount row and then the balance row from the cart's price
                        // view.
                        View paidAmountView = createKeyValueView(getString(R.string.cart_amount_paid), priceView.getPaidAmount());
                        totalDueView.addView(paidAmountView);

                        View totalDueAmountView = createKeyValueView(getString(R.string.cart_total_due), priceView.getBalanceAmount());
                        totalDueView.addView(totalDueAmountView);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes the pending finishFlow; nothing here posts it again, so stopping within 2
        // seconds skips the survey and the permission dialog.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected boolean hasCartFlow() {
        // Tells the base class this screen has no cart flow.
        return false;
    }

    // Handler that holds the activity only through a weak reference
    private class MessageHandler extends Handler {

        private final WeakReference<Activity> activityRef;

        public MessageHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Messages get only the base Handler behaviour; a posted Runnable such as refreshTask runs
         * through the message callback, not through this method.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
