/*
 * Shows one facility's detail page: a photo pager, alerts, collapsible sections of HTML notes, fee
 * rows, amenities, booking windows, group sites, contact info and a map preview, plus toolbar
 * actions for sharing, favorites and photo upload. onCreate registers on EventBus, and the sticky
 * FacilityDetail delivered to onEvent either forwards non-client facilities to another screen or
 * stores the detail, its dates and its favorite state. onDisplayConfigLoaded then stores the
 * display config and runs bindFacilityDetail, which fills every section. That method returns at
 * once while facilityDetail is null, so the config must arrive after the sticky event for anything
 * to render. Most sections render through WebViews that send clicked links out of the page instead
 * of navigating in place.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LongSparseArray;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.CalendarFragment;
import com.pelvivio.awo.mobile.ra.model.campground.json.BookingWindowSiteTypeContent;
import com.pelvivio.awo.mobile.ra.model.campground.json.BookingWindowsSummary;
import com.pelvivio.awo.mobile.ra.model.campground.json.CampgroundFeesSummary;
import com.pelvivio.awo.mobile.ra.model.campground.json.CampgroundFeesSummaryItem;
import com.pelvivio.awo.mobile.ra.model.campground.json.CampingDetails;
import com.pelvivio.awo.mobile.ra.model.campground.json.DatePeriod;
import com.pelvivio.awo.mobile.ra.model.campground.json.EventInfo;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityAmenity;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityRelatedLink;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilitySeason;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityStatus;
import com.pelvivio.awo.mobile.ra.model.campground.json.FeeRateRange;
import com.pelvivio.awo.mobile.ra.model.campground.json.ProdGrp;
import com.pelvivio.awo.mobile.ra.model.campground.json.SpecialEvents;
import com.pelvivio.awo.mobile.ra.model.campground.json.TextInfo;
import com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent.Content;
import com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent.Group;
import com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent.Section;
import com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent.Wrapper;
import com.pelvivio.awo.mobile.ra.model.campground.map.FacilityMapParam;
import com.pelvivio.awo.mobile.ra.model.campsite.CampsiteEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteMapEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.SiteGroup;
import com.pelvivio.awo.mobile.ra.model.common.Address;
import com.pelvivio.awo.mobile.ra.model.common.AddressInfo;
import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoordinates;
import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.common.Phone;
import com.pelvivio.awo.mobile.ra.model.common.PhoneInfo;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;
import com.pelvivio.awo.mobile.ra.model.facility.AmenityItem;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.map.MapPreviewUrl;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteMapActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapActivity;
import com.pelvivio.awo.mobile.ra.modules.common.PhotoPagerAdapter;
import com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view.PhotoGridActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.viewpagerindicator.CirclePageIndicator;

import analytics.Analytics;

import view.CampsiteView;
import view.MapDataListener;

import config.FacilityConfigView;

import app.core.MapRenderListener;
import app.core.MessageDialog;
import app.core.UrlRegistry;

import org.greenrobot.eventbus.EventBus;

import app.ticket.TicketService;
import favorite.FavoriteManager;

import org.jsoup.Jsoup;

import com.bumptech.glide.request.RequestListener;

import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.CampsiteNavigator;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.request.target.Target;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the campsite view, the display-config view and the map render listener for the
 * injected presenters, and receives permission results for the photo upload request.
 */
