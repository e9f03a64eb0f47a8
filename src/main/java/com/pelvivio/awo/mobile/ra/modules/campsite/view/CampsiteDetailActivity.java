/*
 * Shows one campsite's details, filled from a sticky CampsiteDetailEvent that onEvent handles once
 * and that openCampsiteDetail can feed again with later results. onEvent keeps the criteria, the
 * first product and the location map in fields. bindProduct then passes them to helpers that fill
 * the header, attribute rows, prices, the photo pager with its leading map page, notes, alerts,
 * and the date, status and book-button area. Date changes, find-next, booking and notification
 * toggles go through the injected presenters. In onCreate this activity is handed to those
 * presenters as the NotificationView, BookingView and CampsiteView it implements.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LongSparseArray;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;

import presenter.BookingPresenter;
import booking.BookingView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import view.MapDataListener;
import view.NotificationView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.CalendarFragment;
import com.pelvivio.awo.mobile.ra.model.campground.map.FacilityMapParam;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteMap;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteMapEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.campsite.json.AssociatedSitesInfo;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampingFees;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteCallToAction;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetailEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetails;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetailsInfo;
import com.pelvivio.awo.mobile.ra.model.campsite.json.GisMapInfo;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductAvailability;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.Attr;
import com.pelvivio.awo.mobile.ra.model.common.Attribute;
import com.pelvivio.awo.mobile.ra.model.common.FeeRate;
import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.map.AttributesSet;
import com.pelvivio.awo.mobile.ra.model.map.GeoPoint;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.MapAssets;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.map.MapPreviewUrl;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.common.PhotoPagerAdapter;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.LatLngMath;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.viewpagerindicator.CirclePageIndicator;

import app.core.SvgMapRenderTask;
import app.core.UrlRegistry;

import app.cart.ui.CampsiteView;

import org.greenrobot.eventbus.EventBus;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import notification.NotificationPresenter;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.campsite.search.LoggedInSearchPresenter;

/**
 * The screen displaying the campsite detail info
 */

public class CampsiteDetailActivity extends BaseActivity implements NotificationView, BookingView, CampsiteView {
    /**
     * The three presenters are injected in onCreate and each is given this activity as its view
     * there; onDestroy releases each of them in turn.
     */
    @Inject
    LoggedInSearchPresenter campsitePresenter;
    @Inject
    NotificationPresenter notificationPresenter;

    @Inject
    BookingPresenter bookingPresenter;

