/*
 * Shows search results as markers on a Mapbox map, with a slide-in card for the tapped facility.
 * newInstance packs the filter and a JSON copy of the facility list into the arguments, and
 * onCreate unpacks them. The map and its style load asynchronously, and then initMapStyle places
 * the markers, wires the map listeners and moves the camera. Each facility marker's title holds
 * its list index, which onMarkerClick parses back to find the facility. The static mapListener
 * supplies the current location and receives facility taps and search-this-area requests, while
 * the card's buttons ask the injected presenter for campsite results, which come back through
 * onResultsLoaded.
 */
package com.pelvivio.awo.mobile.ra.modules.search.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.campsite.CampsiteEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoordinates;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.search.SearchFragment;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.iconify.widget.IconTextView;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import app.campsite.search.CampsiteNavigator;

import analytics.Analytics;

import view.CampsiteView;

import presentation.LocationSelectListener;

public class MapFragment extends SearchFragment implements CampsiteView {
    public static final String tag = MapFragment.class.getSimpleName();


    /**
     * Injected in onCreate through getComponent(). Its view is set to this fragment just before
     * each search, so its results arrive in onResultsLoaded.
     */
    @Inject
    CampsiteNavigator presenter;

    @BindView(R.id.map_view)
    MapView mapBoxView;

    @BindView(R.id.facility_icon)
    ImageView facilityIcon;
    @BindView(R.id.facility_name)
    TextView facilityName;
    @BindView(R.id.state_name)
    TextView stateName;
    @BindView(R.id.agency_name)
    TextView agencyName;

