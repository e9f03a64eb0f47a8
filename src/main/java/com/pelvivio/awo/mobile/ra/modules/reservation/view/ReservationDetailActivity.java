/*
 * Shows the details of one reservation and the actions the user can take on it. The reservation
 * arrives as a sticky EventBus event once onCreate registers the activity; onEvent passes it to
 * showReservation, which fills the header, the detail fields, the additional attribute sections
 * and the action buttons. Buttons hand their work to injected controllers: cancel and pay balance
 * go through paymentController.cancelReservation, self check-in goes through
 * reservationNavigator.addToCart, and book again goes through bookAgainController. Results from
 * the cancel screen or from a reopened copy come back in onActivityResult, which asks
 * bookAgainController to reload the reservation and passes result code 22 to the caller.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.widget.NoUnderlineSpan;
import com.pelvivio.awo.mobile.ra.model.campground.json.TextInfo;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteSearchVO;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.AmountLine;
import com.pelvivio.awo.mobile.ra.model.cart.OrderAssociatedSites;
import com.pelvivio.awo.mobile.ra.model.cart.OrderChildSite;
import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.AccessCodes;
import com.pelvivio.awo.mobile.ra.model.reservation.CampingReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.ChildSitesReservationsInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.FilledCreditCardInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.MarinaReservation;
import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.reservation.PrimaryReservationInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationAttribute;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItemCancelVO;
import com.pelvivio.awo.mobile.ra.model.reservation.VehicleAccessCode;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.ContractCodes;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;

import analytics.Analytics;
import view.SearchView;
import cart.CartService;
import cart.ReservationRefresher;
import app.reservation.presenter.BookAgainController;
import app.reservation.presenter.CheckoutService;
import app.core.UrlRegistry;
import app.reservation.view.ReservationListener;
import app.reservation.view.ReservationPresenter;
import app.campsite.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationDetailActivity extends BaseActivity implements ReservationPresenter, SearchView, ReservationRefresher,
        ReservationListener {
    @BindView(R.id.menu_nav_up)
    Toolbar toolbar;
    @BindView(R.id.sv_layout)
    NestedScrollView svLayout;
    @BindView(R.id.days_till_trip)
    TextView daysTillTrip;
    @BindView(R.id.facility_icon)
    ImageView facilityIcon;
    @BindView(R.id.facility_name)
    TextView facilityName;
    @BindView(R.id.reservation_info)
    TextView reservationInfo;
    @BindView(R.id.site_name)
    TextView siteName;
    @BindView(R.id.site_name_title)
    TextView siteNameTitle;
    @BindView(R.id.site_type)
    TextView siteType;
    @BindView(R.id.site_type_title)
    TextView siteTypeTitle;
    @BindView(R.id.reser_type)
    TextView reserType;
    @BindView(R.id.arrive_title)
    TextView arriveTitle;
    @BindView(R.id.arrive_date)
    TextView arriveDate;
    @BindView(R.id.depart_title)
    TextView departTitle;
    @BindView(R.id.depart_date)
    TextView departDate;
    @BindView(R.id.occupant_number)
    TextView occupantNumber;
    @BindView(R.id.primary_occupant)
    TextView primaryOccupant;
    @BindView(R.id.occupant_detail_view)
    LinearLayout occupantDetailView;
    @BindView(R.id.occupant_detail)
    TextView occupantDetail;
    @BindView(R.id.pet_info_view)
    LinearLayout petInfoView;
    @BindView(R.id.pet_info_detail)
    TextView petInfoDetail;
    @BindView(R.id.vehicle_number)
    TextView vehicleNumber;
    @BindView(R.id.equipment_number)
    TextView equipmentNumber;
    @BindView(R.id.numbers_body)
    LinearLayout numbersBody;
    @BindView(R.id.payment_view)
    LinearLayout paymentView;
    @BindView(R.id.price_content)
    LinearLayout priceContent;
    @BindView(R.id.payment_content)
    LinearLayout paymentContent;
    @BindView(R.id.card_info_view)
    LinearLayout cardInfoView;
    @BindView(R.id.card_on_file)
    TextView cardOnFile;
    @BindView(R.id.fee_description)
    TextView feeDescription;
    @BindView(R.id.important_info)
    WebView importantInfo;
    @BindView(R.id.site_important_info)
    WebView siteImportantInfo;
    @BindView(R.id.reservation_addition_info_root)
    ViewGroup additionalInfoRoot;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.check_in_btn)
    TextView checkInBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.book_again_btn)
    TextView bookAgainBtn;

    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_site_title)
    TextView groupSiteTitle;
    @BindView(R.id.group_reservation_note)
    TextView groupReservationNote;
        
    @BindView(R.id.access_code_layout)
    LinearLayout accessCodeLayout;
    @BindView(R.id.access_code_title)
    TextView accessCodeTitle;
    @BindView(R.id.access_code_vehicle)
    TextView accessCodeVehicle;
    @BindView(R.id.access_code_note_title)
    TextView accessCodeNoteTitle;
    @BindView(R.id.access_code_note_content)
    TextView accessCodeNoteContent;
    @BindView(R.id.no_access_code_tip)
    TextView noAccessCodeTip;

    @BindView(R.id.child_sites_list_layout)
    LinearLayout childAvailBarLy;
    @BindView(R.id.child_sites_list_title_layout)
    LinearLayout childAvailBarTitleLy;
    @BindView(R.id.child_sites_list_content_layout)
    LinearLayout childAvailBarContentLy;
    @BindView(R.id.child_sites_list_title)
    TextView childAvailBarTitle;
    @BindView(R.id.child_sites_list_info)
    TextView childAvailBarInfo;
    @BindView(R.id.child_sites_list_toggle_icon)
    IconTextView childAvailBarToggleIcon;
    @BindView(R.id.child_sites_list_no_thanks)
    TextView childNoThanks;
    @BindView(R.id.child_sites_recycle_view)
    RecyclerView childAvailBarRecycleView;

    @BindView(R.id.associated_reservations)
    TextView associatedRes;

    /**
     * Found inside the toolbar by setupToolbar, so it stays null until setupToolbar has run;
     * showReservation writes the status and number into it.
     */
    private TextView toolbarTitle;

    /**
     * The reservation on screen. It is null until the sticky event arrives, which is why the click
     * handlers check for null first. onEvent accepts a new item only while this is still null.
     */
    private ReservationItem reservation;

    /**
     * Runs the campsite availability search started from this screen; the results come back
     * through onSearchCompleted.
     */
    @Inject
    SearchPresenter searchNavigator;

    /**
     * Cart service used by the self check-in button: the view is attached first, then the
     * reservation is added to the cart.
     */
    @Inject
    CartService reservationNavigator;
    /**
     * Handles cancel, pay balance and loading associated reservations. It calls back into this
     * activity through initCancelReservationPage.
     */
    @Inject
    CheckoutService paymentController;

    /**
     * Starts rebooking of a past reservation and reloads a reservation after it has changed (see
     * onActivityResult).
     */
    @Inject
    BookAgainController bookAgainController;

    /**
     * A tap on the site name starts a search for the reservation's own site; passing a null
     * SiteSearchVO means no child site overrides it.
     */
    @OnClick(R.id.site_name)
    public void campsiteClick(View view) {
        onCampsiteSelected(view, null);
    }

    /**
     * Opens the web cancel page for the current reservation, built from its number and contract
     * code. Nothing happens before a reservation is loaded.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        Analytics.logEvent("CANCEL_RESERVATION");
        if (reservation != null) {
            String url = "cancelDisplay.do?reservationNumber=" + reservation.getReservationNumber() + "&contractCode=" +
                    reservation.getContractCode();
            startWebPage(url, getString(R.string.cancel), 2);
        }
    }

    /**
     * Opens the web change page with the same reservation number and contract code query as the
     * cancel link.
     */
    @OnClick(R.id.change)
    public void change() {
        Analytics.logEvent("CHANGE_RESERVATION");
        if (reservation != null) {
            String subUrl = "changeResvDetails.do?reservationNumber=" + reservation.getReservationNumber() + "&" + "contractCode=" +
                    reservation.getContractCode();
            openWebPage(subUrl, getString(R.string.change_reservation));
        }
    }

    /**
     * Must run after ButterKnife.bind, because it reads the bound toolbar. It also sets
     * toolbarTitle, which onCreate then styles.
     */
    protected void setupToolbar() {
        toolbarTitle = toolbar.findViewById(R.id.logo_layout);
        // Back chevron, 15dp, at 60% white; tapping it calls onBackPressed through onNavigateUp.
        IconDrawable menuIcon = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left).colorRes(R.color.white_60pct).sizeDp(15);
        applyStyleToObjects(menuIcon);
        toolbar.setNavigationIcon(menuIcon);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    /**
     * Entry point for rendering; it is called from onEvent and again from onReservationChanged, so
     * each helper resets or clears the views it fills.
     */
    @Override
    public void showReservation(ReservationItem reservation) {
        this.reservation = reservation;
        // For example, status "Active" and number "123" give the two-line title "Active
        // Reservation" over "#123".
        toolbarTitle.setText(reservation.getStatus() + " Reservation\n#" + reservation.getReservationNumber());
        setupFacilityHeader();
        populateDetails();
        setupAdditionalInfo();
        if (reservation.getDetails() instanceof CampingReservation) {
            // Current and upcoming reservations may get a cancel button; other reservations may
            // get a book-again button instead. Only camping details take part in either branch.
            boolean isResDisplay = reservation.isCurrent() || reservation.isUpcoming();
            if (!isResDisplay) {
                // reserve again logic
                if (!reservation.isLongTermReserv() && "Camping".equalsIgnoreCase(reservation.getType())) {
                    bookAgainBtn.setVisibility(View.VISIBLE);
                    bookAgainBtn.setOnClickListener(view -> onBookAgainClick(reservation, view));
                }
            } else {
                // The cancel button's visibility follows the reservation's own cancellation flag,
                // and the listener is attached either way.
                cancelBtn.setVisibility(((CampingReservation) reservation.getDetails()).isCancellationAllowed() ? View.VISIBLE : View.GONE);
                cancelBtn.setOnClickListener(view -> onCancelClick(reservation, view));
            }
        }
    }

    /**
     * Builds one section per attribute group of a camping reservation. The whole container is
     * hidden when the details are not camping or when no groups exist.
     */
    private void setupAdditionalInfo() {
        // Clears sections from an earlier render so that calling this again does not duplicate
        // them.
        additionalInfoRoot.removeAllViews();
        Object reservDetails = reservation.getDetails();
        if (!(reservDetails instanceof CampingReservation)) {
            additionalInfoRoot.setVisibility(View.GONE);
            return;
        }
        CampingReservation camping = (CampingReservation) reservDetails;
        List<ReservationAttribute> attrGroups = camping.getCollectedAttributes();
        if (CollectionUtils.isEmpty(attrGroups)) {
            additionalInfoRoot.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        int idx = 0;
        for (ReservationAttribute attrGroup : attrGroups) {
            List<ReservationAttribute.AttributesBean> attributes = attrGroup.getAttributes();
            // Groups with no attributes get no section.
            if (CollectionUtils.isEmpty(attributes)) {
                continue;
            }
            View section = inflater.inflate(R.layout.reservation_additional_item, null);
            ((TextView) section.findViewById(R.id.additional_title)).setText(attrGroup.getGroupLabel());
            // Only the first section keeps the padding from its layout; later ones are set to zero
            // padding so they stack tightly.
            if (idx++ > 0) {
                section.setPadding(0, 0, 0, 0);
            }
            ListView attrList = section.findViewById(R.id.reser_addition_attributes);
            AdditionalAttrAdapter addapter = new AdditionalAttrAdapter(attributes, this);
            attrList.setAdapter(addapter);
            additionalInfoRoot.addView(section);
            // One second after adding the section, it is removed again if its adapter then reports
            // zero rows.
            additionalInfoRoot.postDelayed(() -> removeEmptyAttrGroup(addapter, section), 1000);
        }
    }

    /**
     * Fills every detail field from the reservation. The details object is cast to
     * CampingReservation, and for Marina reservations it is cast again to MarinaReservation.
     * hasNumbers records whether any count (days to trip, occupants, vehicles) is positive; the
     * numbers block is shown only then.
     */
    @SuppressLint("SetTextI18n")
    private void populateDetails() {
        boolean hasNumbers = false;
        boolean isGroupSiteRes = reservation.isGroupSiteReservation();
        String contractCode = reservation.getContractCode();
        // Looks up the group note text with a fallback chain: first the key specific to the
        // contract code (for example contract "ny" gives the key ending in "_NY"), then the
        // generic key, then the bundled string. A registry answer that is empty, or that equals
        // the key itself, counts as missing.
        String partOfGroupKey = "myaccount_reservation_details_part_of_group_" + contractCode.toUpperCase();
        String partOfGroupText = UrlRegistry.getInstance().getUrl(partOfGroupKey);
        if (TextUtils.isEmpty(partOfGroupText) || partOfGroupText.equalsIgnoreCase(partOfGroupKey)) {
            partOfGroupText = UrlRegistry.getInstance().getUrl("myaccount_reservation_details_part_of_group");
            if (TextUtils.isEmpty(partOfGroupText) || partOfGroupText.equalsIgnoreCase("myaccount_reservation_details_part_of_group")) {
                partOfGroupText = getString(R.string.reservations_detail_part_of_group);
            }
        }
        if (isGroupSiteRes) {
            groupSiteTitle.setVisibility(View.VISIBLE);
            groupName.setVisibility(View.VISIBLE);
            groupReservationNote.setVisibility(View.VISIBLE);
            groupName.setText(reservation.getGroupName());
            // The note becomes an HTML link to the group site reservation page. LinkMovementMethod
            // is needed for the link to react to taps.
            groupReservationNote.setText(Html.fromHtml(AppUtils.buildHtmlLink(partOfGroupText, reservation.getGroupSiteReservationURL())));
            groupReservationNote.setMovementMethod(LinkMovementMethod.getInstance());
            NoUnderlineSpan linkSpan = new NoUnderlineSpan();
            if (groupReservationNote.getText() instanceof Spannable) {
                Spannable spannable = (Spannable) groupReservationNote.getText();
                // Covers the whole note text with NoUnderlineSpan so that the link is drawn
                // without an underline.
                spannable.setSpan(linkSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            groupSiteTitle.setVisibility(View.GONE);
            groupName.setVisibility(View.GONE);
            groupReservationNote.setVisibility(View.GONE);
        }
        // A non-blank status is wrapped in parentheses, for example "Active" becomes "(Active)"; a
        // null or blank status stays empty and adds nothing to the info line.
        String status = (reservation.getStatus() == null) ? "" : reservation.getStatus();
        if (AppUtils.isNotBlank(status)) {
            status = "(" + status + ")";
        }
        String state = (reservation.getStateCode() == null) ? "" : reservation.getStateCode();
        reservationInfo.setText(String.format(getString(R.string.reservation_details_filter_information), reservation.getReservationNumber(), state,
                status));

        // Zero or negative days leave the counter untouched and do not count toward showing the
        // numbers block.
        long daysToTrip = reservation.getDaysToTrip();
        if (daysToTrip > 0) {
            hasNumbers = true;
            daysTillTrip.setText(String.valueOf(daysToTrip));
        }
        CampingReservation details = (CampingReservation) reservation.getDetails();
        if (details != null) {

            // Marina reservations relabel the site fields as slip fields and show the slip type;
            // all other types show the site type description, or "n/a" if there is none.
            if ("Marina".equalsIgnoreCase(reservation.getType())) {
                siteNameTitle.setText(R.string.slip_name);
                siteTypeTitle.setText(R.string.slip_type);
                MarinaReservation marinaReservation = (MarinaReservation) reservation.getDetails();
                if (marinaReservation != null) {
                    siteType.setText(marinaReservation.getSlipType() == null? "n/a" : marinaReservation.getSlipType());
                }
            } else {
                siteNameTitle.setText(R.string.site_name);
                siteTypeTitle.setText(R.string.site_type);
                siteType.setText(details.getSiteTypeDesc() == null ? "n/a" : details.getSiteTypeDesc());
            }

            String siteCode = reservation.getSiteCode() == null ? "n/a" : reservation.getSiteCode();
            String loopName = details.getLoopName() == null ? "n/a" : details.getLoopName();
            // Non-site-specific reservations get a small red superscript "+" after the loop name,
            // so "A12" and "Loop B" render as "A12, Loop B+".
            String nonSiteSpecific = details.isNonSiteSpecific() ? "<font color=\"#FE3824\"><small><sup>+</sup></small></font>" : "";
            siteName.setText(Html.fromHtml(siteCode + ", " + loopName + nonSiteSpecific));
            reserType.setText(details.getReservationType() == null ? "n/a" : details.getReservationType());
            String arrive = reservation.getArrivalDateFormatted() == null ? "n/a" : reservation.getArrivalDateFormatted();
            String checkIn = details.getCheckIn() == null ? "n/a" : details.getCheckIn();
            // The date and check-in time share one line, for example "Jun 3 | 2:00 PM"; each part
            // falls back to "n/a" on its own.
            arriveDate.setText(arrive + " | " + checkIn);

            String depart = reservation.getDepartureDateFormatted() == null ? "n/a" : reservation.getDepartureDateFormatted();
            String checkOut = details.getCheckOut() == null ? "n/a" : details.getCheckOut();
            departDate.setText(depart + " | " + checkOut);

            long occupants = details.getNumberOfOccupants();
            if (occupants > 0) {
                hasNumbers = true;
                occupantNumber.setText(String.valueOf(occupants));
            }
            primaryOccupant.setText(org.apache.commons.lang3.StringUtils.isBlank(details.getPrimaryOccupant()) ? "n/a" : details
                    .getPrimaryOccupant());

            // The occupant breakdown row stays in its layout default state unless non-blank text
            // is present.
            String occupantByType = details.getOccupantsByType();
            if (AppUtils.isNotBlank(occupantByType)) {
                occupantDetailView.setVisibility(View.VISIBLE);
                occupantDetail.setText(occupantByType);
            }
            long vehicles = details.getNumberOfVehicles();
            if (vehicles > 0) {
                hasNumbers = true;
                vehicleNumber.setText(String.valueOf(vehicles));
            }
            String equipmentName = details.getEquipmentTypeName();
            boolean showEquipLength = details.isShowEquipLength();
            String equipmentLength = (details.getEquipmentLength() == null) ? "" : details.getEquipmentLength();
            if (AppUtils.isNotBlank(equipmentName)) {
                // If the flag allows it, the length is added in feet, for example "Trailer" with
                // length "25" gives "Trailer (25 feet)". A null length becomes "", which gives
                // "Trailer ( feet)".
                equipmentNumber.setText(equipmentName + (showEquipLength ? ("" + " (" + equipmentLength + " feet)") : ""));
            } else {
                equipmentNumber.setText("n/a");
            }

            // The card row appears only when card info exists, formatted from the card type and
            // its last digits.
            FilledCreditCardInfo ccInfor = details.getFilledCcInfo();
            if (ccInfor != null) {
                cardInfoView.setVisibility(View.VISIBLE);
                cardOnFile.setText(String.format(getString(R.string.reservation_detail_card_no), ccInfor.getCardType(), ccInfor.getLastDigits()));
            }

            Map<String, String> petMap = details.getPetMap();
            if (petMap != null && !petMap.isEmpty()) {
                petInfoView.setVisibility(View.VISIBLE);
                Set<Entry<String, String>> petInfos = petMap.entrySet();
                StringBuilder builder = new StringBuilder();
                for (Entry<String, String> pet : petInfos) {
                    // Each pet is written as "name (value)", and the entries are joined with no
                    // separator, in the map's iteration order.
                    builder.append(pet.getKey()).append(" (").append(pet.getValue()).append(")");
                }
                petInfoDetail.setText(builder.toString());
            }
            // Upcoming reservations show the change and cancel text links. The pencil icon needs
            // explicit bounds because setCompoundDrawables draws a drawable at its own bounds.
            if (reservation.isUpcoming()) {
                change.setVisibility(View.VISIBLE);
                Drawable menuIcon = new IconDrawable(this, FontAwesomeIcons.fa_pencil).colorRes(R.color.colorPrimary).sizeDp(10);
                menuIcon.setBounds(0, 0, menuIcon.getMinimumWidth(), menuIcon.getMinimumHeight());
                change.setCompoundDrawables(menuIcon, null, null, null);
                cancel.setVisibility(View.VISIBLE);
            }
            PriceInfo priceInfo = details.getPriceInfo();
            populatePrices(priceInfo);
            String feesDescription = details.getBillingCompany() != null ? details.getBillingCompany() : "";
            // A null billing company becomes "" before it is formatted into the fee text, which is
            // then parsed as HTML.
            String feesValue = String.format(getString(R.string.occ_fees_value), feesDescription);
            feeDescription.setText(Html.fromHtml(feesValue));

            String importantInfoText = details.getImportantInfo();
            if (AppUtils.isNotBlank(importantInfoText)) {
                loadHtmlInto(importantInfo, importantInfoText);
            }
            String siteImportantInfoText = details.getSiteImportantInfo();
            if (AppUtils.isNotBlank(siteImportantInfoText)) {
                loadHtmlInto(siteImportantInfo, siteImportantInfoText);
            }

            // The same button serves self check-in and pay balance. It is hidden first so that a
            // new render resets it. Pay balance is checked second, so when both apply its label
            // and listener win.
            checkInBtn.setVisibility(View.GONE);
            if (reservation.isSelfCheckInAllowed()) {
                checkInBtn.setVisibility(View.VISIBLE);
                checkInBtn.setText(R.string.self_service_check_in);
                checkInBtn.setOnClickListener(this::onCheckInClick);
            }
            
            if (details.isDisplayPayBalance()) {
                checkInBtn.setVisibility(View.VISIBLE);
                checkInBtn.setText(R.string.reservation_details_pay_balance);
                checkInBtn.setOnClickListener(this::onPayBalanceClick);
            }
            // These three run only when details exist; each one hides its own section before
            // deciding whether to show it.
            setupAccessCodes();  
            setupChildSites(details);
            setupAssociatedReservations(state);
        }
        numbersBody.setVisibility(hasNumbers ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one tappable line listing the primary reservation and any child site reservations.
     * Each number opens that reservation through paymentController, using this reservation's
     * contract code and type. The view stays hidden when there are no numbers.
     */
    private void setupAssociatedReservations(final String stateCode) {
        associatedRes.setVisibility(View.GONE);
        ChildSitesReservationsInfo childSitesResInfo = reservation.getChildSitesResInfo();
        PrimaryReservationInfo primaryResInfo = reservation.getPrimaryResInfo();
        List<String> resNums = new ArrayList<>();
        SpanUtils spanBuilder = new SpanUtils();
        if (primaryResInfo != null) {
            // The label for the primary reservation, then its number, which is added first so that
            // it heads the list.
            spanBuilder.append(getString(R.string.associated_reservations_primary)).setForegroundColor(getResources().getColor(R.color.text_color_primary));
            resNums.add(primaryResInfo.getReservationNumber());
        }
        if (childSitesResInfo != null) {
            spanBuilder.append(getString(R.string.associated_reservations_child)).setForegroundColor(getResources().getColor(R.color.text_color_primary));
            resNums.addAll(childSitesResInfo.getChildSiteResNums());

        }
        if (!CollectionUtils.isEmpty(resNums)) {
            associatedRes.setVisibility(View.VISIBLE);
            // The numbers are joined with ", ". For example, primary "111" and children "222" and
            // "333" give "111, 222, 333". Each number is coloured and clickable, and the ", "
            // before it falls inside its span.
            for (int i = 0; i < resNums.size(); i++) {
                // Captured as a final local so that each ClickableSpan loads its own number rather
                // than the last one.
                final String resNumber = resNums.get(i);
                if (i == 0) {
                    spanBuilder.append(resNumber);
                } else {
                    spanBuilder.append(", " + resNumber);
                }

                spanBuilder.setForegroundColor(getResources().getColor(R.color.colorPrimary)).setClickSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                paymentController.loadReservation(resNumber, reservation.getContractCode(), reservation.getType());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Keeps the link look without an underline.
                                ds.setUnderlineText(false);
                            }
                        });
            }
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            associatedRes.setMovementMethod(LinkMovementMethod.getInstance());
            associatedRes.setText(spanBuilder.create());
        }
    }

    /**
     * Shows an offer of child sites that can be added to this reservation. The panel starts
     * collapsed with the down icon, and the icon's tag records which state it is in for
     * toggleChildSites.
     */
    private void setupChildSites(final CampingReservation details) {
        childAvailBarLy.setVisibility(View.GONE);
        OrderAssociatedSites availableChildSites = details.getAvailableChildSites();
        if (availableChildSites != null) {
            childAvailBarLy.setVisibility(View.VISIBLE);
            childAvailBarTitleLy.setVisibility(View.VISIBLE);
            childAvailBarContentLy.setVisibility(View.GONE);
            childAvailBarTitle.setText(availableChildSites.getHeader());
            TextInfo childSitesInfo = availableChildSites.getInfo();
            if (childSitesInfo != null) {
                childAvailBarInfo.setText(childSitesInfo.getDefaultContent());
            }
            childAvailBarToggleIcon.setTag(R.string.down);
            childAvailBarToggleIcon.setText(R.string.down);
            childAvailBarTitleLy.setOnClickListener(this::toggleChildSites);
            childNoThanks.setOnClickListener(this::collapseChildSites);
            List<SiteSearchVO> dataList = new ArrayList<>();
            // Each site becomes a one-line summary, for example "B4, Tent, Loop C - Price Rate:
            // $20.00/Night, $120.00/Week". A missing rate simply leaves its part out.
            for (OrderChildSite site : availableChildSites.getSites()) {
                StringBuilder builder = new StringBuilder();
                builder.append(site.getSiteCode()).append(", ").append(site.getSiteType()).append(", ").append(site.getLoopName()).append(" " +
                        "- ");
                builder.append("Price Rate: ");
                if (site.getNightlyRate() != null) {
                    builder.append(site.getNightlyRate().getAmountDisplay()).append("/Night");
                }
                if (site.getWeeklyRate() != null) {
                    builder.append(", ").append(site.getWeeklyRate().getAmountDisplay()).append("/Week");
                }
                SiteSearchVO siteVO = new SiteSearchVO();
                siteVO.setSiteInfo(builder.toString());
                // These fields let onCampsiteSelected search this child site under the primary
                // reservation and the parent site.
                siteVO.setPrimRes(availableChildSites.getPrimaryResNumber());
                siteVO.setSiteId(site.getSiteID());
                siteVO.setParentSiteName(reservation.getSiteCode());
                dataList.add(siteVO);
            }
            ChildAvailBarAdapter adapter = new ChildAvailBarAdapter(dataList, ReservationDetailActivity.this);
            childAvailBarRecycleView.setAdapter(adapter);
            childAvailBarRecycleView.setClickable(false);
            // Nested scrolling is turned off so that the list scrolls with the outer
            // NestedScrollView rather than on its own.
            childAvailBarRecycleView.setNestedScrollingEnabled(false);
            childAvailBarRecycleView.setLayoutManager(new LinearLayoutManager(ReservationDetailActivity.this));
        }

    }

    /**
     * Shows access codes only when the reservation requires them. Both the facility code and the
     * vehicle codes write into accessCodeVehicle, so when vehicle codes exist they replace the
     * facility code.
     */
    private void setupAccessCodes() {
        accessCodeLayout.setVisibility(View.GONE);
        if (reservation.isAccessCodesRequired()) {
            accessCodeLayout.setVisibility(View.VISIBLE);
            AccessCodes accessCodes = reservation.getAccessCodes();
            if (accessCodes != null) {
                String facilityCode = accessCodes.getReservationCode();
                List<VehicleAccessCode> vehicleCodes = accessCodes.getVehicleCodes();
                Note accessInfo = accessCodes.getAccessInfo();
                accessCodeTitle.setText(R.string.access_code_title);
                Note noAccessCodeNote = accessCodes.getNoAccessCodeInfo();
                if (noAccessCodeNote != null) {
                    noAccessCodeTip.setText(noAccessCodeNote.getContent());
                    noAccessCodeTip.setVisibility(View.VISIBLE);
                    noAccessCodeTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                }
                if (org.apache.commons.lang3.StringUtils.isNotBlank(facilityCode)) {
                    accessCodeVehicle.setText(facilityCode);
                    accessCodeVehicle.setVisibility(View.VISIBLE);
                }
                if (!CollectionUtils.isEmpty(vehicleCodes)) {
                    StringBuilder vehicle = new StringBuilder();
                    for (int i = 0; i < accessCodes.getVehicleCodes().size(); i++) {
                        VehicleAccessCode vehicleAccessCode = accessCodes.getVehicleCodes().get(i);
                        // Each vehicle is written as italic vehicle info followed by its code,
                        // with a line break between entries and none after the last.
                        vehicle.append("<i>");
                        vehicle.append(vehicleAccessCode.getVehicleInfo());
                        vehicle.append("</i>");
                        vehicle.append(" ");
                        vehicle.append(vehicleAccessCode.getAccessCode());
                        if (i != accessCodes.getVehicleCodes().size() - 1) {
                            vehicle.append("<br/>");
                        }
                    }
                    accessCodeVehicle.setText(Html.fromHtml(vehicle.toString()));
                    accessCodeVehicle.setVisibility(View.VISIBLE);
                }
                accessCodeVehicle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

                if (accessInfo != null) {
                    accessCodeNoteTitle.setText(R.string.reservation_access_code_note);
                    accessCodeNoteContent.setText(accessInfo.getContent());
                    accessCodeNoteContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                    accessCodeNoteTitle.setVisibility(View.VISIBLE);
                    accessCodeNoteContent.setVisibility(View.VISIBLE);
                }
            }
            // When the launching intent carries a non-blank FLAG_ACCESS_CODE, the screen scrolls
            // to the codes. The scroll is posted so that it runs after layout, when getBottom has
            // a real value.
            String flag = getIntent().getStringExtra("FLAG_ACCESS_CODE");
            if (org.apache.commons.lang3.StringUtils.isNotBlank(flag)) {
                svLayout.setSmoothScrollingEnabled(true);
                svLayout.post(this::scrollToAccessCodes);
            }
        }

    }

    /**
     * Park name is parsed as HTML; the photo is loaded into the facility icon.
     */
    private void setupFacilityHeader() {

        facilityName.setText(Html.fromHtml(reservation.getParkName()));

        AppUtils.loadSquareOrWideImage(reservation.getPhotoURL(), facilityIcon);
    }

    /**
     * Splits amounts into the price section and the payment section. Both containers are cleared
     * only after a non-null amount list is found; a null price info or amount list returns early
     * and leaves them as they were.
     */
    private void populatePrices(PriceInfo priceInfo) {
        if (priceInfo == null) {
            return;
        }
        List<AmountInfo> amounts = priceInfo.getAmounts();
        if (amounts == null) {
            return;
        }
        priceContent.removeAllViews();
        paymentContent.removeAllViews();
        boolean hasPayinfo = false;
        for (AmountInfo item : amounts) {
            String category = item.getCategory();
            // The default label comes from the registry's raw value for the category key. For
            // redemption points, "{points}" in that label is replaced with the amount's point
            // count.
            String emptyValue = UrlRegistry.getInstance().getRawUrl(category);
            boolean isTierDiscontRefund = false;
            if ("RESERVATION_TIERDISCOUNT".equalsIgnoreCase(category) && "DISCHARGE".equalsIgnoreCase(item.getType())) {
                isTierDiscontRefund = true;
            }

            String value = item.getFormattedValue();
            if ("RESERVATION_REDEMPTIONPOINTS".equalsIgnoreCase(category) && AppUtils.isNotBlank(emptyValue)) {
                emptyValue = emptyValue.replace("{points}", item.getRedemptionPoints());
            }
            // A non-blank description overrides the registry label, with a trailing colon added.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(item.getDescription())) {
                emptyValue = item.getDescription() + ":";
            }
            // Categories listed in ContractCodes.PRICE_CATEGORIES go to the price section; all
            // others go to the payment section, which is shown only if at least one row lands
            // there.
            boolean isPriceInfo = org.apache.commons.lang3.ArrayUtils.contains(ContractCodes.PRICE_CATEGORIES, category);
            if (isPriceInfo) {
                priceContent.addView(createPriceRow(emptyValue, value));
            } else {
                hasPayinfo = true;
                paymentContent.addView(createPaymentRow(emptyValue, value));
            }
            List<AmountLine> amountLines = item.getAmountLines();
            if (amountLines != null) {
                for (AmountLine amountlines : amountLines) {
                    String lineDesc = amountlines.getName();
                    String lineValue = amountlines.getFormattedValue();
                    // tier discount refunds are shown in parentheses after the currency sign
                    if (isTierDiscontRefund && !TextUtils.isEmpty(lineValue) && !lineValue.contains("(")) {
                        // For example "$5.00" becomes "$(5.00)". Values that are empty or already
                        // contain "(" are left alone, so a second pass cannot wrap them twice.
                        lineValue = lineValue.charAt(0) + "(" + lineValue.substring(1) + ")";
                    }
                    if (isPriceInfo) {
                        priceContent.addView(createPriceRow(lineDesc, lineValue));
                    } else {
                        // Payment detail lines are indented by two spaces under their parent
                        // amount.
                        paymentContent.addView(createPaymentRow("  " + lineDesc, lineValue));
                    }

                }
            }
        }
        paymentView.setVisibility(hasPayinfo ? View.VISIBLE : View.GONE);
    }


    private View createPriceRow(String desc, String value) {
        View row = View.inflate(this, R.layout.reser_detail_price_row, null);
        ((TextView) row.findViewById(R.id.rate_tag)).setText(desc);
        ((TextView) row.findViewById(R.id.rate_value)).setText(value);
        return row;
    }

    private View createPaymentRow(String desc, String value) {
        View row = View.inflate(getContext(), R.layout.reser_detail_payment_row, null);
        ((TextView) row.findViewById(R.id.payment_tag)).setText(desc);
        ((TextView) row.findViewById(R.id.payment_value)).setText(value);
        return row;
    }

    /**
     * Renders an HTML fragment inside the WebView with a transparent background, a single-column
     * layout and a 14px default font.
     */
    private void loadHtmlInto(WebView webView, String url) {
        webView.setBackgroundColor(0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(14);

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openExternalUrl(ReservationDetailActivity.this, url);
                return true;
            }
        });
        String urlAll = wrapHtml(url);
        // The application's site URL is used as the base URL, so relative links and images in the
        // fragment resolve against it.
        webView.loadDataWithBaseURL(RAApplication.getInstance().getReserveAmericaUrl(), urlAll, "text/html", "utf-8", null);
    }

    /**
     * Wraps the fragment in a page that loads the regular font from the app assets and limits
     * images to the page width with automatic height.
     */
    private String wrapHtml(String content) {
        return "<html><head><style type=\"text/css\">@font-face {\n" +
                "    font-family: RegularFont;\n" +
                "    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n" +
                "} \n" +
                "body{ font-family: RegularFont; line-height:1.4;} \n" +
                "img{display: inline; height: auto; max-width: 100%;}" +
                "</style></head><body>" + content + "</body></html>";
    }

    private void scrollToAccessCodes() {
        svLayout.smoothScrollTo(0, accessCodeLayout.getBottom());
    }

    /**
     * Called from the delayed check in setupAdditionalInfo. The null check protects the case where
     * the root is gone when the post runs.
     */
    private void removeEmptyAttrGroup(AdditionalAttrAdapter attrAdapter, View sectionView) {
        if (attrAdapter.getCount() == 0) {
            if (additionalInfoRoot != null) {
                additionalInfoRoot.removeView(sectionView);
            }
        }
    }

    /**
     * The tag holds the resource id of the glyph currently shown; down means collapsed. Tapping
     * the title flips the glyph, the tag and the visibility of the content together.
     */
    private void toggleChildSites(View view) {
        if (childAvailBarToggleIcon.getTag().equals(R.string.down)) {
            childAvailBarToggleIcon.setTag(R.string.up);
            childAvailBarToggleIcon.setText(R.string.up);
            childAvailBarContentLy.setVisibility(View.VISIBLE);
        } else {
            childAvailBarToggleIcon.setTag(R.string.down);
            childAvailBarToggleIcon.setText(R.string.down);
            childAvailBarContentLy.setVisibility(View.GONE);
        }
    }

    /**
     * The "no thanks" action always collapses the panel and does not remove it.
     */
    private void collapseChildSites(View view) {
        childAvailBarToggleIcon.setTag(R.string.down);
        childAvailBarToggleIcon.setText(R.string.down);
        childAvailBarContentLy.setVisibility(View.GONE);
    }

    /**
     * Searches availability for a camping reservation's site. With a child SiteSearchVO, the child
     * site id, parent site name and primary reservation replace the defaults, and the search is
     * marked as part of the cart flow. Other reservation types do nothing beyond logging the
     * event.
     */
    public void onCampsiteSelected(View view, SiteSearchVO siteVO){
        Analytics.logEvent("CLICK_CAMPSITE_IN_RESERVATION_DETAIL");
		if (reservation != null && "Camping".equalsIgnoreCase(reservation.getType())) {
			// The view must be set before the search so that results come back to
			// onSearchCompleted.
			searchNavigator.setView(this);
			SearchCriteria criteria = new SearchCriteria();
	        criteria.setContractCode(reservation.getContractCode());
	        criteria.setFacilityID(reservation.getParkID());
	        criteria.setSiteId(reservation.getSiteID());
	        criteria.setFromCartFlow(false);
	        if (siteVO != null) {
	            criteria.setParentSiteName(siteVO.getParentSiteName());
	            criteria.setSiteId(siteVO.getSiteId());
	            criteria.setPrimRes(siteVO.getPrimRes());
	            criteria.setFromCartFlow(true);
	        }
	        searchNavigator.searchWithCriteria(null, null, criteria); 
		}
    }

	private void onCheckInClick(View view) {
        startChangeFlow(reservation);
    }
	
	/**
	 * Pay balance uses the same cancelReservation call as cancel, only with the PAY_BALANCE
	 * action; the page is set again before each call.
	 */
	private void onPayBalanceClick(View view) {
        paymentController.setPage(this);
        paymentController.cancelReservation(ResActionEnum.PAY_BALANCE, reservation.getReservationNumber(),reservation.getContractCode(),
            reservation.getType());
    }

    private void onNavigateUp(View view) {
        onBackPressed();
    }
    
    private void onCancelClick(ReservationItem reservation, View view) {
        paymentController.setPage(this);
        paymentController.cancelReservation(ResActionEnum.CANCEL, reservation.getReservationNumber(),reservation.getContractCode(),
                reservation.getType());
    }
    
    private void onBookAgainClick(ReservationItem reservation, View view) {
        bookAgainController.bookAgain(reservation);
    }

    /**
     * Starts a new copy of this screen with request code 11. When it finishes with result 22,
     * onActivityResult reloads the current reservation.
     */
    @Override
    public void reopenForResult() {
        Intent intent = new Intent(this, ReservationDetailActivity.class);
        startActivityForResult(intent, 11);
    }

    /**
     * Posts the cancel data as a sticky event before the cancel screen starts, so that the screen
     * can pick it up when it registers. The extras repeat the reservation's number, contract code,
     * type and action, and request code 1 pairs with result 2 in onActivityResult.
     */
    @Override
    public void initCancelReservationPage(ReservationItemCancelVO reservationItemInner) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(reservationItemInner);
        Intent intent = new Intent(this, CancelReservationActivity.class);
        ReservationItem<?> reservationItem = reservationItemInner.getReservationItem();
        intent.putExtra("resNumber", reservationItem.getReservationNumber());
        intent.putExtra("contractCode", reservationItem.getContractCode());
        intent.putExtra("resType", reservationItem.getType());
        intent.putExtra(ResActionEnum.RES_ACTION.getValue(), reservationItemInner.getResActionEnum()
            .getValue());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two outcomes: request 1 with result 2 from the cancel screen, and request 11
        // with result 22 from a reopened copy. For request 11 the identifiers come from the
        // current reservation rather than the returned extras.
        if ((resultCode == 2 && requestCode == 1) || (requestCode == 11 && resultCode == 22)) {
            String resNumber = data.getStringExtra("resNumber");
            String contractCode = data.getStringExtra("contractCode");
            String resType = data.getStringExtra("resType");
            if (requestCode == 11) {
                resNumber = reservation.getReservationNumber();
                contractCode = reservation.getContractCode();
                resType = reservation.getType();
            }
            bookAgainController.updateReservation(resNumber, contractCode, resType);
            // When the newNativeReservation preference is on, a flag is stored so that the
            // reservation list refreshes.
            if (PrefsUtils.getInstance().getBoolean("newNativeReservation", false)) {
                
                PrefsUtils.getInstance().put(
                    "refresh reservation list", Boolean.TRUE);
            }
            // Passes result 22 and the same data to this screen's caller, so the refresh
            // propagates up the chain.
            setResult(22, data);
        }
        // Request 1001 with result 8888 only reloads the current reservation; nothing is
        // forwarded.
        if (requestCode == 1001 && resultCode == 8888) {
            if (this.reservation != null) {
                bookAgainController.updateReservation(this.reservation.getReservationNumber(),
                    this.reservation.getContractCode(), this.reservation.getType());  
            }
        
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. Injection comes first because the controllers are used below.
        // Binding must precede setupToolbar. The EventBus registration comes last because a sticky
        // ReservationItem is delivered during register and immediately touches the bound views.
        buildApiComponent().injectReservationDetail(this);
        setContentView(R.layout.activity_reservation_detail);
        ButterKnife.bind(this);
        bookAgainController.setView(this);
        paymentController.setPage(this);
        setupToolbar();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Runs after setupToolbar, which is what assigns toolbarTitle.
        applyStyle(daysTillTrip, occupantNumber, vehicleNumber, toolbarTitle, siteName);
    }

    @Override
	public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Resets the search presenter after unregistering from the event bus.
        searchNavigator.reset();
        super.onDestroy();
    }

    /**
     * Receives the sticky reservation on the main thread. Only the first non-null item is
     * rendered; later events are ignored once a reservation is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ReservationItem item) {
        if (reservation != null) {
            return;
        }
        reservation = item;
        if (item != null) {
            showReservation(item);
        }
    }

    public void startChangeFlow(ReservationItem reservation) {
        reservationNavigator.attachView(this);
        reservationNavigator.addToCart(reservation);
    }

    /**
     * Re-renders with the updated reservation and shows the booked-again message anchored to the
     * scroll view.
     */
    @Override
    public void onReservationChanged(ReservationItem reservationItem) {
        showReservation(reservationItem);
        View coordinatorLayout = findViewById(R.id.sv_layout);
        String message = getString(R.string.reservation_booked_again);
        showToastMessage(coordinatorLayout, message);        
    }

    /**
     * Search results from onCampsiteSelected are forwarded unchanged to onAvailabilityResults.
     */
    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults results) {
        onAvailabilityResults(criteria, results);
    }
}
