/*
 * Displays the signed-in user's cart grouped by contract, with order details, contract and cart
 * totals, and actions to remove items, edit details, abandon the cart or pay. Carts arrive through
 * the presenter callbacks showCartSummary and showCartOptions, or as a sticky ShoppingCartVO
 * event. Both paths call bindCart, which rebuilds one ContractSection per contract, fills the
 * totals, recomputes readyToCheckout and updates the summary. The contracts and price kept by the
 * last bind are what startCheckout sends on. Other screens receive their data as a sticky event
 * posted just before their activity starts.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.campground.json.TextInfo;
import com.pelvivio.awo.mobile.ra.model.campsite.PrimaryOrderInfo;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteSearchVO;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.CampingSite;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.ContractShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.EarnDataVO;
import com.pelvivio.awo.mobile.ra.model.cart.MagazineOfferVO;
import com.pelvivio.awo.mobile.ra.model.cart.MembershipProgramVO;
import com.pelvivio.awo.mobile.ra.model.cart.OrderAssociatedSites;
import com.pelvivio.awo.mobile.ra.model.cart.OrderChildSite;
import com.pelvivio.awo.mobile.ra.model.cart.OrderNote;
import com.pelvivio.awo.mobile.ra.model.cart.OrderPriceInfo;
import com.pelvivio.awo.mobile.ra.model.cart.OrderVehicleVO;
import com.pelvivio.awo.mobile.ra.model.cart.PosRequest;
import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;
import com.pelvivio.awo.mobile.ra.model.cart.PriceView;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartTimerVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebCampingOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebPassReminder;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.modules.cart.ChildAvailBarAdapter;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.StatusMessage;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.joanzapata.iconify.widget.IconTextView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.campsite.search.SearchPresenter;

import app.core.MessageDialog;

import presenter.CartPresenter2;
import callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

import analytics.Analytics;

import view.SearchView;

import di.AppComponent;
import di.ComponentModule;

import app.cart.ui.CartView3;

public class CartReviewFragment extends BaseFragment implements CartView3, SearchView {
    /**
     * Simple class name, which the constructor also uses as the fragment title.
     */
    public static final String TAG = CartReviewFragment.class.getSimpleName();

    @BindView(R.id.buttonPanel)
    LinearLayout buttonPanel;
    @BindView(R.id.contractDueView)
    LinearLayout contractDueView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.summaryView)
    LinearLayout summaryView;
    @BindView(R.id.totalDueView)
    LinearLayout totalDueView;
    @BindView(R.id.viewAll)
    Button mMoreBtn;
    @BindView(R.id.bandonButton)
    Button mbandonButton;
    @BindView(R.id.warning)
    IconTextView pageWarning;
    @BindView(R.id.payment)
    Button payment;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Set only when the host is a CartReviewActivity. While it is null, onActivityCreated may load
     * the cart itself, and cart-open changes are not reported upward.
     */
    private CartUpdateListener navigator;

    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Contracts from the last bound cart, kept for startCheckout and getContractCount; null until
     * a cart with a contract list is bound.
     */
    private List<ContractShoppingCartVO> contractViewList;
    /**
     * Cart-wide totals from the last bound cart; startCheckout passes them on as the cart price.
     */
    private PriceView priceView;
    /**
     * Zero is the only value for which this fragment loads the cart on its own, both on activity
     * creation and when shown again. onCreateView overwrites it from the "cartFrom" argument, so a
     * setCartFrom call made before the view exists is replaced.
     */
    private int cartFrom = 0;
    /**
     * Holds the latest confirmation dialog so onDestroyView can dismiss it; each new confirmation
     * replaces the reference.
     */
    private MessageDialog confirmDialog;
    private boolean cartOpen = true;
    /**
     * Recomputed on every bind that has a contract list; it gates the payment button and the
     * warning in updateSummary.
     */
    private boolean readyToCheckout = false;

    @Inject
    CartPresenter2 cartPresenter;
    @Inject
    SearchPresenter siteSearchPresenter;

    public CartReviewFragment(){
        this.title = TAG;
    }

    /**
     * Inflates a title/value row. The title is trimmed, so it must not be null; the value is set
     * as given.
     */
    private View createRow(String title, String value) {
        View v = View.inflate(getContext(), R.layout.common_title_value, null);
        TextView titleTextView = v.findViewById(R.id.title);
        TextView valueTextView = v.findViewById(R.id.value);
        titleTextView.setText(title.trim());
        valueTextView.setText(value);
        return v;
    }

    /**
     * Removes the given cart item through the presenter; both remove confirmations in
     * ContractSection end here.
     */
    private void handleError(String cartItemId) {
        cartPresenter.removeCartItem(cartItemId);
    }

    /**
     * Rebuilds the whole cart display from one response. Both total containers are cleared first
     * so repeated binds do not stack rows. Nothing runs once the fragment is detached, because the
     * bound views and getString need an attached fragment.
     */
    private void bindCart(@NonNull ShoppingCartVO cartVO) {
        if (!isAdded()) {
            return;
        }
        contractDueView.removeAllViews();
        totalDueView.removeAllViews();

        contractViewList = cartVO.getContractViewList();
        if (contractViewList != null) {
            // Sections are replaced only when a contract list is present; a response without one
            // leaves the old sections while updateSummary shows the empty view.
            sectionAdapter.removeAllSections();
            boolean multipleContractView = contractViewList.size() > 1;

            // Per-contract "total due for" rows appear only with two or more contracts; with a
            // single contract the container is hidden and nothing is added to it.
            contractDueView.setVisibility(multipleContractView ? View.VISIBLE : View.GONE);
            // Starts true for each bind and is cleared by the first blocking order found below;
            // contracts with no orders keep it true.
            readyToCheckout = true;
            for (ContractShoppingCartVO contractShoppingCartVO : contractViewList) {
                String contractName = contractShoppingCartVO.getContractName();
                PriceView contractPriceView = contractShoppingCartVO.getContractPriceView();
                String text;
                if (multipleContractView && contractPriceView != null) {
                    text = String.format(getString(R.string.total_due_for), contractName);
                    contractDueView.addView(createRow(text, contractPriceView.getTotalAmount()));
                }

                List<ShoppingCartOrderVO> cartOrderViews = contractShoppingCartVO.getCartOrderViews();

                // Any order of any contract that needs other details, or is not ready to check
                // out, clears it. The value left after the loop drives the warning and the payment
                // button in updateSummary.
                for (ShoppingCartOrderVO shoppingCartOrderVO : cartOrderViews) {
                    if (shoppingCartOrderVO.isOtherDetailsRequired() || shoppingCartOrderVO.getReadyToCheckout() == false) {
                        readyToCheckout = false;
                        break;
                    }
                }
                PriceInfo contractCartPriceInfo = contractShoppingCartVO.getContractCartPriceInfo();
                // Each contract becomes one section: a header, one row per order and a price
                // footer.
                sectionAdapter.addSection(new ContractSection(contractShoppingCartVO, contractName, cartOrderViews, contractCartPriceInfo));
            }
            // One full refresh after all sections are in place.
            sectionAdapter.notifyDataSetChanged();

            priceView = cartVO.getPriceView();
            if (priceView != null) {
                totalDueView.addView(createRow(getString(R.string.total_due), priceView.getTotalAmount()));
                // The minimum-due row is added only when the price view flags a minimum payment.
                if (priceView.isMinimumPaymentPresent()) {
                    totalDueView.addView(createRow(getString(R.string.minimum_due), priceView.getMinimumPaymentAmount()));
                }
            }
        }

        // The cart counts as empty when the contract list is null or has no entries, whatever
        // getItemsCount says.
        updateSummary(contractViewList == null || contractViewList.isEmpty(), cartVO.getStatusMessage());
        // update the floating cart with the item count and the remaining time
        int cartCount = cartVO.getItemsCount();
        ShoppingCartTimerVO timerVO = cartVO.getTimer();
        // The floating cart is updated only when the response carries a timer; without one it
        // keeps its previous count and time.
        if (timerVO != null) {
            long timeLeft = 0;
            // A null status is treated as a running timer. The time arrives as a string that may
            // hold a fraction: "90000.5" parses to 90000.5 and is cast to 90000 ms. A parse
            // failure is logged and leaves 0.
            if (timerVO.getStatus() == null || !timerVO.getStatus().equals("NO_TIMER")) {
                try {
                    timeLeft = (long) Float.parseFloat(timerVO.getTimeLeftInMilisec());
                } catch (Exception ex) {
                    Log.e("Error", ex.getMessage());
                }
            } else {
                // NO_TIMER shows the floating cart as empty, with zero time, whatever the item
                // count.
                cartCount = 0;
            }
            RAApplication.getInstance().updateFloatCart(cartCount, timeLeft);
            // Runs after updateFloatCart, so the host is notified once the new count and time are
            // stored.
            notifyActivity();
        }
    }

    /**
     * Switches between the empty view and the summary, button panel and payment button. When the
     * cart is not empty, the warning text is replaced only when a status message is present;
     * otherwise the earlier text stays. Example: one order needing details leaves readyToCheckout
     * false, so the warning shows and payment is disabled.
     */
    private void updateSummary(boolean isEmpty, String statusMessage) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        summaryView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        buttonPanel.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        payment.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            pageWarning.setVisibility(View.GONE);
            pageWarning.setText(null);
        } else {
            if (AppUtils.isNotBlank(statusMessage)) {
                pageWarning.setText(getString(R.string.notice) + " " + statusMessage);
            }
            pageWarning.setVisibility(readyToCheckout ? View.GONE : View.VISIBLE);
            payment.setEnabled(readyToCheckout);
        }
    }

    /**
     * Creates the sectioned adapter that bindCart fills, and turns off the list's own nested
     * scrolling.
     */
    private void setupRecycler() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // When AppUtils.isDisabledFlag() is true, ids named test_site_id_0, test_site_id_1 and so
        // on are assigned one second later; only rows present as children at that moment get one.
        if(AppUtils.isDisabledFlag()){
            recyclerView.postDelayed(() -> {
                assignChildViewIds();
            }, 1000);
        }
    }

    /**
     * Returns true if the last campsite order in the list that has primary order info
     * names the site of the given order as its primary site.
     */
    private boolean isSameSiteOrder(WebCampingOrderVO webOrder, List<ShoppingCartOrderVO> cartOrderViews) {
        // Only orders with associated sites can match.
        if (webOrder.getOrderAssociatedSites() == null) {
            return false;
        }

        // Each matching campsite order overwrites the result. Example: orders A (primary site 12)
        // then B (primary site 7), checked against an order on site 12: A sets true, B sets false,
        // and the result is false. If the given order has no site, nothing can set it.
        boolean sameSite = false;
        for (ShoppingCartOrderVO shoppingCartOrderVO : cartOrderViews) {
            WebCampingOrderVO webOrderText = shoppingCartOrderVO.getWebOrder();

            if (webOrderText != null
                    && org.apache.commons.lang3.StringUtils.equals(shoppingCartOrderVO.getOrderType(), "campsite")
                    && webOrderText.getPrimaryOrderInfo() != null && webOrder.getSite() != null) {
                sameSite = org.apache.commons.lang3.StringUtils.equals(webOrderText.getPrimaryOrderInfo().getSiteCode(), webOrder.getSite().getCode());
            }
        }

        return sameSite;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is attached here and detached only in onDestroy, not together with the
        // view.
        cartPresenter.attachView(this);
        // Hosted by Home (no navigator), the cart loads when the fragment is first shown, as it
        // does when shown again (onHiddenChanged); CartReviewActivity loads it in onResume.
        if (navigator == null && cartFrom == 0 && AppUtils.isLoggedIn()) {
            cartPresenter.loadCart();
        }
        styleViews(mMoreBtn, mbandonButton, payment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to CartUpdateListener only when it is a CartReviewActivity, so that
        // activity must implement the interface or the cast fails.
        if (context instanceof CartReviewActivity) {
            navigator = (CartUpdateListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injects cartPresenter and siteSearchPresenter; this must happen before onActivityCreated
        // uses cartPresenter.
        AppComponent.builder()
                .applicationComponent(this.getRAApplication().getCache())
                .componentModule(new ComponentModule())
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cart_review, container, false);
        ButterKnife.bind(this, rootView);
        // The arguments bundle must be set; a missing "cartFrom" key reads as 0.
        cartFrom = getArguments().getInt("cartFrom");
        // Each new view starts with the cart treated as open.
        cartOpen = true;
        setupRecycler();

        // Registration comes after ButterKnife binding and setupRecycler, because a sticky
        // ShoppingCartVO is delivered during register and bindCart needs the views and
        // sectionAdapter.
        EventBus.getDefault().register(this);

        // In self-registration mode the viewAll button is hidden.
        if (RAApplication.getInstance().selfRegMode) {
            mMoreBtn.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        cartPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, matching the registration in onCreateView, so no event binds
        // into destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

        // A dialog still open when the view goes away is dismissed and released.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Sticky, so a cart posted before this fragment subscribed is delivered on registration. The
     * sticky copy is removed even when the fragment is not added, so later subscribers do not
     * receive the same cart again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ShoppingCartVO cartVO) {
        if (isAdded()) {
            bindCart(cartVO);
        }
        // remove the sticky event once it has been handled
        ShoppingCartVO stickyCartVO = EventBus.getDefault().getStickyEvent(ShoppingCartVO.class);
        if (stickyCartVO != null) {
            EventBus.getDefault().removeStickyEvent(stickyCartVO);
        }
    }

    @Override
    public void showCartSummary(ShoppingCartVO cartVO, boolean cartOpen) {
        // Both presenter callbacks rebind. The open flag is stored and forwarded only when a
        // CartReviewActivity hosts the fragment.
        bindCart(cartVO);
        if (navigator != null) {
            this.cartOpen = cartOpen;
            navigator.onCartUpdated(this.cartOpen);
        }
    }

    @Override
    public void showCartOptions(ShoppingCartVO cartVO, boolean cartOpen) {
        // This check runs before bindCart, which can reset the floating count. Zero items from the
        // server together with a still-positive floating count means that items counted earlier
        // are gone, so the order_expire_tip alert is shown.
        if (cartVO.getItemsCount() == 0 && RAApplication.getInstance().getFloatCart().getNum() > 0) {
            showDialog(getString(R.string.alert_unable_to_proceed), getString(R.string.order_expire_tip));
        }
        bindCart(cartVO);
        if (navigator != null) {
            this.cartOpen = cartOpen;
            navigator.onCartUpdated(this.cartOpen);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Shows or dismisses the BaseFragment loading dialog; showLoadingWithCallback passes true
        // and a callback instead.
        if (loading) {
            showLoadingDialog(false, null);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingWithCallback(ApiCallback callback) {
        showLoadingDialog(true, callback);
    }

    @Override
    public void handleErrorWithFlag(ServerException error, boolean flag) {
        // Delegates to BaseFragment error handling, passing null for the middle argument.
        handleError(error, null, flag);
    }

    @Override
    public void refreshCartSilently() {
        // Only BaseActivity hosts can refresh; otherwise nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).refreshCartSilently();
        }
    }

    @Override
    public void onLoginStateChanged(boolean cartOpen) {
        // Stores the flag without notifying the navigator.
        this.cartOpen = cartOpen;
    }

    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults campsiteResults) {
        // Receives the results of the search that openSiteSearch starts after registering this
        // fragment as the search view. They are forwarded to the host activity, or dropped when
        // the fragment is detached.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.onAvailabilityResults(criteria, campsiteResults);
    }

    @OnClick(R.id.bandonButton)
    public void abandonCart() {
        confirmDialog = null;
        // Nothing is abandoned until the user confirms. The dialog is kept in confirmDialog so
        // onDestroyView can dismiss it.
        confirmDialog = new MessageDialog(getContext(), getString(R.string.alert_abandon_cart),
                getString(R.string.abandon_message), getString(R.string.common_yes), new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                cartPresenter.abandonCart();
            }
        });
        confirmDialog.show();
    }

    /**
     * Row views for one order. Holders are rebound to different orders, so onBindItemViewHolder
     * resets whatever it changes.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout infoContainer;
        private LinearLayout extraContainer;
        private LinearLayout amountContainer;
        private TextView nonSpecificText;
        private IconTextView statusIcon;
        private IconTextView noteIcon;
        private IconTextView removeButton;
        private IconTextView passEditIcon;
        private TextView passMessage;
        private TextView earnText;
        private IconTextView toggleButton;
        private LinearLayout passContainer;
        private LinearLayout donationContainer;
        private TextView noteView;
        private TextView primaryText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            infoContainer = itemView.findViewById(R.id.infoContainer);
            extraContainer = itemView.findViewById(R.id.extraContainer);
            amountContainer = itemView.findViewById(R.id.amountContainer2);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            noteIcon = itemView.findViewById(R.id.noteIcon);
            earnText = itemView.findViewById(R.id.pointsLabel);
            toggleButton = itemView.findViewById(R.id.viewDiscountButton);
            removeButton = itemView.findViewById(R.id.removeButton);
            passContainer = itemView.findViewById(R.id.passContainer);
            passMessage = itemView.findViewById(R.id.noPassMessage);
            passEditIcon = itemView.findViewById(R.id.passEditButton);
            nonSpecificText = itemView.findViewById(R.id.nonSpecificSite);
            donationContainer = itemView.findViewById(R.id.donationContainer);
            noteView = itemView.findViewById(R.id.notesLabel);
            primaryText = itemView.findViewById(R.id.primaryKing);
        }
    }

    /**
     * Footer holder; its container gets one row per contract-level amount.
     */
    private class AmountsViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;

        public AmountsViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.priceContainer);
        }
    }

    /**
     * statusView is the expandButton view and acts as the expand control; expandToggle is the
     * statusButton view and shows the contract status badge.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView titleView;
        private final IconTextView statusView;
        private final IconTextView expandToggle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            titleView = itemView.findViewById(R.id.contractTitle);
            statusView = itemView.findViewById(R.id.expandButton);
            expandToggle = itemView.findViewById(R.id.statusButton);
        }
    }

    /**
     * One contract in the sectioned list: a header with title and status, one row per order while
     * expanded, and a footer with the contract's price amounts. It uses the fragment's adapter,
     * dialogs and presenter through the enclosing instance.
     */
    private class ContractSection extends io.github.luizgrp.sectionedrecyclerviewadapter.Section {
        List<ShoppingCartOrderVO> cartOrders;
        String headerTitle;
        String contractName;
        PriceInfo priceInfo;
        ContractShoppingCartVO contract;
        boolean expanded = true;

        public ContractSection(ContractShoppingCartVO contractShoppingCartVO, String contractName, List<ShoppingCartOrderVO> cartOrders, PriceInfo priceInfo) {
            super(new SectionParameters.Builder(R.layout.contract_review_item).headerResourceId(R.layout.contract_review_header).footerResourceId(R.layout.contract_section_footer).build());
            this.contractName = contractName;
            // Example: contract "Lake" with 3 orders gives "Lake 3 item(s)"; a null order list
            // counts as 0.
            this.headerTitle = contractName + " " + (cartOrders == null ? 0 : cartOrders.size()) + " item(s)";
            this.cartOrders = cartOrders;
            this.priceInfo = priceInfo;
            this.contract = contractShoppingCartVO;
        }

        @Override
        public int getContentItemsTotal() {
            // Collapsing reports zero rows, so only the header and footer remain. This needs a
            // non-null order list.
            return expanded ? cartOrders.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View v) {
            return new AmountsViewHolder(v);
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
            return new HeaderViewHolder(v);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View v) {
            return new OrderViewHolder(v);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
            AmountsViewHolder viewHolder = (AmountsViewHolder) holder;
            // Cleared first because footers are recycled. priceInfo must be non-null, and amounts
            // for which no row view is produced are skipped.
            viewHolder.container.removeAllViews();
            for (AmountInfo amountInfo : priceInfo.getAmounts()) {
                View rowView = createAmountView(amountInfo);
                if (rowView != null) {
                    viewHolder.container.addView(rowView);
                }
            }
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.titleView.setText(headerTitle);
            // Toggling flips expanded, switches the control between the minus and plus strings,
            // and refreshes the whole adapter so the new row count from getContentItemsTotal takes
            // effect.
            viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = !expanded;
                    viewHolder.statusView.setText(getFragment().getString(expanded ? R.string.minus : R.string.plus));
                    sectionAdapter.notifyDataSetChanged();
                }
            });
            // update the statusButton for contract level
            if (contract.getStatusInfo() == null || contract.getStatusInfo().getType() == null) {
                viewHolder.expandToggle.setVisibility(View.GONE);
            } else {
                // The status type's name selects a StatusMessage that supplies the colours and an
                // optional icon; an icon id of 0 means no icon prefix.
                StatusMessage type = StatusMessage.getStatusMessage(contract.getStatusInfo().getType().name());
                viewHolder.expandToggle.setVisibility(View.VISIBLE);
                viewHolder.expandToggle.setBackgroundColor(getResources().getColor(type.getBgColor()));
                viewHolder.expandToggle.setTextColor(getResources().getColor(type.getTextColor()));
                String statusMessage = contract.getStatusInfo().getDefaultContent();
                if (type.getIcon() != 0) {
                    statusMessage = getString(type.getIcon()) + " " + statusMessage;
                }
                viewHolder.expandToggle.setText(statusMessage);
            }
        }

        private void handleErrorAction(String cartItemId) {
            // Reached after the plain remove confirmation for POS product rows.
            handleError(cartItemId);
        }

        /**
         * Used for POS product rows; the item is removed only when the user confirms.
         */
        private void confirmRemove(final String cartItemId, View v) {
            confirmDialog = null;
            String message = getString(R.string.delete_cart_item_message);
            confirmDialog = new MessageDialog(getContext(), getString(R.string.alert_remove_order),
                    message, getString(R.string.common_yes),
                    () -> handleErrorAction(cartItemId));
            confirmDialog.show();
        }

        private void handleErrorClick(String cartItemId) {
            // Reached after the campsite remove confirmation.
            handleError(cartItemId);
        }

        /**
         * For campsite rows, the message switches to delete_parent_cart_item_message when
         * isSameSiteOrder matches; the item is removed only on confirm.
         */
        private void confirmSiteRemove(WebCampingOrderVO webOrder, final String cartItemId, View v) {
            String message = getString(R.string.delete_cart_item_message);
            if (isSameSiteOrder(webOrder, cartOrders)) {
                message = getString(R.string.delete_parent_cart_item_message);
            }
            confirmDialog = null;
            confirmDialog = new MessageDialog(getContext(), getString(R.string.alert_remove_order), message, getString(R.string.common_yes), () -> handleErrorClick(cartItemId));
            confirmDialog.show();
        }

        /**
         * Passed to RoundupDonationPanel as its submit callback.
         */
        private void submitDonation(PosRequest posReq) {
            cartPresenter.submitDonation(posReq);
        }

        /**
         * Fills one order row by order type (serviceOrder, posProduct or campsite, compared
         * ignoring case). It then adds price rows, the round-up donation on the last row, the
         * primary association text and any associated sites. Orders without a web order get only
         * the reset steps.
         */
        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            ShoppingCartOrderVO cartOrder = cartOrders.get(position);
            if (cartOrder != null) {
                // Reset first because holders are reused across orders and types.
                viewHolder.infoContainer.removeAllViews();
                viewHolder.extraContainer.removeAllViews();
                viewHolder.amountContainer.removeAllViews();
                viewHolder.noteView.setVisibility(View.GONE);
                viewHolder.primaryText.setVisibility(View.GONE);
                ((View) viewHolder.removeButton.getParent()).setVisibility(View.VISIBLE);
                String type = cartOrder.getOrderType();
                WebCampingOrderVO webOrder = cartOrder.getWebOrder();

                if (webOrder != null) {
                    String cartItemId = cartOrder.getCartItemId();

                    //populate ServiceOrder
                    if ("serviceOrder".equalsIgnoreCase(type)) {
                        // Service orders show only their description and offer no remove action.
                        viewHolder.infoContainer.addView(createDialogView(webOrder.getDescription(), null));
                        viewHolder.statusIcon.setVisibility(View.GONE);
                        viewHolder.earnText.setVisibility(View.GONE);
                        viewHolder.noteIcon.setVisibility(View.GONE);
                        viewHolder.passContainer.setVisibility(View.GONE);
                        ((View) viewHolder.removeButton.getParent()).setVisibility(View.GONE);
                    } else if ("posProduct".equalsIgnoreCase(type)) {
                        viewHolder.infoContainer.addView(createDialogView(webOrder.getPosProductName(), null));
                        // The location row is added only when a location name is present.
                        if(!TextUtils.isEmpty(webOrder.getPosLocationName()))
                        viewHolder.infoContainer.addView(createDialogView(null, webOrder.getPosLocationName()));
                        viewHolder.infoContainer.addView(createDialogView("Quantity: ", String.valueOf(webOrder.getQuantity())));
                        String passNumber = webOrder.getPassNumber();
                        // The pass number row appears only when the pass number is not blank.
                        if (AppUtils.isNotBlank(passNumber)) {
                            viewHolder.infoContainer.addView(createDialogView("Pass#: ", passNumber));
                        }
                        viewHolder.statusIcon.setVisibility(View.GONE);
                        viewHolder.earnText.setVisibility(View.GONE);
                        viewHolder.noteIcon.setVisibility(View.GONE);
                        viewHolder.toggleButton.setVisibility(View.GONE);
                        viewHolder.passContainer.setVisibility(View.GONE);
                        viewHolder.removeButton.setOnClickListener(view -> confirmRemove(cartItemId, view));
                        // Hands the note view and the contract's round-up amount to
                        // RoundupDonationPanel.showDonationThanks.
                        RoundupDonationPanel.showDonationThanks(viewHolder.noteView, contract.getRoundupDonationAmount());
                    } else if ("campsite".equalsIgnoreCase(type)) {
                        String parkName = cartOrder.getParkName();
                        viewHolder.infoContainer.addView(createDialogView(parkName + ", " + cartOrder.getParkState(), null));
                        CampingSite site = webOrder.getSite();
                        populateSiteView(viewHolder.infoContainer, site);
                        viewHolder.infoContainer.addView(createDialogView("Primary: ", webOrder.getPrimaryOccupant()));
                        viewHolder.infoContainer.addView(createDialogView("Number of Occupants: ", AppUtils.formatOccupants(webOrder)));
                        String pets = AppUtils.formatPets(webOrder);
                        if (AppUtils.isNotBlank(pets)) {
                            viewHolder.infoContainer.addView(createDialogView("Pets: ", pets));
                        }
                        viewHolder.infoContainer.addView(createDialogView("Arriving: ", AppUtils.formatMonDdYyyyy(webOrder.getArrivalDate())));
                        viewHolder.infoContainer.addView(createDialogView("Departing: ", AppUtils.formatMonDdYyyyy(webOrder.getEndDate())));
                        // Example: unit of stay "daily" with 3 units reads "3 day(s)"; any other
                        // unit, including null, is shown in nights.
                        String lengthLabel = "DAILY".equalsIgnoreCase(webOrder.getUnitOfStay()) ? "day(s)" : "night(s)";
                        viewHolder.infoContainer.addView(createDialogView("Length of Stay: ", webOrder.getUnits() + " " + lengthLabel));
                        // The vehicle count row's layout depends on whether the vehicle list has
                        // entries; a per-vehicle detail row follows only when it does.
                        if (webOrder.getVehicles() != null) {
                            final List<OrderVehicleVO> vehicleVOS = webOrder.getVehicles().getVehicles();
                            viewHolder.infoContainer.addView(createActivityView("# of Vehicles: ", com.blankj.utilcode.util.CollectionUtils.isEmpty(vehicleVOS)
                                    ? R.layout.item_info_row : R.layout.item_info_empty, webOrder.getVehicles().getFormattedVehiclesInfo()));
                            // details of each vehicle
                            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(vehicleVOS)) {
                                viewHolder.infoContainer.addView(createViewFromActivity(AppUtils.formatVehicles(vehicleVOS), R.layout.item_info_vehicles, null));
                            }
                        }
                        OrderNote orderNote = cartOrder.getOrderNote();
                        // The note icon shows the formatted message with an exclamation icon; with
                        // no note at all, the icon is hidden.
                        if (orderNote != null) {
                            String formattedMessage = orderNote.getFormattedMessage();
                            if (!TextUtils.isEmpty(formattedMessage)) {
                                viewHolder.noteIcon.setVisibility(View.VISIBLE);
                                viewHolder.noteIcon.setText(String.format("{fa-exclamation-circle} %s", formattedMessage));
                            }
                        } else {
                            viewHolder.noteIcon.setVisibility(View.GONE);
                        }
                        // The non-specific notice is rendered as HTML from the nssNotice string.
                        if (site != null && site.getNonSpecific()) {
                            viewHolder.nonSpecificText.setVisibility(View.VISIBLE);
                            viewHolder.nonSpecificText.setText(Html.fromHtml(getString(R.string.nssNotice)));
                        } else {
                            viewHolder.nonSpecificText.setVisibility(View.GONE);
                        }
                        boolean otherDetailsRequired = cartOrder.isOtherDetailsRequired();
                        boolean detailsNeeded = cartOrder.isDetailsNeeded();
                        // The checks are ordered: missing details win over unavailable inventory,
                        // which wins over a lost hold. Each case also picks the add or edit label
                        // for the details button.
                        if (detailsNeeded || otherDetailsRequired) {
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                            viewHolder.statusIcon.setText(R.string.cart_item_details_need);
                            viewHolder.toggleButton.setText(R.string.fa_add_details);
                        } else if (cartOrder.isInventoryNotAvailable()) {
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                            viewHolder.statusIcon.setText(R.string.cart_item_no_available);
                            viewHolder.toggleButton.setText(R.string.fa_edit_details);
                        } else if (cartOrder.isInventoryNotOnHold()) {
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                            viewHolder.statusIcon.setText(R.string.cart_item_no_longer_hold);
                            viewHolder.toggleButton.setText(R.string.fa_edit_details);
                        } else {
                            viewHolder.statusIcon.setText(null);
                            viewHolder.statusIcon.setVisibility(View.GONE);
                            viewHolder.toggleButton.setText(R.string.fa_edit_details);
                        }
                        viewHolder.earnText.setVisibility(View.GONE);
                        List<EarnDataVO> earnData = webOrder.getEarnData();
                        if (earnData != null) {
                            // Example: an entry with 100 points and a program adds one earnMessage
                            // line built from 100 and the program name. Entries without a program
                            // are skipped, and the notice is appended only if some text was
                            // produced.
                            StringBuffer buffer = new StringBuffer();
                            for (EarnDataVO earn : earnData) {
                                long points = earn.getPoints();
                                MembershipProgramVO program = earn.getProgram();
                                if (program != null) {
                                    buffer.append(String.format(CartReviewFragment.this.getString(R.string.earnMessage), points, program.getProgramName()));
                                }
                            }
                            if (AppUtils.isNotBlank(buffer.toString())) {
                                buffer.append("\n").append(getString(R.string.earnNotice));
                                viewHolder.earnText.setText(buffer.toString());
                                viewHolder.earnText.setVisibility(View.VISIBLE);
                            }
                        }
                        // True only when other details are required and the main details are not.
                        // Example: detailsNeeded false and otherDetailsRequired true gives true;
                        // both true gives false. Both the details button and the pass link pass it
                        // on as applyDiscount's readOnly flag.
                        final boolean discountOnly = !detailsNeeded && otherDetailsRequired;
                        viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyDiscount(cartItemId, discountOnly);
                            }
                        });
                        // Campsite removal goes through confirmSiteRemove so the parent-site
                        // wording can apply.
                        viewHolder.removeButton.setOnClickListener(view -> confirmSiteRemove(webOrder, cartItemId, view));
                        boolean noPassSelected = webOrder.isNoPassSelected();
                        WebPassReminder webPassReminder = webOrder.getPassesAndTypesReminder();
                        // The pass panel shows only when no pass was chosen and a reminder was
                        // sent. Reminder message and label text, when present, replace the local
                        // defaults, and a null contract name becomes empty in the default message.
                        if (noPassSelected && webPassReminder != null) {
                            viewHolder.passContainer.setVisibility(View.VISIBLE);
                            WebPassReminder.MessageBean message = webPassReminder.getMessage();
                            String noPassMessage = getString(R.string.my_pass_title);
                            noPassMessage = String.format(noPassMessage, contractName == null ? "" : contractName);
                            if (message != null && !TextUtils.isEmpty(message.getDefaultContent())) {
                                noPassMessage = message.getDefaultContent();
                            }
                            viewHolder.passMessage.setText(Html.fromHtml(noPassMessage));
                            WebPassReminder.EnterPassLabelBean labelBean = webPassReminder.getEnterPassLabel();
                            String passButtonText = getString(R.string.fa_edit_enter_my_pass);
                            if (labelBean != null && !TextUtils.isEmpty(labelBean.getDefaultContent())) {
                                passButtonText = "{fa-pencil} " + labelBean.getDefaultContent();
                            }
                            viewHolder.passEditIcon.setText(Html.fromHtml(passButtonText));
                            viewHolder.passEditIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    applyDiscount(cartItemId, discountOnly);
                                }
                            });
                        } else {
                            viewHolder.passContainer.setVisibility(View.GONE);
                            // Clearing the listener stops a recycled holder from keeping an
                            // earlier order's pass action.
                            viewHolder.passEditIcon.setOnClickListener(null);
                        }
                    }

                    OrderPriceInfo orderPriceInfo = cartOrder.getOrderPriceInfo();
                    // Order-level amounts fill the amount container; amounts with no row view are
                    // skipped.
                    if (orderPriceInfo != null) {
                        PriceInfo priceInfo = orderPriceInfo.getPrice();
                        if (priceInfo != null) {
                            for (AmountInfo amountInfo : priceInfo.getAmounts()) {
                                View rowView = createAmountView(amountInfo);
                                if (rowView != null) {
                                    viewHolder.amountContainer.addView(rowView);
                                }
                            }
                        }
                    }

                    // if has round up donation and is the last row, then add it
                    if (contract.getRoundupDonationOptions() != null && position == cartOrders.size() - 1) {
                        RoundupDonationPanel.populateDonationView(CartReviewFragment.this, viewHolder.donationContainer, contract, CartReviewFragment.ContractSection.this::submitDonation);
                    }

                    PrimaryOrderInfo orderInfo = webOrder.getPrimaryOrderInfo();
                    // The association message is shown only for orders that carry primary order
                    // info.
                    if (orderInfo != null) {
                        viewHolder.primaryText.setVisibility(View.VISIBLE);
                        viewHolder.primaryText.setText(orderInfo.getAssociationMessage());
                    }
                    addAssociatedSites(viewHolder, webOrder);
                }
            }
        }

        /**
         * Lets the header click listener reach the fragment's resources.
         */
        final CartReviewFragment getFragment() {
            return CartReviewFragment.this;
        }
    }

    /**
     * Adds a collapsible card listing the sites tied to this order, each as a SiteSearchVO for
     * ChildAvailBarAdapter. The header toggles the list and the close link collapses it, with the
     * arrow icon's tag recording the state. The order's site must be non-null, since its park id
     * and code fill every entry.
     */
    private void addAssociatedSites(final OrderViewHolder viewHolder, WebCampingOrderVO webOrder) {

        OrderAssociatedSites orderAssociatedSites = webOrder.getOrderAssociatedSites();

        if (orderAssociatedSites == null) {
            return;
        }

        final View view = View.inflate(getActivity(), R.layout.card_associated_sites, null);

        LinearLayout assocSitesHeader = view.findViewById(R.id.assocSitesHeader);
        LinearLayout assocSites = view.findViewById(R.id.assocSites);

        // Initially hide the associated sites.
        assocSites.setVisibility(View.GONE);

        TextView header = view.findViewById(R.id.assocSiteHeader);
        TextView info = view.findViewById(R.id.assocSiteInfo);
        TextView close = view.findViewById(R.id.closeSites);

        header.setText(orderAssociatedSites.getHeader());

        TextInfo infoVO = orderAssociatedSites.getInfo();

        if (infoVO != null) {
            info.setText(infoVO.getDefaultContent());
        }

        final IconTextView showHideIcon = view.findViewById(R.id.assocSiteDetailToggleIcon);
        // toggleSites compares this tag, not the icon text.
        showHideIcon.setTag(R.string.arrow_down);
        showHideIcon.setText(R.string.arrow_down);

        assocSitesHeader.setOnClickListener(click -> {
            CartReviewFragment.toggleSites(showHideIcon, assocSites, click);
        });

        // If the close button of the group is clicked.
        close.setOnClickListener(click -> {
            CartReviewFragment.collapseSites(showHideIcon, assocSites, click);
        });

        RecyclerView sitesRView = view.findViewById(R.id.childAvailRecyclerView);

        sitesRView.setNestedScrollingEnabled(false);
        sitesRView.setHasFixedSize(false);

        // A LinearLayoutManager built this way lays out vertically by default.
        RecyclerView.LayoutManager horizontalLayoutManager = new LinearLayoutManager(this.getActivity());
        sitesRView.setLayoutManager(horizontalLayoutManager);

        List<SiteSearchVO> siteInfo = new ArrayList<>();

        for (OrderChildSite orderChildSiteVO : orderAssociatedSites.getSites()) {

            // Example: code A12, type RV, loop North, nightly 30.00 and weekly 180.00 build "A12,
            // RV, North - Price Rate: 30.00/Night, 180.00/Week". A missing rate drops its part,
            // and without a nightly rate the weekly part still begins with a comma.
            StringBuilder siteDetail = new StringBuilder();

            siteDetail.append(orderChildSiteVO.getSiteCode());
            siteDetail.append(", ");
            siteDetail.append(orderChildSiteVO.getSiteType());
            siteDetail.append(", ");
            siteDetail.append(orderChildSiteVO.getLoopName());
            siteDetail.append(" - ");
            siteDetail.append("Price Rate: ");

            if (orderChildSiteVO.getNightlyRate() != null) {
                siteDetail.append(orderChildSiteVO.getNightlyRate().getAmountDisplay());
                siteDetail.append("/Night");
            }

            if (orderChildSiteVO.getWeeklyRate() != null) {
                siteDetail.append(", ");
                siteDetail.append(orderChildSiteVO.getWeeklyRate().getAmountDisplay());
                siteDetail.append("/Week");
            }

            SiteSearchVO siteSearchVO = new SiteSearchVO();

            siteSearchVO.setSiteInfo(siteDetail.toString());
            // Dates are left null; openSiteSearch copies them unchanged into the search.
            siteSearchVO.setArriveDate(null);
            siteSearchVO.setDepartDate(null);
            siteSearchVO.setContractCode(webOrder.getContractCode());
            siteSearchVO.setFacilityId(webOrder.getSite().getParkId());
            siteSearchVO.setSiteId(orderChildSiteVO.getSiteID());
            siteSearchVO.setParentSiteName(webOrder.getSite().getCode());
            siteSearchVO.setPrimItemID(orderAssociatedSites.getPrimaryItemID());

            siteInfo.add(siteSearchVO);
        }

        // The adapter receives this fragment along with the entries built above.
        ChildAvailBarAdapter mSiteViews = new ChildAvailBarAdapter(this, siteInfo);
        sitesRView.setAdapter(mSiteViews);
        sitesRView.setClickable(false);

        // The card goes into extraContainer, which onBindItemViewHolder clears on every bind so
        // cards do not pile up.
        viewHolder.extraContainer.addView(view);
    }

    /**
     * Flips between collapsed (arrow_down tag, list gone) and expanded (arrow_up tag, list shown).
     * The tag holds an Integer resource id, so equals compares values. The clicked view is not
     * used.
     */
    private static void toggleSites(final IconTextView showHideIcon, final LinearLayout assocSites, final View sites) {
        if (showHideIcon.getTag().equals(R.string.arrow_down)) {
            showHideIcon.setTag(R.string.arrow_up);
            showHideIcon.setText(R.string.arrow_up);
            assocSites.setVisibility(View.VISIBLE);
        } else {
            showHideIcon.setTag(R.string.arrow_down);
            showHideIcon.setText(R.string.arrow_down);
            assocSites.setVisibility(View.GONE);
        }
    }

    /**
     * The host CartReviewActivity is cast to this type in onAttach; it receives the cart-open flag
     * after showCartSummary and showCartOptions.
     */
    public interface CartUpdateListener {
        void onCartUpdated(boolean cartOpen);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads each time the fragment becomes visible, under the same cartFrom and login
        // conditions as the first load.
        if (hidden) {
            return;
        }
        if (cartFrom == 0 && AppUtils.isLoggedIn()) {
            cartPresenter.loadCart();
        }
    }

    @OnClick(R.id.payment)
    public void payment() {
        // The payment button starts checkout without a magazine offer.
        startCheckout(null);
    }

    @Override
    public void showBookingDetails(BookingDetailsVO bookingDetailsVO) {
        // The details go out as a sticky event before the activity starts, so CartDetailActivity
        // can pick them up; request code 20004 tags the result.
        EventBus.getDefault().postSticky(bookingDetailsVO);
        Intent detail = new Intent(getActivity(), CartDetailActivity.class);
        startActivityForResult(detail, 20004);
    }

    @Override
    public void showOptionDetails(BookingOtherDetailsVO bookingOtherDetailsVO) {
        // A null value opens nothing. The cartFrom value travels as an extra, and request code
        // 20003 tags the result.
        if (bookingOtherDetailsVO != null) {
            EventBus.getDefault().postSticky(bookingOtherDetailsVO);
            Intent detail = new Intent(getActivity(), CartDiscountActivity.class);
            detail.putExtra("cartFrom", cartFrom);
            startActivityForResult(detail, 20003);
        }
    }

    /**
     * Registers this fragment as the search view, so onSearchCompleted gets the results, and
     * builds a cart-flow SearchCriteria from the site entry. The dates are passed both inside the
     * criteria and as separate arguments.
     */
    public void openSiteSearch(SiteSearchVO siteSearchVO) {
        siteSearchPresenter.setView(this);

        SearchCriteria search = new SearchCriteria();

        search.setParentSiteName(siteSearchVO.getParentSiteName());
        search.setFromCartFlow(true);
        search.setFacilityID(siteSearchVO.getFacilityId());
        search.setContractCode(siteSearchVO.getContractCode());
        search.setSiteId(siteSearchVO.getSiteId());
        search.setArriveDate(siteSearchVO.getArriveDate());
        search.setDepartDate(siteSearchVO.getDepartDate());
        search.setPrimItemID(siteSearchVO.getPrimItemID());

        siteSearchPresenter.searchWithCriteria(siteSearchVO.getArriveDate(), siteSearchVO.getDepartDate(), search);
    }

    /**
     * Loads the order's details through the presenter; readOnly carries the row's discountOnly
     * value.
     */
    private void applyDiscount(String cartItemId, boolean readOnly) {
        cartPresenter.loadOrderDetails(cartItemId, readOnly);
    }

    public int getContractCount() {
        // Zero until a cart with a contract list has been bound.
        if (contractViewList != null) {
            return contractViewList.size();
        }
        return 0;
    }

    @OnClick(R.id.findOtherFacility)
    public void findOtherFacility() {
        goHome();
    }

    /**
     * Posts the cart as last bound (contracts and cart price), plus the optional magazine offer,
     * as a sticky CheckOutCartVO, then opens checkout with request code 20002.
     */
    public void startCheckout(MagazineOfferVO magazineOfferVO) {

        CheckOutCartVO cartVO = new CheckOutCartVO();
        cartVO.setMagazineOffer(magazineOfferVO);
        cartVO.setContractViewList(contractViewList);
        cartVO.setCartPrice(priceView);
        EventBus.getDefault().postSticky(cartVO);
        Intent detail = new Intent(getActivity(), CartCheckOutActivity.class);
        startActivityForResult(detail, 20002);

        // Sends the payment click event once per floating cart item; three items give three
        // events.
        for (int index = 0; index < RAApplication.getInstance().getFloatCart().getNum(); index++) {
            Analytics.trackEvent("CLICK_MAKE_PAYMENT");
        }
    }

    /**
     * onCreateView later overwrites this value from the fragment arguments.
     */
    public void setCartFrom(int cartFrom) {
        this.cartFrom = cartFrom;
    }

    @OnClick(R.id.viewAll)
    public void more() {
        // In self-registration mode the user must confirm leaving first, and leaving switches the
        // account; otherwise the user goes straight home.
        if (RAApplication.getInstance().selfRegMode) {
            new MessageDialog(getContext(), true, getString(R.string.alert_cancel_self_registration),
                    getString(R.string.exist_self_registration), getString(R.string.common_leave), getString(R.string.common_continue),
                    () -> ((BaseActivity) getActivity()).switchAccount()
            ).show();
        } else {
            goHome();
        }
    }

    /**
     * Sets the collapsed state whatever the current one is; the close view is not used.
     */
    private static void collapseSites(final IconTextView showHideIcon, final LinearLayout assocSites, final View close) {
        showHideIcon.setTag(R.string.arrow_down);
        showHideIcon.setText(R.string.arrow_down);
        assocSites.setVisibility(View.GONE);
    }

    /**
     * Gives the Nth current child the resource id named test_site_id_N in the app package. A name
     * with no matching resource yields id 0, and only children attached at call time are covered.
     */
    private void assignChildViewIds() {
        for (int index = 0; index < recyclerView.getChildCount(); index++) {
            int id = getResources().getIdentifier("test_site_id_" + index, "id", getActivity().getPackageName());
            recyclerView.getChildAt(index).setId(id);
        }
    }

}
