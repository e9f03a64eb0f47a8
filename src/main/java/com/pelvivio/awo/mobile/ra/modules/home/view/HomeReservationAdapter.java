/*
 * Fills a LinearLayout on the home screen with reservation cards or, in ticket mode, ticket cards.
 * In their place it can show an empty-state view, a loading view, a retry message or a sign-in
 * prompt. Data enters through setReservations, which calls renderList. renderList inflates one
 * card per counted item, wraps it in a holder bound by Butter Knife, and fills it in
 * bindReservation or bindTicket. Card clicks go through openReservation and loadDetails: a
 * matching contract shows a redirect dialog; otherwise details are fetched online or read from the
 * session cache offline, posted sticky on EventBus, and a detail activity is started.
 * pendingAccessCode carries the access-code click into openCampingDetail, and getItemCount in
 * ticket mode replaces the stored list with its filtered tickets.
 */
package com.pelvivio.awo.mobile.ra.modules.home.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.model.config.Contracts;
import com.pelvivio.awo.mobile.ra.model.reservation.CampingReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.TourItemDateSummaryVO;
import com.pelvivio.awo.mobile.ra.model.reservation.TourItemSummaryVO;
import com.pelvivio.awo.mobile.ra.model.reservation.TourReservation;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragment;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.ReservationsEnum;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import callback.ApiCallback;
import network.ApiManager;

import okhttp3.ResponseBody;

import app.api.LocalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Has no superclass. It writes child views straight into container instead of recycling them, so
 * every render rebuilds the whole list.
 */
public class HomeReservationAdapter {
    private HomeFragment homeFragment;
    /**
     * Starts empty. setReservations stores null for a null or empty list, and in ticket mode
     * getItemCount overwrites this with its filtered sublist.
     */
    private List<ReservationItem> reservations = new ArrayList<>();
    private Context context;
    /**
     * These three layouts are looked up in the hosting activity during construction and are shown
     * or hidden by updateVisibility.
     */
    private LinearLayout reservationsLayout;
    private LinearLayout ticketsLayout;
    private LinearLayout messageLayout;
    /**
     * Selects the ticket card layout, the ticket filter in getItemCount, and a cap of four cards
     * instead of five.
     */
    private boolean ticketsOnly;
    private LinearLayout container;
    /**
     * Set by onAccessCodesClick and read and reset by openCampingDetail. The next camping detail
     * opened therefore carries the FLAG_ACCESS_CODE extra, whichever path reaches it.
     */
    private boolean pendingAccessCode;
    /**
     * Session cache. loadDetails reads stored detail JSON from it when there is no network.
     */
    private LocalService reservationRepo;

    /**
     * context is captured once from the fragment here. When the user is signed out, the sign-in
     * prompt replaces any content at once.
     */
    public HomeReservationAdapter(HomeFragment homeFragment, LinearLayout layout, boolean ticketOnly) {
        this.homeFragment = homeFragment;
        this.context = homeFragment.getContext();
        this.ticketsOnly = ticketOnly;
        this.container = layout;
        this.reservationRepo = RAApplication.getInstance().getCache().session();

        Activity homeActivity = homeFragment.getActivity();
        if (homeActivity != null) {
            ticketsLayout = homeActivity.findViewById(R.id.tabTicketsLyt);
            reservationsLayout = homeActivity.findViewById(R.id.tabReservationsLyt);
            messageLayout = homeActivity.findViewById(R.id.msg_layout);
            if (!AppUtils.isLoggedIn()) {
                showSignInPrompt();
            }
        }

    }

    /**
     * Click listener for Sign in
     *
     * @param view
     */
    private void onSignIn(View view) {
        homeFragment.openLogin();
    }

    /**
     * Logs the event, then sends the register request. Success dismisses the loading dialog and
     * shows the signup message; errors go to the fragment's handleServerError.
     */
    private void onRegister(View view) {
        Analytics.logEvent("REGISTER");
        ApiCallback<ResponseBody> userInfoCallback = new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException e) {
                getHomeFragment().handleServerError(e);
            }