    // bindings
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.site_type)
    TextView siteType;

    @BindView(R.id.site_loop_name)
    TextView siteLoopName;

    @BindView(R.id.site_group_text)
    TextView siteGroupText;

    @BindView(R.id.associated_sites_title)
    TextView associatedSitesTitle;
    @BindView(R.id.associated_sites_text)
    TextView associatedSitesText;

    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_text)
    TextView detailText;

    @BindView(R.id.btn_book_online)
    Button bookOnline;

    @BindView(R.id.ly_calendar)
    RelativeLayout calendarLy;

    @BindView(R.id.find_next_btn)
    TextView findNextBtn;

    @BindView(R.id.calendar_list)
    LinearLayout calendarList;

    @BindView(R.id.calendar_icon)
    TextView calendarIcon;

    @BindView(R.id.date_range)
    TextView dateRange;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.photo_flipper)
    ViewPager photoFlipper;

    @BindView(R.id.site_photo_indicator)
    CirclePageIndicator indicator;

    @BindView(R.id.alerts_title)
    TextView alertsTitle;
    @BindView(R.id.alerts_text)
    TextView alertsText;

    @BindView(R.id.note_title)
    TextView notesTitle;
    @BindView(R.id.note_text)
    WebView notesText;

    @BindView(R.id.prices_title)
    TextView pricesTitle;
    @BindView(R.id.prices_text)
    TextView pricesText;

    @BindView(R.id.parent_site_name)
    TextView parentSiteName;

    @BindView(R.id.priority_alerts_count)
    TextView mAlertsCount;
    @BindView(R.id.priority_alerts_layout)
    LinearLayout mAlertsLayout;
    @BindView(R.id.priority_alerts_tap)
    TextView mAlertsTap;

    @BindView(R.id.priority_alerts_view_layout)
    LinearLayout priorityAlertsViewLayout;

    @BindView(R.id.priority_alerts_text)
    WebView priorityAlertsView;

    @BindView(R.id.priority_alert_title)
    TextView priorityAlertsTitle;

    @BindView(R.id.priority_alert_image)
    ImageView priorityAlertsImage;

    @BindView(R.id.type_of_use)
    TextView typeOfUse;

    @BindView(R.id.type_of_use_view)
    LinearLayout typeOfUseView;

    @BindView(R.id.capacity)
    TextView capacity;

    @BindView(R.id.capacity_view)
    LinearLayout capacityView;

    @BindView(R.id.site_reserve_type)
    TextView siteReserveType;

    @BindView(R.id.site_reserve_type_view)
    LinearLayout siteReserveTypeView;

    @BindView(R.id.check_in_time)
    TextView checkInTime;

    @BindView(R.id.check_in_time_view)
    LinearLayout checkInTimeView;

    @BindView(R.id.check_out_time)
    TextView checkOutTime;

    @BindView(R.id.check_out_time_view)
    LinearLayout checkOutTimeView;


    @BindView(R.id.optional_section)
    LinearLayout optionalSection;

    /**
     * Read from the "enableNotification" intent extra in onCreate before setupToolbar, which uses
     * it to show or hide the bell menu item.
     */
    private boolean notificationEnabled;
    private MenuItem notificationMenuItem;

    /**
     * The first record of the last handled event; stays null until an event carries records, and
     * bindProduct then only disables the book button.
     */
    private Product<CampsiteDetails> product;
    private SearchCriteria searchCriteria;
    /**
     * Priority-alert messages whose note type is neither "1" nor "2"; showPriorityAlerts clears
     * and refills it and showSiteAlerts prints it in the site section.
     */
    private List<String> otherAlerts = new ArrayList<>();
    /**
     * The location map from the event; an event without one keeps the earlier map, which
     * getMapUrl, the group-site message lookup and the map-page callbacks all read.
     */
    private LocationMap locationMap;

    /**
     * Copies of the criteria dates taken when the calendar opens; in self-registration mode an
     * empty result puts them back into the criteria.
     */
    private Date arriveDate;
    private Date departDate;

    private CalendarFragment calendarFragment;

    /**
     * Page template for the WebViews: it loads the regular font from the app assets, sets body
     * color and line height, scales images down to the view width, and holds a literal "${}" token
     * for the body.
     */
    private String holder = "<html><head><style type=\"text/css\">@font-face {\n" +
            "    font-family: RegularFont;\n" +
            "    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n" +
            "} \n" +
            "body{ font-family: RegularFont; color:#4d7185; line-height:1.4;} \n" +
            "img{display: inline; height: auto; max-width: 100%;}" +
            "</style></head>" +
            "<body>${}</body></html>";

    /**
     * Puts the given HTML in place of the template's single "${}" token; the fragment is inserted
     * as markup, not escaped.
     */
    private String wrapHtml(String html) {
        return holder.replace("${}",html);
    }
    /**
     * Builds the HTML body handed to shareText: a fixed sentence with the product name, an anchor
     * and the plain address, separated by line breaks.
     */
    private String getShareText(String productName) {
        String fixedPart = "Check out this campsite on "+productName +" on campsites.example.<br><br><br>";
        String link = "<a href='http://www.campsites.example'>Linkgoeshere</a>";
        String linkEndPart = "<br><br>http://www.campsites.example";
        return fixedPart + link + linkEndPart;
    }

    /**
     * Builds the preview image URL for the pager's map page. It collects coordinates of sites
     * under the "SITE" asset category. When the viewed site and at least one other site both have
     * nonzero coordinates, it requests a GeoJSON marker preview. Otherwise it falls back to a pin
     * preview at the map center or a default location. It returns an empty string when the map is
     * absent or not a GIS map, since both branches require isDisplayGISMap.
     */
    private String getMapUrl() {
        String previewUrl = "";
        List<GeoPoint> points = new ArrayList<>();
        GeoPoint center = null;
        if (locationMap != null && locationMap.isDisplayGISMap()) {
            List<MapAssets> mapAssets = locationMap.getAssets();
            if (!CollectionUtils.isEmpty(mapAssets)) {
                for (int i = 0; i < mapAssets.size(); i++) {
                    MapAssets mapAsset = mapAssets.get(i);
                    // Only the first asset group with category "SITE" is scanned; the break
                    // closing this branch stops the outer loop.
                    if (StringUtils.equals("SITE",mapAsset.getCategory())) {
                        List<MapAssetsItem> items = mapAsset.getItems();
                        if (!CollectionUtils.isEmpty(items)) {
                            for (int k = 0; k < items.size(); k++) {
                                MapAssetsItem item = items.get(k);
                                // Marks the item for the site being viewed; its coordinates become
                                // the center marker instead of joining the neighbor list.
                                boolean centralLoc = (item.getKey() == searchCriteria.getSiteId());
                                List<AttributesSet> attributesSet = item.getAttributes();
                                if (!CollectionUtils.isEmpty(attributesSet)) {
                                    for (int l = 0; l < attributesSet.size(); l++) {
                                        AttributesSet att = attributesSet.get(l);
                                        String category = att.getCategory();
                                        // Only the first "GENERAL_ATTRIBUTES" set of each item is
                                        // read. lat and lon start as "0", so an item lacking
                                        // either key fails the nonzero check below and adds no
                                        // point.
                                        if (StringUtils.equals(category,"GENERAL_ATTRIBUTES")) {
                                            List<Attr> attributes = att.getAttributes();
                                            String lat = "0";
                                            String lon = "0";
                                            for (int m = 0; m < attributes.size(); m++) {
                                                Attr attr = attributes.get(m);
                                                if (StringUtils.equals(attr.getKey(),"gisLatitude")) {
                                                    lat = attr.getValue();
                                                }
                                                if (StringUtils.equals(attr.getKey(),"gisLongitude")) {
                                                    lon = attr.getValue();
                                                }
                                            }
                                            if (AppUtils.isNonZeroNumber(lat) && AppUtils.isNonZeroNumber(lon)) {
                                                if (centralLoc) {
                                                    center = new GeoPoint();
                                                    center.setId(item.getKey());
                                                    center.setLon(Double.parseDouble(lon));
                                                    center.setLat(Double.parseDouble(lat));
                                                } else {
                                                    GeoPoint geoPoint = new GeoPoint();
                                                    geoPoint.setId(item.getKey());
                                                    geoPoint.setLon(Double.parseDouble(lon));
                                                    geoPoint.setLat(Double.parseDouble(lat));
                                                    points.add(geoPoint);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }

        // Needs both a center and at least one neighbor; with only one of them the code falls
        // through to the pin preview below.
        if (points.size() > 0 && center != null) {
            FeatureCollection sitesCollection = MapUtil.buildSiteFeatures(locationMap);
            try {
                // keep the 30 nearest points
                points = AppUtils.getNearestPoints(center,points,30);
                // Appending the center after the nearest-point selection keeps it in the list
                // whatever that limit drops, and makes it the last element, which the coloring
                // loop relies on.
                points.add(center);

                // When the site feature collection is empty, this step is skipped and no marker
                // gets a color or size.
                if (!CollectionUtils.isEmpty(sitesCollection.features())) {
                    for (int i = 0; i < points.size(); i++) {
                        // Every element but the last is a neighbor: small, colored by its
                        // feature's "siteStatus" ("true" gets one color, any other value another),
                        // and left uncolored if no feature key matches its id.
                        if (i != points.size() - 1) {
                            points.get(i).setSize("small");
                            String id = points.get(i).getId()+"";
                            for (int k = 0; k < sitesCollection.features().size(); k++) {
                                if (StringUtils.equals(id, sitesCollection.features().get(k).getStringProperty("key"))) {
                                    String status = sitesCollection.features().get(k).getStringProperty("siteStatus");
                                    points.get(i).setColor(StringUtils.equals(status, "true") ? "#2C8B47" : "#949494");
                                    break;
                                }
                            }
                        } else {
                            points.get(i).setColor("#FE3824");
                            points.get(i).setSize("large");
                        }
                    }
                }

                List<Feature> features = new ArrayList<>();
                for (int i = 0; i < points.size(); i++) {
                    GeoPoint geoPoint = points.get(i);
                    //@marker-color/@marker-size(optional)
                    Point point = Point.fromLngLat(AppUtils.roundDouble(geoPoint.getLon(), 6), AppUtils.roundDouble(geoPoint.getLat(), 6));
                    JsonObject properties = new JsonObject();
                    properties.addProperty("marker-color", geoPoint.getColor());
                    properties.addProperty("marker-size", geoPoint.getSize());
                    Feature feature = Feature.fromGeometry(point, properties);
                    features.add(feature);
                }

                // The box is projected from the center. Distance 100 along headings 0 and 180
                // gives max and min latitude, and distance 200 along 90 and 270 gives max and min
                // longitude, so it reaches twice as far east-west as north-south in LatLngMath's
                // units.
                LatLng source = new LatLng(center.getLat(), center.getLon());
                double maxLat = AppUtils.roundDouble(LatLngMath.destinationPoint(source, 100.0, 0.0).getLatitude(), 6);
                double minLat = AppUtils.roundDouble(LatLngMath.destinationPoint(source, 100.0, 180.0).getLatitude(), 6);
                double maxLon = AppUtils.roundDouble(LatLngMath.destinationPoint(source, 200.0, 90.0).getLongitude(), 6);
                double minLon = AppUtils.roundDouble(LatLngMath.destinationPoint(source, 200.0, 270.0).getLongitude(), 6);

                FeatureCollection featureCollection = FeatureCollection.fromFeatures(features);
                // Encodes with the name of the platform default charset. An unsupported name lands
                // in the catch below, which empties the URL and so triggers the pin fallback.
                String geoJson = URLEncoder.encode(featureCollection.toJson(), Charset.defaultCharset().displayName());

                MapPreviewUrl mapPreviewUrl = new MapPreviewUrl();
                // The list prints as "[a, b, c, d]"; stripping whitespace gives
                // "[minLon,minLat,maxLon,maxLat]" with no spaces inside the URL.
                mapPreviewUrl.setBbox(Arrays.asList(minLon,minLat,maxLon,maxLat).toString().replaceAll("\\s", ""));
                mapPreviewUrl.setGeoJson(geoJson);
                String width = "400";
                mapPreviewUrl.setWidth(width);
                // Keeps the on-screen image aspect ratio at a fixed width of 400: an image_height
                // of 600 px on a 1080 px wide screen gives 600*400/1080 = 222 after integer
                // division.
                String height = getResources().getDimensionPixelSize(R.dimen.image_height)*Integer.parseInt(width)/getResources().getDisplayMetrics().widthPixels+"";
                mapPreviewUrl.setHeight(height);
                previewUrl = MapUtil.buildGeoJsonPreviewUrl(mapPreviewUrl);
                Log.d("CampsiteDetailActivity",previewUrl);
            } catch (UnsupportedEncodingException e) {
                previewUrl = "";
                Log.e("CampsiteDetailActivity",e.getMessage());
            }
        }

        // Reached when the marker preview was not built or its encoding failed.
        if (StringUtils.isBlank(previewUrl)) {
            if (locationMap != null && locationMap.isDisplayGISMap()) {
                MapPreviewUrl mapPreviewUrl = new MapPreviewUrl();
                mapPreviewUrl.setZoom("12.5");
                String lon = "";
                String lat = "";
                GisMapInfo gisMapInfo = locationMap.getGisMapInfo();
                if (gisMapInfo != null && gisMapInfo.getLocation() != null && gisMapInfo.getLocation().getCenter() != null) {
                    lon = gisMapInfo.getLocation().getCenter().getLon() + "";
                    lat = gisMapInfo.getLocation().getCenter().getLat() + "";
                }
                // Empty strings from a missing center fail this check and switch to the hard-coded
                // location with a wider zoom.
                if (!AppUtils.isNonZeroNumber(lat) || !AppUtils.isNonZeroNumber(lon)) {
                    // hard code the default center of the US
                    mapPreviewUrl.setZoom("2");
                    lat = "37.2582859";
                    lon = "-104.6538099";
                }

                mapPreviewUrl.setLon(lon);
                mapPreviewUrl.setLat(lat);
                String width = "400";
                mapPreviewUrl.setWidth(width);
                String height = getResources().getDimensionPixelSize(R.dimen.image_height)*Integer.parseInt(width)/getResources().getDisplayMetrics().widthPixels+"";
                mapPreviewUrl.setHeight(height);
                previewUrl = MapUtil.buildPinPreviewUrl(mapPreviewUrl);
            }
        }
        return previewUrl;
    }

    // show the alerts area
    private void showSiteAlerts(String[] siteAlerts, String[] loopAlerts) {
        // Sections are built separately so each bold header is emitted only when its own list had
        // entries.
        StringBuilder builder = new StringBuilder();
        StringBuilder loopAlertsBuilder = new StringBuilder();
        StringBuilder siteAlertBuilder = new StringBuilder();

        loopAlertsBuilder.append("<span><b>AREA").append("</b></span>");
        siteAlertBuilder.append("<span><b>SITE").append("</b></span>");
        boolean hasSiteAlert = false;
        boolean hasLoopAlert = false;
        if (siteAlerts != null) {
            for (String siteAlert : siteAlerts) {
                siteAlertBuilder.append("<div>");
                siteAlertBuilder.append(siteAlert);
                siteAlertBuilder.append("</div>");
                hasSiteAlert = true;
            }
        }

        if (loopAlerts != null) {
            for (String loopAlert : loopAlerts) {
                loopAlertsBuilder.append("<div>");
                loopAlertsBuilder.append(loopAlert);
                loopAlertsBuilder.append("</div>");
                hasLoopAlert = true;
            }
        }

        // Other alerts join the site section after this, without the SITE header if there were no
        // site alerts. Example: no site alerts, loop alerts ["a"] and other alerts ["b"] produce
        // "<span><b>AREA</b></span><div>a</div><div>b</div>".
        if (!hasSiteAlert) {
            siteAlertBuilder.setLength(0);
        }

        if (otherAlerts != null) {
            for (String otherAlert : otherAlerts) {
                siteAlertBuilder.append("<div>");
                siteAlertBuilder.append(otherAlert);
                siteAlertBuilder.append("</div>");
                hasSiteAlert = true;
            }
        }

        if (hasLoopAlert) {
            builder.append(loopAlertsBuilder);
        }

        if (hasSiteAlert) {
            builder.append(siteAlertBuilder);
        }

        String message = builder.toString();

        if (AppUtils.isNotBlank(message)) {
            alertsTitle.setVisibility(View.VISIBLE);
            alertsText.setVisibility(View.VISIBLE);
            alertsText.setText(Html.fromHtml(message));
        } else {
            alertsTitle.setVisibility(View.GONE);
            alertsText.setVisibility(View.GONE);
        }
    }


    /**
     * The name goes into the toolbar as plain text and into the loop-name line as HTML.
     */
    private void showProductName() {
        String productName = product.getName();
        toolbarTitle.setText(productName);
        siteLoopName.setText(Html.fromHtml(productName));
    }

    /**
     * Ascending order by category id, computed by subtraction.
     */
    private static int compareCategoryIds(CampsiteDetails.CategoriesAttributes h1, CampsiteDetails.CategoriesAttributes h2){
        return (h1.getCategoryID() - h2.getCategoryID());
    }

    // lists the attributes grouped by category; the last category with id 0 is sorted to the end
    private void showOptionalAttributes(List<CampsiteDetails.CategoriesAttributes> dataList) {
        // Clears optionalSection first so a rebind does not duplicate rows. It then adds an italic
        // "Label:" title and one HTML body view per category, skipping categories with no
        // attributes.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        // Scanning from the end renumbers only the last category with id 0. This changes the
        // product's own objects, and the sort below reorders the product's own list in place.
        for (int i = dataList.size()-1; i>=0 ; i--) {
            CampsiteDetails.CategoriesAttributes categoryAttributes = dataList.get(i);
            if (categoryAttributes.getCategoryID() == 0) {
                categoryAttributes.setCategoryID(536870911);
                break;
            }
        }
        Collections.sort(dataList, (h1, h2) -> compareCategoryIds(h1, h2));
        optionalSection.removeAllViews();
        for (CampsiteDetails.CategoriesAttributes categoryAttributes : dataList) {
            StringBuilder builder = new StringBuilder();
            List<Attribute> attributes = categoryAttributes.getAttributes();
            if (CollectionUtils.isEmpty(attributes)) {
                continue;
            }
            String categoryName = categoryAttributes.getCategoryLabel();
            TextView titleView = new AppCompatTextView(this);
            CalligraphyUtils.applyFontToTextView(titleView, Typeface.createFromAsset(RAApplication.getInstance().getAssets(), "fonts/ProximaNova-Reg-It.otf"));
            titleView.setTextSize(15);
            titleView.setTextColor(getResources().getColor(R.color.deep_green));
            titleView.setText(String.format("%s:", categoryName));
            LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            titleViewLayoutParams.topMargin = AppUtils.dpToPx(5);
            titleViewLayoutParams.bottomMargin = AppUtils.dpToPx(5);
            titleViewLayoutParams.leftMargin = AppUtils.dpToPx(15);
            titleViewLayoutParams.rightMargin = AppUtils.dpToPx(15);
            optionalSection.addView(titleView,titleViewLayoutParams);
            for (Attribute attribute : attributes) {
                int id = attribute.getId();
                StringBuilder valueBuilder = new StringBuilder();
                List<String> values = attribute.getValue();
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        if (i >= 1) {
                            valueBuilder.append(", ");
                        }
                        String value = values.get(i);
                        // For ids 15 and 16, each raw value is replaced by the first display
                        // value, if there is one. For example, one raw value with display values
                        // ["x","y"] prints "x".
                        if (id == 16 || id == 15) {
                            if (attribute.getDisplayValue() != null && attribute.getDisplayValue().size() > 0) {
                                String displayValue = (String) attribute.getDisplayValue().get(0);
                                valueBuilder.append(displayValue);
                            }
                        } else {
                            valueBuilder.append(value);
                        }
                    }
                }
                // Each attribute becomes "Name:" followed by its comma-joined values in a colored
                // font tag and a line break; the whole category is shown as one Html.fromHtml
                // text.
                builder.append(attribute.getName());
                builder.append(":");
                builder.append("<font color='#4d7184'> ");
                builder.append(valueBuilder);
                builder.append("</font>");
                builder.append("<br/>");
            }

            StringBuilder contentBuilder = builder;
            String content = contentBuilder.toString();
            TextView contentView = new AppCompatTextView(this);
            CalligraphyUtils.applyFontToTextView(contentView, Typeface.createFromAsset(RAApplication.getInstance().getAssets(), "fonts/ProximaNova-Reg.otf"));
            contentView.setLineSpacing(AppUtils.dpToPx(5), 1);
            contentView.setTextSize(14);
            contentView.setTextColor(getResources().getColor(R.color.blue_grey));
            contentView.setText(Html.fromHtml(content));
            LinearLayout.LayoutParams contentViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            contentViewLayoutParams.leftMargin = AppUtils.dpToPx(17);
            contentViewLayoutParams.rightMargin = AppUtils.dpToPx(17);
            optionalSection.addView(contentView,contentViewLayoutParams);
        }
    }

    /**
     * Sets up a WebView for a short fragment: transparent background, single-column layout and a
     * default font size of 14. Every link the page tries to load goes to openExternalUrl and true
     * is returned, so the WebView itself never leaves the fragment.
     */
    private void loadHtmlInto(WebView webView, String text) {
        webView.setBackgroundColor(0x00000000);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(14);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CampsiteDetailActivity.this.openExternalUrl(CampsiteDetailActivity.this, url);
                return true;
            }
        });

        text = wrapHtml(text);
        // The app's web URL is the base, so relative links and images in the fragment resolve
        // against it.
        webView.loadDataWithBaseURL(RAApplication.getInstance().getWebUrl(), text, "text/html", "utf-8", null);
    }

    /**
     * Fills the screen from product, searchCriteria and locationMap; with no product it only
     * disables booking.
     */
    private void bindProduct() {
        if (product != null ) {
            showProductName();
            siteType.setText(product.getProdGrpName());
            CampsiteDetails details = product.getDetails();
            if (details != null) {
                List<CampsiteDetails.CategoriesAttributes> detailAttributes = details.getCategoriesAttributes();
                // None or one category uses the fixed check-in, check-out, type-of-use, capacity
                // and reservation-type rows plus a generic detail text. More categories hide that
                // text and use the dynamically built optional section.
                if (CollectionUtils.isEmpty(detailAttributes) || detailAttributes.size() == 1) {
                    ((View)siteType.getParent().getParent()).setVisibility(View.VISIBLE);
                    showDetailAttributes(detailAttributes);
                } else {
                    detailText.setVisibility(View.GONE);
                    showOptionalAttributes(detailAttributes);
                }
                showPrices(details.getRates());

                CampsiteDetailsInfo detailsInfo = details.getDetailsInfo();
                if (detailsInfo != null) {
                    // Computed before showPhotos because, for a GIS map, this URL (possibly empty)
                    // becomes the pager's first page.
                    String mapUrl = getMapUrl();
                    Log.d("CampsiteDetailActivity",mapUrl);
                    boolean useGIS = (locationMap != null) ? locationMap.isDisplayGISMap() : false;
                    showPhotos(detailsInfo.getFacilityPhotos(),useGIS,mapUrl);
                    showSiteNotes(detailsInfo.getSiteNotes(), detailsInfo.isDisplayFootnotes(),detailsInfo.getFootnotes());
                    // Must run before showSiteAlerts: it rebuilds otherAlerts, which
                    // showSiteAlerts appends to the site section.
                    showPriorityAlerts(detailsInfo.getPriorityAlerts(),detailsInfo.getPriorityLoopAlerts());
                    showSiteAlerts(detailsInfo.getSiteAlerts(),detailsInfo.getLoopAlerts());

                }

                AssociatedSitesInfo associatedSitesInfo = details.getAssociatedSitesInfo();

                // Hidden first so a product without an associated-sites note does not keep the
                // section from an earlier bind.
                associatedSitesTitle.setVisibility(View.GONE);
                associatedSitesText.setVisibility(View.GONE);

                if (associatedSitesInfo != null && associatedSitesInfo.getNote() != null) {
                    associatedSitesTitle.setVisibility(View.VISIBLE);
                    associatedSitesText.setVisibility(View.VISIBLE);
                    associatedSitesTitle.setText(associatedSitesInfo.getNote().getHeadline());
                    associatedSitesText.setText(associatedSitesInfo.getNote().getContent());
                }
            }

            // Runs even when details are null; isAvailable feeds both the status text and the book
            // button.
            bindSearchCriteria(searchCriteria,product.isAvailable());

            siteGroupText.setVisibility(View.GONE);
            // group site status and details
            if (StringUtils.equals(product.getBookingStatus(),"AVAILABLE") && details != null && details.getSummary() != null && details.getSummary().getGroupBooking() != null) {
                List<ProductAvailability> availabilityList = product.getAvailabilityGrid();
                if (!CollectionUtils.isEmpty(availabilityList)) {
                    boolean isGroupSite = false;
                    for (ProductAvailability productAvailability : availabilityList) {
                        if (StringUtils.equals(productAvailability.getStatus(), "GROUPBOOKING")) {
                            isGroupSite = true;
                            break;
                        }
                    }
                    if (isGroupSite) {
                        // The link text defaults to "Click here". A registry message keyed
                        // "grpsts_msg", plus "_" and the contract code when present, can supply
                        // the text between "${" and "{url}}". For example, "See ${ group page
                        // {url}} now" yields "group page", and the sentence then reads "Visit
                        // group page".
                        String linkText = "Click here";
                        if (locationMap != null) {
                            String contractCode = locationMap.getContractCode();
                            String key = "grpsts_msg";
                            if (StringUtils.isNotBlank(contractCode)) {
                                key = "grpsts_msg"+"_"+contractCode;
                            }
                            String message = UrlRegistry.getInstance().getRawUrl(key);
                            if (StringUtils.isNotBlank(message)) {
                                String[] messageArray = StringUtils.splitByWholeSeparator(message,"${");
                                if (messageArray != null && messageArray.length > 1) {
                                    messageArray = StringUtils.splitByWholeSeparatorPreserveAllTokens(messageArray[1],"{url}}");
                                    if (messageArray != null && messageArray.length > 1) {
                                        linkText = StringUtils.trim(messageArray[0]);
                                    }
                                }
                            }
                        }
                        String link = "<a href=\""+details.getSummary().getGroupBooking().getBookingURL()+"\">"+linkText+"</a>";
                        StringBuilder builder = new StringBuilder();
                        builder.append("This site is part of a group site. ");
                        if (!StringUtils.equals(linkText,"Click here")) {
                            builder.append("Visit ");
                        }
                        builder.append(link);
                        builder.append(" to view group site details and make a reservation.");

                        // show html text including link
                        siteGroupText.setVisibility(View.VISIBLE);
                        siteGroupText.setMovementMethod(LinkMovementMethod.getInstance());
                        siteGroupText.setText(Html.fromHtml(builder.toString()));

                        bookOnline.setEnabled(false);
                    }
                }
            }
        } else {
            bookOnline.setEnabled(false);
        }
    }

    /**
     * Without both dates, the calendar area is hidden and the button becomes an always-enabled
     * search button. With both dates, the status line is chosen from availability and reservable
     * type, and updateBookButton sets the button.
     */
    private void bindSearchCriteria(SearchCriteria criteria, boolean isAvailable) {

        if (criteria != null) {
            Date arriveDate = criteria.getArriveDate();
            Date dateDate = criteria.getDepartDate();

            if (arriveDate == null || dateDate == null) {
                calendarLy.setVisibility(View.GONE);
                calendarList.setVisibility(View.GONE);
                bookOnline.setText(R.string.BUTTON_SEARCH);
                bookOnline.setEnabled(true);
            } else {
                calendarLy.setVisibility(View.VISIBLE);
                calendarList.setVisibility(View.VISIBLE);
                bookOnline.setText(R.string.book_online);

                // Available products read "by phone only" for CALL_AVAILABLE, and for
                // FIELD_AVAILABLE either "check with park" or "call" depending on the
                // call-to-action type. Any other type reads plain "available".
                if (isAvailable) {
                    String reservableType = product.getReservableType();
                    if ("CALL_AVAILABLE".equalsIgnoreCase(reservableType)) {
                        status.setText(R.string.available_to_reserve_by_phone_only);
                    } else if ("FIELD_AVAILABLE".equalsIgnoreCase(reservableType)) {
                        CampsiteCallToAction cta = product.getDetails().getCta();
                        if (cta != null) {
                            String availabType = cta.getAvailabType();
                            if ("CALL_THE_PARK".equalsIgnoreCase(availabType)) {
                                status.setText(R.string.check_availability_with_park);
                            } else {
                                status.setText(R.string.call);
                            }
                        } else {
                            status.setText(R.string.check_availability_with_park);
                        }
                    } else {
                        status.setText(R.string.available);
                    }
                } else {
                    status.setText(R.string.not_available);
                }
                // self reg mode
                if (RAApplication.getInstance().selfRegMode) {
                    String bookingStatus = product.getBookingStatus();
                    if (!TextUtils.isEmpty(bookingStatus) && "AVAILABLE".equalsIgnoreCase(bookingStatus)) {
                        status.setText(R.string.available);
                    }
                }
                updateBookButton(isAvailable);
            }
            status.setVisibility(View.VISIBLE);
            findNextBtn.setVisibility(View.GONE);
            boolean needShowDateRange = true;
            // The find-next button replaces the status only when it reads not_available, as in
            // the campsite list. A find-next result that is still not available ends the chain: an
            // alert is shown and the date range is left unchanged.
            if (StringUtils.equals(getString(R.string.not_available),status.getText().toString())) {
                status.setVisibility(View.GONE);
                findNextBtn.setVisibility(View.VISIBLE);
                findNextBtn.setOnClickListener(v -> onFindNextClicked(criteria,arriveDate,dateDate,v));
                if (criteria.isNext()) {
                    showSimpleAlert(getString(R.string.error),getString(R.string.no_more_sites));
                    findNextBtn.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    needShowDateRange = false;
                }
            }

            // from cart flow
            parentSiteName.setVisibility(View.GONE);
            if (criteria.isFromCartFlow()) {
                findNextBtn.setVisibility(View.GONE);
                parentSiteName.setVisibility(View.VISIBLE);
                parentSiteName.setText(String.format(getResources().getString(R.string.parent_site),criteria.getParentSiteName()));
            }
            // False only when a find-next search came back still unavailable; the previously shown
            // range then stays.
            if (needShowDateRange) {
                dateRange.setText(AppUtils.formatDateRange(arriveDate, dateDate));
            }
        }
    }

    /**
     * Joins the notes with line breaks. If footnotes are wanted, each known footnote key is
     * mapped, ignoring case, to its string resource, and an unknown key adds only a line break. A
     * blank result hides the notes area.
     */
    private void showSiteNotes(String[] notes, boolean needFootNotes, String[] footNotes) {
        StringBuilder builder = new StringBuilder();
        for (String note : notes) {
            builder.append(note).append("<br/>");
        }
        // footnotes
        if (needFootNotes) {
            for (String footNote : footNotes) {
                 if (footNote.equalsIgnoreCase("labels.campsite.foot.notes1")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_1));
                } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes2")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_2));
                } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes2_NRSO")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_2_NRSO));
                } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes2_GA")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_2_GA));
                } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes3")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_3));
                } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes3_NRSO")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_3_NRSO));
                 } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes4")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_4));
                 } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes4_WI")) {
                     builder.append(getString(R.string.labels_campsite_foot_notes_4_WI));
                 } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes4_NRSO")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_4_NRSO));
                 } else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes4_ORNG")) {
                     builder.append(getString(R.string.labels_campsite_foot_notes_4_ORNG));
                 }else if (footNote.equalsIgnoreCase("labels.campsite.foot.notes5")) {
                    builder.append(getString(R.string.labels_campsite_foot_notes_5));
                }
                builder.append("<br/>");
            }
        }
        String sitesNotes = builder.toString();

        if (AppUtils.isNotBlank(sitesNotes)) {
            notesTitle.setVisibility(View.VISIBLE);
            notesText.setVisibility(View.VISIBLE);
            loadHtmlInto(notesText, sitesNotes);
        } else {
            notesTitle.setVisibility(View.GONE);
            notesText.setVisibility(View.GONE);
        }
    }

    /**
     * The pager list always starts with a map entry: the "siteMap" placeholder when the map is not
     * GIS, or the getMapUrl preview when it is. Photos follow as large-image URLs, skipping any
     * that convert to null. The indicator shows only with more than one page.
     */
    private void showPhotos(List<PhotoInfo> photos, boolean useGIS, String mapUrl) {

        List<String> photoList = new ArrayList<>();
        if (!useGIS) {
            // add placeholder only
            photoList.add("siteMap");
        }
        // add site map
        if (useGIS) {
            photoList.add(mapUrl);
        }

        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                PhotoInfo photoInfo = photos.get(i);
                String largeImageUrl = AppUtils.toLargeImageUrl(photoInfo.getPhotoURL());
                if (largeImageUrl != null) {
                    photoList.add(largeImageUrl);
                }
            }
        }
        SiteMapPagerAdapter adapter = new SiteMapPagerAdapter(photoList, new PhotoPagerAdapter.PhotoItemListener() {
            @Override
            public void onPhotoClicked(int position, List<String> photoList) {
                // A network URL on the first page means the GIS map page, which opens
                // SiteMapActivity. Cart-flow screens ignore this tap.
                if (position == 0 && URLUtil.isNetworkUrl(photoList.get(position))) {
                    if (getSearchCriteria() != null && getSearchCriteria().isFromCartFlow()) {
                        return;
                    }
                    Log.d("CampsiteDetailActivity","go to GIS site map");
                    FacilityMapParam facilityMapParam = new FacilityMapParam();
                    facilityMapParam.setArriveDate(getSearchCriteria().getArriveDate());
                    facilityMapParam.setDepartDate(getSearchCriteria().getDepartDate());
                    facilityMapParam.setContractCode(getSearchCriteria().getContractCode());
                    facilityMapParam.setFacilityId(getSearchCriteria().getFacilityID());
                    facilityMapParam.setSiteId(getSearchCriteria().getSiteId());
                    // Map parameters are handed over through MapUtil.setMapParam rather than
                    // intent extras, so they are set before SiteMapActivity starts.
                    MapUtil.setMapParam(facilityMapParam);
                    Intent mapIntent = new Intent(CampsiteDetailActivity.this, SiteMapActivity.class);
                    CampsiteDetailActivity.this.startActivity(mapIntent);
                } else {
                    // Photo pages go to the viewer without the map entry, so pager position p
                    // becomes viewer index p - 1: the first photo, at position 1, opens at index
                    // 0.
                    List<String> urlList = new ArrayList<>();
                    urlList.addAll(photoList.subList(1,photoList.size()));
                    openPhotoViewer(position - 1, urlList);
                }
            }
            @Override
            public void onDismiss() {

            }
            @Override
            public void onMapRendered(String areaName, LongSparseArray<MapAssetsItem> mapAssetsItemMap, SitePoint sitePoint) {
                // Posts a sticky SiteMapEvent carrying the rendered area's assets and the site
                // point for CampsiteMapActivity, then opens it. Skipped in cart flow, or when
                // criteria or the location map are missing.
                if (getSearchCriteria() != null && getSearchCriteria().isFromCartFlow()) {
                    return;
                }
                if (getSearchCriteria() != null && getResultsMap() != null) {
                    SiteMapEvent mapEvent = new SiteMapEvent(getSearchCriteria().getArriveDate(),
                            getSearchCriteria().getDepartDate(),
                            getSearchCriteria().getContractCode(),
                            getSearchCriteria().getFacilityID(),
                            mapAssetsItemMap,
                            areaName);
                    mapEvent.setSitePoint(sitePoint);
                    EventBus.getDefault().postSticky(mapEvent);
                    Intent mapIntent = new Intent(CampsiteDetailActivity.this, CampsiteMapActivity.class);
                    CampsiteDetailActivity.this.startActivity(mapIntent);
                }
            }
            @Override
            public void bindView(MapDataListener listener) {
                // Starts an SvgMapRenderTask for the current site and location map, sized to the
                // screen width and the image_height dimension; the listener passed in receives its
                // result.
                if (getSearchCriteria() != null && getResultsMap() != null) {
                    SiteMap siteMap = new SiteMap();
                    siteMap.setSiteId(getSearchCriteria().getSiteId());
                    siteMap.setResultsMap(getResultsMap());
                    DisplayMetrics displayMetrics = CampsiteDetailActivity.this.getResources().getDisplayMetrics();
                    siteMap.setWidth(displayMetrics.widthPixels);
                    siteMap.setHeight(getResources().getDimensionPixelSize(R.dimen.image_height));
                    SvgMapRenderTask renderTask = new SvgMapRenderTask(listener);
                    renderTask.execute(siteMap);
                }
            }
        });
        photoFlipper.setAdapter(adapter);
        indicator.setViewPager(photoFlipper);
        indicator.setVisibility(photoList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds one line per rate present (nightly, weekly, group), using the rate's display amount;
     * with no rates or all of them null, the section is hidden.
     */
    private void showPrices(CampingFees rates) {
        StringBuilder builder = new StringBuilder();
        if (rates != null) {
            FeeRate nightlyRate = rates.getNightlyRate();
            if (nightlyRate != null) {
                builder.append(String.format(getString(R.string.nigtly_rate),nightlyRate.getAmountDisplay())).append("<br/>");
            }
            FeeRate weeklyRate = rates.getWeeklyRate();
            if (weeklyRate != null) {
                builder.append(String.format(getString(R.string.weekly_rate),weeklyRate.getAmountDisplay())).append("<br/>");
            }
            FeeRate groupRate = rates.getGroupRate();
            if (groupRate != null) {
                builder.append(String.format(getString(R.string.group_rate),groupRate.getAmountDisplay())).append("<br/>");
            }
        }
        String priceText = builder.toString();

        if (AppUtils.isNotBlank(priceText)) {
            pricesTitle.setVisibility(View.VISIBLE);
            pricesText.setVisibility(View.VISIBLE);
            pricesText.setText(Html.fromHtml(priceText));
        } else {
            pricesTitle.setVisibility(View.GONE);
            pricesText.setVisibility(View.GONE);
        }
    }

    /**
     * Merges site and loop priority notes and joins each note's messages with line breaks.
     * Nonempty notes of type "1" or "2" are counted and appended to the panel, and each sets the
     * title and icon, so the last one decides them. Other nonempty notes go to otherAlerts.
     * Example: notes of types "1", "2" and "3" give a count of 2, the camper title and one other
     * alert.
     */
    private void showPriorityAlerts(List<Note> priorityAlerts, List<Note> priorityLoopAlerts) {

        // Reset at the start so a rebind with fewer alerts does not keep the old panel or
        // messages.
        priorityAlertsViewLayout.setVisibility(View.GONE);
        if (!otherAlerts.isEmpty()) {
            otherAlerts.clear();
        }
        List<Note> notes = new ArrayList<>();
        if (!CollectionUtils.isEmpty(priorityAlerts)) {
            notes.addAll(priorityAlerts);
        }
        if (!CollectionUtils.isEmpty(priorityLoopAlerts)) {
            notes.addAll(priorityLoopAlerts);
        }

        if (notes.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (Note note : notes) {
            List<String> messages = note.getMessages();
            StringBuilder tmpList = new StringBuilder();
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    String message = messages.get(i);
                    tmpList.append(message);
                    if (i < messages.size() - 1) {
                        tmpList.append("<br />");
                    }
                }
            }
            String message = tmpList.toString();
            if ("1".equals(note.getType()) && StringUtils.isNotEmpty(message)) {
                count++;
                priorityAlertsTitle.setText(R.string.icon_alert);
                priorityAlertsImage.setImageResource(R.drawable.ic_alert_green);
                builder.append("<br/>").append(message);
            } else if ("2".equals(note.getType()) && StringUtils.isNotEmpty(message)) {
                count++;
                priorityAlertsTitle.setText(R.string.camper_alert);
                priorityAlertsImage.setImageResource(R.drawable.ic_camper);
                builder.append("<br/>").append(message);
            } else if (!TextUtils.isEmpty(message)){
                otherAlerts.add(message);
            }
        }
        // With nothing counted, the panel stays hidden even if otherAlerts was filled.
        if (count == 0) {
            return;
        }
        mAlertsLayout.setVisibility(View.VISIBLE);
        priorityAlertsViewLayout.setVisibility(View.VISIBLE);
        mAlertsCount.setText(String.format(getResources().getString(R.string.priority_alerts_count),count));
        loadHtmlInto(priorityAlertsView, builder.toString());
        // Set after loadHtmlInto because that method makes the WebView transparent.
        priorityAlertsView.setBackgroundColor(getResources().getColor(R.color.warning_bg));
        mAlertsTap.setText(R.string.tap_for_details);
    }

    /**
     * Flattens every category's attributes. Five ids fill dedicated rows shown only when set: 15
     * and 16 use the first display value, the rest the comma-joined values. Every other attribute
     * becomes "Name: values" HTML in the detail text, and with none of those the detail title is
     * hidden.
     */
    private void showDetailAttributes(List<CampsiteDetails.CategoriesAttributes> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        List<Attribute> attributes = new ArrayList<>();
        for (CampsiteDetails.CategoriesAttributes categoryAttributes : dataList) {
            if (categoryAttributes.getAttributes() != null) {
                attributes.addAll(categoryAttributes.getAttributes());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Attribute attribute : attributes) {
            int id = attribute.getId();
            StringBuilder valueBuilder = new StringBuilder();
            List<String> values = attribute.getValue();
            if (values != null) {
                for (int i = 0; i < values.size(); i++) {
                    if (i >= 1) {
                        valueBuilder.append(", ");
                    }
                    valueBuilder.append(values.get(i));
                }
            }
            switch (id) {
                case 15: // CHECK_INTIME
                    if (attribute.getDisplayValue() != null && attribute.getDisplayValue().size() > 0) {
                        checkInTime.setText((CharSequence) attribute.getDisplayValue().get(0));
                        checkInTimeView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 16: // CHECK_OUTTIME
                    if (attribute.getDisplayValue() != null && attribute.getDisplayValue().size() > 0) {
                        checkOutTime.setText((CharSequence) attribute.getDisplayValue().get(0));
                        checkOutTimeView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 102: // TYPEOFUSE
                    typeOfUse.setText(valueBuilder.toString());
                    typeOfUseView.setVisibility(View.VISIBLE);
                    break;
                case 211: // CAPACITY
                    capacity.setText(valueBuilder.toString());
                    capacityView.setVisibility(View.VISIBLE);
                    break;
                case 216: // SITE_RESERVATON_TYPE
                    siteReserveType.setText(valueBuilder.toString());
                    siteReserveTypeView.setVisibility(View.VISIBLE);
                    break;
                default:
                    builder.append(attribute.getName());
                    builder.append(":");
                    builder.append("<font color='#4d7184'> ");
                    builder.append(valueBuilder);
                    builder.append("</font>");
                    builder.append("<br/>");
                    break;
            }
        }

        String attrs = builder.toString();

        if (AppUtils.isNotBlank(attrs)) {
            detailTitle.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) detailTitle.getLayoutParams();
            layoutParams.bottomMargin = AppUtils.dpToPx(15);
            detailText.setText(Html.fromHtml(attrs), TextView.BufferType.SPANNABLE);
        } else {
            detailTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the menu and styles the share icon, a chevron back icon and a bell icon. Navigation
     * taps go to onBackPressed and menu taps to onMenuItemClicked.
     */
    private void setupToolbar() {
        toolbar.inflateMenu(R.menu.activity_campsite_detail);

        // set up share icon
        MenuItem shareMenuItem = toolbar.getMenu().findItem(R.id.menu_share_campsite_detail);
        applyStyleToObjects(shareMenuItem.getIcon());

        // change the back button icon
        IconDrawable backIcon = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left)
                .sizeDp(15)
                .colorRes(R.color.fontSecondaryColor);
        applyStyleToObjects(backIcon);

        toolbar.setNavigationIcon(backIcon);
        // handle toolbar navigation click manually
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);

        IconDrawable addIcon = new IconDrawable(this, FontAwesomeIcons.fa_bell_o).actionBarSize().colorRes(R.color.fontSecondaryColor);
        notificationMenuItem = toolbar.getMenu().findItem(R.id.menu_notification_campsite_detail);
        applyStyleToObjects(addIcon);
        notificationMenuItem.setIcon(addIcon);
        // show the notification button only when enabled by the caller
        notificationMenuItem.setVisible(notificationEnabled);
    }

    /**
     * Sets the next flag on the shared criteria before searching. onEvent then takes the stay from
     * the availability grid, and bindSearchCriteria ends the chain if the result is still
     * unavailable.
     */
    private void onFindNextClicked(SearchCriteria criteria, Date arriveDate, Date departDate, View v) {
        criteria.setNext(true);
        campsitePresenter.searchWithDates(arriveDate, departDate, criteria);
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    /**
     * Share runs only with a loaded product. The bell toggles the notification for the current
     * criteria when logged in and otherwise opens login. Both cases return false.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share_campsite_detail:
                Analytics.logEvent("CLICK_SHARE_IN_CAMPSITE_DETAIL");
                if (product!= null) {
                    shareText("Share Campsite", getShareText(product.getName()));
                }
                break;
            case R.id.menu_notification_campsite_detail:
                Analytics.logEvent("CLICK_NOTIFICATION_IN_CAMPSITE_DETAIL");
                if (AppUtils.isLoggedIn()) {
                    notificationPresenter.toggleNotification(searchCriteria);
                } else {
                    openLogin2();
                }
                break;
        }
        return false;
    }

    /**
     * Online booking is enabled only for an available product whose reservable type is neither the
     * phone nor the field type. Self-registration mode also enables it whenever the booking status
     * is "AVAILABLE".
     */
    private void updateBookButton(boolean available) {
        String reservableType = product.getReservableType();
        if (available) {
            if ("CALL_AVAILABLE".equalsIgnoreCase(reservableType)) {
                bookOnline.setEnabled(false);
            } else if ("FIELD_AVAILABLE".equalsIgnoreCase(reservableType)) {
                bookOnline.setEnabled(false);
            } else {
                bookOnline.setEnabled(true);
            }
        } else {
            bookOnline.setEnabled(false);
        }

        // self reg mode
        if (RAApplication.getInstance().selfRegMode) {
            String bookingStatus = product.getBookingStatus();
            if (!TextUtils.isEmpty(bookingStatus) && "AVAILABLE".equalsIgnoreCase(bookingStatus)) {
                bookOnline.setEnabled(true);
            }
        }
    }
    /**
     * The siteId argument is not read. Missing criteria or a disabled button do nothing. With both
     * dates the presenter checks login and searches; otherwise the calendar opens to pick dates.
     */
    @Override
    public void onProductSelected(long siteId) {
        Analytics.logEvent("BOOK_ONLINE");
        if (searchCriteria != null && bookOnline.isEnabled()) {
            if (searchCriteria.getArriveDate() != null && searchCriteria.getDepartDate() != null) {
                campsitePresenter.checkLoginAndSearch(searchCriteria);
            } else {
                showCalendarView();
            }
        }
    }

    public void openLogin2() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Order matters: layout before ButterKnife.bind, and injection before the presenters get their
     * views. notificationEnabled is read before setupToolbar. EventBus registration comes last,
     * because a sticky event is delivered during register and needs bound views and presenters.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_campsite_detail);
        buildApiComponent().injectCampsiteDetail(this);
        ButterKnife.bind(this);
        campsitePresenter.bindView(this);
        bookingPresenter.setView(this);
        notificationPresenter.setView(this);
        Intent intent = getIntent();
        notificationEnabled = intent.getBooleanExtra("enableNotification",false);
        setupToolbar();
        EventBus.getDefault().register(this);
        applyStyle(bookOnline);
        calendarIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
    }
    /**
     * Unregisters from the bus and releases each presenter before the base teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        campsitePresenter.reset();
        bookingPresenter.onDestroy();
        notificationPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Unregisters at its end, so only the first sticky event is taken from the bus; later events
     * reach this method only through openCampsiteDetail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CampsiteDetailEvent event) {
        if (event != null) {
            searchCriteria = event.getCriteria();
            List<Product<CampsiteDetails>> productList = event.getRecords();
            if (productList != null && !productList.isEmpty()) {
                // Only the first record is used; an empty list keeps the previous product.
                product = productList.get(0);
            } else {
                // self reg mode fake result
                if (RAApplication.getInstance().selfRegMode) {
                    // Restores the dates saved when the calendar opened, so the screen keeps
                    // showing the earlier stay.
                    searchCriteria.setArriveDate(arriveDate);
                    searchCriteria.setDepartDate(departDate);
                    showSimpleAlert(getString(R.string.notice), getString(R.string.default_not_available_error_msg));
                }
            }

            if (event.getResultsMap() != null) {
                this.locationMap = event.getResultsMap();
            }

            // After find-next, arrival is the first grid entry's date and departure is that date
            // plus the grid size in days. For example, a three-entry grid gives a three-night stay
            // starting on its first date.
            if (searchCriteria.isNext()) {
                List<ProductAvailability> availabilityGrid = product.getAvailabilityGrid();
                if (!CollectionUtils.isEmpty(availabilityGrid)) {
                    String startDate = availabilityGrid.get(0).getDate();
                    searchCriteria.setArriveDate(AppUtils.parseDate(startDate, "yyyy-MM-dd"));
                    searchCriteria.setDepartDate(AppUtils.addDaysToParsedDate(startDate, "yyyy-MM-dd", availabilityGrid.size()));
                }
            }
        }
        bindProduct();
        // Posted to the view's queue so the calendar opens after this binding finishes.
        if (searchCriteria != null && searchCriteria.isFromBookAgain()) {
            calendarList.post(this::showCalendarView);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cart-flow detail screens close as soon as they are no longer visible.
        if (searchCriteria != null && searchCriteria.isFromCartFlow()) {
            finish();
        }
    }

    /**
     * Saves the current dates into fields, then opens a calendar dialog that cannot be dismissed.
     * A chosen range clears the next flag and starts a fresh search. In self-registration mode, a
     * range not starting on the app's last update date shows an error and keeps the dialog open.
     */
    @OnClick(R.id.calendar_list)
    public void showCalendarView() {
        if (searchCriteria != null) {
            arriveDate = searchCriteria.getArriveDate();
            departDate = searchCriteria.getDepartDate();
            calendarFragment = CalendarFragment.newInstanceFromCart(arriveDate, departDate,true,searchCriteria.isFromCartFlow());
            calendarFragment.setDismissable(false);
            calendarFragment.setListener(new CalendarFragment.DateSelectionListener() {
                @Override
                public void onRangeSelected(Date startDate, Date endDate) {
                    if (RAApplication.getInstance().selfRegMode && !startDate.equals(RAApplication.getInstance().getLastUpdate())) {
                        showSimpleAlert(getString(R.string.no_results),getString(R.string.selfreg_mode_fake_error_msg));
                        return;
                    }
                    calendarFragment.dismissDialog();
                    searchCriteria.setNext(false);
                    campsitePresenter.searchWithDates(startDate,endDate,searchCriteria);
                }
                @Override
                public void onSingleDateSelected(Date date) {
                }
                @Override
                public void onError(String message) {
                    showSimpleAlert(getString(R.string.calendar_error_title), message);
                }
            });
            calendarFragment.show(getSupportFragmentManager(), "CALENDAR_DIALOG");
        }
    }

    /**
     * Sends a new event through onEvent, then sets the bell's visibility; the menu item exists
     * only after setupToolbar.
     */
    @Override
    protected void openCampsiteDetail(CampsiteDetailEvent event, boolean enableNotification) {
        if (event != null) {
            onEvent(event);
            if (notificationMenuItem != null) {
                notificationMenuItem.setVisible(enableNotification);
            }
        }
    }

    /**
     * Shows the addition or deletion confirmation alert, depending on the flag.
     */
    @Override
    public void onNotificationChanged(boolean isAdded) {
        if (isAdded) {
            String message = getString(R.string.notification_successful_addition_msg);
            showSimpleAlert(getString(R.string.notification_successful_addition_title),message);
        } else {
            String message = getString(R.string.notification_successful_deletion_msg);
            showSimpleAlert(getString(R.string.notification_successful_deletion_title),message);
        }
    }

    /**
     * BookingView callbacks this screen does not use; they are left empty.
     */
    @Override
    public void showCartSummary(ShoppingCartVO cartVO, boolean purchaseCompleted) {

    }

    @Override
    public void showCartDetails(ShoppingCartVO cartVO,boolean purchaseCompleted) {

    }

    @Override
    public void showOtherDetails(BookingOtherDetailsVO bookingOtherDetailsVO) {

    }

    /**
     * The view's tag holds the string id of its current label, and no tag or 0 counts as
     * tap_for_details. That label fades the panel out over 300 ms, hides it and switches to
     * tap_hide. tap_hide shows the panel again, fades it in and switches back.
     */
    @OnClick(R.id.priority_alerts_tap)
    public void alertArrowClick(View v) {
        TextView textView = (TextView)v;
        Integer status = (Integer)v.getTag();
        if (status == null || status == 0) {
            status = R.string.tap_for_details;
        }
        switch (status) {
            case R.string.tap_for_details:
                textView.setText(R.string.tap_hide);
                textView.setTag(R.string.tap_hide);
                priorityAlertsViewLayout.animate().alpha(0).translationYBy(-1).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                priorityAlertsViewLayout.setVisibility(View.GONE);
                            }
                        }
                ).start();
                break;
            case R.string.tap_hide:
                textView.setText(R.string.tap_for_details);
                textView.setTag(R.string.tap_for_details);
                priorityAlertsViewLayout.setVisibility(View.VISIBLE);
                priorityAlertsViewLayout.animate().alpha(1).translationYBy(1).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         priorityAlertsViewLayout.setVisibility(View.VISIBLE);
                     }
                     }
                ).start();
                break;
        }
    }



      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled. Self-registration mode returns home whatever the
        // result; otherwise a result code of 8888 has the presenter notify its listener with the
        // current criteria.
        if (requestCode == 1001) {

            if (RAApplication.getInstance().selfRegMode) {
                openHome();
            } else if (resultCode == 8888) {
                campsitePresenter.notifyListener(searchCriteria);
            }
        }
      }

    /**
     * Does nothing without a product. High-demand products get the presenter's alert instead of
     * going straight to onProductSelected.
     */
    @OnClick(R.id.btn_book_online)
    public void onBookClicked() {
        if (product == null) {
            return;
        }
        if (product.getDetails().isHighDemand()) {
            campsitePresenter.showHighDemandAlert(product);
        } else {
            onProductSelected(0);
        }
    }

    /**
     * Posts the booking details as a sticky event so CartDetailActivity can read them after it
     * starts; nothing happens without criteria.
     */
    @Override
    public void showBookingDetails(BookingDetailsVO vo) {
        if (searchCriteria != null) {
            EventBus.getDefault().postSticky(vo);
            startActivity(new Intent(this, CartDetailActivity.class));
        }
    }

    private SearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    private LocationMap getResultsMap() {
        return locationMap;
    }

    /**
     * Passes the criteria and results on to onAvailabilityResults.
     */
    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults results) {
        onAvailabilityResults(criteria, results);
    }

    /**
     * A 401 code starts login through the presenter; any other server error goes to the shared
     * handler.
     */
    @Override
    public void onUserCheckFailed(ServerException e) {
        if (e.getCode() == 401) {
            campsitePresenter.startLogin();
        } else {
            handleServerError(e);
        }
    }
}