    @BindView(R.id.fav_icon_ly)
    FrameLayout favIconLy;
    @BindView(R.id.fav_icon)
    TextView favIcon;
    @BindView(R.id.find_next_btn)
    TextView findNextBtn;
    @BindView(R.id.find_first_btn)
    TextView findFirstBtn;
    @BindView(R.id.availability)
    IconTextView availability;
    @BindView(R.id.facility_distance)
    TextView facilityDistance;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.facility_detail)
    RelativeLayout facilityDetail;
    @BindView(R.id.search_current_area)
    TextView searchCurrent;
    // end bind view


    private RAFilter filter;
    /**
     * Set by matchesLocation while bindMarkers walks the facilities, so that bindMarkers opens the
     * matching card only after every marker is placed. bindMarkers clears it at its start and
     * again once the card is shown.
     */
    private boolean pendingDetail = false;
    private MapboxMap mapboxMap;
    /**
     * The marker currently drawn with selectedIcon. resetSelectedMarkerIcon sets it back to
     * defaultIcon before another marker is chosen or the card closes.
     */
    private Marker selectedMarker;
    /**
     * Camera target built by bindMarkers or onMarkerClick and applied by moveToCurrentCamera;
     * while it is null, a USA-wide update from AppUtils is used instead.
     */
    private CameraUpdate cameraUpdate;
    /**
     * Facilities in marker order. A marker title "index_i" refers to position i here, so the list
     * must not be reordered while its markers are on the map.
     */
    private List<FacilityView> facilities = new ArrayList<FacilityView>();
    private FacilityView selectedFacility;
    private Icon defaultIcon;
    private Icon selectedIcon;
    private Icon locationIcon;
    private static Gson gson = new Gson();
    /**
     * Static, so every MapFragment instance shares it, and setMapListener on any instance replaces
     * it for all of them.
     */
    private static LocationSelectListener mapListener;
    /**
     * True only when the latest camera move was started by a gesture, so that onMapIdle offers the
     * search-this-area button only after the user pans or zooms.
     */
    private boolean userGesture = false;

    public MapFragment() {
        super.tag = tag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code refreshes the favorite marker; other results go only to the
        // superclass.
        if (requestCode == 8001) {
            refreshFavIcon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox has to be initialised before the MapView is inflated in onCreateView, which is
        // why this comes first in onCreate.
        Mapbox.getInstance(RAApplication.getInstance().getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");

        // The three marker icons are built once per fragment and then reused by bindMarkers,
        // onMarkerClick, addLocationMarker and resetSelectedMarkerIcon.
        IconFactory iconFactory = IconFactory.getInstance(RAApplication.getInstance().getApplicationContext());
        defaultIcon = iconFactory.fromResource(R.drawable.map_icon_default);
        selectedIcon = iconFactory.fromResource(R.drawable.map_icon_selected);
        locationIcon = iconFactory.fromResource(R.drawable.map_icon_location);

        getComponent().injectMapFragment(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.filter = bundle.getParcelable("searchFilter");
            String filterJson = bundle.getString("searchFacilities");
            // Restores the list that newInstance serialized. The TypeToken keeps the element type
            // so that Gson builds FacilityView objects; if the string is missing, Gson returns
            // null and bindMarkers treats the list as empty.
            this.facilities = gson.fromJson(filterJson, new TypeToken<List<FacilityView>>() {
            }.getType());
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused on later calls, so the layout is inflated, bound and the map created
        // only once. initMap runs whenever the map becomes ready.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_map, container, false);
            ButterKnife.bind(this, rootView);
            mapBoxView.onCreate(savedInstanceState);
            mapBoxView.getMapAsync(map -> initMap(map));
        }
        // A reused rootView may still be attached to its previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        StyleHelper.hideUnlessDebug(favIconLy);
        return rootView;
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, which the Mapbox view needs in order to
     * run. The null check covers calls made before onCreateView has bound the view.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapBoxView != null) {
            mapBoxView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapBoxView != null) {
            mapBoxView.onStop();
        }
    }

    /**
     * The map view is kept with rootView across view re-creation, so it is destroyed with the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapBoxView != null) {
            mapBoxView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapBoxView != null) {
            mapBoxView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapBoxView != null) {
            mapBoxView.onPause();
        }
    }

    /**
     * Apart from forwarding to the map, this re-reads the favorite state of the facility on the
     * card. Any exception from that is only logged, so the resume still completes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapBoxView != null) {
            mapBoxView.onResume();
            try {
                refreshFavIcon();
            } catch (Exception e) {
                Log.e(tag, e.getMessage());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapBoxView != null) {
            mapBoxView.onSaveInstanceState(outState);
        }
    }


    /**
     * Facilities travel as a JSON string, not as a parcelable list, and onCreate reads them back
     * with the same Gson. For example, an empty list is stored as "[]" and comes back empty, so no
     * facility markers are drawn.
     */
    public static MapFragment newInstance(RAFilter filter, List<FacilityView> facilities) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("searchFilter", filter);
        bundle.putString("searchFacilities", gson.toJson(facilities).toString());
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initMap(final MapboxMap mapBoxMap) {
        // Markers and listeners are added only after the style has loaded, inside initMapStyle.
        mapBoxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> initMapStyle(mapBoxMap, style));
    }

    /**
     * The map is stored first because bindMarkers, bindListeners and moveCamera all do nothing
     * while it is null. A failing camera move is logged, and the map stays usable.
     */
    private void initMapStyle(MapboxMap mapBoxMap, Style style) {
        this.mapboxMap = mapBoxMap;
        bindMarkers();
        bindListeners();

        try {
            moveToCurrentCamera();
        } catch (Exception e) {
            Log.e(tag, "Error on move map position");
        }
    }

    /**
     * Camera move-started reasons feed setUserGesture, and camera idle feeds onMapIdle; together
     * they decide when the search-this-area button appears. Map taps close the card, and marker
     * taps open it.
     */
    private void bindListeners() {
        if (mapboxMap != null) {
            mapboxMap.addOnMapClickListener(point -> onMapClick(point));
            mapboxMap.setOnMarkerClickListener(marker -> onMarkerClick(marker));
            mapboxMap.addOnCameraIdleListener(() -> onMapIdle());
            mapboxMap.addOnCameraMoveListener(() -> onCameraMoveStarted());
            mapboxMap.addOnCameraMoveCancelListener(() -> onCameraMoveCancelled());
            mapboxMap.addOnCameraMoveStartedListener(reason -> setUserGesture(reason));
        }
    }


    /**
     * Rebuilds every marker from facilities and the listener's location, then picks the camera
     * update. Coordinates are rounded to four decimals, and a facility without coordinates is
     * placed at 0,0. A facility matching a type-2 location gets the selected icon and has its card
     * opened at the end; in every other case a separate location pin is drawn.
     */
    private void bindMarkers() {
        if (mapboxMap == null) return;

        // Removes the old markers so repeated calls do not stack them; selectedMarker is cleared
        // below to match.
        mapboxMap.clear();

        setSearchCurrentVisible(false);
        pendingDetail = false;
        selectedMarker = null;
        RALocation location = getLocation();
        boolean hasLocationMarker = false;
        boolean hasFacilities = false;
        int detailIndex = 0;

        if (facilities != null && facilities.size() > 0) {
            hasFacilities = true;
        }

        if (hasFacilities) {
            detailIndex = 0;
            for (int i = 0; i < facilities.size(); i++) {
                FacilityView facility = facilities.get(i);
                long facilityId = facility.getId();
                GeoCoordinates geoCoordinates = facility.getCoordinates();
                double lat = 0;
                double lng = 0;

                if (geoCoordinates != null) {
                    lat = AppUtils.roundTo4Decimals(geoCoordinates.getLatitude());
                    lng = AppUtils.roundTo4Decimals(geoCoordinates.getLongitude());
                }

                LatLng point = new LatLng(lat, lng);
                MarkerOptions markerOptions = new MarkerOptions().position(point);
                // A matching facility also writes its rounded coordinates into the location, so
                // the camera set up below centres on that facility.
                if (location != null && matchesLocation(location, facilityId)) {
                    location.setLatitude(lat);
                    location.setLongitude(lng);
                    // The title carries the list index, for example "index_3" for
                    // facilities.get(3), which onMarkerClick parses back.
                    selectedMarker = mapboxMap.addMarker(markerOptions.icon(selectedIcon).title("index_" + i));
                    hasLocationMarker = true;
                    detailIndex = i;
                } else {
                    mapboxMap.addMarker(markerOptions.icon(defaultIcon).title("index_" + i));
                }

            }
        }


        // Add location marker
        if (location != null) {
            double lat = AppUtils.roundTo4Decimals(location.getLatitude());
            double lng = AppUtils.roundTo4Decimals(location.getLongitude());

            if (hasFacilities) {
                LatLngBounds targeted;
                // A location at exactly 0,0 is treated as unset, and the first facility's
                // unrounded coordinates are used instead.
                if (lat == 0 && lng == 0) {
                    FacilityView facility = this.facilities.get(0);
                    if (facility != null) {
                        GeoCoordinates coordinates = facility.getCoordinates();
                        if (coordinates != null) {
                            lat = coordinates.getLatitude();
                            lng = coordinates.getLongitude();
                        }
                    }
                }
                // When a facility marker already stands for the location, no extra location pin is
                // drawn.
                if (!hasLocationMarker) {
                    addLocationMarker(lat, lng);
                }

                targeted = MapUtil.boundsWithinRadius(new LatLng(lat, lng));
                // Bounds are padded only at the bottom.
                double padding = ScreenUtils.getScreenWidth();
                // Bounds are padded on the bottom by 12% of the screen width, e.g.
                // 500 gives a bottom padding of 60; left, top and right are 0.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(targeted, 0, 0, 0, (int) (padding * 0.12));
            } else {
                // With no facilities, the location pin is still drawn, and the camera centres on
                // it at zoom 12, even when the location is 0,0.
                addLocationMarker(lat, lng);
                LatLng point = new LatLng(lat, lng);
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 12d);
            }
        }

        // This runs after all markers exist. detailIndex holds the last matching facility, because
        // every later match overwrites it.
        if (pendingDetail) {
            pendingDetail = false;
            FacilityView facility = this.facilities.get(detailIndex);
            if (facility != null) {
                showFacilityDetail(facility);
            }
        }
    }

    /**
     * Returns true only for a type-2 location whose facility id equals facilityId, and in that
     * case also sets pendingDetail. A null location gives type -1, so it never matches.
     */
    private boolean matchesLocation(RALocation location, long facilityId) {
        int locationType = location == null ? -1 : location.getType();
        if (locationType == 2 && (location.getFacilityId() == facilityId)) {
            pendingDetail = true;
            return true;
        }
        return false;
    }

    /**
     * A tap anywhere on the map outside a marker closes the card. Returning true consumes the tap.
     */
    private boolean onMapClick(LatLng point) {
        hideFacilityDetail();
        return true;
    }

    /**
     * A title without the "index_" prefix only resets the previous selection. For "index_12", the
     * text after the prefix is "12", so facilities.get(12) is shown and the camera recentres on
     * the marker at the current zoom. Returning true consumes the tap.
     */
    private boolean onMarkerClick(Marker marker) {
        String id = marker.getTitle();
        if (id != null) {
            this.resetSelectedMarkerIcon();
            String facilityIndex = null;
            if (id.startsWith("index_")) {
                facilityIndex = id.substring(id.indexOf("index_") + 6);
                marker.setIcon(selectedIcon);
                selectedMarker = marker;
            }
            if (AppUtils.isNotBlank(facilityIndex)) {
                int index = Integer.parseInt(facilityIndex);
                FacilityView facility = this.facilities.get(index);
                if (facility != null) {
                    showFacilityDetail(facility);

                    cameraUpdate = CameraUpdateFactory.newLatLng(marker.getPosition());
                    moveToCurrentCamera();
                }

            }
        }
        return true;
    }

    /**
     * Fills the card from the facility and plays the slide-in only when the card was hidden, so
     * switching between markers updates it in place. It also sets selectedFacility, which
     * refreshFavIcon and onResultsLoaded read.
     */
    private void showFacilityDetail(FacilityView facility) {
        Analytics.trackEvent("CLICK_FACILITY_MARKER_IN_MAP");
        if (facility != null) {

            if (facilityDetail != null && facilityDetail.getVisibility() == View.GONE) {
                facilityDetail.setVisibility(View.VISIBLE);
                try {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_in_bottom);
                    facilityDetail.startAnimation(anim);
                } catch (Exception e) {
                    Log.e(tag, e.getMessage());
                }
            }

            this.selectedFacility = facility;

            // Thumb icon
            AppUtils.loadImage(AppUtils.toThumbnailUrl(facility.getImageURL()), facilityIcon, R.drawable.img_default);
            // The thumbnail is 140 by 115 dp, and the card is given the same 115 dp height.
            int height = AppUtils.dpToPx(115);
            facilityIcon.setLayoutParams(new RelativeLayout.LayoutParams(AppUtils.dpToPx(140), height));
            facilityDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            // Facility name
            String name = facility.getName();
            facilityName.setText(name);

            // Facility state
            List<String> stateCodes = facility.getStateCodes();
            if (stateCodes != null && stateCodes.size() > 0) {
                stateName.setText(stateCodes.get(0));
            }

            // Agency name
            FacilityAffiliation affiliation = facility.getAffiliation();
            if (affiliation != null) {
                List<Agency> agencies = affiliation.getAgencies();
                if (agencies != null && agencies.size() > 0) {
                    Agency agency = agencies.get(0);
                    if (agency != null && !TextUtils.isEmpty(agency.getName())) {
                        // Agency names are parsed as HTML, so entities and tags in them are
                        // rendered rather than shown as raw text.
                        agencyName.setText(Html.fromHtml(agency.getName()));
                    }
                }
            }

            // Distance
            String mile = AppUtils.formatMileText(facility.getProximity());
            // INVISIBLE rather than GONE keeps the space of the distance slot in the layout.
            if (!TextUtils.isEmpty(mile)) {
                facilityDistance.setVisibility(View.VISIBLE);
                facilityDistance.setText(mile);
            } else {
                facilityDistance.setVisibility(View.INVISIBLE);
            }

            //hide availability label if no arriveDate in filter
            availability.setVisibility(View.GONE);
            if (filter != null && filter.getArriveDate() != null) {
                int resId = AppUtils.getAvailabilityLabel(facility, facility.getAvailability());
                availability.setVisibility(View.VISIBLE);
                availability.setText(getString(resId));
            }

            //The type of LISTING should not be shown available label
            CallToAction cta = facility.getCta();
            // Listings keep the label's visibility but lose its text, so the find-next check below
            // cannot match them.
            if (cta != null && "LISTING".equalsIgnoreCase(cta.getType())) {
                availability.setText(null);
            }

            // Find first button
            findFirstBtn.setVisibility(View.GONE);
            if (AppUtils.isBookableCamping(facility)) {
                findFirstBtn.setVisibility(View.VISIBLE);
                findFirstBtn.setOnClickListener(v -> onFindFirstClick(facility, v));
            }

            // Find next button
            findNextBtn.setVisibility(View.GONE);
            // When the label reads the "open" string, the label is replaced by the find-next
            // button, under the same arrive-date condition that shows the label.
            if (filter != null && filter.getArriveDate() != null) {
                String availabilityText = availability.getText().toString();
                if (StringUtils.equals(availabilityText, getString(R.string.open))) {
                    availability.setVisibility(View.GONE);
                    findNextBtn.setVisibility(View.VISIBLE);
                    findNextBtn.setOnClickListener(v -> onFindNextClick(facility, v));
                }
            }

            // Disable booking buttons as the activity decides for this facility
            if (((BaseActivity) Objects.requireNonNull(getActivity())).isWebBookingFacility(facility)) {
                findNextBtn.setClickable(false);
                findFirstBtn.setClickable(false);
            }

            // Rating
            float rating = -1;

            if (facility.isRatingSupport()) {
                FacilityView.Rating facilityRating = facility.getRating();
                if (facilityRating != null) {
                    rating = (float) facilityRating.getAverageValue();
                    rating = rating > 5f ? 5f : rating;
                }
            }

            if (rating > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(rating);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }

            favIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
            if (AppUtils.isFavoriteItem(facility.getContrCode(), facility.getId())) {
                favIconLy.setVisibility(View.VISIBLE);
            } else {
                favIconLy.setVisibility(View.GONE);
            }

            // Detail page
            facilityDetail.setOnClickListener(v -> onFacilityItemClick(facility, v));

        }
    }

    /**
     * Reaches the listener through the static field and does nothing when no listener is set.
     */
    private static void onFacilityItemClick(FacilityView facility, View view) {
        Analytics.trackEvent("CLICK_FACILITY_ITEM_IN_MAPVIEW");
        if (mapListener != null) {
            mapListener.onFacilitySelected(facility);
        }
    }


    /**
     * Registered in bindListeners, but neither handler does anything.
     */
    private static void onCameraMoveStarted() {
    }

    private static void onCameraMoveCancelled() {
    }

    /**
     * Programmatic moves such as moveCamera clear userGesture, so after them the button keeps its
     * current state.
     */
    private void onMapIdle() {
        if (userGesture) {
            setSearchCurrentVisible(true);
        }
    }

    /**
     * Overwritten at the start of every camera move, so a later move that is not a gesture clears
     * the flag.
     */
    private void setUserGesture(int reason) {
        this.userGesture = MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE == reason;
    }


    /**
     * Acts only while a facility card is visible and repeats the favorite check from
     * showFacilityDetail. facilityDetail must already be bound.
     */
    private void refreshFavIcon() {
        // Refresh fav icon
        if (selectedFacility != null && facilityDetail.getVisibility() == View.VISIBLE) {
            favIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
            if (AppUtils.isFavoriteItem(selectedFacility.getContrCode(), selectedFacility.getId())) {
                favIconLy.setVisibility(View.VISIBLE);
            } else {
                favIconLy.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns early when the button is already in the requested state, so the fade does not
     * restart. When hiding, GONE is set only when the fade-out ends, so the button stays in the
     * layout while it fades.
     */
    private void setSearchCurrentVisible(boolean visible) {
        if (searchCurrent != null) {
            if (visible) {
                if (searchCurrent.getVisibility() == View.VISIBLE) return;
                searchCurrent.setVisibility(View.VISIBLE);
                searchCurrent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
            } else {
                if (searchCurrent.getVisibility() != View.VISIBLE) return;
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                searchCurrent.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Checked again because the view can be unbound before the fade ends.
                        if (searchCurrent != null) {
                            searchCurrent.setVisibility(View.GONE);
                        }
                    }

                });
            }
        }
    }


    /**
     * The location pin has no title, so onMarkerClick never maps it to a facility.
     */
    private void addLocationMarker(double lat, double lng) {
        mapboxMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(locationIcon));
    }

    private void resetSelectedMarkerIcon() {
        if (selectedMarker != null) {
            selectedMarker.setIcon(defaultIcon);
        }
    }

    /**
     * Find-first searches without dates, while find-next passes the filter's dates. Both register
     * this fragment as the view first, so the results reach onResultsLoaded.
     */
    private void onFindFirstClick(FacilityView facility, View view) {
        presenter.setView(this);
        presenter.searchWithNext(facility.getContrCode(), facility.getId(), null, null, true);
    }

    /**
     * Wired only when the filter has an arrive date, so the filter is non-null here.
     */
    private void onFindNextClick(FacilityView facility, View view) {
        presenter.setView(this);
        presenter.searchWithNext(facility.getContrCode(), facility.getId(), this.filter.getArriveDate(), this.filter.getDepartDate(), true);
    }

    private void moveToCurrentCamera() {
        if (cameraUpdate == null) {
            cameraUpdate = AppUtils.getUsaCameraUpdate();
        }

        moveCamera(cameraUpdate);
    }

    /**
     * Returns null until the map has loaded; clickSearchCurrentArea passes that value on
     * unchanged.
     */
    public LatLng getMapCenter() {
        if (this.mapboxMap != null) {
            com.mapbox.mapboxsdk.camera.CameraPosition cameraPosition = this.mapboxMap.getCameraPosition();
            LatLng target = cameraPosition.target;
            return target;
        }
        return null;
    }

    /**
     * Any exception from the map's camera move is logged instead of being thrown to the caller.
     */
    private void moveCamera(CameraUpdate cameraUpdate) {
        try {
            if (this.mapboxMap != null) {
                this.mapboxMap.moveCamera(cameraUpdate);
            }
        } catch (Exception e) {
            Log.e(tag, "Error: " + e.getMessage());
        }
    }

    /**
     * Reads the location from the static listener. It is null when no listener is set, which skips
     * the location pin and camera setup in bindMarkers.
     */
    private RALocation getLocation() {
        LocationSelectListener listener = mapListener;
        if (listener == null) return null;
        return listener.getLocation();
    }


    /**
     * Clearing selectedFacility makes a later onResultsLoaded drop its results and makes
     * refreshFavIcon do nothing.
     */
    public void hideFacilityDetail() {
        resetSelectedMarkerIcon();
        this.selectedFacility = null;
        if (facilityDetail != null && facilityDetail.getVisibility() == View.VISIBLE) {
            try {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_out_bottom);
                facilityDetail.startAnimation(anim);
            } catch (Exception e) {
                Log.e(tag, e.getMessage());
            }
            facilityDetail.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the current map centre to the listener so it can search that area; nothing happens
     * without a listener.
     */
    @OnClick(R.id.search_current_area)
    void clickSearchCurrentArea() {
        Analytics.trackEvent("SEARCH_FACILITY_BY_REDOINMAP");
        if (mapListener != null) {
            LatLng center = getMapCenter();
            mapListener.onMapLocationSelected(center);
        }
    }

    @Override
    public void onResultsLoaded(CampsiteResults body) {
        CampsiteEvent event = new CampsiteEvent();
        // Depends on a facility still being selected; if the card was closed before the results
        // came back, selectedFacility is null and the results are dropped.
        if (selectedFacility == null) {
            return;
        }
        // The event passes the selected facility's id, contract code and name to the presenter
        // along with the results.
        event.setFacilityID(selectedFacility.getId());
        event.setContractCode(selectedFacility.getContrCode());
        event.setFacilityName(selectedFacility.getName());
        presenter.openResultsList(body, event);
    }

    /**
     * Writes the static field, so the listener applies to every MapFragment instance.
     */
    public void setMapListener(LocationSelectListener listener) {
        MapFragment.mapListener = listener;
    }
}