            @Override
            public void onSuccess(ResponseBody result) {
                getHomeFragment().dismissLoadingDialog();
                getHomeFragment().showMessageInActivity("signup", getContext().getString(R.string.dialog_signup));
            }
        };

        // The dialog is shown before the call is queued, so it is already up when either callback
        // runs.
        homeFragment.showDefaultLoadingDialog(userInfoCallback);
        ApiManager.getInstance().register().enqueue(userInfoCallback);
    }

    /**
     * Render list of reservations
     */
    private void renderList() {
        // Does nothing without a container. Every other method that draws into container assumes
        // it is set.
        if (this.container == null) {
            return;
        }
        // Makes the reservation and ticket sections visible and hides the message layout before
        // the cards are rebuilt.
        updateVisibility(true);
        container.removeAllViews();
        // With nothing to show, a signed-in user gets the empty-state view, while a signed-out
        // user gets an empty container.
        if (getItemCount() == 0) {
            if (AppUtils.isLoggedIn()) {
                showEmptyState();
            }
            return;
        }

        // getItemCount runs on each pass and, in ticket mode, refilters reservations each time.
        // Example: 7 camping items give 5 cards; 6 tickets with one cancelled filter to 5, which
        // are capped at 4.
        for (int i = 0; i < getItemCount(); i++) {
            if (this.ticketsOnly) {
                View view = LayoutInflater.from(context).inflate(R.layout.home_ticket_list_item, null);
                // The card is added before binding. addView gives it default
                // LinearLayout.LayoutParams, which bindTicket casts and changes.
                container.addView(view);
                ViewHolderTicket holder = new ViewHolderTicket(view);
                bindTicket(holder, i);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.home_camping_list_item, null);
                container.addView(view);
                ViewHolderReservation holder = new ViewHolderReservation(view);
                bindReservation(holder, i);
            }
        }
    }

    /**
     * Replaces the container's content with a single grey, centred, tappable message whose click
     * calls onRetryClick. IconTextView renders the {fa-refresh} token as an icon glyph.
     */
    private void showNoResult() {
        updateVisibility(true);
        container.removeAllViews();
        TextView noResultView = new IconTextView(context);
        noResultView.setBackgroundResource(R.drawable.rounded_btn);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtils.dpToPx(10);
        params.bottomMargin = AppUtils.dpToPx(10);
        // A 10dp side margin and 10dp vertical padding keep the rounded background off the screen
        // edges and around the text.
        int margin = AppUtils.dpToPx(10);
        params.setMargins(margin, 0, margin, 0);
        noResultView.setPadding(0, margin, 0, margin);
        noResultView.setLayoutParams(params);
        noResultView.setGravity(Gravity.CENTER);
        noResultView.setTextColor(Color.GRAY);
        noResultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        noResultView.setText("No Result \n\n Retry   {fa-refresh}");
        noResultView.setOnClickListener(this::onRetryClick);
        container.addView(noResultView);
    }

    /**
     * The contract is matched on contract code, park id and type. A match shows the redirect
     * dialog, which needs context to be a BaseActivity; otherwise the details are loaded.
     */
    private void openReservation(ReservationItem reservationItem) {
        Contracts c = AppUtils.findContract(reservationItem.getContractCode(), reservationItem.getParkID(), reservationItem.getType());
        if (c != null) {
            ((BaseActivity) context).showRedirectDialog(c);
        } else {
            loadDetails(reservationItem);
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void bindReservation(ViewHolderReservation holder, int position) {
        final ReservationItem reservation = reservations.get(position);
        // Ticketing entries leave their inflated card unfilled. The camping list is not filtered,
        // so such an entry still uses one of the five slots.
        if (org.apache.commons.lang3.StringUtils.equals(reservation.getType(), ReservationsEnum.Ticketing.name())) {
            return;
        }
        final SpanUtils spanUtil = new SpanUtils();
        String status = reservation.getStatus();
        final boolean selfCheckInAllowed = reservation.isSelfCheckInAllowed();
        // The status is shown lower-cased in italics, so a null status would fail here.
        SpannableStringBuilder checkinStatusString = spanUtil.append(status.toLowerCase()).setItalic().create();
        holder.tvCheckInStatus.setText(checkinStatusString);
        holder.tvRemainingDays.setText(String.valueOf(reservation.getDaysToTrip())); //daysTillTrip
        holder.tvReservationId.setText(String.format("# %s", reservation.getReservationNumber())); //Reservation ID
        holder.tvSpotsName.setText(reservation.getParkName()); // Park Name

        // Marina reservations are labelled "SLIP: " and every other type "SITE: ".
        String keyWord = org.apache.commons.lang3.StringUtils.equals(reservation.getType(), ReservationsEnum.Marina.name()) ? "SLIP: " : "SITE: ";
        holder.tvSiteName.setTypeface(null, Typeface.BOLD);
        holder.tvSiteName.setText(keyWord + reservation.getSiteCode()); // Site ID

        // Balance amount
        String balanceFormatted = reservation.getBalanceFormatted();
        double balance = reservation.getBalance();

        // The balance line is set only when the formatted text is non-blank and the numeric
        // balance is non-zero. Otherwise the layout's own text remains.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(balanceFormatted)) {
            if (balance != 0) {
                holder.balanceAmount.setText(String.format(context.getString(R.string.balance_amount), balanceFormatted));
            }
        }

        // Duration
        long duration = reservation.getLengthOfStay();
        // The unit is the formatted length with the number removed. Example: a duration of 3 and
        // the text "3 Nights" give "Nights".
        String x = reservation.getLengthOfStayFormatted();
        String unit = "";
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(x))
            unit = x.replaceAll(String.valueOf(duration), "").trim();
        SpannableStringBuilder unitText = new SpanUtils().append(unit).setItalic().append(" ").create();
        holder.tvDuration.setText(String.format(" %d ", duration));
        holder.tvDurationUnit.setText(unitText);

        holder.itemView.setOnClickListener(v -> onItemClick(reservation, v));

        // Hidden first, then shown when either feature applies. The button that does not apply
        // becomes INVISIBLE, not GONE, so it keeps its slot. Example: access codes without self
        // check-in shows only the access-codes button, with blank space where check-in would be.
        holder.accessCodeCheckInLayout.setVisibility(View.GONE);
        boolean accessCodesRequired = reservation.isAccessCodesRequired();

        if (selfCheckInAllowed || accessCodesRequired) {
            holder.accessCodeCheckInLayout.setVisibility(View.VISIBLE);
            holder.accessCodesBtn.setVisibility(accessCodesRequired ? View.VISIBLE : View.INVISIBLE);
            holder.accessCodesBtn.setOnClickListener(v -> onAccessCodesClick(reservation, v));

            holder.checkInBtn.setVisibility(selfCheckInAllowed ? View.VISIBLE : View.INVISIBLE);
            holder.checkInBtn.setOnClickListener(v -> onCheckInClick(reservation, v));
        }
    }

    // Handle Ticket Reservation
    private void bindTicket(ViewHolderTicket holder, int pos) {
        // Every card after the first gets an extra 8dp top margin, which spaces the cards apart.
        // The cast relies on the card already sitting in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
        if (pos != 0) {
            layoutParams.topMargin += AppUtils.dpToPx(8);
        }
        final ReservationItem reservation = reservations.get(pos);
        holder.tvSiteName.setTypeface(null, Typeface.BOLD);
        holder.tvSpotsName.setText(reservation.getParkName());
        holder.tvReservationId.setText(String.format("# %s", reservation.getReservationNumber()));

        // Balance amount
        String balanceFormatted = reservation.getBalanceFormatted();
        double balance = reservation.getBalance();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(balanceFormatted)) {
            if (balance != 0) {
                holder.balanceAmount.setText(String.format(context.getString(R.string.balance_amount), balanceFormatted));
            }
        }

        // Extra rows from any earlier bind are cleared before new ones are added.
        holder.ticketContent.removeAllViews();
        List<TourItemSummaryVO> items = reservation.getTourItems();
        if (!CollectionUtils.isEmpty(items)) {
            // Flattens every non-cancelled date of every tour item into one list. Each date object
            // is tagged with its item's tour name so the sort and the rows can use it.
            List<TourItemDateSummaryVO> ticketDates = new ArrayList<>();
            for (int j = 0; j < items.size(); j++) {
                TourItemSummaryVO item = items.get(j);
                List<TourItemDateSummaryVO> dates = item.getTourDates();
                for (TourItemDateSummaryVO date : dates) {
                    if (!date.getCancelled()) {
                        date.setTourName(item.getTourName());
                        ticketDates.add(date);
                    }
                }
            }

            //for the same date, sorted by the item name
            Collections.sort(ticketDates, (o1, o2) -> {

                // Compare by date
                int comparison = AppUtils.parseDateEeeMmm(o1.getTourDate()).compareTo(AppUtils.parseDateEeeMmm(o2.getTourDate()));
                if (comparison == 0) {
                    // If dates are the same, compare by item name
                    comparison = o1.getTourName().compareTo(o2.getTourName());
                }
                return comparison;
            });

            // The first date fills the card's fixed date and name views. Later dates each inflate
            // an item_ticket_date row into ticketContent, and a separator line follows every entry
            // but the last. Example: three dates leave ticketContent holding line, row, line, row.
            for (int k = 0; k < ticketDates.size(); k++) {
                TourItemDateSummaryVO date = ticketDates.get(k);
                if (k == 0) {
                    holder.ticketDate1.setText(date.getTourDate());
                    holder.ticketName1.setText(date.getTourName());
                } else {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_ticket_date, null);
                    TextView tvDate = v.findViewById(R.id.ticketDate);
                    TextView tvTicketName = v.findViewById(R.id.ticketName);
                    tvDate.setText(date.getTourDate());
                    tvTicketName.setText(date.getTourName());
                    holder.ticketContent.addView(v);
                }

                if (k != ticketDates.size() - 1) {
                    View v = LayoutInflater.from(context).inflate(R.layout.line, null);
                    holder.ticketContent.addView(v);
                }
            }
        }
        holder.itemView.setOnClickListener(v -> onTicketClick(reservation, v));
    }

    /**
     * Runs only when RAApplication reports a connection; otherwise nothing happens and no dialog
     * appears. Both callbacks check for a missing fragment before touching it.
     */
    private void fetchReservationDetails(ReservationItem reservationItem) {
        if (RAApplication.getInstance().isNetworkConnected()) {
            final ApiCallback<String> callback = new ApiCallback<String>() {
                @Override
                public void onError(ServerException e) {
                    if (getHomeFragment() != null) {
                        getHomeFragment().dismissLoadingDialog();
                        getHomeFragment().handleServerError(e);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    if (getHomeFragment() == null) {
                        return;
                    }
                    getHomeFragment().dismissLoadingDialog();
                    ReservationItem updatedBooking = AppUtils.parseReservationItemWithDetails(result);
                    // A response that does not parse into a reservation is reported as a
                    // ServerException with code 204, through the same error handling as a server
                    // failure.
                    if (updatedBooking == null) {
                        ServerException e = new ServerException(204);
                        getHomeFragment().handleServerError(e);
                        return;
                    }

                    Object reservation = updatedBooking.getDetails();
                    // The updated booking is posted sticky on the event bus before any activity is
                    // started. For tour bookings it is passed a second time.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(updatedBooking);

                    // Tour bookings open TicketDetailActivity. Every other kind goes to
                    // openCampingDetail, which acts only on camping reservations.
                    if (reservation instanceof TourReservation) {
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(updatedBooking);
                        Intent intent = new Intent(getContext(), TicketDetailActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        showDetails(updatedBooking, reservation);
                    }
                }
            };
            homeFragment.showDefaultLoadingDialog(callback);
            RAApplication.getInstance().getCache().api().getReservation(reservationItem.getReservationNumber(), reservationItem.getType(),reservationItem.getContractCode(),callback);
        }
    }

    /**
     * When online, details are always fetched again, even if the item already holds them. Offline,
     * the item's own details are used, or else the JSON stored in the session cache under the
     * reservation number.
     */
    private void loadDetails(ReservationItem reservationItem) {
        Object reservation = reservationItem.getDetails();
        if (NetworkUtils.isConnected()) { //If the network is available
            //refresh details
            fetchReservationDetails(reservationItem);
            return;
        } else {
            if (reservation == null) { //If there no cache for details
                String resJson = reservationRepo.getReservationDetail(reservationItem.getReservationNumber());
                try {
                    reservationItem = AppUtils.parseReservationItemWithDetails(resJson);
                    // The type comes from the item just parsed. Any parse failure is logged and
                    // leaves the details unset, and then no detail screen opens.
                    ReservationItem reservationItem1 = AppUtils.parseReservationItem(resJson, reservationItem.getType());
                    reservation = reservationItem1.getDetails();
                } catch (Exception e) {
                    Log.e("HomeReservationAdapter",e.getMessage());
                }
            }
        }
        // Tour details are posted as a sticky event before TicketDetailActivity starts. Anything
        // else goes to openCampingDetail.
        if (reservation instanceof TourReservation) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(reservationItem);
            Intent intent = new Intent(context, TicketDetailActivity.class);
            context.startActivity(intent);
        } else {
            openCampingDetail(reservationItem, reservation);
        }
    }

    private void showDetails(ReservationItem updatedBooking, Object reservation) {
        openCampingDetail(updatedBooking, reservation);
    }

    /**
     * Acts only on CampingReservation; any other value, including null, is ignored. The
     * access-code flag is attached at most once and then cleared.
     */
    private void openCampingDetail(ReservationItem reservationItem, Object reservation) {
        if (reservation instanceof CampingReservation) {
            Intent intent = new Intent(context, ReservationDetailActivity.class);
            if (pendingAccessCode) {
                intent.putExtra("FLAG_ACCESS_CODE", "FLAG_ACCESS_CODE");
                pendingAccessCode = false;
            }
            context.startActivity(intent);
            // The event is sticky, so a subscriber in the new activity that registers after this
            // post still receives the item.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(reservationItem);
        }
    }

    /**
     * The message layout and the reservation section are always opposite. The tickets section is
     * hidden whenever the config disables tickets, and otherwise follows the reservation section;
     * a missing config counts as enabled.
     */
    private void updateVisibility(boolean showReservations) {
        messageLayout.setVisibility(showReservations ? View.GONE : View.VISIBLE);
        reservationsLayout.setVisibility(showReservations ? View.VISIBLE : View.GONE);
        ConfigJson.Functionbean functionbean = StyleHelper.getFunctionBean();
        if (functionbean != null && !functionbean.isTicketsEnable()) {
            ticketsLayout.setVisibility(View.GONE);
        } else {
            ticketsLayout.setVisibility(showReservations ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Click listener for OnItemClicked
     *
     * @param view
     */
    private void onItemClick(ReservationItem reservationItem, View view) {
        openReservation(reservationItem);
    }

    /**
     * Click listener for Access Codes
     *
     * @param view
     */
    private void onAccessCodesClick(ReservationItem reservationItem, View view) {
        // Uses the same contract check as openReservation. Only when no contract matches is
        // pendingAccessCode set, and it stays set until a camping detail actually opens.
        Contracts c = AppUtils.findContract(reservationItem.getContractCode(), reservationItem.getParkID(), reservationItem.getType());
        if (c != null) {
            ((BaseActivity) context).showRedirectDialog(c);
        } else {
            pendingAccessCode = true;
            loadDetails(reservationItem);
        }
    }

    /**
     * Click listener for Check
     *
     * @param view
     */
    private void onCheckInClick(ReservationItem reservationItem, View view) {
        homeFragment.openReservation(reservationItem);
    }

    /**
     * Click listener for opening ticket reservation
     *
     * @param reservationItem
     * @param view
     */
    private void onTicketClick(ReservationItem reservationItem, View view) {
        openReservation(reservationItem);
    }

    /**
     * Asks the fragment for the full list in the current mode, reservations or tickets.
     */
    private void onPastTicketsClick(View view) {
        homeFragment.openReservations(ticketsOnly);
    }

    /**
     * Click listener for button retry get reservation data
     *
     * @param view
     */
    private void onRetryClick(View view) {
        // The loading view replaces the retry message before the fragment requests data again for
        // the current mode.
        showLoading();
        homeFragment.requestReservations(ticketsOnly);
    }

    public void setReservations(List<ReservationItem> reservations) {
        // A null or empty list is stored as null, so getItemCount returns 0 and renderList shows
        // the empty state or nothing.
        if (CollectionUtils.isEmpty(reservations)) {
            this.reservations = null;
            renderList();
        } else {
            this.reservations = reservations;
            renderList();
        }
    }

    /**
     * Replaces the container's content with the no-upcoming-trip view. The heading is an HTML
     * string resource, and the "here" link text differs between reservation and ticket mode.
     * Tapping the link opens the full list.
     */
    public void showEmptyState() {
        messageLayout.setVisibility(View.GONE);
        container.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_no_upcoming_trip, null);
        TextView tvPast = view.findViewById(R.id.tvPast);
        TextView tvNothing = view.findViewById(R.id.tvNothing);
        String keyword = context.getString(R.string.mobile);
        SpannableStringBuilder ssb = new SpanUtils().append(context.getString(R.string.previous_reservations1)).append("here").setForegroundColor(context.getResources().getColor(R.color.pink1)).setUnderline().create();
        if (ticketsOnly) {
            keyword = context.getString(R.string.online);
            ssb = new SpanUtils().append("Click ").append("here").setForegroundColor(context.getResources().getColor(R.color.pink1)).append(" to view your past Tickets").setUnderline().create();
        }
        tvNothing.setText(Html.fromHtml(keyword));
        tvPast.setText(ssb);
        tvPast.setOnClickListener(this::onPastTicketsClick);
        container.addView(view);
    }

    /**
     * Signed in, this shows the no-result view with its retry link rather than the list. Signed
     * out, it shows the sign-in prompt.
     */
    public void refresh() {
        if (AppUtils.isLoggedIn()) {
            showNoResult();
        } else {
            showSignInPrompt();
        }
    }

    /**
     * Visibility of the sections is left as it is; only the container's content is swapped.
     */
    public void showLoading() {
        container.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_loaing, null);
        container.addView(view);
    }

    /**
     * Back to the state of a new adapter: signed out, it shows the sign-in prompt.
     */
    public void resetState() {
        // When the user is signed in, nothing is changed.
        if (!AppUtils.isLoggedIn()) {
            showSignInPrompt();
        }
    }

    public void showSignInPrompt() {
        setReservations(null); //Clear old data
        container.removeAllViews();
        // setReservations(null) ran renderList, which made the sections visible. This call
        // reverses that, showing the message layout and hiding both lists.
        updateVisibility(false);
        Activity homeActivity = homeFragment.getActivity();
        if (homeActivity != null) {
            // The sign-in and register texts live in the activity layout, not in container. They
            // are wired only while the activity is attached.
            TextView signInTV = homeActivity.findViewById(R.id.tv_signIn);
            TextView registerTV = homeActivity.findViewById(R.id.tv_register);

            SpannableStringBuilder ssb = new SpanUtils().append("Sign in").setForegroundColor(context.getResources().getColor(R.color.pink1)).append(" to view your reservations").setForegroundColor(Color.BLACK).create();
            signInTV.setText(ssb);
            signInTV.setOnClickListener(this::onSignIn);
            registerTV.setOnClickListener(this::onRegister);
        }
    }

    /**
     * Besides counting, in ticket mode this replaces reservations with its Ticketing entries whose
     * status is not exactly "Cancelled". The count is capped: below 5 it is the size, otherwise 4
     * in ticket mode and 5 in reservation mode. Example: exactly 5 tickets show 4 cards.
     */
    public int getItemCount() {
        if (reservations == null) {
            return 0;
        }

        if (this.ticketsOnly) {
            List<ReservationItem> ticketReservations = new ArrayList<>();
            for (ReservationItem item : reservations) {
                if (org.apache.commons.lang3.StringUtils.equals(item.getType(), ReservationsEnum.Ticketing.name()) &&
                        !org.apache.commons.lang3.StringUtils.equals(item.getStatus(), "Cancelled")) {
                    ticketReservations.add(item);
                }
            }
            this.reservations = ticketReservations;
        }
        int size = reservations.size();
        if (size < 5) {
            return reservations.size();
        } else {
            if (this.ticketsOnly) {
                return 4;
            }
            return 5;
        }
    }

    /**
     * Package-visible accessors, used by the anonymous API callbacks.
     */
    HomeFragment getHomeFragment() {
        return homeFragment;
    }

    Context getContext() {
        return context;
    }

    /**
     * Fields are filled by Butter Knife in the constructor. Styles are applied afterwards because
     * the fields are null until bind runs. The buttons, the access-code layout and the title and
     * reservation-number texts are not styled here.
     */
    static class ViewHolderReservation {
        @BindView(R.id.tv_spots_name)
        TextView tvSpotsName;
        @BindView(R.id.titleCampingSite)
        TextView tvReservationId;
        @BindView(R.id.tv_days_remaining)
        TextView tvRemainingDays;
        @BindView(R.id.tvDuration0)
        TextView tvDuration;
        @BindView(R.id.tvDurationUnit)
        TextView tvDurationUnit;
        @BindView(R.id.tvStatus)
        TextView tvCheckInStatus;
        @BindView(R.id.tv_camping_site)
        TextView tvSiteName;
        @BindView(R.id.item_layout)
        View itemView;
        @BindView(R.id.reservation_title)
        View reservationTitle;
        @BindView(R.id.reservation_info)
        View reservationInfo;
        @BindView(R.id.daysTillTrip)
        TextView daysTillTrip;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.check_in_status)
        TextView checkInStatus;
        @BindView(R.id.balance_amount)
        TextView balanceAmount;
        @BindView(R.id.icCalendar)
        TextView calendarTv;
        @BindView(R.id.iconCalendar)
        TextView icCalendar;
        @BindView(R.id.btn_check_in)
        TextView checkInBtn;
        @BindView(R.id.access_codes)
        TextView accessCodesBtn;
        @BindView(R.id.access_code_check_in_layout)
        LinearLayout accessCodeCheckInLayout;

        ViewHolderReservation(View view) {
            ButterKnife.bind(this, view);
            StyleHelper.applyStyles(reservationTitle, calendarTv, tvSiteName, icCalendar, reservationInfo, tvRemainingDays,
                    tvDuration, tvDurationUnit, tvCheckInStatus, daysTillTrip, duration,
                    checkInStatus, balanceAmount);
        }
    }

    /**
     * Bound by Butter Knife only. Unlike the reservation holder, it applies no StyleHelper
     * styling.
     */
    static class ViewHolderTicket {
        @BindView(R.id.tv_spots_name)
        TextView tvSpotsName;
        @BindView(R.id.titleCampingSite)
        TextView tvReservationId;
        @BindView(R.id.item_layout)
        View itemView;
        @BindView(R.id.ticket_content)
        LinearLayout ticketContent;
        @BindView(R.id.balance_amount)
        TextView balanceAmount;
        @BindView(R.id.tv_camping_site)
        TextView tvSiteName;
        @BindView(R.id.tvDate)
        TextView ticketDate1;
        @BindView(R.id.ticketName1)
        TextView ticketName1;

        ViewHolderTicket(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