public class FacilityDetailActivity extends BaseActivity implements CampsiteView, FacilityConfigView, MapRenderListener, EasyPermissions.PermissionCallbacks {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.findCampsite)
	TextView findCampsite;


	@BindView(R.id.availDatesTxt)
	TextView availDatesTxt;

	@BindView(R.id.findCampsiteLy)
	LinearLayout findCampsiteLy;

	@BindView(R.id.alerts_count)
	TextView mAlertsCount;
	@BindView(R.id.alerts_tap)
	TextView mAlertsTap;
	@BindView(R.id.alerts_webview)
	WebView mAlertsWebView;

	@BindView(R.id.alerts_content)
	LinearLayout mAlertsContent;
	@BindView(R.id.alerts_layout)
	LinearLayout mAlertsLayout;

	/**
	 * Runs campsite searches for the find buttons and the calendar, and opens the results list
	 * once onResultsLoaded fires.
	 */
	@Inject
	CampsiteNavigator presenter;

	/**
	 * Adds, removes and checks favorites, and reports changes back through onFavoriteStateChanged.
	 */
	@Inject
	TicketService favoriteHelper;

	/**
	 * Only used by bindView to load map data for the site map.
	 */
	@Inject
	CampsiteMapPresenter availabilityPresenter;

	@BindView(R.id.photo_flipper)
	ViewPager photoFlipper;

	@BindView(R.id.indicator)
	CirclePageIndicator indicator;

	@BindView(R.id.facilityName)
	TextView facilityName;

	@BindView(R.id.status_view)
	TextView statusView;

	@BindView(R.id.over_view)
	WebView overView;

	@BindView(R.id.drivingDirection)
	WebView drivingDirection;

	@BindView(R.id.parkSeasonTitle)
	TextView parkSeasonTitle;

	@BindView(R.id.seasonDateTitle)
	TextView seasonDateTitle;

	@BindView(R.id.rateTableTitle)
	TextView rateTableTitle;

	@BindView(R.id.site_type_table_title)
	TextView siteTypeTableTitle;

	@BindView(R.id.parkSeasonTableTitle)
	TextView parkSeasonTableTitle;

	@BindView(R.id.feeTableTitle)
	TextView feeTableTitle;

	@BindView(R.id.feeView)
	WebView feeView;

	@BindView(R.id.feesCancellationsDesc_WebView)
	WebView feesCancellationsDescWebview;

	@BindView(R.id.rateBody)
	LinearLayout rateBody;

	@BindView(R.id.feeTableView)
	LinearLayout feeTableView;

	@BindView(R.id.parkSeasonView)
	LinearLayout parkSeasonView;

	@BindView(R.id.overview_title)
	TextView overviewTitle;

	@BindView(R.id.amenities_recycler_view)
	RecyclerView amenitieRecyclerView;

	@BindView(R.id.park_season_note_webview)
	WebView parkSeasonNoteWebview;

	@BindView(R.id.park_season_note_title)
	TextView parkSeasonNoteTitleLayout;

	@BindView(R.id.important_title)
	TextView importantTitle;

	@BindView(R.id.important_view)
	WebView importantView;

	@BindView(R.id.notes_title)
	TextView notesTitle;

	@BindView(R.id.notes_view)
	WebView notesView;

	@BindView(R.id.camp_fee_footnotes1)
	TextView campFeeFootnotes1;

	@BindView(R.id.camp_fee_footnotes1_ks)
	TextView campFeeFootnotes1Ks;

	@BindView(R.id.camp_fee_footnotes2)
	TextView campFeeFootnotes2;

	@BindView(R.id.addressTitle)
	TextView addressTitle;
	@BindView(R.id.addressText)
	TextView addressText;

	@BindView(R.id.findFirstBtn)
	TextView findFirstBtn;

	@BindView(R.id.findNextBtn)
	TextView findNextBtn;

	@BindView(R.id.phoneTitle)
	TextView phoneTitle;

	@BindView(R.id.phoneText)
	TextView phoneText;

	@BindView(R.id.description_webview)
	WebView descriptionWebView;

	@BindView(R.id.booking_window_WebView)
	WebView bookingWindowWebView;

	@BindView(R.id.booking_window_content_Layout)
	LinearLayout bookingWindowContentLayout;

	@BindView(R.id.booking_window_summary_content_Layout)
	LinearLayout bookingWindowSummaryContentLayout;

	@BindView(R.id.booking_window_summary_title_Layout)
	LinearLayout bookingWindowSummaryTitleLayout;

	@BindView(R.id.booking_window_title_Layout)
	LinearLayout bookingWindowTitleLayout;

	@BindView(R.id.campsites_map_txt)
	TextView mCampsitesMapTxt;

	@BindView(R.id.facility_scroll_view)
	NestedScrollView svLayout;

	@BindView(R.id.amenities_title_Layout)
	LinearLayout amenitiesTitleLayout;

	@BindView(R.id.amenities_content_Layout)
	LinearLayout amenitiesContentLayout;

	@BindView(R.id.description_content_Layout)
	LinearLayout descriptionContentLayout;

	@BindView(R.id.description_title_Layout)
	LinearLayout descriptionTitleLayout;

	@BindView(R.id.fees_cancellations_title_Layout)
	LinearLayout feesCancellationsTitleLayout;

	@BindView(R.id.fees_cancellations_content_Layout)
	LinearLayout feesCancellationsContentLayout;

	@BindView(R.id.directions_title_Layout)
	LinearLayout directionsTitleLayout;

	@BindView(R.id.directions_content_Layout)
	LinearLayout directionsContentLayout;

	@BindView(R.id.contact_info_title_Layout)
	LinearLayout contactInfoTitleLayout;

	@BindView(R.id.contact_info_content_Layout)
	LinearLayout contactInfoContentLayout;

	@BindView(R.id.additional_info_WebView)
	WebView additionalInfo;

	@BindView(R.id.additional_info_title_Layout)
	LinearLayout additionalInfoTitleLayout;

	@BindView(R.id.additional_info_content_Layout)
	LinearLayout additionalInfoContentLayout;

	@BindView(R.id.event_webview)
	WebView eventWebview;

	@BindView(R.id.event_title_Layout)
	LinearLayout eventTitleLayout;

	@BindView(R.id.event_content_Layout)
	LinearLayout eventContentLayout;

	@BindView(R.id.site_groups_book_now)
	TextView siteGroupsBookNow;

	@BindView(R.id.siteGroupsDesc)
	TextView siteGroupsDesc;

	@BindView(R.id.site_groups_book_now_ly)
	LinearLayout siteGroupsBookNowLy;

	@BindView(R.id.siteGroupsBookIcon)
	TextView siteGroupsBookIcon;

	@BindView(R.id.site_groups_ly)
	LinearLayout siteGroupsLy;

	@BindView(R.id.site_groups_title_ly)
	LinearLayout siteGroupsTitleLy;

	@BindView(R.id.site_groups_content_ly)
	LinearLayout siteGroupsContentLy;

	/**
	 * Kept so onDestroy can dismiss a confirm dialog that is still showing.
	 */
	private MessageDialog favoriteDialog;

	/**
	 * Both dates come from the sticky FacilityDetail. A null arriveDate means no dates were
	 * chosen; it switches the find button from "first" to "next" and changes the find-campsite
	 * label.
	 */
	private Date arriveDate;
	private Date departDate;
	/**
	 * Set in setupToolbar from whether favorites are enabled, not from the sign-in state.
	 * onMenuItemClick checks the sign-in state separately.
	 */
	private boolean loggedIn;
	/**
	 * Mirrors the last state passed to onFavoriteStateChanged and decides whether the favorite
	 * action adds or asks to remove.
	 */
	private boolean favorite;
	private FacilityDetail facilityDetail;
	private FacilityDisplayConfig displayConfig;
	/**
	 * Filled by setupNotes from the last OTHER_PHONE_NUMBERS note and read later by
	 * showPhoneNumbers. setupNotes must run before showContactInfo for it to show.
	 */
	private String otherPhones;

	@BindView(R.id.site_groups_list)
	RecyclerView siteGroupsList;

	// set when the fees note is only a link to the fees page, which hides the rate table
	private boolean feesLinkOnly = false;

	/**
	 * The contact title is shown unconditionally. showAddress and showPhoneNumbers then decide
	 * which parts of the content appear.
	 */
	private void showContactInfo() {

		contactInfoTitleLayout.setVisibility(View.VISIBLE);

		showAddress();
		showPhoneNumbers();
	}

	/**
	 * Adds one fee row per summary item, but only when a display config exists, it enables
	 * campground rates, and the detail has a non-null item list. Rows are appended to rateBody
	 * without clearing it first.
	 */
	private void addFeeRates() {

		if (displayConfig == null) return;

		FacilityDisplayConfig.ProductsDisplayBean productsDisplay = displayConfig.getProductsDisplay();
		if (productsDisplay == null || !productsDisplay.isShowCampgroundRates()) {
			return;
		}

		CampgroundFeesSummary campgroundFeesSummary = facilityDetail.getCampgroundFeesSummary();
		if (null == campgroundFeesSummary) return;

		List<CampgroundFeesSummaryItem> campgroundFeesSummaryItems = campgroundFeesSummary.getItems();
		if (null == campgroundFeesSummaryItems) return;

		feesCancellationsTitleLayout.setVisibility(View.VISIBLE);
		feeTableView.setVisibility(View.VISIBLE);

		for (CampgroundFeesSummaryItem item : campgroundFeesSummaryItems) {
			rateBody.addView(createFeeRow(item));
		}
	}

	/**
	 * Unlike loadHtml, links here open in the in-app page viewer under the fees title instead of
	 * an external browser, and the page uses the buildHtmlDocument styling.
	 */
	private void loadFeesCancellations(String feesCancelNote) {

		feeView.setBackgroundColor(0);
		feeView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		feeView.getSettings().setDefaultFontSize(14);
		feeView.setWebViewClient(new WebViewClient() {

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				openWebPage(url, getString(R.string.fees_cancellations));
				return true;
			}
		});
		StringBuffer buffer = buildHtmlDocument(feesCancelNote);

		feeView.loadDataWithBaseURL(RAApplication.getInstance().getWebUrl(), buffer.toString(), "text/html", "utf-8", null);
	}

	/**
	 * Hides the group-site block first, so it only reappears when the detail has group booking
	 * data. With group booking present but an empty group list, the block stays visible with no
	 * rows or book label.
	 */
	private void setupSiteGroups() {

		siteGroupsLy.setVisibility(View.GONE);

		if (facilityDetail == null || facilityDetail.getGroupBooking() == null) {
			return;
		}

		siteGroupsLy.setVisibility(View.VISIBLE);

		List<SiteGroup> sitesGroups = facilityDetail.getGroupBooking().getGroups();
		if (CollectionUtils.isEmpty(sitesGroups)) return;

		TextView titleText = siteGroupsTitleLy.findViewById(R.id.site_groups_title_text);
		titleText.setText(R.string.fa_group);
		titleText.setTypeface(AppUtils.getFontAwesomeTypeface());

		String buyGroupDesc = UrlRegistry.getInstance().getRawUrl("grpsts_desc");
		siteGroupsDesc.setText(buyGroupDesc);

		siteGroupsList.setHasFixedSize(true);
		siteGroupsList.setLayoutManager(new LinearLayoutManager(this));
		// A synthetic header SiteGroup is placed first, so the adapter draws the column headings
		// as its first row.
		List<SiteGroup> displaySites = new ArrayList<>();
		SiteGroup header = new SiteGroup();
		header.setGroupName("Name of the Group Site");
		header.setMaxPeople("Max # of People");
		displaySites.add(header);

		displaySites.addAll(sitesGroups);

		SiteGroupAdapter adapter = new SiteGroupAdapter(displaySites);
		siteGroupsList.setAdapter(adapter);
		siteGroupsList.setClickable(false);

		String contr = facilityDetail.getContrCode();

		// A contract-specific label key overrides the default one. For contract code "XY" the key
		// is "grpsts_cta_XY". If that lookup is blank, or there is no contract code, the
		// "grpsts_cta" text is used.
		String defaultBookUrl = UrlRegistry.getInstance().getRawUrl("grpsts_cta");

		String customUrl;
		if (StringUtils.isNotBlank(contr)) {
			String urlKey = "grpsts_cta_" + contr;
			customUrl = UrlRegistry.getInstance().getRawUrl(urlKey);
		} else {
			customUrl = null;
		}

		String bookNow = StringUtils.isBlank(customUrl) ? defaultBookUrl : customUrl;
		siteGroupsBookNow.setText(bookNow);
		siteGroupsBookIcon.setText(R.string.fa_external_link);
		siteGroupsBookIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
		siteGroupsBookNowLy.setOnClickListener(view -> onSiteGroupBookClick(view));

	}

	private void loadHtmlWithLinks(WebView webView, String contentHtml, String mTitle) {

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
				openWebPage(url, mTitle);
				return true;
			}
		});

		StringBuffer buffer = buildHtmlDocument(contentHtml);
		webView.loadDataWithBaseURL(RAApplication.getInstance().getWebUrl(), buffer.toString(), "text/html", "utf-8", null);
	}

	/**
	 * Listing-only contracts get no map at all. Non-GIS facilities get a FacilitySMFragment in the
	 * map container. GIS facilities get a static pin preview image that opens the site map when
	 * tapped.
	 */
	private void setupMap() {

		if (displayConfig.isListingOnlyContract()) {
			return;
		}

		if (facilityDetail != null) {
			mCampsitesMapTxt.setVisibility(View.VISIBLE);

			if (!facilityDetail.isDisplayGISMap()) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.map_container, FacilitySMFragment.newInstance());
				// commitAllowingStateLoss lets the fragment be added even if this runs after the
				// activity's state was saved, which a plain commit would reject with an exception.
				transaction.commitAllowingStateLoss();
			} else {
				GeoCoordinates geoCoordinates = facilityDetail.getCoordinates();
				// Without coordinates the preview and the map centre fall back to latitude 0,
				// longitude 0.
				if (geoCoordinates == null) {
					geoCoordinates = new GeoCoordinates();
					geoCoordinates.setLatitude(0.0);
					geoCoordinates.setLongitude(0.0);
				}

				View mapView = LayoutInflater.from(this).inflate(R.layout.layout_map_preview, null);

				ImageView mapPreview = mapView.findViewById(R.id.mapview);

				final View progress = mapView.findViewById(R.id.map_progress_bar);

				FrameLayout map = findViewById(R.id.map_container);
				map.addView(mapView, 0);

				MapPreviewUrl mapUrl = new MapPreviewUrl();
				mapUrl.setLat("" + geoCoordinates.getLatitude());
				mapUrl.setLon("" + geoCoordinates.getLongitude());

				// The preview is requested at 400 by 300 with zoom 12.5. These are passed as
				// strings into MapUtil's URL builder.
				mapUrl.setWidth("400");
				mapUrl.setHeight("300");
				mapUrl.setZoom("12.5");

				Glide.with((android.content.Context) this)
						.load(RAApplication.toOrigin(MapUtil.buildPinPreviewUrl(mapUrl)))
						.centerCrop()
						.crossFade()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.listener(new RequestListener<String, GlideDrawable>() {
							// Both callbacks only hide the spinner. Returning false leaves Glide
							// to set the image or error drawable as usual.
							@Override
							public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
								progress.setVisibility(View.GONE);
								return false;
							}

							@Override
							public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
								progress.setVisibility(View.GONE);
								return false;
							}
						})
						.into(mapPreview);

				// A final copy is needed because geoCoordinates may be reassigned above, and a
				// lambda can only capture effectively final locals.
				final GeoCoordinates center = geoCoordinates;
				map.setOnClickListener(view -> onMapClick(center, view));
			}
		}
	}

	private void onSiteGroupBookClick(View view) {
		openExternalUrl(this, facilityDetail.getGroupBooking().getBookingURL());
	}

	/**
	 * Hands the dates, contract, facility id and centre to SiteMapActivity through the static
	 * MapUtil.setMapParam rather than intent extras, so the param must be set before the activity
	 * starts. Without a network connection it only shows an alert.
	 */
	private void onMapClick(GeoCoordinates geoCoordinates, View view) {

		if (!NetworkUtils.isConnected()) {
			showSimpleAlert(getString(R.string.alert_network_error), getString(R.string.common_network_error));
			return;
		}
		FacilityMapParam facilityMapParam = new FacilityMapParam();
		facilityMapParam.setArriveDate(arriveDate);
		facilityMapParam.setDepartDate(departDate);
		facilityMapParam.setContractCode(facilityDetail.getContrCode());
		facilityMapParam.setFacilityId(facilityDetail.getId());
		facilityMapParam.setFacilityCenter(new LatLng(geoCoordinates.getLatitude(), geoCoordinates.getLongitude()));
		MapUtil.setMapParam(facilityMapParam);

		Intent intent = new Intent(this, SiteMapActivity.class);
		startActivity(intent);
	}

	/**
	 * An empty brochure note leaves both the WebView and the overview title untouched. Links in
	 * the overview open externally.
	 */
	private void loadOverview(String overviewNote) {

		if (TextUtils.isEmpty(overviewNote)) return;

		overView.setBackgroundColor(0);
		overView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		overView.getSettings().setDefaultFontSize(14);
		overView.setWebViewClient(new WebViewClient() {

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				openExternalUrl(FacilityDetailActivity.this, url);
				return true;
			}
		});

		overView.loadDataWithBaseURL(RAApplication.getInstance().getWebUrl(), wrapHtml(overviewNote), "text/html", "utf-8", null);
		overviewTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes only the first contact phone whose type is PUBLIC_PHONE, then appends the other-phones
	 * note with each "<p>" turned into "<br/>". The phone title shows if either part exists. For
	 * example, a public phone plus "<p>A<p>B" gives label+number, "<br/>", then "<br/>A<br/>B".
	 */
	private void showPhoneNumbers() {

		boolean visible = false;

		StringBuilder builder = new StringBuilder();

		List<PhoneInfo> contactPhones = facilityDetail.getContactPhones();
		if (contactPhones != null) {
			for (PhoneInfo phoneInfo : contactPhones) {
				Phone phone = phoneInfo.getPhone();
				if (phone != null) {
					String phoneType = phone.getType();
					String phoneNumber = phone.getNumber();
					if ("PUBLIC_PHONE".equalsIgnoreCase(phoneType)) {
						visible = true;
						builder.append(getString(R.string.detail_information));
						builder.append(phoneNumber);
						builder.append("<br/>");
						break;
					}
				}
			}
		}

		if (AppUtils.isNotBlank(otherPhones)) {
			visible = true;
			builder.append(otherPhones.replaceAll("<p>", "<br/>"));
		}

		phoneTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
		phoneText.setText(Html.fromHtml(builder.toString()));
	}

	/**
	 * Builds the pager from large-image URLs, skipping photos whose conversion yields null, and
	 * always appends the "takePhoto" entry as the last page. With no usable photos the pager holds
	 * just that page, and the indicator is hidden because it needs more than one page.
	 */
	private void setupPhotos(List<PhotoInfo> photoInfos) {
		List<String> photoUrls = new ArrayList<>();
		if (photoInfos != null && photoInfos.size() > 0) {

			for (int i = 0; i < photoInfos.size(); i++) {
				PhotoInfo photoInfo = photoInfos.get(i);
				String url = AppUtils.toLargeImageUrl(photoInfo.getPhotoURL());
				if (url != null) {
					photoUrls.add(url);
				}
			}
		}
		photoUrls.add("takePhoto");
		TakePhotoPagerAdapter adapter = new TakePhotoPagerAdapter(photoUrls, new PhotoPagerAdapter.PhotoItemListener() {
			@Override
			public void onDismiss() {
				openUploadPhoto();
			}

			@Override
			public void onPhotoClicked(int position, List<String> photos) {

				List<String> convertPhotos = new ArrayList<>();
				for (int i = 0; i < photos.size() - 1; i++) { //remove the last item
					convertPhotos.add(photos.get(i));
				}

				openPhotoViewer(position, convertPhotos);
			}

			// These two callbacks come with the listener type and do nothing for the photo pager.
			@Override
			public void onMapRendered(String mapKey, LongSparseArray<MapAssetsItem> assets, SitePoint siteCenter) {

			}

			@Override
			public void bindView(MapDataListener listener) {

			}
		});

		photoFlipper.setAdapter(adapter);
		indicator.setViewPager(photoFlipper);
		indicator.setVisibility(photoUrls.size() > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * The status line reads "current - <status>" followed by the formatted reference date. A
	 * status code outside the four handled ones leaves only the prefix. Each season adds an
	 * inflated row to parkSeasonView.
	 */
	@SuppressLint("SetTextI18n")
	private void showFacilityStatus() {

		FacilityStatus facilitySummary = facilityDetail.getFacilityStatus();

		if (facilitySummary != null) {
			seasonDateTitle.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.VISIBLE);
			StringBuilder statusBuilder = new StringBuilder();
			statusBuilder.append(getString(R.string.facility_status_current));
			statusBuilder.append(" - ");

			String statusCode = facilitySummary.getStatusCode();
			if ("OPEN_TROUGH".equals(statusCode)) {
				statusBuilder.append(getString(R.string.facility_status_open));
			} else if ("OPEN_YEAR_ROUND".equals(statusCode)) {
				statusBuilder.append(getString(R.string.facility_status_open_year));
			} else if ("CLOSED_TROUGH".equals(statusCode)) {
				statusBuilder.append(getString(R.string.facility_status_close));
			} else if ("CLOSED_UNTIL_FURTHER_NOTICE".equals(statusCode)) {
				statusBuilder.append(getString(R.string.facility_status_close_till));
			}

			String endData = facilitySummary.getReferenceDate();
			if (endData != null) {
				statusBuilder.append(" ");
				statusBuilder.append(formatDate(endData));
			}
			statusView.setText(statusBuilder.toString());
		}

		List<FacilitySeason> facilitySeasons = facilityDetail.getSeasons();
		if (facilitySeasons != null && !facilitySeasons.isEmpty()) {
			parkSeasonTitle.setVisibility(View.VISIBLE);

			for (FacilitySeason parkSeason : facilitySeasons) {
				View childView = View.inflate(this, R.layout.item_park_season, null);

				TextView tvName = childView.findViewById(R.id.season_name);
				tvName.setText(parkSeason.getName() + ": ");

				TextView tvPackage = childView.findViewById(R.id.season_dates);
				DatePeriod datePeriod = parkSeason.getDatePeriod();
				// A season without a date period keeps whatever text the row layout supplies for
				// its dates.
				if (datePeriod != null) {
					String date = formatDate(datePeriod.getStartDate()) + " - " + formatDate(datePeriod.getEndDate());
					tvPackage.setText(date);
				}

				parkSeasonView.addView(childView);
			}
		}
	}

	/**
	 * Collapses a section. The arrow's tag holds the resource id fa_plus or fa_minus, and
	 * toggleSection reads that tag as the section's open or closed state, so text and tag must
	 * always change together.
	 */
	private void setupSectionTitle(LinearLayout linearLayout, String title, LinearLayout contentLayout) {
		contentLayout.setVisibility(View.GONE);
		TextView titleTilte = linearLayout.findViewById(R.id.section_arrow);
		titleTilte.setText(R.string.fa_plus);
		titleTilte.setTag(R.string.fa_plus);
		titleTilte.setTypeface(AppUtils.getFontAwesomeTypeface());
		titleTilte.setVisibility(View.VISIBLE);
		View v = linearLayout.findViewById(R.id.section_divider);
		if (v != null) {
			v.setVisibility(View.INVISIBLE);
		}
		TextView titleText = linearLayout.findViewById(R.id.title);
		// A blank title keeps the layout's own title text. This applies to the group-sites heading
		// when its registry entry is empty.
		if (StringUtils.isNotBlank(title))
			titleText.setText(title);
	}

	/**
	 * Collapses all ten sections and attaches their toggle listeners. toggleSection calls this
	 * again before opening a section, so opening one closes every other.
	 */
	private void setupSectionToggles() {

		setupSectionTitle(descriptionTitleLayout, getString(R.string.description), descriptionContentLayout);
		setupSectionTitle(bookingWindowSummaryTitleLayout, getString(R.string.book_window), bookingWindowSummaryContentLayout);
		setupSectionTitle(amenitiesTitleLayout, getString(R.string.act_ame), amenitiesContentLayout);
		setupSectionTitle(feesCancellationsTitleLayout, getString(R.string.fees_cancellations), feesCancellationsContentLayout);
		setupSectionTitle(directionsTitleLayout, getString(R.string.directions), directionsContentLayout);

		setupSectionTitle(contactInfoTitleLayout, getString(R.string.contract), contactInfoContentLayout);
		setupSectionTitle(additionalInfoTitleLayout, getString(R.string.additional_information), additionalInfoContentLayout);
		setupSectionTitle(eventTitleLayout, getString(R.string.special_events), eventContentLayout);
		setupSectionTitle(bookingWindowTitleLayout, getString(R.string.book_window), bookingWindowContentLayout);
		setupSectionTitle(siteGroupsTitleLy, UrlRegistry.getInstance().getRawUrl("grpsts_head"), siteGroupsContentLy);

		descriptionTitleLayout.setOnClickListener(view -> onDescriptionToggle(view));
		bookingWindowSummaryTitleLayout.setOnClickListener(view -> onBookingSummaryToggle(view));
		amenitiesTitleLayout.setOnClickListener(view -> onAmenitiesToggle(view));
		feesCancellationsTitleLayout.setOnClickListener(view -> onFeesToggle(view));
		directionsTitleLayout.setOnClickListener(view -> onDirectionsToggle(view));
		contactInfoTitleLayout.setOnClickListener(view -> onContactToggle(view));
		additionalInfoTitleLayout.setOnClickListener(view -> onAdditionalInfoToggle(view));
		eventTitleLayout.setOnClickListener(view -> onEventToggle(view));
		bookingWindowTitleLayout.setOnClickListener(view -> onBookingWindowToggle(view));
		siteGroupsTitleLy.setOnClickListener(view -> onSiteGroupsToggle(view));
	}

	/**
	 * Renders special events only when there is at least one event. The leading comment comes from
	 * the registry using the comment's token, with its default content used if that lookup is
	 * blank, and each event description goes in its own spaced div.
	 */
	private void showSpecialEvents() {

		StringBuilder eventsBuilder = new StringBuilder();

		SpecialEvents specialEvents = facilityDetail.getSpecialEvents();
		if (specialEvents != null) {

			List<EventInfo> events = specialEvents.getEvents();
			if (!CollectionUtils.isEmpty(events)) {

				TextInfo textInfo = specialEvents.getComment();
				String comment = UrlRegistry.getInstance().getRawUrl(textInfo.getToken());
				if (StringUtils.isBlank(comment)) {
					comment = textInfo.getDefaultContent();
				}

				eventsBuilder.append("<div style=\"margin-bottom:0.8rem\">");
				eventsBuilder.append(comment);
				eventsBuilder.append("</div>");

				for (EventInfo event : events) {
					eventsBuilder.append("<div style=\"margin-bottom:0.8rem\">");
					eventsBuilder.append(event.getDescription());
					eventsBuilder.append("</div>");
				}

				eventTitleLayout.setVisibility(View.VISIBLE);
				loadHtml(eventWebview, eventsBuilder.toString());
				eventWebview.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The favorites-enabled flag decides which menu is inflated. All menu icons and the back
	 * chevron go through the shared style, and back goes through onBackPressed so the activity
	 * result is set.
	 */
	private void setupToolbar(Toolbar toolbar) {
		loggedIn = RAApplication.getInstance().isFavoritesEnabled();
		if (loggedIn) {
			toolbar.inflateMenu(R.menu.facility_detail_menu);
		} else {
			toolbar.inflateMenu(R.menu.facility_detail_nologin_menu);
		}

		final int size = toolbar.getMenu().size();

		for (int i = 0; i < size; i++) {
			final MenuItem item = toolbar.getMenu().getItem(i);
			final Drawable normalDrawable = item.getIcon();
			applyStyleToObjects(normalDrawable);
		}

		IconDrawable backIcon = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left).color(R.color.toolbar_back_icon).sizeDp(15);
		toolbar.setNavigationIcon(backIcon.colorRes(R.color.toolbar_back_icon));
		toolbar.setNavigationContentDescription("Back");
		applyStyleToObjects(backIcon);
		toolbar.setNavigationOnClickListener(view -> onToolbarBackClick(view));

		toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
	}

	/**
	 * The order matters. setupNotes sets feesLinkOnly before the fee table decision and
	 * otherPhones before showContactInfo reads it. setupSectionToggles runs before the section
	 * setups so each section starts collapsed while those methods only reveal the titles.
	 */
	private void bindFacilityDetail() {

		if (facilityDetail == null) return;

		setupPhotos(facilityDetail.getFacilityPhotos());
		facilityName.setText(Html.fromHtml(buildFacilityTitle()));

		setupAlerts();
		setupSiteGroups();
		setupSectionToggles();
		setupNotes();
		showFacilityStatus();
		setupBookingWindow();
		setupAmenities();
		setupDynamicContent();
		// A fees note that is only a link to the fees page suppresses the rate table.
		if (!feesLinkOnly) {
			addFeeRates();
		}

		String contractCode = facilityDetail.getContrCode();
		String foot1Note = UrlRegistry.getInstance().getUrlForKey("labels.campFeeSummary_footnotes1", contractCode);
		campFeeFootnotes1.setText(foot1Note);
		String foot2Note = UrlRegistry.getInstance().getUrlForKey("labels.campFeeSummary_footnotes2", contractCode);
		campFeeFootnotes2.setText(foot2Note);

		// In the alternate configuration the first footnote moves to the other TextView, and the
		// fees and cancellations description is also rendered.
		if (AppUtils.isKsConfig()) {
			campFeeFootnotes1Ks.setVisibility(View.VISIBLE);
			campFeeFootnotes1Ks.setText(foot1Note);
			campFeeFootnotes1.setVisibility(View.GONE);
			String feesCancellationsDescription = facilityDetail.getFeesCancellationsDescription();
			if (!StringUtils.isBlank(feesCancellationsDescription)) {
				loadHtml(feesCancellationsDescWebview, feesCancellationsDescription);
			}
		}

		showContactInfo();
		setupMap();
		updateFindCampsiteButton();
		showSpecialEvents();

		// Both find buttons start hidden. They show only with a config that is not listing-only
		// and a client facility. "First" searches without dates and appears when no arrival date
		// is known; "next" replaces it once dates exist.
		findFirstBtn.setVisibility(View.GONE);
		findNextBtn.setVisibility(View.GONE);
		if (displayConfig != null && !displayConfig.isListingOnlyContract() && !facilityDetail.isNonClientFacility()) {

			findFirstBtn.setVisibility(View.VISIBLE);
			if (arriveDate != null) {
				findFirstBtn.setVisibility(View.GONE);
				findNextBtn.setVisibility(View.VISIBLE);
			}

			findNextBtn.setOnClickListener(view -> onFindNextClick(contractCode, view));
			findFirstBtn.setOnClickListener(view -> onFindFirstClick(contractCode, view));
		}
	}

	/**
	 * These three helpers flatten a section's groups, wrappers and contents into consecutive divs.
	 * A section with one group holding two wrappers, each with one content A and B, yields
	 * "<div>A</div><div>B</div>".
	 */
	private static void appendContent(StringBuilder builder, Content content) {
		builder.append("<div>" + content.getDefaultContent() + "</div>");
	}

	private static void appendWrapper(StringBuilder builder, Wrapper wrapper) {
		wrapper.getContentList().stream().forEach((Content content) -> appendContent(builder, content));
	}

	private static void appendGroup(StringBuilder builder, Group group) {
		group.getWrapperList().stream().forEach((Wrapper wrapper) -> appendWrapper(builder, wrapper));
	}

	/**
	 * Only sections with id "alerts" or "notes" are displayed, in the important and notes views
	 * with their headline as title. Any exception while reading a section, such as a missing
	 * headline, is logged and skips just that section.
	 */
	private void showSection(Section section) {
		try {
			String sectionId = section.getId();
			String sectionTitle = section.getHeadline().getDefaultContent();
			StringBuilder sectionBuilder = new StringBuilder();
			section.getGroupList().stream().forEach((Group group) -> appendGroup(sectionBuilder, group));

			if (StringUtils.equals(sectionId, "alerts")) {
				importantTitle.setVisibility(View.VISIBLE);
				importantTitle.setText(sectionTitle);
				loadHtmlWithLinks(importantView, sectionBuilder.toString(), sectionTitle);
			}

			if (StringUtils.equals(sectionId, "notes")) {
				notesTitle.setVisibility(View.VISIBLE);
				notesTitle.setText(sectionTitle);
				loadHtmlWithLinks(notesView, sectionBuilder.toString(), sectionTitle);
			}

		} catch (Exception ex) {
			Log.e("FacilityDetailActivity", ex.getMessage());
		}
	}

	/**
	 * Each toggle handler pairs one title layout with its content layout, and toggleSection does
	 * the work.
	 */
	private void onDescriptionToggle(View view) {
		toggleSection(descriptionTitleLayout, descriptionContentLayout);
	}

	private void onBookingSummaryToggle(View view) {
		toggleSection(bookingWindowSummaryTitleLayout, bookingWindowSummaryContentLayout);
	}

	private void onAmenitiesToggle(View view) {
		toggleSection(amenitiesTitleLayout, amenitiesContentLayout);
	}

	private void onFeesToggle(View view) {
		toggleSection(feesCancellationsTitleLayout, feesCancellationsContentLayout);
	}

	private void onDirectionsToggle(View view) {
		toggleSection(directionsTitleLayout, directionsContentLayout);
	}

	private void onToolbarBackClick(View view) {
		onBackPressed();
	}

	private void onContactToggle(View view) {
		toggleSection(contactInfoTitleLayout, contactInfoContentLayout);
	}

	private void onAdditionalInfoToggle(View view) {
		toggleSection(additionalInfoTitleLayout, additionalInfoContentLayout);
	}

	private void onEventToggle(View view) {
		toggleSection(eventTitleLayout, eventContentLayout);
	}

	private void onBookingWindowToggle(View view) {
		toggleSection(bookingWindowTitleLayout, bookingWindowContentLayout);
	}

	private void onSiteGroupsToggle(View view) {
		toggleSection(siteGroupsTitleLy, siteGroupsContentLy);
	}

	private void removeFavorite() {
		Analytics.logEvent("REMOVE_FAVORITE_IN_FACILITY_DETAIL");
		favoriteHelper.removeFavorite(facilityDetail);
	}

	/**
	 * Always returns false. With favorites enabled, a user who is not signed in is sent to login.
	 * An existing favorite asks for confirmation before removeFavorite, and otherwise the facility
	 * is added directly. Sharing needs a loaded detail.
	 */
	private boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.action_share:
				Analytics.logEvent("CLICK_SHARE_IN_FACILITY_DETAIL");
				if (facilityDetail != null) {
					shareText("Camping in " + facilityDetail.getName(), buildShareMessage());
				}
				break;
			case R.id.action_favorite:
				if (loggedIn) {
					if (!AppUtils.isLoggedIn()) {
						openLogin();
						break;
					}
					if (favorite) {
						String desc = String.format(getString(R.string.delete_favorite_alert), facilityDetail.getName());
						favoriteDialog = null;
						favoriteDialog = new MessageDialog(getContext(), getString(R.string.alert_delete_facility_from_favorites), desc, getString(R.string.common_delete), () -> removeFavorite());
						favoriteDialog.show();
					} else {
						Analytics.logEvent("SAVE_FAVORITE_IN_LISTVIEW");
						favoriteHelper.addFavorite(facilityDetail);
					}
				}
				break;
			case R.id.action_upload_photo:
				openUploadPhoto();
				break;
		}
		return false;
	}

	/**
	 * Groups amenities by distance code in a TreeMap, so groups come out in code order, and drops
	 * amenities with a blank code. Each group starts with a header item named from its first
	 * amenity's distance name. Amenities x(A), y(B), z(A) become [header A, x, z, header B, y].
	 */
	private List<AmenityItem> buildAmenityItems(List<FacilityAmenity> facilityAmenities) {

		TreeMap<String, List<FacilityAmenity>> amenityMap = new TreeMap<>();
		for (FacilityAmenity amenity : facilityAmenities) {
			String distanceCode = amenity.getDistanceCode();
			if (AppUtils.isNotBlank(distanceCode)) {
				List<FacilityAmenity> amenities = amenityMap.get(distanceCode);
				if (amenities == null) {
					amenities = new ArrayList<>();
				}
				amenities.add(amenity);
				amenityMap.put(distanceCode, amenities);
			}
		}

		List<AmenityItem> amenityItems = new ArrayList<>();
		for (Map.Entry<String, List<FacilityAmenity>> amenityEntry : amenityMap.entrySet()) {
			List<FacilityAmenity> amenities = amenityEntry.getValue();
			for (int i = 0; i < amenities.size(); i++) {
				FacilityAmenity facilityAmenity = amenities.get(i);
				if (facilityAmenity != null) {
					if (i == 0) {
						amenityItems.add(new AmenityItem(true, facilityAmenity.getDistanceName()));
					}
					amenityItems.add(new AmenityItem(false, facilityAmenity.getName()));
				}
			}
		}
		return amenityItems;
	}

	/**
	 * Searches with the current dates. The first-search handler below passes null dates instead.
	 */
	private void onFindNextClick(String contractCode, View view) {
		presenter.searchWithNext(contractCode, facilityDetail.getId(), arriveDate, departDate, true);
	}

	/**
	 * Builds a list with one styled item per non-empty alert, rewriting relative links to the web
	 * URL. The item icon uses a relative image path, which setupAlerts resolves by loading with
	 * the asset base URL.
	 */
	private String buildAlertsHtml(ArrayList<String> alerts) {
		StringBuilder alertsBuilder = new StringBuilder();
		alertsBuilder.append("<ul style=\"list-style-type: none;padding: 0;margin: 0;\">");
		for (String alert : alerts) {
			if (TextUtils.isEmpty(alert)) {
				continue;
			}
			alertsBuilder.append("<li style=\"border-bottom:1px solid #d4d4d4; list-style-type: none; padding: 0.8rem; background-image: url('images/md_alert.png');background-position: 1.2rem 0.8rem; background-repeat: no-repeat; background-size: 1.2rem; padding-left: 2.8rem; line-height: 1.3rem;\">");
			// Jsoup.parse without a base URI leaves abs:href empty for relative links, and that
			// empty value is what marks a link for rewriting below.
			ArrayList links;
			try {
				links = Jsoup.parse(alert).select("a[href]");
			} catch (Exception e) {
				continue;
			}
			// relative links are made absolute against the site base url
			Iterator iterator = links.iterator();
			while (iterator.hasNext()) {
				org.jsoup.nodes.Node link = (org.jsoup.nodes.Element) iterator.next();
				String absHref = link.attr("abs:href");
				String relHref = link.attr("href");
				Log.d("FacilityDetailActivity", "absHref-->" + absHref);
				Log.d("FacilityDetailActivity", "relHref-->" + relHref);
				// The href is rewritten on this link element only, and the alert is rebuilt from
				// the parsed document.
				if (StringUtils.isBlank(absHref) && StringUtils.isNotBlank(relHref)) {
					link.attr("href", RAApplication.getInstance().getWebUrl() + relHref);
					alert = link.ownerDocument().body().html();
				}
			}
			alertsBuilder.append(alert);
			alertsBuilder.append("</li>");
		}
		String html = "<html><head><style type=\"text/css\">@font-face {\n    font-family: RegularFont;\n    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n} \nbody{ font-family: RegularFont; color:#000000; line-height:1.4; margin:0; padding:0} \n</style></head><body>"
				+ alertsBuilder.append("</ul>").toString() + "</body></html>";
		Log.d("FacilityDetailActivity", html);
		return html;
	}

	private void onFindFirstClick(String contractCode, View view) {
		presenter.searchWithNext(contractCode, facilityDetail.getId(), null, null, true);
	}

	/**
	 * Each of the three fields is made visible and filled only when non-blank. Paragraph tags in
	 * the content are turned into line breaks, so "<p>A</p><p>B</p>" becomes "<br>A<br><br>B<br>".
	 */
	private View createBookingWindowView(BookingWindowSiteTypeContent siteTypeContent) {

		View masterView = View.inflate(this, R.layout.item_booking_window, null);

		TextView siteTypeText = masterView.findViewById(R.id.title);
		String siteType = siteTypeContent.getSiteType();
		if (AppUtils.isNotBlank(siteType)) {
			siteTypeText.setVisibility(View.VISIBLE);
			siteTypeText.setText(Html.fromHtml(siteType));
		}

		TextView timeRangeText = masterView.findViewById(R.id.time);
		String range = siteTypeContent.getRange();
		if (AppUtils.isNotBlank(range)) {
			timeRangeText.setVisibility(View.VISIBLE);
			timeRangeText.setText(Html.fromHtml(range));
		}

		TextView contentText = masterView.findViewById(R.id.content);
		String content = siteTypeContent.getContent();
		if (AppUtils.isNotBlank(content)) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(Html.fromHtml(content.replaceAll("</?p>", "<br>")));
		}
		return masterView;
	}

	private void openPhotoGrid() {
		if (facilityDetail != null) {
			Intent uploadPhotoIntent = new Intent(this, PhotoGridActivity.class);
			uploadPhotoIntent.putExtra("facilityID", facilityDetail.getId());
			uploadPhotoIntent.putExtra("contractCode", facilityDetail.getContrCode());
			startActivity(uploadPhotoIntent);
		}
	}

	/**
	 * Page shell used by loadHtml and loadOverview: the asset font, blue-grey text and images
	 * scaled to the view width.
	 */
	private String wrapHtml(String content) {
		return "<html><head><style type=\"text/css\">@font-face {\n    font-family: RegularFont;\n    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n} \nbody{ font-family: RegularFont; color:#4d7185; line-height:1.4;} \nimg{display: inline; height: auto; max-width: 100%;}</style></head><body>"
				+ content + "</body></html>";
	}

	/**
	 * The calendar opens with the current dates. A chosen range goes back into onSearchCampsites
	 * with both dates set, so it searches instead of reopening the calendar. Single-date picks are
	 * ignored.
	 */
	private void showCalendar() {
		CalendarFragment calendarFragment = CalendarFragment.newInstance(arriveDate, departDate, true);
		calendarFragment.setListener(new CalendarFragment.DateSelectionListener() {
			@Override
			public void onRangeSelected(Date arrivalDate, Date departDate) {
				onSearchCampsites(arrivalDate, departDate);
			}

			@Override
			public void onError(String errorMsg) {
				showSimpleAlert(getString(R.string.alert_unexpected_error), errorMsg);
			}

			@Override
			public void onSingleDateSelected(Date date) {
			}
		});
		calendarFragment.show(getSupportFragmentManager(), "CALENDAR_DIALOG");
	}

	/**
	 * Season cell is the name, a line break, then the date range. Rates use the pattern "$0.00".
	 * Equal minimum and maximum print once, so 20 and 35 give "$20.00-$35.00" and 20 and 20 give
	 * "$20.00". A weekly range is added on a new line, such as "($120.00 Weekly**)".
	 */
	private View createFeeRow(CampgroundFeesSummaryItem item) {

		View feeItem = View.inflate(this, R.layout.item_fee_rate, null);

		TextView tvPackage = feeItem.findViewById(R.id.season_dates);
		FacilitySeason facilitySeason = item.getFacilitySeason();
		if (facilitySeason != null) {
			StringBuilder seasonBuilder = new StringBuilder();
			seasonBuilder.append(facilitySeason.getName());
			seasonBuilder.append("<br>");
			DatePeriod datePeriod = facilitySeason.getDatePeriod();
			if (datePeriod != null) {
				seasonBuilder.append(formatDate(datePeriod.getStartDate()));
				seasonBuilder.append(" - ");
				seasonBuilder.append(formatDate(datePeriod.getEndDate()));
			}
			tvPackage.setText(Html.fromHtml(seasonBuilder.toString()));
		}

		TextView prodTypeText = feeItem.findViewById(R.id.product_group_name);
		ProdGrp prodGrp = item.getProdGrp();
		if (prodGrp != null) {
			prodTypeText.setText(prodGrp.getName());
		}

		TextView rateText = feeItem.findViewById(R.id.feeView);

		StringBuilder rateFeeBuilder = new StringBuilder();
		FeeRateRange nightlyOrGroupRateRange = item.getNightlyOrGroupRateRange();
		if (nightlyOrGroupRateRange != null) {
			DecimalFormat decimalFormat = new DecimalFormat("$0.00");

			double minimumRate = nightlyOrGroupRateRange.getMinimumRate();
			double maximumRate = nightlyOrGroupRateRange.getMaximumRate();
			if (minimumRate == maximumRate) {
				rateFeeBuilder.append(decimalFormat.format(minimumRate));
			} else {
				rateFeeBuilder.append(decimalFormat.format(minimumRate));
				rateFeeBuilder.append("-");
				rateFeeBuilder.append(decimalFormat.format(maximumRate));
			}
		}

		FeeRateRange weeklyRateRange = item.getWeeklyRateRange();
		if (weeklyRateRange != null) {
			rateFeeBuilder.append("\n(");
			DecimalFormat decimalFormat = new DecimalFormat("$0.00");
			double minimumRate = weeklyRateRange.getMinimumRate();
			double maximumRate = weeklyRateRange.getMaximumRate();
			if (minimumRate == maximumRate) {
				rateFeeBuilder.append(decimalFormat.format(minimumRate));
			} else {
				rateFeeBuilder.append(decimalFormat.format(minimumRate));
				rateFeeBuilder.append("-");
				rateFeeBuilder.append(decimalFormat.format(maximumRate));
			}
			rateFeeBuilder.append(" Weekly**)");
		}

		rateText.setText(rateFeeBuilder.toString());
		return feeItem;
	}

	/**
	 * Walks the notes once and routes each by type. A note may feed more than one block, since
	 * every note also goes through appendNote. The GPS lines are only ever rendered together with
	 * a DIRECTIONS_INFO note, because loadHtml for directions runs only inside that branch.
	 */
	private void setupNotes() {

		StringBuilder noteForImportant = new StringBuilder();
		StringBuilder noteForDrivingDirection = new StringBuilder();
		StringBuilder linkBuilder = new StringBuilder();

		GeoCoordinates coordinates = facilityDetail.getCoordinates();
		if (coordinates != null) {
			noteForDrivingDirection.append("<span style=\"color:#000;font-size:13px\"><b>GPS Info. (Latitude, Longitude)</b></span><br />");
			noteForDrivingDirection.append(coordinates.getLatitude());
			noteForDrivingDirection.append(",");
			noteForDrivingDirection.append(coordinates.getLongitude());
			noteForDrivingDirection.append("<br />");
			noteForDrivingDirection.append(coordinates.getLatitudeDegMinSec());
			noteForDrivingDirection.append(",");
			noteForDrivingDirection.append(coordinates.getLongitudeDegMinSec());
		}

		List<Note> notes = facilityDetail.getNotes();
		if (notes != null) {
			for (Note note : notes) {
				String type = note.getType();

				if ("BROCHURE_INFO".equalsIgnoreCase(type)) {
					loadOverview(note.getContent());
				}

				if ("DIRECTIONS_INFO".equalsIgnoreCase(type) && !TextUtils.isEmpty(note.getContent())) {
					directionsTitleLayout.setVisibility(View.VISIBLE);
					drivingDirection.setVisibility(View.VISIBLE);

					// Several directions notes accumulate after the GPS block, and the view is
					// reloaded with the full text each time.
					noteForDrivingDirection.append("<p>");
					noteForDrivingDirection.append(note.getContent());
					noteForDrivingDirection.append("</p>");
					loadHtml(drivingDirection, noteForDrivingDirection.toString());
				}

				if ("BOOKING_WINDOW_INFO".equalsIgnoreCase(type) && !TextUtils.isEmpty(note.getContent())) {
					bookingWindowTitleLayout.setVisibility(View.VISIBLE);
					bookingWindowWebView.setVisibility(View.VISIBLE);
					loadHtml(bookingWindowWebView, note.getContent());
				}

				appendNote(note, noteForImportant);
				if ("FEES_CANCELLATION_WINDOW_INFO".equalsIgnoreCase(type)) {
					String content = note.getContent();
					if (AppUtils.isNotBlank(content)) {
						feesCancellationsTitleLayout.setVisibility(View.VISIBLE);
						// Link-only detection needs both the leading anchor and the
						// "feesandcancellation" class. This sets feesLinkOnly for
						// bindFacilityDetail, and the note itself is still rendered.
						if (content.startsWith("<a href=") && content.contains("class=\"feesandcancellation\"")) {
							feesLinkOnly = true;
						}
						loadFeesCancellations(content);
					}
				}
				if ("OTHER_PHONE_NUMBERS".equalsIgnoreCase(type)) {
					otherPhones = note.getContent();
				}
				if ("SEASON_DATES_INFO".equalsIgnoreCase(type)) {
					String content = note.getContent();
					if (AppUtils.isNotBlank(content)) {
						parkSeasonNoteTitleLayout.setVisibility(View.VISIBLE);
						parkSeasonNoteTitleLayout.setText(UrlRegistry.getInstance().getUrl("labels_facility_overview_dates_note"));
						loadHtml(parkSeasonNoteWebview, content);
						parkSeasonNoteWebview.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		List<FacilityRelatedLink> relatedLinkList = facilityDetail.getRelatedLinks();
		if (!CollectionUtils.isEmpty(relatedLinkList)) {
			for (FacilityRelatedLink link : relatedLinkList) {
				// Each related link becomes an anchor with its URL inserted unquoted into the
				// href, followed by a line break.
				linkBuilder.append(String.format("<a href=%s>%s</a>", link.getLinkURL(), link.getLinkLabel()));
				linkBuilder.append("<br/>");
			}

			additionalInfoTitleLayout.setVisibility(View.VISIBLE);
			additionalInfo.setVisibility(View.VISIBLE);
			loadHtml(additionalInfo, linkBuilder.toString());
		}
	}

	/**
	 * Builds a share body in HTML. The link points at the web detail page using the contract code
	 * and facility id as query parameters.
	 */
	private String buildShareMessage() {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(RAApplication.getInstance().getWebUrl());
		urlBuilder.append("campgroundDetails.do?contractCode=");
		urlBuilder.append(facilityDetail.getContrCode());
		urlBuilder.append("&");
		urlBuilder.append("parkId=");
		urlBuilder.append(facilityDetail.getId());
		urlBuilder.append("&topTabIndex=CampingSpot");

		String siteUrl = urlBuilder.toString();

		StringBuilder shareMessageBuilder = new StringBuilder();
		shareMessageBuilder.append("I'm going camping in <a href='");
		shareMessageBuilder.append(siteUrl);
		shareMessageBuilder.append("' >");
		shareMessageBuilder.append(facilityDetail.getName());
		shareMessageBuilder.append("</a>.");
		shareMessageBuilder.append("<br><br>Check it out on Campfinder where you'll find the best campsites!");
		shareMessageBuilder.append("<br><br>");
		shareMessageBuilder.append("http://www.campfinder.example");
		return shareMessageBuilder.toString();
	}

	/**
	 * Shell for loadHtmlWithLinks and the fees view. Compared with wrapHtml it adds word breaking
	 * for long links and a bold dark style for spans.
	 */
	private StringBuffer buildHtmlDocument(String content) {
		return new StringBuffer()
				.append("<html><head><style type=\"text/css\">:link { word-break: break-all; word-break: break-word}\n@font-face {\n    font-family: RegularFont;\n    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n} \nbody{ font-family: RegularFont; color:#4d7185; line-height:1.4;} \n span {font-weight:bold; font-size:10pt; color:#0a1622;} img{display: inline; height: auto; max-width: 100%;}</style></head><body>")
				.append(content).append("</body></html>");
	}

	/**
	 * Nothing happens unless the detail has a call to action. A LISTING action opens its URL.
	 * Otherwise a search runs when both dates are set, and the calendar opens when either is
	 * missing.
	 */
	private void onSearchCampsites(Date arrivalDate, Date departureDate) {
		Analytics.logEvent("SEARCH_CAMPSITES");
		if (facilityDetail != null) {
			CallToAction cta = facilityDetail.getCta();
			if (cta != null) {
				if ("LISTING".equalsIgnoreCase(cta.getType())) {
					openExternalUrl(this, cta.getUrl());
				} else if (arrivalDate != null && departureDate != null) {
					presenter.search(facilityDetail.getContrCode(), facilityDetail.getId(), arrivalDate, departureDate);
				} else {
					showCalendar();
				}
			}
		}
	}

	/**
	 * Turns "yyyy-MM-dd" into "dd MMM yyyy" with US month names, so month 03 shows as "Mar". An
	 * unparsable date is logged and null is returned.
	 */
	private String formatDate(String date) {
		Locale locale = Locale.US;
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
		SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", locale);
		try {
			return outputFormat.format(inputFormat.parse(date));
		} catch (ParseException e) {
			Log.e("Error", "Error: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Adds a headed paragraph for each of the four description note types. Because setupNotes
	 * passes one builder for all notes, the description collects these in note order. Every call
	 * that finds the builder non-empty reloads the description view with everything collected so
	 * far.
	 */
	private void appendNote(Note note, StringBuilder builder) {
		String content = note.getContent();
		if (TextUtils.isEmpty(content)) {
			return;
		}
		String type = note.getType();
		if ("ORIENTATION_INFO".equalsIgnoreCase(type)) {
			builder.append("<span style=\"color:#000;font-size:0.8rem;font-weight: bold;\">NATURAL FEATURES</span><br />");
			builder.append("<p>");
			builder.append(content);
			builder.append("</p>");
			descriptionWebView.setVisibility(View.VISIBLE);
		}
		if ("RECREATION_INFO".equalsIgnoreCase(type)) {
			builder.append("<span style=\"color:#000;font-size:0.8rem;font-weight: bold;\">RECREATION</span><br />");
			builder.append("<p>");
			builder.append(content);
			builder.append("</p>");
			descriptionWebView.setVisibility(View.VISIBLE);
		}
		if ("PRODUCT_DESCRIPTION".equalsIgnoreCase(type)) {
			builder.append("<span style=\"color:#000;font-size:0.8rem;font-weight: bold;\">FACILITIES</span><br />");
			builder.append("<p>");
			builder.append(content);
			builder.append("</p>");
			descriptionWebView.setVisibility(View.VISIBLE);
		}
		if ("NEARBY_ATTRACTION_INFO".equalsIgnoreCase(type)) {
			builder.append("<span style=\"color:#000;font-size:0.8rem;font-weight: bold;\">NEARBY ATTRACTIONS</span><br />");
			builder.append("<p>");
			builder.append(content);
			builder.append("</p>");
			descriptionWebView.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isNotEmpty(builder.toString())) {
			descriptionTitleLayout.setVisibility(View.VISIBLE);
			loadHtml(descriptionWebView, builder.toString());
		}
	}

	/**
	 * Produces "Name, XX" using only the first state code. Without state codes the text ends with
	 * ", ". Without a detail it is empty.
	 */
	private String buildFacilityTitle() {
		StringBuilder titleBuilder = new StringBuilder();
		if (facilityDetail != null) {
			titleBuilder.append(facilityDetail.getName());
			titleBuilder.append(", ");
			List<String> stateCodes = facilityDetail.getStateCodes();
			if (stateCodes != null && stateCodes.size() > 0) {
				titleBuilder.append(stateCodes.get(0));
			}
		}
		return titleBuilder.toString();
	}

	/**
	 * Contact name first, then each non-blank address line on its own line. The address title
	 * stays hidden when there is no address.
	 */
	private void showAddress() {
		AddressInfo contactAddress = facilityDetail.getContactAddress();
		if (contactAddress == null) return;

		Address address = contactAddress.getAddress();
		if (address != null) {
			addressTitle.setVisibility(View.VISIBLE);
			StringBuilder addressBuilder = new StringBuilder();
			addressBuilder.append(contactAddress.getContactName());
			String addrLine1 = address.getAddrLine1();
			if (AppUtils.isNotBlank(addrLine1)) {
				addressBuilder.append("<br>");
				addressBuilder.append(addrLine1);
			}
			String addrLine2 = address.getAddrLine2();
			if (AppUtils.isNotBlank(addrLine2)) {
				addressBuilder.append("<br>");
				addressBuilder.append(addrLine2);
			}
			String addrLine3 = address.getAddrLine3();
			if (AppUtils.isNotBlank(addrLine3)) {
				addressBuilder.append("<br>");
				addressBuilder.append(addrLine3);
			}
			addressText.setText(Html.fromHtml(addressBuilder.toString()));
		}
	}

	/**
	 * Shows the alert banner when there are contract notes or bulletins. The contract notes come
	 * first, then each bulletin as a bold "headline: " followed by its content. The count label
	 * uses the size of that list.
	 */
	private void setupAlerts() {
		if (displayConfig != null && facilityDetail != null) {
			String contractNotes = displayConfig.getContractNotes();
			List<Note> bulletins = facilityDetail.getBulletins();
			if (StringUtils.isNotEmpty(contractNotes) || bulletins != null && bulletins.size() > 0) {
				mAlertsLayout.setVisibility(View.VISIBLE);
				mAlertsWebView.setBackgroundColor(getResources().getColor(R.color.facility_alerts_bg));
				mAlertsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				mAlertsWebView.getSettings().setDefaultFontSize(14);
				mAlertsWebView.setWebViewClient(new WebViewClient() {
					@Override
					public void onFormResubmission(WebView view, Message dontResend, Message resend) {
						super.onFormResubmission(view, dontResend, resend);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						openExternalUrl(FacilityDetailActivity.this, url);
						return true;
					}
				});

				ArrayList<String> alerts = new ArrayList<>();
				if (StringUtils.isNotBlank(contractNotes)) {
					alerts.add(contractNotes);
				}
				if (bulletins != null && bulletins.size() > 0) {
					for (Note bulletin : bulletins) {
						StringBuilder bulletinBuilder = new StringBuilder();
						String headline = bulletin.getHeadline();
						if (StringUtils.isNotEmpty(headline)) {
							bulletinBuilder.append("<span style=\"font-weight: bold;\">");
							bulletinBuilder.append(headline);
							bulletinBuilder.append(": ");
							bulletinBuilder.append("</span>");
						}
						String content = bulletin.getContent();
						if (StringUtils.isNotEmpty(content)) {
							bulletinBuilder.append(content);
						}
						alerts.add(bulletinBuilder.toString());
					}
				}

				mAlertsCount.setText(String.format(getResources().getString(R.string.alert_s), Integer.valueOf(alerts.size())));
				String alertsHtml = buildAlertsHtml(alerts);
				// Loading against the asset base URL lets the relative alert icon path in
				// buildAlertsHtml resolve to a bundled asset. Links still open externally through
				// the client above.
				mAlertsWebView.loadDataWithBaseURL("file:///android_asset/", alertsHtml, "text/html", "utf-8", null);
				mAlertsTap.setText(R.string.tap_close_alert);
			}
		}
	}

	/**
	 * Every dynamic section goes through showSection, which displays only the alerts and notes
	 * ids.
	 */
	private void setupDynamicContent() {
		CampingDetails campingDetails = facilityDetail.getCampingDetails();
		if (campingDetails != null && campingDetails.getDynamicContent() != null) {
			Collection<Section> sectionList = campingDetails.getDynamicContent().getSectionList();
			if (!CollectionUtils.isEmpty(sectionList)) {
				sectionList.stream().forEach((Section section) -> showSection(section));
			}
		}
	}

	/**
	 * The arrow's tag records state. A null or 0 tag counts as closed. Opening first collapses all
	 * sections through setupSectionToggles, then marks this one open and fades it in. When the
	 * animation ends it scrolls to the section title and makes the content visible.
	 */
	public void toggleSection(LinearLayout titleLayout, LinearLayout contentLayout) {

		View divider = titleLayout.findViewById(R.id.section_divider);
		TextView textView = titleLayout.findViewById(R.id.section_arrow);
		Integer status = (Integer) textView.getTag();
		if (status == null || status.intValue() == 0)
			status = R.string.fa_plus;
		switch (status.intValue()) {
			case R.string.fa_plus:
				setupSectionToggles();

				if (divider != null)
					divider.setVisibility(View.VISIBLE);
				textView.setText(R.string.fa_minus);
				textView.setTag(R.string.fa_minus);

				contentLayout.animate().alpha(1.0F).setListener(new AnimatorListenerAdapter() {
					private void scrollToY(int y) {
						svLayout.smoothScrollTo(0, y);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

						svLayout.setSmoothScrollingEnabled(true);

						// The group-sites title sits inside its own container, so that section
						// scrolls to the container's top minus 20 px instead of the title's own
						// offset.
						int ry = titleLayout.getTop();
						int titleLayoutId = titleLayout.getId();

						if (titleLayoutId == R.id.site_groups_title_ly) {
							ry = siteGroupsLy.getTop() - 20;
						}

						final int scrollY = ry;

						AnimatorListenerAdapter h = this;
						// Posting defers the scroll until the view hierarchy has handled pending
						// layout, so the offsets read above apply.
						svLayout.post(() -> scrollToY(scrollY));
						contentLayout.setVisibility(View.VISIBLE);
					}
				});
				break;
			case R.string.fa_minus:
				if (divider != null)
					divider.setVisibility(View.INVISIBLE);
				textView.setText(R.string.fa_plus);
				textView.setTag(R.string.fa_plus);

				contentLayout.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Lays amenities out in two columns, with each group header spanning both. Nested scrolling is
	 * off so the outer scroll view moves the whole page, and the list is not focusable so it does
	 * not take focus. The title appears only when at least one item is built.
	 */
	private void setupAmenities() {

		List<FacilityAmenity> amenities = facilityDetail.getAmenities();
		if (amenities == null) return;

		List<AmenityItem> displayedItems = buildAmenityItems(amenities);

		if (displayedItems.size() > 0) {
			amenitiesTitleLayout.setVisibility(View.VISIBLE);
		}

		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		amenitieRecyclerView.setLayoutManager(layoutManager);
		AmenityAdapter adapter = new AmenityAdapter(this, displayedItems);
		amenitieRecyclerView.setAdapter(adapter);

		amenitieRecyclerView.setNestedScrollingEnabled(false);
		amenitieRecyclerView.setFocusable(false);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapter.isHeaderAt(position) ? layoutManager.getSpanCount() : 1;
			}
		});
	}

	/**
	 * Adds one view per site type. The optional booking-window description reuses the same row
	 * layout, with its headline in the title field and its content in the time field. Either part
	 * alone makes the section title visible.
	 */
	private void setupBookingWindow() {
		BookingWindowsSummary windowsSummary = facilityDetail.getBookingWindowsSummary();
		if (windowsSummary != null) {
			List<BookingWindowSiteTypeContent> siteTypes = windowsSummary.getSiteTypes();
			if (siteTypes != null && !siteTypes.isEmpty()) {

				bookingWindowSummaryTitleLayout.setVisibility(View.VISIBLE);
				for (BookingWindowSiteTypeContent siteTypeContent : siteTypes) {
					bookingWindowSummaryContentLayout.addView(createBookingWindowView(siteTypeContent));
				}
			}

			Note bookingWindowDescription = windowsSummary.getBookingWindowDescription();
			if (bookingWindowDescription != null) {
				String headline = bookingWindowDescription.getHeadline();
				String content = bookingWindowDescription.getContent();

				if (StringUtils.isNotEmpty(headline) || StringUtils.isNotEmpty(content)) {
					bookingWindowSummaryTitleLayout.setVisibility(View.VISIBLE);
					View masterView = View.inflate(this, R.layout.item_booking_window, null);

					TextView siteTypeText = masterView.findViewById(R.id.title);
					if (StringUtils.isNotEmpty(headline)) {
						siteTypeText.setVisibility(View.VISIBLE);
						siteTypeText.setText(Html.fromHtml(headline));
					}

					TextView timeRangeText = masterView.findViewById(R.id.time);
					if (StringUtils.isNotEmpty(content)) {
						timeRangeText.setVisibility(View.VISIBLE);
						timeRangeText.setText(Html.fromHtml(content));
					}

					bookingWindowSummaryContentLayout.addView(masterView);
				}
			}
		}
	}

	/**
	 * The label says select campsite with a date line when dates exist, or the no-date text
	 * otherwise. A LISTING call to action overrides both with the website label and hides the
	 * dates.
	 */
	private void updateFindCampsiteButton() {

		availDatesTxt.setVisibility(View.GONE);

		if (arriveDate != null) {
			findCampsite.setText(R.string.select_campsite);
			availDatesTxt.setVisibility(View.VISIBLE);
			availDatesTxt.setText(AppUtils.formatDateRange(arriveDate, departDate));
		} else {
			findCampsite.setText(R.string.select_campsite_no_date);
		}

		CallToAction cta = facilityDetail.getCta();
		if (cta != null && "LISTING".equalsIgnoreCase(cta.getType())) {
			availDatesTxt.setVisibility(View.GONE);
			findCampsite.setText(R.string.select_campsite_website);
		}
	}

	/**
	 * Renders the given HTML in the wrapHtml shell against the web URL, so relative links resolve
	 * there. Every clicked link is sent to openExternalUrl instead of loading in the view.
	 */
	private void loadHtml(WebView webView, String stringResId) {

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
				openExternalUrl(FacilityDetailActivity.this, url);
				return true;
			}
		});

		String htmlContent = wrapHtml(stringResId);
		webView.loadDataWithBaseURL(RAApplication.getInstance().getWebUrl(), htmlContent, "text/html", "utf-8", null);
	}

	/**
	 * Only a permanent denial shows the dialog that points to app settings. An ordinary denial
	 * does nothing.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> per) {
		if (EasyPermissions.somePermissionPermanentlyDenied(this, per)) {
			new AppSettingsDialog.Builder(this).setRationale(getString(R.string.rationale_ask_again)).setPositiveButton(R.string.common_settings).setNegativeButton(R.string.common_cancel).build().show();
		}
	}

	/**
	 * 200 is the request code passed in openUploadPhoto, so a grant for that request continues
	 * into the photo grid.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> per) {
		if (requestCode == 200) {
			openPhotoGrid();
		}
	}

	/**
	 * The map data goes out as a sticky event so CampsiteMapActivity can still receive it after it
	 * starts and registers.
	 */
	@Override
	public void onMapRendered(String mapKey, LongSparseArray<MapAssetsItem> assets, SitePoint siteCenter) {
		if (facilityDetail != null) {
			SiteMapEvent event = new SiteMapEvent(arriveDate, departDate, facilityDetail.getContrCode(), facilityDetail.getId(), assets, mapKey);

			EventBus.getDefault().postSticky(event);
			Intent intent = new Intent(this, CampsiteMapActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * A favorite shows a filled, tinted heart. A non-favorite shows an outline heart in the
	 * toolbar icon colour, styled like the other menu icons.
	 */
	@Override
	public void onFavoriteStateChanged(boolean isFavorite) {
		favorite = isFavorite;

		MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_favorite);
		if (isFavorite) {
			menuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_heart).actionBarSize().color(getResources().getColor(R.color.fav_heart_tint)));
		} else {
			IconDrawable heartIcon = new IconDrawable(this, FontAwesomeIcons.fa_heart_o).actionBarSize();
			menuItem.setIcon(heartIcon.colorRes(R.color.toolbar_back_icon));
			applyStyleToObjects(heartIcon);
		}
	}

	/**
	 * The tapped TextView's tag holds its state, and a missing tag means the alerts are open, so
	 * the first tap hides them. Alpha fades over 300 ms. Visibility changes when the fade ends, so
	 * a hidden block takes no space.
	 */
	public void alertArrowClick(View view) {

		TextView textView = (TextView) view;
		Integer status = (Integer) view.getTag();
		if (status == null || status.intValue() == 0)
			status = R.string.tap_close_alert;
		switch (status.intValue()) {
			case R.string.tap_close_alert:
				textView.setText(R.string.tap_open_alert);
				textView.setTag(R.string.tap_open_alert);

				mAlertsContent.animate().alpha(0.0F).setDuration(300).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						mAlertsContent.setVisibility(View.GONE);
					}
				});
				break;
			case R.string.tap_open_alert:
				textView.setText(R.string.tap_close_alert);
				textView.setTag(R.string.tap_close_alert);
				mAlertsContent.animate().alpha(1.0F).setDuration(300).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						mAlertsContent.setVisibility(View.VISIBLE);
					}
				});
				break;
		}
	}

	/**
	 * Passes the listener to availabilityPresenter along with the facility, dates and GIS flag. It
	 * does nothing before a detail has arrived.
	 */
	@Override
	public void bindView(MapDataListener listener) {
		if (facilityDetail != null) {
			availabilityPresenter.searchMap(facilityDetail.getContrCode(), facilityDetail.getId(), arriveDate, departDate, facilityDetail.isDisplayGISMap(), listener);
		}
	}

	/**
	 * The only caller of bindFacilityDetail, so the page is filled once the display config is
	 * known.
	 */
	@Override
	public void onDisplayConfigLoaded(FacilityDisplayConfig config) {
		displayConfig = config;
		bindFacilityDetail();
	}

	/**
	 * Bound to the find-campsite bar, and also called from onEvent when the activity was opened
	 * from a QR scan.
	 */
	@OnClick(R.id.findCampsiteLy)
	void findCampsite() {
		onSearchCampsites(arriveDate, departDate);
	}

	/**
	 * Opens the photo grid directly if storage read permission is already held. Otherwise it
	 * requests that permission with code 200, and onPermissionsGranted continues from there.
	 */
	public void openUploadPhoto() {
		Analytics.logEvent("CLICK_UPLOAD_FACILITY_PHOTO");
		if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			openPhotoGrid();
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), 200, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Does not call the superclass. It always finishes with result code 8888, adding the detail's
	 * favorite list position when a detail is loaded.
	 */
	@Override
	public void onBackPressed() {

		Intent returnIntent = new Intent();
		if (facilityDetail != null) {
			returnIntent.putExtra("favoriteListPosition", facilityDetail.getPosition());
		}
		setResult(8888, returnIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must come before the presenters are used below, and ButterKnife.bind needs the
		// layout set first.
		buildApiComponent().injectFacilityDetail(this);
		setContentView(R.layout.activity_facility_detail2);
		ButterKnife.bind(this);

		// setupToolbar sets loggedIn before EventBus registration, so a sticky FacilityDetail
		// delivered when registering already sees the right flag.
		setupToolbar(toolbar);
		presenter.setView(this);
		favoriteHelper.attachView(this);
		EventBus.getDefault().register(this);

		applyStyle(findCampsiteLy, findCampsite, availDatesTxt);
	}

	/**
	 * Unregisters and detaches before the superclass teardown so no event or presenter callback
	 * reaches a destroyed view.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		presenter.reset();
		favoriteHelper.detachView();
		availabilityPresenter.reset();
		super.onDestroy();
		if (this.favoriteDialog != null) {
			this.favoriteDialog.dismiss();
			this.favoriteDialog = null;
		}
	}

	/**
	 * Delivered on the main thread, including a sticky event already posted before registration.
	 * Non-client facilities are sent to their own screen. Otherwise the detail and dates are
	 * stored, the heart is set from the local favorite store, and the favorite state is checked
	 * through favoriteHelper.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(FacilityDetail detail) {

		if (detail.isNonClientFacility()) {
			// Unregistering before re-posting keeps the re-posted sticky event from coming back to
			// this activity, which is about to finish.
			EventBus.getDefault().unregister(this);
			EventBus.getDefault().postSticky(detail);
			Intent i = new Intent(this, NonClientFacilityDetailActivity.class);
			startActivity(i);
			finish();
		} else {
			facilityDetail = detail;
			arriveDate = facilityDetail.getArriveDate();
			departDate = facilityDetail.getDepartDate();

			if (loggedIn) {
				boolean isFavo = FavoriteManager.getInstance().containsFacility(facilityDetail.getContrCode(), facilityDetail.getId());
				onFavoriteStateChanged(isFavo);
			}

			favoriteHelper.checkFavorite(facilityDetail.getContrCode());

			// With this extra set, the campsite search starts at once using the dates just read
			// from the detail.
			if (getIntent().getBooleanExtra("FROM SCAN QR_CODE", false)) {
				findCampsite();
			}
		}
	}

	/**
	 * Forwards the permission result to EasyPermissions, which then calls onPermissionsGranted or
	 * onPermissionsDenied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Attaches the facility id, contract code and name to the results so the list screen can label
	 * them. If no detail is loaded, the event goes out empty.
	 */
	@Override
	public void onResultsLoaded(CampsiteResults results) {
		CampsiteEvent event = new CampsiteEvent();
		if (facilityDetail != null) {
			event.setFacilityID(facilityDetail.getId());
			event.setContractCode(facilityDetail.getContrCode());
			event.setFacilityName(facilityDetail.getName());
		}
		presenter.openResultsList(results, event);
	}
}
