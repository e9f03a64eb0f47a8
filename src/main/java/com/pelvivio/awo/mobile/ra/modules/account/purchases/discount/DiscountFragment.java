/*
 * Shows one page-by-page list of the user's discount passes, either active or expired according to
 * the isActive argument. When opened without a tab change, the fragment takes its first page from
 * a sticky DiscountPassEvent on the EventBus; otherwise it asks presenter.loadPasses. The
 * presenter answers through showPasses, appendPasses, onLoadError and openGooglePay, and pulling
 * from the list's end requests the next page with currentPage. DiscountAdapter keeps a flat list
 * of passes plus a map from position to state header text. Each row shows detail lines in a nested
 * SaleAttrsAdapter, a barcode dialog action and a Google Pay action.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import barcode.BarcodeEncoder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RARecyclerView;
import com.pelvivio.awo.mobile.ra.model.common.Attribute;
import com.pelvivio.awo.mobile.ra.model.discount.DiscountPassEvent;
import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;
import com.pelvivio.awo.mobile.ra.model.passes.JWTQueryVO;
import com.pelvivio.awo.mobile.ra.model.passes.SaleAttrs;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import executor.AsyncExecutor;
import com.pelvivio.awo.mobile.ra.utils.ContractCodes;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.zxing.BarcodeFormat;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.core.UrlRegistry;

import dialog.BarcodeDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.inject.Inject;

import logging.ErrorLogger;

import mvp.DiscountPresenter;
import mvp.DiscountView;
import mvp.FragmentModule;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscountFragment extends BaseFragment implements  DiscountView{
    @BindView(R.id.cart_list)
    PullToRefreshListView passList;
    @BindView(R.id.empty_view)
    TextView emptyView;

    @Inject
    DiscountPresenter presenter;
    private DiscountAdapter adapter;

    //0=start page
    private int currentPage = 0;
    //number of pages
    private int totalPages = 0;
    /**
     * Set in onCreateView and cleared by onStart, so the register-or-load step runs once per
     * created view, not on every restart.
     */
    private boolean viewCreated;
    /**
     * Chooses the data source: false means the EventBus sticky event, true means a direct
     * presenter.loadPasses call.
     */
    private boolean isTabChanged;
    /**
     * Selects active versus expired passes, both for loading and for the empty-list message.
     */
    private boolean isActive;

    /**
     * update empty view based on whether the list is empty
     *
     * @param empty - indicate if empty
     */
    private void updateEmptyView(boolean empty) {
        // Skips the update when the fragment is detached, so no strings are fetched and no view is
        // touched after the fragment has left its activity.
        if (getActivity()==null||!isAdded()){
            return;
        }
        if (empty) {
            String message;
            if (isActive) {
                // The empty message text is looked up by key in UrlRegistry rather than taken from
                // string resources.
                message = UrlRegistry.getInstance().getUrl("myaccount_passes_active_none");
            } else {
                message = UrlRegistry.getInstance().getUrl("myaccount_passes_expired_none");
            }
            emptyView.setText(message);
        } else {
            emptyView.setText(null);
        }
    }

    /**
     * update pagination state of the pass list
     *
     * @param page  - current page
     * @param total - total pages
     */
    private void updatePagination(int page, int total) {
        totalPages = total;
        currentPage = page;
        // Example: page 2 of 3 gives 2 >= 2, which disables paging; page 0 of 3 enables
        // pull-from-end. A total of 0 gives 0 >= -1, so an empty result also disables paging.
        if (currentPage >= totalPages - 1) {
            passList.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            passList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    /**
     * setup pass list
     */
    private void setupList() {
        adapter = new DiscountAdapter(getContext());
        passList.setAdapter(adapter);
        // The inner ListView shows emptyView by itself whenever the adapter count is 0.
        passList.getRefreshableView().setEmptyView(emptyView);
        passList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the index of the last loaded page, and the presenter answers through
                // appendPasses or onLoadError.
                presenter.loadMorePasses(isActive,
                        currentPage);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * Arguments are read back in onCreate; isTabChange selects the loading path described in
     * onStart.
     */
    public static DiscountFragment newInstance(boolean isTabChange, boolean isActive) {
        DiscountFragment discountFragment = new DiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTabChanged", isTabChange);
        bundle.putBoolean("isActive", isActive);
        discountFragment.setArguments(bundle);
        return discountFragment;
    }

    @Override
    public void showPasses(int i, int totalPage, List<DiscountPassSummaryVO> list) {
        // Used for a fresh first load: pagination is updated, then the adapter content is
        // replaced, not appended.
        updatePagination(i,
                totalPage);
        updateEmptyView(list == null || list.isEmpty());
        adapter.replacePasses(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openGooglePay(String url) {
        // The presenter-supplied token is appended to the Google Pay save URL, and the result is
        // opened with ACTION_VIEW.
        url = "https://pay.google.com/gp/v/save/" + url;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            // Covers failures such as no activity able to handle the intent, by showing a generic
            // error dialog with the exception message.
            showDialog(getActivity().getString(R.string.error_generic), e.getMessage());
        }
    }

    @Override
    public void onLoadError(ServerException exception) {
        // Ends any running pull-up spinner before the shared server error handling runs.
        passList.onRefreshComplete();
        handleServerError(exception);
    }

    @Override
    public void appendPasses(int i, int totalPage, List<DiscountPassSummaryVO> list) {
        // onRefreshComplete ends the pull-up spinner started by onPullUpToRefresh before the new
        // page is appended.
        passList.onRefreshComplete();
        updatePagination(i,
                totalPage);
        adapter.addPasses(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter was injected in onCreate, so it already exists when this view is attached.
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before the presenter is used in onActivityCreated and
        // onStart. The AppComponent comes from the application's cache.
        DaggerDiscountComponent.builder()
                .dependency(getRAApplication().getCache())
                .appModule(new FragmentModule())
                .build()
                .inject(this);
        // Without arguments both flags stay false, which means the EventBus path and the
        // expired-pass empty message.
        if (getArguments() != null) {
            isTabChanged = getArguments().getBoolean("isTabChanged");
            isActive = getArguments().getBoolean("isActive");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_discount, container, false);
        ButterKnife.bind(this, contentView);
        setupList();
        viewCreated = true;
        return contentView;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,
            sticky = true)
    public void onEvent(DiscountPassEvent event) {
        // The sticky event is removed as soon as it arrives, so it is handled once and is not
        // delivered again on a later register.
        EventBus.getDefault().removeStickyEvent(event);
        boolean empty = true;
        if (event != null) {
            // The event sets totalPages but leaves currentPage untouched, so pagination is
            // recomputed with whatever page index the fragment already holds (0 on a first load).
            totalPages = event.getTotalPage();
            List<DiscountPassSummaryVO> pagination = event.getRecords();
            if (pagination != null && !pagination.isEmpty()) {
                empty = false;
            }
            adapter.replacePasses(pagination);
            adapter.notifyDataSetChanged();
        }
        updateEmptyView(empty);
        updatePagination(currentPage,
                totalPages);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewCreated) {
            viewCreated = false;
            if (!isTabChanged) {
                // Registering delivers any pending sticky DiscountPassEvent to onEvent on the main
                // thread.
                EventBus.getDefault().register(this);
            } else {
                presenter.loadPasses(isActive);
            }
        }
    }

    @Override
    public void onStop() {
        // Unregisters only in the non-tab-change mode, which is the mode whose onStart registers.
        if (!isTabChanged) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Each row inflates the same item_discount layout; rows whose position is a key in stateNames
     * also reveal their state header panel.
     */
    public class DiscountAdapter extends BaseAdapter {
        private Context context;
        /**
         * Maps a list position to the state header text shown above that row. It is recomputed by
         * the presenter over the whole list on every add.
         */
        private Map<Integer, String> stateNames = new HashMap<>();
        /**
         * The passes shown, in display order, across all loaded pages.
         */
        private List<DiscountPassSummaryVO> passes = new ArrayList<>();

        public DiscountAdapter(Context context) {
            this.context = context;
        }

        /**
         * show pass barcode
         *
         * @param title      - pass title
         * @param footer     - pass footer
         * @param expiryDate - expiryDate
         * @param barcode    - generated barcode
         */
        private void showBarcodeDialog(String title, String footer, String expiryDate, Bitmap barcode) {
            new BarcodeDialog(getContext(),
                    title,
                    footer,
                    expiryDate,
                    barcode).show();
        }

        /**
         * generate the pass barcode and show it in a dialog
         *
         * @param discountPassSummaryVO pass information
         * @param expiryDate      Pass expiry date.
         * @param viewHolder      item view holder
         * @param title           dialog title
         * @param footer          footer
         */
        private void generateBarcode(DiscountPassSummaryVO discountPassSummaryVO, String expiryDate,
                                     ItemViewHolder viewHolder, String title, String footer) {
            try {
                // Encodes the pass number as a PDF417 bitmap, 72dp narrower than the screen and
                // 60dp tall.
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap barcode = barcodeEncoder.encodeBitmap(discountPassSummaryVO.getPassNumber(),
                        BarcodeFormat.PDF_417,
                        ScreenUtils.getScreenWidth() - AppUtils.dpToPx(72),
                        AppUtils.dpToPx(60));
                String expiryDateLabel = "";
                // The expiry line is added to the dialog only when a date is present; otherwise an
                // empty label is passed.
                if (!TextUtils.isEmpty(expiryDate)) {
                    expiryDateLabel = String.format(getString(R.string.myaccount_pass_details_footer),
                            expiryDate);
                }
                String finalExpiryDateLabel = expiryDateLabel;
                // View.post runs the dialog on the UI thread, since this method is executed
                // through AsyncExecutor.
                viewHolder.showBarCode.post(() -> showBarcodeDialog(title,
                        footer,
                        finalExpiryDateLabel,
                        barcode));
            } catch (Exception e) {
                // Encoding failures are only logged, and no dialog appears.
                ErrorLogger.log(e);
            }
        }

        private void onBarcodeClick(DiscountPassSummaryVO discountPassSummaryVO, String expiryDate,
                                    ItemViewHolder viewHolder, String title, String footer, View view) {
            // Barcode generation is handed to AsyncExecutor rather than run inside the click
            // callback.
            AsyncExecutor.execute(() -> generateBarcode(discountPassSummaryVO, expiryDate, viewHolder, title, footer));
        }

        private boolean matchesContract(DiscountPassSummaryVO discountPassSummaryVO, String code) {
            // Called as code.equalsIgnoreCase(...), so a null contract code on the pass yields
            // false instead of an exception.
            return code.equalsIgnoreCase(discountPassSummaryVO.getContractCode());
        }

        private void onAddToGooglePay(DiscountPassSummaryVO discountPassSummaryVO, View view) {
            // The query carries the pass's contract code, user id and pass number to
            // presenter.fetchGooglePayJwt.
            JWTQueryVO jwtQueryVO = new JWTQueryVO();
            jwtQueryVO.setContractCode(discountPassSummaryVO.getContractCode());
            jwtQueryVO.setCustomerId(discountPassSummaryVO.getUserID());
            jwtQueryVO.setPassNumber(discountPassSummaryVO.getPassNumber());
            presenter.fetchGooglePayJwt(jwtQueryVO);
        }

        public void addPasses(List<DiscountPassSummaryVO> pagination) {
            // A null page leaves both the list and the header map unchanged.
            if (pagination != null) {
                passes.addAll(pagination);
                // The header map is rebuilt over the full accumulated list so that header
                // positions stay right after a page is appended.
                stateNames = presenter.getStateHeaders(passes);
            }
        }

        @Override
        public DiscountPassSummaryVO getItem(int position) {
            return passes == null ? null : passes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return passes == null ? 0 : passes.size();
        }

        @Override
        public int getViewTypeCount() {
            // Type 1 rows show a state header and type 0 rows do not; both use the same layout and
            // ItemViewHolder.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return stateNames.containsKey(position) ? 1 : 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            View mView;
            ItemViewHolder itemViewHolder;
            // Recycled rows reuse the ItemViewHolder stored in the view tag. This works for either
            // view type because they share one layout.
            if (convertView == null) {
                mView = LayoutInflater.from(context).inflate(R.layout.item_discount,
                        parent,
                        false);
                itemViewHolder = new ItemViewHolder(mView);
                //cache view fields into the tag
                mView.setTag(itemViewHolder);
            } else {
                mView = convertView;
                itemViewHolder = (ItemViewHolder) mView.getTag();
            }
            if (viewType == 1) {
                String state = stateNames.get(position);
                itemViewHolder.headerPanel.setVisibility(View.VISIBLE);
                itemViewHolder.stateName.setText(state);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemViewHolder.headerPanel.getLayoutParams();
                // Only a header at position 0 gets a 30dp top margin. Other headers are reset to 0
                // because the view may be recycled from position 0.
                if (position == 0) {
                    params.setMargins(0,
                            AppUtils.dpToPx(30),
                            0,
                            0);
                } else {
                    params.setMargins(0,
                            0,
                            0,
                            0);
                }
            } else {
                // The header is hidden and its text cleared so that a recycled header row does not
                // keep its old state name.
                itemViewHolder.headerPanel.setVisibility(View.GONE);
                itemViewHolder.stateName.setText(null);
            }
            DiscountPassSummaryVO summaryVO = passes.get(position);
            if (summaryVO != null) {
                String passTitle = summaryVO.getPassName();
                itemViewHolder.passName.setText(passTitle);
                List<String> items = new ArrayList<>();
                String barCodeTitle = null;
                String licenseType = summaryVO.getLicenseType();

                // Display qty for permits
                if (StringUtils.equals(licenseType, "PERMIT")) {
                    Integer itemQty = summaryVO.getItemQty();
                    if (itemQty != null && itemQty > 1) {
                        items.add(String.format(getString(R.string.myaccount_pass_details_qty), "" + itemQty));
                    }

                    items.add(String.format(getString(R.string.myaccount_pass_details_order_id), summaryVO.getOrderNumber()));
                } else if (StringUtils.equals(licenseType, "PASS")) {
                    if (summaryVO.getPassNumber() != null && summaryVO.getPassNumber().toLowerCase().contains("pending")) {
                        barCodeTitle = String.format(getString(R.string.myaccount_pass_details_pass_id_pending), summaryVO.getPassNumber());
                    } else {
                        barCodeTitle = String.format(getString(R.string.myaccount_pass_details_pass_id), summaryVO.getPassNumber());
                    }
                    items.add(barCodeTitle);
                }

                String expiryDate = summaryVO.getExpiryDateFormatted();
                if (AppUtils.isNotBlank(expiryDate)) {
                    items.add(String.format(getString(R.string.myaccount_pass_details_footer), expiryDate));
                }

                // Display used nights
                String usedNights = summaryVO.getUsedNights();
                if (StringUtils.isNotBlank(usedNights)) {
                    items.add(String.format(getString(R.string.myaccount_pass_details_used_nights), usedNights));
                }

                // Display remaining nights
                String remainingNights = summaryVO.getRemainingNights();
                if (StringUtils.isNotBlank(remainingNights)) {
                    items.add(String.format(getString(R.string.myaccount_pass_details_remaining_nights), remainingNights));
                }

                List<Attribute> saleItems = summaryVO.getSalesAttrs();
                if (!CollectionUtils.isEmpty(saleItems)) {
                    for (int i = 0; i < saleItems.size(); i++) {
                        items.add(String.format(getString(R.string.myaccount_pass_details_customize_attr), saleItems.get(i).getName(), StringUtils.join(saleItems.get(i).getValue(),",")));
                    }
                }

                itemViewHolder.salesAttrs.setLayoutManager(new LinearLayoutManager(getActivity()));
                itemViewHolder.salesAttrs.setNestedScrollingEnabled(false);
                SaleAttrs saleAttrs = new SaleAttrs();
                saleAttrs.setPassItems(items);
                // The see-more flag is passed only when there are more than two lines; otherwise
                // it stays unset and SaleAttrsAdapter shows every line with no toggle. Example: 5
                // lines with isSeeMore true show 2 lines plus "see more".
                if (items.size() > 2) {
                    saleAttrs.setSeeMore(summaryVO.isSeeMore());
                }
                // A new SaleAttrsAdapter is built on every bind; the toggle state survives because
                // SaleAttrsAdapter writes it back to summaryVO.
                itemViewHolder.salesAttrs.setAdapter(new SaleAttrsAdapter(saleAttrs, summaryVO));

                // Hide barcode and google pay if the pass number is empty or pending.
                if (StringUtils.isBlank(summaryVO.getPassNumber())
                        || (summaryVO.getPassNumber() != null && summaryVO.getPassNumber().toLowerCase().contains("pending"))) {
                    itemViewHolder.addToGooglePayLy.setVisibility(View.GONE);
                    itemViewHolder.showBarCode.setVisibility(View.GONE);
                    itemViewHolder.addToGooglePay.setVisibility(View.GONE);
                } else {
                    itemViewHolder.addToGooglePayLy.setVisibility(View.VISIBLE);
                    itemViewHolder.showBarCode.setVisibility(View.VISIBLE);
                    // barCodeTitle is set only for PASS rows, so other types open the dialog with
                    // a null footer.
                    String finalBarCodeTitle = barCodeTitle;
                    itemViewHolder.showBarCode.setOnClickListener(view ->
                            onBarcodeClick(summaryVO,
                                    expiryDate,
                                    itemViewHolder,
                                    passTitle,
                                    finalBarCodeTitle,
                                    view));
                    // add to google pay
                    Predicate<String> matchesContract = i -> matchesContract(summaryVO, i);
                    // The Google Pay button needs the pass's contract code to match one of
                    // ContractCodes.GOOGLE_PAY_CODES, ignoring case.
                    boolean visible = Arrays.stream(ContractCodes.GOOGLE_PAY_CODES).anyMatch(matchesContract);

                    // Evaluated as (function bean present and Google Pay disabled) || pass
                    // inactive || contract not listed. A null function bean therefore does not
                    // hide the button. INVISIBLE keeps the button's space inside the visible
                    // addToGooglePayLy.
                    itemViewHolder.addToGooglePay.setVisibility(StyleHelper.getFunctionBean() != null &&
                            !StyleHelper.getFunctionBean().isAddToGooglePayEnable() ||
                            !summaryVO.isActive() || !visible ?
                            View.INVISIBLE : View.VISIBLE);
                    itemViewHolder.addToGooglePay.setOnClickListener(view ->
                            onAddToGooglePay(summaryVO,
                                    view));
                }
            }
            return mView;
        }

        //ViewHolder caches the views from the layout file and saves from having to call findViewById(), improving performance
        public class ItemViewHolder {
            @BindView(R.id.header_panel)
            LinearLayout headerPanel;
            @BindView(R.id.pass_state_name)
            TextView stateName;

            @BindView(R.id.passNameTxt)
            TextView passName;
            @BindView(R.id.showBarCode)
            TextView showBarCode;
            @BindView(R.id.add_to_google_pay)
            ImageView addToGooglePay;
            @BindView(R.id.salesAttrs)
            RARecyclerView salesAttrs;
            @BindView(R.id.addToGooglePayLy)
            LinearLayout addToGooglePayLy;

            public ItemViewHolder(View mView) {
                ButterKnife.bind(this,
                        mView);
            }
        }

        /**
         * Has no fields; header rows are drawn through ItemViewHolder's headerPanel instead.
         */
        public class HeaderViewHolder {
        }

        /**
         * replace passes in list
         *
         * @param pagination - new passes
         */
        public void replacePasses(List<DiscountPassSummaryVO> pagination) {
            // Clearing first and then reusing addPasses means the header map is recomputed for the
            // new content.
            passes.clear();
            addPasses(pagination);
        }
    }
}
