/*
 * Shows one reservation's details and, when printing is allowed, its tickets as swipeable barcode
 * pages. The reservation arrives as a sticky event once onCreate has bound the views and
 * registered. onEvent stores it, and populateReservation fills the toolbar title, header, tour
 * rows, price and payment rows, fee text and the important-info HTML. If the tour reservation
 * allows printing, a loading overlay is shown and the presenter is asked to generate tickets; it
 * answers through showProgress, hideProgress, onTicketsLoaded or onServerError. Loaded tickets go
 * into the tickets list, which the inner BarcodeAdapter reads directly, and tapping the review
 * button or a barcode posts them as a sticky TicketReview and opens TicketReviewActivity.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.widget.WrapContentHeightViewPager;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.AmountLine;
import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;
import com.pelvivio.awo.mobile.ra.model.common.CommonError;
import com.pelvivio.awo.mobile.ra.model.reservation.GeneratedTicket;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.SingleTicketReviewData;
import com.pelvivio.awo.mobile.ra.model.reservation.TicketReview;
import com.pelvivio.awo.mobile.ra.model.reservation.TourInstanceVO;
import com.pelvivio.awo.mobile.ra.model.reservation.TourReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.TourReservationInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.TourReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.TourTicketInstanceVO;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.ContractCodes;
import com.google.gson.Gson;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.UrlRegistry;
import app.reservation.presenter.TicketPresenter;
import ui.ReservationView;

public class TicketDetailActivity extends BaseActivity implements ReservationView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.facility_image)
    ImageView facilityIcon;
    @BindView(R.id.facility_desc)
    TextView facilityName;
    @BindView(R.id.reservation_info_txt)
    TextView reservationInfo;
    @BindView(R.id.payment_view)
    LinearLayout paymentContent;
    @BindView(R.id.pay_body)
    LinearLayout paymentView;
    @BindView(R.id.tour_body)
    LinearLayout tourBody;
    @BindView(R.id.fee_txt)
    TextView feeDescription;
    @BindView(R.id.importantInfo_body)
    WebView importantInfo;
    @BindView(R.id.price_body)
    LinearLayout priceContent;
    @BindView(R.id.reservation_ticket_overlay)
    RelativeLayout loadingView;
    @BindView(R.id.progress_bar)
    ProgressBar bcProgress;
    @BindView(R.id.retry)
    IconTextView retryBtn;
    @BindView(R.id.ticket_num_header)
    WrapContentHeightViewPager ticketPager;
    @BindView(R.id.tap_here_submit_bt)
    TextView tapTicketReview;
    @BindView(R.id.ticket_page_indicator)
    CirclePageIndicator ticketIndicator;
    /**
     * Set by buildApiComponent in onCreate, so it is non-null before setView and before any event
     * can call it.
     */
    @Inject
    TicketPresenter presenter;

    private TextView toolbarTitle;
    /**
     * Shared with BarcodeAdapter, which reads its size and items directly. onTicketsLoaded
     * replaces the whole list, so the adapter must be notified after each replacement.
     */
    private List<SingleTicketReviewData> tickets = new ArrayList<SingleTicketReviewData>();
    private BarcodeAdapter barcodeAdapter;

    private String reservationNumber;
    private String contractCode;
    private ReservationItem reservation;
    /**
     * Reset on each reservation event, set from the tour reservation in populateDetails, and read
     * by populateReservation and onActivityResult to decide whether tickets are generated.
     */
    private boolean printAvailable = false;

    /**
     * Order matters: views must be bound before setupToolbar looks up the title. Registration
     * comes last because EventBus hands a pending sticky ReservationItem to the subscriber during
     * register(), and that handler writes to toolbarTitle and the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectTicketDetail(this);
        setContentView(R.layout.activity_reservation_detail_logged_in);
        ButterKnife.bind(this);

        presenter.setView(this);

        setupToolbar();

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the presenter is cleared stops events from arriving while the
        // screen is being torn down.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        presenter.clear();
        super.onDestroy();
    }


    /**
     * Sticky delivery means a ReservationItem posted before this activity registered still reaches
     * it. The handler runs on the main thread because it changes views. A null item is stored but
     * nothing is drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final ReservationItem res) {
        this.reservation = res;
        if (res != null) {
            // Cleared so that a value left from an earlier reservation cannot start ticket
            // generation; populateDetails sets the real value before it is read.
            printAvailable = false;
            reservationNumber = reservation.getReservationNumber();
            contractCode = reservation.getContractCode();
            populateReservation();

        }
    }

    private void setupTicketPager() {
        // The overlay stays visible until onTicketsLoaded hides it, or until onServerError hides
        // it for one specific error code.
        loadingView.setVisibility(View.VISIBLE);
        barcodeAdapter = new BarcodeAdapter(this);
        ticketPager.setAdapter(barcodeAdapter);
        ticketIndicator.setViewPager(ticketPager);
    }

    private void populateReservation() {
        final String reservationTitle = reservation.getStatus() + " Reservation\n#" + reservationNumber;
        toolbarTitle.setText(reservationTitle);
        populateHeader();
        populateDetails();
        // This check must come after populateDetails, because that call is what sets
        // printAvailable for this reservation.
        if (printAvailable) {
            setupTicketPager();
            presenter.generateTickets(reservationNumber, contractCode);
        }
    }

    private void populateDetails() {
        // Null status becomes "", and a non-blank status is wrapped in parentheses: "Confirmed"
        // gives "(Confirmed)". The format string receives the number, the state code and this
        // status.
        String status = reservation.getStatus() == null ? "" : reservation.getStatus();
        status = AppUtils.isNotBlank(status) ? "(" + status + ")" : status;
        final String stateCode = reservation.getStateCode() == null ? "" : reservation.getStateCode();

        final String reservationText = String.format(getString(R.string.your_reservation_is_description), reservationNumber, stateCode, status);
        reservationInfo.setText(reservationText);

        // Precondition: details is a TourReservation or null; any other type throws
        // ClassCastException here.
        final TourReservation tourReservation = (TourReservation) reservation.getDetails();
        if (tourReservation != null) {
            printAvailable = tourReservation.isPrintAvailable();
            final List<TourReservationItem> items = tourReservation.getTourReservationItems();
            if (items != null) {
                // Tour views are cleared before rebuilding, so a repeated event does not duplicate
                // them.
                tourBody.removeAllViews();
                for (TourReservationItem item : items) {
                    View tour = createTourItemView(item);
                    tourBody.addView(tour);
                }
            }

            populatePriceInfo(tourReservation.getPriceInfo());

            // A null billing company is formatted as an empty string, and the resulting fee text
            // is rendered as HTML.
            final String biller = tourReservation.getBillingCompany() != null ? tourReservation.getBillingCompany() : "";
            final String fee = String.format(getString(R.string.important_tour_purchases_fees), biller);
            feeDescription.setText(Html.fromHtml(fee));

            List<TourReservationInfo> infos = tourReservation.getImportantInfos();
            // For each entry the tour name is written in a highlight color, then a line break,
            // then its info HTML. Entries are joined with no separator between them.
            StringBuffer htmlText = new StringBuffer();
            for (TourReservationInfo res : infos) {
                htmlText.append("<font color='#e68b06'>" + res.getTourName() + "</font>");
                htmlText.append("<br/>");
                htmlText.append(res.getImportantInfo());
            }

            // The WebView is loaded only when some text was built; otherwise it keeps whatever it
            // showed before.
            if (AppUtils.isNotBlank(htmlText.toString())) {
                loadHtmlInto(importantInfo, htmlText.toString());
            }
        }
    }

    private void populateHeader() {
        facilityName.setText(Html.fromHtml(reservation.getParkName()));
        AppUtils.loadSquareOrWideImage(reservation.getPhotoURL(), facilityIcon);
    }

    /**
     * Rows are appended to the existing containers, which are not cleared here. A null price info
     * or a null amounts list adds nothing and leaves paymentView as it was.
     */
    private void populatePriceInfo(PriceInfo priceInfo) {
        if (priceInfo != null) {
            List<AmountInfo> amounts = priceInfo.getAmounts();
            if (amounts != null) {
                boolean hasPayment = false;
                for (AmountInfo amount : amounts) {
                    final String ti = amount.getCategory();
                    // The category serves both as the lookup key for the row label and as the
                    // value tested against PRICE_CATEGORIES.
                    final String description = UrlRegistry.getInstance().getUrl(ti);

                    final String value = amount.getFormattedValue();
                    // Listed categories go to the price section, all others to the payment section
                    final boolean found = org.apache.commons.lang3.ArrayUtils.contains(ContractCodes.PRICE_CATEGORIES, ti);
                    if (found) {
                        priceContent.addView(createPriceRow(description, value));
                    } else {
                        paymentContent.addView(createDetailRow(description, value));
                        // Becomes true as soon as any category or line row goes to the payment
                        // section.
                        hasPayment = true;
                    }
                    List<AmountLine> lines = amount.getAmountLines();
                    if (lines != null) {
                        for (AmountLine line : lines) {
                            final String lineName = line.getName();
                            final String lineValue = line.getFormattedValue();
                            if (found) {
                                priceContent.addView(createPriceRow(lineName, lineValue));
                            } else {
                                // Line rows are indented by two spaces under their category's row.
                                paymentContent.addView(createDetailRow("  " + lineName, lineValue));
                                hasPayment = true;
                            }
                        }
                    }
                }
                // The payment section is hidden when every category in the list belonged to the
                // price section.
                paymentView.setVisibility(!hasPayment ? View.GONE : View.VISIBLE);
            }
        }
    }


    private void loadHtmlInto(WebView webView, String html) {

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(14);
        // Any link tapped inside the page is opened outside the app; returning true stops the
        // WebView from navigating itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openExternalUrl(TicketDetailActivity.this, url);
                return true;
            }
        });
        // The page is loaded with the application's base URL, so relative links and images resolve
        // against that site.
        webView.loadDataWithBaseURL(RAApplication.getInstance().getReserveAmericaUrl(), buildHtmlPage(html), "text/html", "utf-8", null);
    }

    /**
     * Wraps the fragment in a full HTML page. The page CSS uses the font bundled in the app
     * assets, indents lists, and limits images to the view width.
     */
    private String buildHtmlPage(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<style type=\"text/css\">@font-face {\n" +
                "    font-family: RegularFont;\n" +
                "    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n" +
                "} \n" +
                "body{ font-family: RegularFont; line-height:1.4;} ol,dd{margin-left:5px !important;padding-left:5px !important};\n" +
                "img{display: inline; height: auto; max-width: 100%;}</style>");
        sb.append("</head><body>");
        sb.append(text);
        sb.append("</body></html>");
        return sb.toString();

    }

    /**
     * Builds one tour card. It adds a name and time row for every ticket instance of every tour
     * instance, shows a delivery block when a method name is present, and adds the item's own
     * price rows.
     */
    private View createTourItemView(TourReservationItem item) {
        final View view = View.inflate(getContext(), R.layout.activity_reservation_tour_item, null);
        LinearLayout tourBody = view.findViewById(R.id.ticket_body);
        List<TourInstanceVO> instances = item.getTourInstances();
        if (instances != null) {
            for (TourInstanceVO instance : instances) {
                List<TourTicketInstanceVO> ticketInstances = instance.getTourTicketInstances();
                if (ticketInstances != null) {
                    for (TourTicketInstanceVO ti : ticketInstances) {
                        View ticketInstance = View.inflate(this, R.layout.activity_reservation_tour_ticket_item, null);
                        final TextView tourName = ticketInstance.findViewById(R.id.tour_name_txt);
                        tourName.setText(Html.fromHtml(ti.getTourName()));

                        final TextView tourTime = ticketInstance.findViewById(R.id.event_date_txt);
                        // The time comes first, then the date, separated by two spaces.
                        final String time = ti.getTourTime() + "  " + ti.getTourDate();
                        tourTime.setText(time);
                        tourBody.addView(ticketInstance);
                    }
                }
            }
        }

        LinearLayout deliveryMethodBlock = view.findViewById(R.id.delivery_block);
        String deliveryMethodName = item.getDeliveryMethodName();

        if (AppUtils.isNotBlank(deliveryMethodName)) {
            deliveryMethodBlock.setVisibility(View.VISIBLE);
            TextView deliveryMethod = view.findViewById(R.id.delivery_method);
            deliveryMethod.setText(deliveryMethodName);
        }

        LinearLayout priceBlock = view.findViewById(R.id.tour_price_body);
        PriceInfo priceInfo = item.getPriceInfo();
        if (priceInfo != null) {
            List<AmountInfo> amounts = priceInfo.getAmounts();
            if (amounts != null) {
                for (AmountInfo amount : amounts) {
                    String category = amount.getCategory();
                    String value = amount.getFormattedValue();
                    // The label comes from the registry's raw entry and falls back to the amount's
                    // description. The row is skipped if the label or the value is blank.
                    String description = UrlRegistry.getInstance().getRawUrl(category);
                    if (AppUtils.isBlank(description)) {
                        description = amount.getDescription();
                    }
                    if (AppUtils.isNotBlank(description) && AppUtils.isNotBlank(value)) {
                        priceBlock.addView(createDetailRow(description, value));
                    }
                    List<AmountLine> amountLines = amount.getAmountLines();
                    if (amountLines != null) {
                        for (AmountLine line : amountLines) {
                            final String lineName = line.getName();
                            final String lineValue = line.getFormattedValue();
                            // A line is shown only when its name, value and unit price are all
                            // non-blank. For example, name "Adult", unit price "$10.00", 2 units
                            // and value "$20.00" give the label "Adult @ $10.00 * 2" with the
                            // value "$20.00".
                            if (AppUtils.isNotBlank(lineName) && AppUtils.isNotBlank(lineValue) && AppUtils.isNotBlank(line.getFormattedUnitPrice())) {
                                priceBlock.addView(createDetailRow(lineName + " @ " + line.getFormattedUnitPrice() + " * " + line.getUnits(), lineValue));
                            }
                        }
                    }
                }
            }
        }
        return view;
    }

    private View createPriceRow(String description, String value) {
        final View view = View.inflate(this, R.layout.activity_reservation_price_row, null);
        final TextView descTxt = view.findViewById(R.id.price_desc);
        final TextView priceTxt = view.findViewById(R.id.price_value);
        descTxt.setText(description);
        priceTxt.setText(value);
        return view;
    }

    private View createDetailRow(String label, String value) {
        final View view = View.inflate(getContext(), R.layout.activity_reservation_detail_row, null);
        final TextView labelTxt = view.findViewById(R.id.detail_lbl);
        final TextView valueTxt = view.findViewById(R.id.detail_value);
        labelTxt.setText(label);
        valueTxt.setText(value);
        return view;

    }

    @Override
    public void hideProgress() {
        bcProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        bcProgress.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        tapTicketReview.setVisibility(View.GONE);
        ticketIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onTicketsLoaded(List<GeneratedTicket> ticketItems) {
        // The presenter turns the generated tickets into review data, and that result replaces the
        // list the adapter reads.
        tickets = presenter.buildReviewData(reservationNumber, ticketItems);

        // The review button is shown only when at least one ticket exists; tapTicketReview relies
        // on this visibility as its guard.
        if (tickets.size() == 0) {
            tapTicketReview.setVisibility(View.GONE);
            ticketIndicator.setVisibility(View.GONE);
        } else {
            ticketIndicator.setVisibility(View.VISIBLE);
            tapTicketReview.setVisibility(View.VISIBLE);
        }

        // The pager is told to recount after the list is swapped, so it asks getCount again.
        barcodeAdapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Must run after binding; it stores toolbarTitle, which populateReservation writes to.
     */
    protected void setupToolbar() {
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        final IconDrawable leftArrow = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left)
                .colorRes(R.color.white)
                .sizeDp(15);
        applyStyleToObjects(leftArrow);
        toolbar.setNavigationIcon(leftArrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows the retry button, which asks again for tickets with the same reservation number and
     * contract code.
     */
    @Override
    public void onServerError(final ServerException error) {
        this.bcProgress.setVisibility(View.GONE);
        retryBtn.setVisibility(View.VISIBLE);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.generateTickets(reservationNumber, contractCode);
            }
        });


        switch (error.getCode()) {
            case 101:
                showSimpleAlert(getString(R.string.no_connection), getString(R.string.no_connection_msg));
                break;
            case 417:
                final String errorBody = error.getMessage();
                if (errorBody != null) {
                    final Gson gson = new Gson();
                    // For this code, the exception message is parsed as a JSON CommonError body.
                    CommonError commonError = gson.fromJson(errorBody, CommonError.class);
                    if (commonError != null) {
                        final String code = commonError.getCode();
                        if ("S0004".equalsIgnoreCase(code)) {
                            // Only this error code hides the loading overlay; in the other cases
                            // the overlay stays up alongside the retry button.
                            loadingView.setVisibility(View.GONE);
                        } else if ("S0002".equalsIgnoreCase(code)) {
                            // This code is handed to the shared handleServerError, and the method
                            // returns without further handling.
                            handleServerError(error);
                            return;
                        }
                    }
                }
                break;

            case 500:
                showSimpleAlert(getString(R.string.request_timed_out), getString(R.string.problem_fetching_data));
        }
    }

    /**
     * A non-static inner class, so it reads the activity's tickets field and calls tapTicketReview
     * directly.
     */
    public class BarcodeAdapter extends PagerAdapter {

        private Context context;

        public BarcodeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching to the container; it is added explicitly
            // before being returned.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_reservation_bc_header, container, false);

            final ImageView barcode = layout.findViewById(R.id.barcode);
            final TextView ticketNum = layout.findViewById(R.id.ticket_num_txt);
            final TextView tourName = layout.findViewById(R.id.tour_name_txt);
            final TextView tourDate = layout.findViewById(R.id.tour_date_txt);
            final TextView tourTime = layout.findViewById(R.id.tour_time_txt);

            final TextView tourType = layout.findViewById(R.id.ticket_type_txt);
            final TextView name = layout.findViewById(R.id.name_txt);
            final TextView combo = layout.findViewById(R.id.combo);
            SingleTicketReviewData item = tickets.get(position);
            if (item != null) {
                AppUtils.loadImage(item.getBarcode(), barcode, R.drawable.alt_barcode);
                tourName.setText(item.getTourName());
                tourDate.setText(item.getTourDate());
                tourTime.setText(item.getTourTime());
                // For example, type "adult" and price "$10" give "ADULT $10".
                tourType.setText(item.getTicketType().toUpperCase() + " " + item.getTicketPrice());
                name.setText(item.getCustomerName().toUpperCase());
                ticketNum.setText(Html.fromHtml(String.format(context.getString(R.string.ticket_number), item.getTicketNumber())));
                combo.setVisibility(item.isCombo() ? View.VISIBLE : View.GONE);

                // The combo label is the combo tour name followed by the size, with a null size
                // treated as empty.
                String comboSize = item.getComboSize() == null ? "" : item.getComboSize();
                combo.setText(item.getComboTourName() + comboSize);
            }


            // Tapping a barcode behaves like the review button, including its visibility check.
            barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapTicketReview();
                }
            });

            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For this request code, tickets are requested again, but only if the current
            // reservation allows printing.
            case 1001:
                if (printAvailable) {
                    presenter.generateTickets(reservationNumber, contractCode);
                }
        }
    }

    @OnClick(R.id.tap_here_submit_bt)
    public void tapTicketReview() {
        // This guard is needed because barcode taps also land here. Before a non-empty ticket load
        // the button is hidden, so the tap does nothing.
        if (tapTicketReview.getVisibility() == View.VISIBLE) {
            final TicketReview review = new TicketReview();
            review.setTickets(tickets);
            // The current pager page is passed on, so the review screen can open at the same
            // ticket.
            review.setPosition(ticketPager.getCurrentItem());
            // Posted as sticky so that a subscriber registering after startActivity still receives
            // it.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(review);
            startActivity(new Intent(TicketDetailActivity.this, TicketReviewActivity.class));
        }
    }

}
