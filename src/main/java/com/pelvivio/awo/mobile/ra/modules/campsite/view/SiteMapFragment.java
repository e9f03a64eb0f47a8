/*
 * Shows a campground on a Mapbox map, built from GeoJSON feature collections: shape outlines and
 * fills, general amenity markers and clustered site markers. The user can pick sites, switch the
 * base style and hide layer categories. Data arrives through showGeoMap or setMapData, and both
 * paths end in onMapDataReady. That call applies zoom and compass settings and rebuilds the scale
 * bar, builds icon bitmaps through runInBackground and loadMapData, registers them on the style on
 * the UI thread, and only then adds every source and layer in addAllLayers. The current selection
 * lives in selectedSiteKey and selectedLatLng, and it is drawn by writing a "selected" string
 * property onto each site feature, which the icon-size expressions read. applyFilters needs the
 * three GeoJSON sources from addAllLayers to exist already, and cameraLockUntil, set by every
 * camera move, keeps the recentre button hidden while the code animates the camera.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.common.ui.widget.MapStylePopup;
import com.pelvivio.awo.mobile.ra.model.campground.map.FacilityMapParam;
import com.pelvivio.awo.mobile.ra.model.campsite.LayerStyle;
import com.pelvivio.awo.mobile.ra.model.campsite.LayerType;
import com.pelvivio.awo.mobile.ra.model.campsite.SVGMapEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteLayerVO;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteTypes;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.GisMapInfo;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.modules.campsite.adapter.MapStyleAdapter;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragmentComponent;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.pluginscalebar.ScaleBarOptions;
import com.mapbox.pluginscalebar.ScaleBarPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.mapbox.mapboxsdk.plugins.building.BuildingPlugin;
import view.MapDataListener;
import view.MapView2;
import view.SearchView;
import callback.ApiCallback;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import logging.Logger;
import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.SearchPresenter;
import app.scheduler.MainThreadScheduler;

/**
 * Acts as the view for both injected presenters: map results come back through showGeoMap or
 * onMapError, and site searches come back through onSearchCompleted, which hands them to the
 * hosting BaseActivity.
 */
public class SiteMapFragment extends BaseFragment implements MapView2, SearchView, MapDataListener {
    /**
     * Assigned in onMapReady and null before that, which is why moveCamera checks it; most other
     * methods assume the map is already ready.
     */
    private MapboxMap mapboxMap;
    /**
     * Replaced by applyStyle each time a style finishes loading; every addSource, addLayer,
     * addImage and removeLayer call goes through it, so it must be set before any layer work runs.
     */
    private Style mapStyle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btnStyle)
    ImageView btnStyle;
    @BindView(R.id.btnLayer)
    ImageView btnLayer;
    @BindView(R.id.btnLegend)
    ImageView btnLegend;
    @BindView(R.id.btnCenter)
    ImageView btnCenter;
    /**
     * Draws extruded buildings; it is created on the first style and made visible only while the
     * 3D entry is the selected style.
     */
    private BuildingPlugin locationOverlay;

    /**
     * The entries offered by the style selector; the last one is a key rather than a loadable
     * style, and changeMapStyle swaps it for a light base style.
     */
    private final List<String> mapStyleUrls = new ArrayList<>(Arrays.asList(
            "mapbox://styles/mapbox/streets-v12",
            "mapbox://styles/mapbox/satellite-v9",
            "mapbox://styles/mapbox/outdoors-v12",
            "3d_building_style"
    ));

    /**
     * Holds the chosen entry of mapStyleUrls, including the 3D key, not the URL actually loaded;
     * applyMapStyleSettings branches on this value.
     */
    private String currentStyleUrl = mapStyleUrls.get(0);
    /**
     * The zoom used when a camera move does not keep the current zoom; applyMapConfig can replace
     * it with the configured default.
     */
    private double defaultZoom = 16.0d;
    private final Gson gson = new Gson();
    /**
     * Set by changeMapStyle and consumed once by refreshAfterCameraMove, so the selection is
     * redrawn on the first camera change after a style switch.
     */
    private boolean pendingStyleChange = false;
    @Inject
    CampsiteMapPresenter sitePresenter;
    @Inject
    SearchPresenter searchPresenter;
    /**
     * Run once at the end of setupMapStyle, after listeners are registered and any initial data
     * request has been sent.
     */
    private Runnable onMapReadyCallback;
    /**
     * Set by newInstance; later code reads its site id, dates, contract code and facility centre
     * without null checks, so it must be present before the map loads.
     */
    private FacilityMapParam facilityMapParam;
    /**
     * An empty string means no site is selected; otherwise it is compared with each feature's
     * "key" property, and onSiteCardClick parses it as a long.
     */
    private String selectedSiteKey = "";

    /**
     * Coordinates of the selected site, used as the first camera target in moveCameraToContent and
     * for the street-view link; null when nothing is selected.
     */
    private LatLng selectedLatLng;
    /**
     * Chooses whether each site gets a status-icon background layer under its marker; it also
     * decides which layer taps are queried against and which bitmaps loadMapData builds.
     */
    private boolean showSiteBackground = true;
    /**
     * The map configuration from the current LocationMap (settings, map config, shapes, general
     * markers, location); null until data arrives.
     */
    private GisMapInfo gisMapInfo;
    private List<SiteLayerVO> siteLayers;
    private LocationMap locationMap;
    /**
     * Created by addAllLayers on the current style; applyFilters and updateSelectedFeatures push
     * new GeoJSON into them, so they must exist before those run.
     */
    private GeoJsonSource siteMarkerSource, generalMarkerSource, shapeSource;
    private SymbolLayer siteLayer, generalMarkerLayer;
    private LineLayer shapeLineLayer;
    @BindView(R.id.tvSiteNumberLabel)
    TextView siteName;
    @BindView(R.id.tvName)
    TextView loopName;
    @BindView(R.id.llSiteMapCard)
    LinearLayout siteMapCardLy;
    @BindView(R.id.streetView)
    ImageView streetView;
    @BindView(R.id.tvAvailableStatus)
    TextView available;
    /**
     * Last centre taken from the configured location in moveCameraToContent; it is written there
     * and not read elsewhere in the shown code.
     */
    private LatLng centerLatLng;
    /**
     * Site features from the presenter or caller; the "selected" properties written onto them
     * persist between refreshes.
     */
    private FeatureCollection siteFeatures;
    /**
     * Bounds given to setMapData; when present they outrank every data-derived camera target
     * except a selected site.
     */
    private LatLngBounds initialBounds;
    /**
     * Epoch millis until which a programmatic camera animation is assumed to run; showCenterButton
     * adds a 500 ms grace period on top.
     */
    private long cameraLockUntil = 0;
    /**
     * Null means no filter has been applied; addAllLayers then builds its sources from the full
     * data, and setMapData resets all three lists to null.
     */
    private List<Feature> filteredMarkerFeatures;
    private List<Feature> filteredShapeFeatures;
    private List<Feature> filteredSiteFeatures;
    /**
     * Filled on the background pass in loadMapData from the LocationMap and used for the icon
     * expressions and the legend.
     */
    private ArrayList<SiteTypes> siteTypes, legendSiteTypes;
    /**
     * The current scale bar; updateScaleBarColor disables it and replaces it with a new one on
     * each call.
     */
    private ScaleBarPlugin scaleBarPlugin;

    /**
     * animate...
     *
     * @param bounds     bounds
     * @param durationMs durationMs
     */
    private void animateToBounds(LatLngBounds bounds, int durationMs) {
        // Padding is 50 px on each side, so the bounds fit inside the view with a margin.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50);
        moveCamera(cameraUpdate, durationMs);
    }

    /**
     * setupMapStyle
     * @param style style
     */
    private void setupMapStyle(@NonNull Style style) {
        // Listeners are registered here, and setupMapStyle runs only from onMapReady, so they are
        // added once per map instance.
        setupMapListeners();

        // Minimum zoom 15 means buildings appear only when zoomed in close; a light grey colour at
        // 60% opacity keeps them behind the site markers.
        this.locationOverlay = new BuildingPlugin(mapView, mapboxMap, style);
        this.locationOverlay.setMinZoomLevel(15f);
        this.locationOverlay.setColor(0xFFCCCCCC);
        this.locationOverlay.setOpacity(0.6f);

        // A positive site id preselects that site; addSiteLayers later finds the matching feature,
        // shows its card and records its coordinates.
        if (facilityMapParam != null && facilityMapParam.getSiteId() > 0) {
            selectedSiteKey = facilityMapParam.getSiteId() + "";
        }

        // The initial map search is sent only when the parameters ask for it; otherwise data is
        // expected through setMapData.
        if (facilityMapParam != null && facilityMapParam.requestDataOnLoad()) {
            sitePresenter.searchMap(facilityMapParam.getContractCode(),
                    facilityMapParam.getFacilityId(),
                    facilityMapParam.getArriveDate(),
                    facilityMapParam.getDepartDate(),
                    true,
                    this);
        }
        // Runs after the style exists, so a caller's callback can safely add data or call
        // setMapData.
        if (onMapReadyCallback != null) {
            onMapReadyCallback.run();
        }
    }

    /**
     * Called when the MapboxMap is ready.
     * Sets up the map style and listeners.
     *
     * @param mapboxMap The MapboxMap instance.
     */
    private void onMapReady(MapboxMap mapboxMap) {
        // The first style load stores the Style in mapStyle through applyStyle and then runs
        // setupMapStyle.
        this.mapboxMap = mapboxMap;
        loadStyle(currentStyleUrl, this::setupMapStyle);
    }

    /**
     * Handles style button click events.
     *
     * @param event The view click event.
     * @throws Exception
     */
    private void onStyleButtonClicked(Object event) throws Exception {
        // Subscribed through RxView in onViewCreated with a 1-second throttleFirst, so repeated
        // taps within a second open only one popup; the same holds for the two handlers below.
        showMapStyleSelector();
    }

    /**
     * Handles layer button click events.
     *
     * @param event The view click event.
     * @throws Exception
     */
    private void onLayerButtonClicked(Object event) throws Exception {
        showLayerToggle();
    }

    /**
     * Handles legend button click events.
     *
     * @param event The view click event.
     * @throws Exception
     */
    private void onLegendButtonClicked(Object event) throws Exception {
        showLegend();
    }

    /**
     * Refreshes the scale bar and map layers.
     */
    private void refreshScaleBar() {
        // A fresh scale bar is created with black text, and the layers are rebuilt with a camera
        // reset once the rebuild finishes.
        updateScaleBarColor(R.color.text_black);
        refreshMapLayers(true);
    }

    private void hideCenterButton() {
        btnCenter.setVisibility(View.GONE);
    }

    /**
     * Runs the task as soon as the style has loaded; the Style argument only satisfies the
     * OnStyleLoaded signature.
     */
    private static void runAfterStyle(Runnable runnable, Style style) {
        runnable.run();
    }

    /**
     * Applies the specified style to the map.
     *
     * @param callback The callback to run after the style is loaded.
     * @param style    The loaded Style.
     */
    private void applyStyle(Style.OnStyleLoaded callback, @NonNull Style style) {
        // Storing the style first matters because every callback, such as setupMapStyle or
        // applyMapStyleSettings, adds sources and layers through mapStyle.
        mapStyle = style;
        callback.onStyleLoaded(style);
    }

    /**
     * Handles a press on the map.
     *
     * @param point The geographical location of the press.
     * @return True if the event is handled.
     */
    private boolean onMapLongPress(@NonNull LatLng point) {
        // Registered as the map click listener; it converts the geographic point back to a screen
        // point because feature queries in onMapClickAt work in screen pixels.
        PointF pointF = mapboxMap.getProjection().toScreenLocation(point);
        return onMapClickAt(pointF);
    }

    /**
     * Shows the center button.
     */
    private void showCenterButton() {
        // Check if the map has been locked for a while (e.g., after moveCamera call)
        if (System.currentTimeMillis() < cameraLockUntil + 500) {
            return;
        }
        btnCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the selected features if the style has changed.
     *
     * @param fromGesture Flag passed by the map view listener.
     */
    private void refreshAfterCameraMove(boolean fromGesture) {
        // Runs only once per style change, and only when the listener's flag is true; the 100 ms
        // delay gives the new style's sources time to be added before the selection is redrawn.
        if (pendingStyleChange && fromGesture) {
            pendingStyleChange = false;
            mapView.postDelayed(this::updateSelectedFeatures, 100);
        }
    }

    /**
     * Applies the map style settings.
     *
     * @param style The loaded map style.
     */
    private void applyMapStyleSettings(@NonNull Style style) {
        // A newly loaded style starts without this fragment's images, sources and layers, so they
        // are rebuilt here; passing false keeps the current camera position.
        refreshMapLayers(false);

        // Show 3D buildings and tilt the camera if the style is 3D
        if (currentStyleUrl.equals("3d_building_style")) {
            locationOverlay.setVisibility(true);
            moveCamera(CameraUpdateFactory.tiltTo(60.0), 500);
        } else {
            locationOverlay.setVisibility(false);
            moveCamera(CameraUpdateFactory.tiltTo(0.0), 500);
        }

        // Update scale bar color
        if ("mapbox://styles/mapbox/satellite-v9".equalsIgnoreCase(currentStyleUrl)) {
            updateScaleBarColor(R.color.white_100);
        } else {
            updateScaleBarColor(R.color.text_black);
        }
    }

    /**
     * Changes the map style and enables 3D effects if the selected style is "3d_building_style".
     *
     * @param styleUrl The URL of the selected style.
     */
    private void changeMapStyle(String styleUrl) {
        // The flag is set before loading so the next camera change after the switch redraws the
        // selection flags on the rebuilt site source.
        pendingStyleChange = true;
        this.currentStyleUrl = styleUrl;
        // The key is stored in currentStyleUrl while the light style is what actually loads.
        String actualStyleUrl = styleUrl.equals("3d_building_style") ? "mapbox://styles/mapbox/light-v11" : currentStyleUrl;
        loadStyle(actualStyleUrl, this::applyMapStyleSettings);
    }

    /**
     * Handles click events on the street view button.
     *
     * @param v The view that was clicked.
     */
    private void onStreetViewClick(View v) {
        Log.d("SiteMapFragment", "streetView click");
        // Does nothing when no site has coordinates; otherwise a street-view URL is built from the
        // latitude and longitude and shown with the street view title.
        if (selectedLatLng != null) {
            String url = "https://maps.google.com/maps?q=&layer=c&cbll="
                    + selectedLatLng.getLatitude() + ","
                    + selectedLatLng.getLongitude();
            showMessageInActivity(url, getString(R.string.street_view));
        }
    }

    /**
     * Handles click events on the site card.
     *
     * @param v The view that was clicked.
     */
    private void onSiteCardClick(View v) {
        // Builds a search for only the selected site over the facility's dates; the key must parse
        // as a long, or Long.parseLong throws NumberFormatException.
        if (StringUtils.isNotBlank(selectedSiteKey)) {
            SearchCriteria searchCriteria = new SearchCriteria();
            searchCriteria.setContractCode(facilityMapParam.getContractCode());
            searchCriteria.setFacilityID(facilityMapParam.getFacilityId());
            searchCriteria.setSiteId(Long.parseLong(selectedSiteKey));
            searchCriteria.setShowSelSiteOnMap(false);

            searchPresenter.searchWithCriteria(facilityMapParam.getArriveDate(),
                    facilityMapParam.getDepartDate(), searchCriteria);
        }
    }

    /**
     * isLayerUnchecked
     *
     * @param layerStyle layerStyle
     *
     * @return true/false
     */
    private static boolean isLayerUnchecked(LayerStyle layerStyle) {
        // True when either the style's own checkbox or its switch is off, so a layer with any such
        // style counts as partly hidden.
        return !layerStyle.isChecked() || !layerStyle.isSwitchBtnChecked();
    }

    /**
     * hasMatchingStyle
     *
     * @param siteLayer siteLayer
     *
     * @return true/false
     */
    private static boolean hasMatchingStyle(Predicate<LayerStyle> predicate, SiteLayerVO siteLayer) {
        // True when at least one layer style matches the predicate; an empty style list gives
        // false, so that layer takes no part in filtering.
        return ((List<LayerStyle>) siteLayer.getLayerStyles()
                .stream()
                .filter(predicate)
                .collect(Collectors.toList())).size() > 0;
    }

    /**
     * checkMarkerStyle
     *
     * @param type        type
     * @param markLayer   markLayer
     * @param layerStyles layerStyles
     */
    private void checkMarkerStyle(String type, AtomicBoolean markLayer, LayerStyle layerStyles) {
        // Only MARKER styles whose type equals the feature's "type" property, ignoring case, can
        // change the feature's visibility.
        if (layerStyles.getType().equalsIgnoreCase(type) && layerStyles.getLayerType() == LayerType.MARKER) {
            markLayerChecked(markLayer, layerStyles);
        }
    }

    /**
     * checkMarkerLayer
     *
     * @param type      type
     * @param markLayer markLayer
     * @param layer     layer
     */
    private void checkMarkerLayer(String type, AtomicBoolean markLayer, SiteLayerVO layer) {
        layer.getLayerStyles().stream().forEach((style) -> checkMarkerStyle(type, markLayer, style));
    }

    /**
     * matchesMarkerFeature
     *
     * @param siteLayerSelected siteLayerSelected
     * @param feature           feature
     *
     * @return true/false
     */
    private boolean matchesMarkerFeature(List<SiteLayerVO> siteLayerSelected, Feature feature) {
        // The flag starts true, so a marker with no matching style stays visible; when several
        // styles match, the last one checked decides.
        String generalMarkerType = feature.getStringProperty("type");
        AtomicBoolean markLayer = new AtomicBoolean(true);
        siteLayerSelected.stream().forEach((layer) -> checkMarkerLayer(generalMarkerType, markLayer, layer));

        return markLayer.get();
    }

    /**
     * checkShapeStyle
     *
     * @param shapeStyleId      shapeStyleId
     * @param unCheckedShapeIds unCheckedShapeIds
     * @param markLayer         markLayer
     * @param layerStyles       layerStyles
     */
    private void checkShapeStyle(String shapeStyleId, String unCheckedShapeIds, AtomicBoolean markLayer, LayerStyle layerStyles) {
        // A SHAPE style matches when its category ids contain the first argument and its id equals
        // the second, ignoring case.
        if (layerStyles.getCategoryIds().contains(shapeStyleId) && layerStyles.getId().equalsIgnoreCase(unCheckedShapeIds) && layerStyles.getLayerType() == LayerType.SHAPE) {
            markLayerChecked(markLayer, layerStyles);
        }
    }

    /**
     * checkShapeLayer
     *
     * @param type        type
     * @param shapeId     shapeId
     * @param markLayer   markLayer
     * @param siteLayerVO siteLayerVO
     */
    private void checkShapeLayer(String type, String shapeId, AtomicBoolean markLayer, SiteLayerVO siteLayerVO) {
        siteLayerVO.getLayerStyles().stream().forEach((style) -> checkShapeStyle(type, shapeId, markLayer, style));
    }

    /**
     * matchesShapeFeature
     *
     * @param selectedById selectedById
     * @param feature      feature
     *
     * @return true/false
     */
    private boolean matchesShapeFeature(List<SiteLayerVO> selectedById, Feature feature) {
        // Same pattern as the marker check: visible by default, with the result of
        // markLayerChecked for the last matching shape style kept.
        String shapeId = feature.getStringProperty("shapeId");
        String shapeStyleId = feature.getStringProperty("shapeStyleId");
        AtomicBoolean markLayer = new AtomicBoolean(true);
        selectedById.stream().forEach((typeVO) -> checkShapeLayer(shapeId, shapeStyleId, markLayer, typeVO));

        return markLayer.get();
    }

    /**
     * checkSiteStyle
     *
     * @param layer     layer
     * @param markLayer markLayer
     * @param style     style
     */
    private void checkSiteStyle(String layer, AtomicBoolean markLayer, LayerStyle style) {
        // Only SITE styles whose type equals the feature's "siteType" property, ignoring case,
        // affect the site's visibility.
        if (style.getType().equalsIgnoreCase(layer) && style.getLayerType() == LayerType.SITE) {
            markLayerChecked(markLayer, style);
        }
    }

    /**
     * checkSiteLayer
     *
     * @param layer     layer
     * @param markLayer markLayer
     * @param selected  selected
     */
    private void checkSiteLayer(String layer, AtomicBoolean markLayer, SiteLayerVO selected) {
        selected.getLayerStyles().stream().forEach((style) -> checkSiteStyle(layer, markLayer, style));
    }

    /**
     * matchesSiteFeature
     *
     * @param selected selected
     * @param feature  feature
     *
     * @return true/false
     */
    private boolean matchesSiteFeature(List<SiteLayerVO> selected, Feature feature) {
        // Visible by default; each matching site style overwrites the flag through
        // markLayerChecked, so the last match in layer order wins.
        String layer = feature.getStringProperty("siteType");
        AtomicBoolean markLayer = new AtomicBoolean(true);
        selected.stream().forEach((data) -> checkSiteLayer(layer, markLayer, data));

        return markLayer.get();
    }

    /**
     * isSelectedSite
     *
     * @param feature feature
     *
     * @return true/false
     */
    private boolean isSelectedSite(Feature feature) {
        // Compared ignoring case, while updateSelectedFeatures compares case-sensitively.
        return feature.getStringProperty("key").equalsIgnoreCase(selectedSiteKey);
    }

    /**
     * moveCameraToContent
     *
     * @param keepZoomLevel keepZoomLevel
     * @param durationMS    durationMS
     */
    private void moveCameraToContent(boolean keepZoomLevel, int durationMS) {
        // keepZoomLevel keeps the user's current zoom; otherwise defaultZoom is used, 16 unless
        // the map settings replaced it.
        double actualZoom = keepZoomLevel ? mapboxMap.getCameraPosition().zoom : defaultZoom;

        CameraUpdate cameraUpdate = null;

        // 1. selected site
        if (selectedLatLng != null) {
            // Without keepZoomLevel the site zooms to defaultZoom plus 6, for example 16 + 6 = 22,
            // before the map's own zoom limits apply.
            double targetZoom = keepZoomLevel ? actualZoom : actualZoom + 6;
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedLatLng, targetZoom);

            moveCamera(cameraUpdate, durationMS);
            return;
        }

        // 2. initialBounds
        if (initialBounds != null) {
            // Caller-given bounds come second in priority and are framed with 50 px padding.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(initialBounds, 50);
            moveCamera(cameraUpdate, durationMS);
            return;
        }

        // Every remaining target is derived from gisMapInfo, so without it the camera stays where
        // it is.
        if (gisMapInfo == null) {
            return;
        }

        // 3. centeredShape
        do {
            if (gisMapInfo.getShapes() == null) {
                break;
            }

            FeatureCollection shapes = FeatureCollection.fromJson(gson.toJson(gisMapInfo.getShapes()));
            List<Feature> features = shapes != null ? shapes.features() : null;
            if (features == null) break;
            Feature feature = null;
            for (Feature f : features) {
                String shapeId = f.getStringProperty("shapeStyleId");
                // The shape whose shapeStyleId is "mainView", ignoring case, defines the default
                // view; the first such shape wins.
                if ("mainView".equalsIgnoreCase(shapeId)) {
                    feature = f;
                    break;
                }
            }

            if (feature == null) break;
            Geometry geometry = feature.geometry();
            if (!(geometry instanceof Polygon)) break;
            // Only the outer ring of the polygon is used; holes do not affect the bounds.
            List<Point> points = ((Polygon) geometry).coordinates().get(0);
            if (points == null) break;

            // Every ring point goes into the builder, so the bounds are the smallest box around
            // the polygon.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Point point : points) {
                builder.include(new LatLng(point.latitude(), point.longitude()));
            }
            LatLngBounds bounds = builder.build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50);
            moveCamera(cameraUpdate, durationMS);
            return;
        } while (false);

        // 4. centeredCoordinates
        if (gisMapInfo.getLocation() != null) {
            GisMapInfo.Center center = gisMapInfo.getLocation().getCenter();
            // A latitude or longitude of exactly zero is treated as unset, so a centre on the
            // equator or prime meridian falls through to the next option.
            if (center != null
                    && center.getLat() != 0 && center.getLon() != 0) {
                centerLatLng = new LatLng(center.getLat(), center.getLon());
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(centerLatLng, actualZoom);
                moveCamera(cameraUpdate, durationMS);
                return;
            }
        }

        // 5. default
        FeatureCollection markerGeneral = FeatureCollection.fromJson(gson.toJson(gisMapInfo.getMarkersGeneral()));
        // Bounds covering the general markers and all site features; the animation is posted to
        // the UI thread when an activity is attached.
        LatLngBounds bounds = MapUtil.computeBounds(markerGeneral, siteFeatures);
        if(getActivity()!=null && bounds!=null){
            getActivity().runOnUiThread(() -> animateToBounds(bounds, durationMS));
            return;
        }

        // The last fallback: the facility centre from the parameters at the zoom chosen at the
        // top.
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(facilityMapParam.getFacilityCenter(), actualZoom);
        moveCamera(cameraUpdate, durationMS);
    }

    /**
     * Creates a new instance of SiteMapFragment.
     *
     * @return A new instance of SiteMapFragment.
     */
    public static SiteMapFragment newInstance() {
        // The map parameters are copied into a field by MapUtil.copyMapParam rather than passed
        // through arguments.
        SiteMapFragment fragment = new SiteMapFragment();
        fragment.facilityMapParam = MapUtil.copyMapParam();
        return fragment;
    }

    /**
     * Called when the map data is loaded.
     * Prepares and displays site markers on the map.
     */
    private void onMapDataReady() {
        // The loading dialog stays up until addAllLayers dismisses it at the end of the rebuild.
        showDefaultLoadingDialog(null);
        // Zoom settings come first, then the scale bar and a full layer rebuild with camera reset
        // run as the continuation.
        applyMapConfig(() -> refreshScaleBar());
    }

    /**
     * Updates the selected features on the map.
     */
    private void updateSelectedFeatures() {
        // Does nothing until site data and the site source both exist, that is until the first
        // addAllLayers has run.
        if (siteFeatures == null || siteMarkerSource == null) {
            return;
        }
        List<Feature> features = siteFeatures.features();
        // After filtering, only the filtered list is rewritten, so features hidden by the filter
        // keep their old flags.
        if(filteredSiteFeatures!=null){
            features = filteredSiteFeatures;
        }
        if (features == null) {
            return;
        }

        boolean isMoveCamera = false;
        for (Feature feature : features) {
            String key = feature.getStringProperty("key");
            // The "selected" string is what the icon-size match expressions in addSiteLayers read;
            // exactly "true" enlarges or shrinks the icon.
            if (selectedSiteKey.equals(key)) {
                feature.addStringProperty("selected", "true");
                isMoveCamera = true;
            } else {
                feature.addStringProperty("selected", "false");
            }
        }
        // The whole collection is pushed again, because changing feature properties alone does not
        // update the map source.
        FeatureCollection f = FeatureCollection.fromFeatures(features);
        siteMarkerSource.setGeoJson(f);
        // Only a selection that is still present triggers the camera; the centre button is hidden
        // after the 500 ms animation so it does not stay visible over the selected site.
        if (isMoveCamera) {
            moveCameraToContent(true, 500);
            mapView.postDelayed(this::hideCenterButton, 500);
        }
    }

    /**
     * Applies map configuration settings.
     *
     * @param runnable The runnable to execute after configurations are applied.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyMapConfig(Runnable runnable) {
        // Set up the map UI settings and BtnCenter layout
        Object tag = btnCenter.getTag(R.id.btnCenter);
        if (tag == null) {
            UiSettings mapUI = mapboxMap.getUiSettings();
            int top = mapUI.getCompassMarginTop();
            int left = mapUI.getCompassMarginLeft();
            int bottom = mapUI.getCompassMarginBottom();
            int right = AppUtils.dpToPx(15f);
            int additionalTopPadding = AppUtils.dpToPx(60f);

            // The compass moves 60 dp down, and its bottom margin shrinks by the same amount,
            // leaving room for the centre button at the top right.
            mapUI.setCompassMargins(left, top + additionalTopPadding, right, bottom - additionalTopPadding);

            mapUI.setCompassImage(getResources().getDrawable(R.drawable.icon_current_locate));

            // The centre button is 40 dp square, aligned to the right with the compass's left
            // margin, 10 dp from the top and 15 dp from the right.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dpToPx(40f),
                    AppUtils.dpToPx(40f));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = left;
            params.topMargin = AppUtils.dpToPx(10f);
            params.rightMargin = right;
            btnCenter.setLayoutParams(params);
            btnCenter.setTag(R.id.btnCenter, "adjusted");
        }

        GisMapInfo mapInfo = this.gisMapInfo;
        // A null settings block leaves the map's zoom limits and defaultZoom unchanged.
        GisMapInfo.Settings settings = mapInfo.getSettings();
        String originStyleUrl = currentStyleUrl;

        if (settings != null) {
            GisMapInfo.Zoom zoom = settings.getZoom();
            if (zoom == null) {
                // Do nothing
            } else {
                float minZoom = zoom.getMin();
                float maxZoom = zoom.getMax();
                // This local shadows the field; only the assignment below through this.defaultZoom
                // changes the field.
                float defaultZoom = zoom.getDefaultZoom();

                // Set up the min/max zoom range
                if (minZoom > 0 && minZoom < 25.5f) {
                    this.mapboxMap.setMinZoomPreference(minZoom); // Set minimum zoom
                } else {
                    this.mapboxMap.setMinZoomPreference(1.0); // Set default minimum zoom
                }
                // The maximum zoom is capped at 18; for example, a configured 20 becomes 18.
                this.mapboxMap.setMaxZoomPreference(Math.min(maxZoom, 18.0)); // Set maximum zoom

                // Set the default zoom level
                if (defaultZoom > 0 && defaultZoom < Math.min(maxZoom, 18.0)) {
                    this.defaultZoom = defaultZoom; // Set default zoom
                }
            }
        }

        // Reset the style if the style URL is changed
        if (!currentStyleUrl.equalsIgnoreCase(originStyleUrl)) {
            currentStyleUrl = originStyleUrl;
            loadStyle(originStyleUrl, style -> runAfterStyle(runnable, style));
        } else {
            runnable.run();
        }
    }

    /**
     * Runs a task in the background.
     *
     * @param runnable The task to run once the background work is done
     */
    private void runInBackground(Runnable runnable) {
        // Skips the work entirely when the fragment is detached, so no icons or layers are added.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        // Hands loadMapData to AsyncUtils.execute; loadMapData then returns to the UI thread
        // itself to add icons and run the continuation.
        AsyncUtils.execute(() -> loadMapData(runnable));
    }

    /**
     * Moves the camera to a specific position.
     *
     * @param cameraUpdate The CameraUpdate to move the camera to.
     * @param durationMS   The duration of the camera move animation.
     */
    private void moveCamera(CameraUpdate cameraUpdate, int durationMS) {
        // The lock is set before the null check, so even a move that does nothing keeps the centre
        // button hidden for the duration plus 500 ms.
        this.cameraLockUntil = System.currentTimeMillis() + durationMS;
        try {
            if (this.mapboxMap == null) {
                return;
            }
            this.mapboxMap.animateCamera(cameraUpdate, durationMS);
        } catch (Exception e) {
            // Animation failures are logged and do not propagate to the caller.
            Logger.log("Error: %s", e.getMessage());
        }
    }

    /**
     * markLayerChecked
     *
     * @param checked checked
     * @param style   style
     */
    private void markLayerChecked(AtomicBoolean checked, LayerStyle style) {
        // The style's checkbox sets the flag; if its switch is off, the flag turns false unless
        // some switched-on site layer holds an equal style that is checked.
        checked.set(style.isChecked());
        if (!style.isSwitchBtnChecked()) {
            checked.set(false);
            // Every site layer is searched, including the one holding this style, and any one
            // match is enough to turn the flag back to true.
            getSiteLayers().stream().forEach((siteLayer) -> markMatchingStyle(
                    style,
                    checked,
                    siteLayer));
        }
    }

    /**
     * Loads the specified map style.
     *
     * @param styleUrl The URL of the style to load.
     * @param runnable The task to run after the style is loaded.
     */
    private void loadStyle(@NonNull String styleUrl, Style.OnStyleLoaded runnable) {
        // Load map style
        mapboxMap.setStyle(styleUrl, style -> applyStyle(runnable, style));
    }

    /**
     * showTrailCardAt
     *
     * @param point point
     */
    private void showTrailCardAt(PointF point) {
        // Tries the exact tap point first and then boxes of 20, 30 and 40 px around it, because
        // thin lines are hard to hit with a finger.
        List<Feature> features = mapboxMap.queryRenderedFeatures(point, "layer_shape_line");
        if (CollectionUtils.isEmpty(features)) {
            RectF rectF = new RectF(point.x - 10, point.y - 10, point.x + 10, point.y + 10);
            features = mapboxMap.queryRenderedFeatures(rectF, "layer_shape_line");
        }
        if (CollectionUtils.isEmpty(features)) {
            RectF rectF = new RectF(point.x - 15, point.y - 15, point.x + 15, point.y + 15);
            features = mapboxMap.queryRenderedFeatures(rectF, "layer_shape_line");
        }
        if (CollectionUtils.isEmpty(features)) {
            RectF rectF = new RectF(point.x - 20, point.y - 20, point.x + 20, point.y + 20);
            features = mapboxMap.queryRenderedFeatures(rectF, "layer_shape_line");
        }
        if (!CollectionUtils.isEmpty(features)) {
            Feature feature = features.get(0);
            String shapeId = feature.getStringProperty("shapeId");
            // Only shapes whose shapeId contains "trail", ignoring case, open a card; other shapes
            // and empty ids do nothing.
            if (!TextUtils.isEmpty(shapeId) && shapeId.toLowerCase().contains("trail")) {
                DialogFragment fragment = TrailCardFragment.newInstance(feature);
                FragmentManager manager = getFragmentManager();
                // Without a fragment manager, such as after detaching, the card is not shown.
                if(manager != null) {
                    fragment.show(manager, "TrailCardFragment");
                }
            }
        }

    }

    /**
     * Sets up various listeners for the map.
     */
    private void setupMapListeners() {
        // Handle presses on the map
        mapboxMap.addOnMapClickListener(this::onMapLongPress);

        // Show the center button when the camera changes
        mapboxMap.addOnCameraMoveListener(this::showCenterButton);

        // Gesture listener that does nothing
        mapboxMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
            @Override
            public void onMoveBegin(@NonNull MoveGestureDetector detector) {
                // Do nothing
            }

            @Override
            public void onMove(@NonNull MoveGestureDetector detector) {
                // Do nothing
            }

            @Override
            public void onMoveEnd(@NonNull MoveGestureDetector detector) {
                // Do nothing
            }
        });

        // Refresh the selected features after a style change
        mapView.addOnCameraDidChangeListener(this::refreshAfterCameraMove);
    }

    /**
     * addGeneralMarkers
     */
    private void addGeneralMarkers() {
        // Create general marker source
        GeoJsonOptions geoJsonOptions = new GeoJsonOptions().withCluster(true).withClusterRadius(30);
        // A filtered list from applyFilters wins over the raw markers, so a filter survives style
        // switches and rebuilds until setMapData resets it.
        if(filteredMarkerFeatures!=null){
            generalMarkerSource = new GeoJsonSource("source_general_marker", geoJsonOptions);
            generalMarkerSource.setGeoJson(FeatureCollection.fromFeatures(filteredMarkerFeatures));
        }else{
            generalMarkerSource = new GeoJsonSource("source_general_marker",
                    gson.toJson(gisMapInfo.getMarkersGeneral()),
                    geoJsonOptions);
        }

        mapStyle.addSource(generalMarkerSource);

        // The circle radius starts at 20 on tablets and 10 on phones, and the icon size at 1.2;
        // both are scaled by the configured amenity scale code.
        float baseIconSize = com.blankj.utilcode.util.DeviceUtils.isTablet() ? 20f : 10f;
        float baseTextSize = 1.2f;
        GisMapInfo.ScaleType scaleType = gisMapInfo.getMapConfig().getAmenityIconScale();
        if (scaleType != null) {
            String scaleCode = scaleType.getCode();
            baseIconSize = MapUtil.scaleIconSize(baseIconSize, scaleCode);
            baseTextSize = MapUtil.scaleIconSize(baseTextSize, scaleCode);
        }

        CircleLayer circleBgLayer = new CircleLayer("layer_general_marker_bg",
                "source_general_marker");
        circleBgLayer.setProperties(
                PropertyFactory.circleColor(MapUtil.buildAvailabilityColorExpression()),
                PropertyFactory.circleRadius(baseIconSize),
                PropertyFactory.circleStrokeColor(ContextCompat.getColor(getActivity(), R.color.white)),
                PropertyFactory.circleStrokeWidth(1f)
        );
        // Drops cluster features, so the circle background and icon appear only for individual
        // markers.
        circleBgLayer.setFilter(Expression.neq(Expression.has("cluster"),
                Expression.literal(true)));
        mapStyle.addLayer(circleBgLayer);

        // Create general marker layer
        generalMarkerLayer = new SymbolLayer("layer_general_marker",
                "source_general_marker");
        // The icon, label text and label size are data-driven expressions from MapUtil; overlap
        // and placement checks are off so no marker is hidden by collisions.
        generalMarkerLayer.withProperties(PropertyFactory.iconImage(MapUtil.buildSiteTypeIconExpression(legendSiteTypes)),
                PropertyFactory.iconSize(baseTextSize),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.textHaloColor(-1),
                PropertyFactory.textHaloWidth(1f),
                PropertyFactory.textFont(new String[]{"ProximaNova-SBold"}),
                PropertyFactory.textField(Expression.toString(MapUtil.buildLabelNameExpression())),
                PropertyFactory.textSize(MapUtil.buildLabelSizeExpression()),
                PropertyFactory.textColor(getResources().getColor(R.color.text_black)));
        generalMarkerLayer.setFilter(Expression.neq(Expression.has("cluster"),
                Expression.literal(true)));
        mapStyle.addLayer(generalMarkerLayer);
    }

    /**
     * Refreshes the map layers.
     */
    private void refreshMapLayers(boolean includeReset) {
        // Nothing is rebuilt before both the site features and the map configuration exist.
        if (siteFeatures == null || gisMapInfo == null) {
            return;
        }

        // includeReset decides whether the camera is refitted after the rebuild: true after new
        // data, false after a style switch.
        runInBackground(() -> addAllLayers(includeReset));
    }

    /**
     * Show a toggle layer fragment to manage layer visibility.
     */
    private void showLayerToggle() {
        Logger.log("toggleLayer:");

        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // The category layers are built from the LocationMap on first use and stored, so
            // toggles made in the dialog persist between openings.
            List<SiteLayerVO> siteLayerVOS = getSiteLayers();
            if (CollectionUtils.isEmpty(siteLayerVOS)) {
                siteLayerVOS = MapUtil.getCategoryLayers(locationMap);
                setSiteLayers(siteLayerVOS);
            }
            MapLayerFragment.newInstance(this, getSiteLayers()).show(manager, "toggleLayer");
        }
    }

    /**
     * show Legend for site types.
     */
    private void showLegend() {
        Logger.log("showLegend:");

        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // Both the site types and the amenity types come from the last loadMapData pass; they
            // are null if no data has loaded yet.
            MapLegendFragment.newInstance(siteTypes, legendSiteTypes).show(manager, "showLegend");
        }
    }

    /**
     * Handles map click events and displays site details if a site is selected.
     *
     * @param point The location of the map click.
     * @return always true.
     */
    private boolean onMapClickAt(PointF point) {
        // Queries only the unclustered site layer currently drawn, so taps on cluster circles
        // never select a site.
        List<Feature> siteFeatures = mapboxMap.queryRenderedFeatures(point, showSiteBackground ? "layer_site_bg" : "layer_site");
        if (!siteFeatures.isEmpty()) {
            Feature feature = siteFeatures.get(0);
            selectedSiteKey = feature.getStringProperty("key");
            // A feature without a key leaves the selection blank and returns before the map is
            // redrawn.
            if (StringUtils.isBlank(selectedSiteKey)) {
                return true;
            }
            Geometry geometry = feature.geometry();
            // Coordinates are taken only from point geometry; other geometry keeps the previous
            // selectedLatLng.
            if (geometry instanceof Point) {
                Point sitePoint = (Point) geometry;
                selectedLatLng = new LatLng(sitePoint.latitude(), sitePoint.longitude());
            }
            showSiteCard(feature);
        } else {
            // A tap away from any site clears the selection and hides the card, then checks for a
            // trail line under the tap.
            selectedSiteKey = "";
            selectedLatLng = null;
            clearSelection();
            showTrailCardAt(point);
        }
        // Redraws the selection flags on the site source for both outcomes.
        updateSelectedFeatures();
        return true;
    }

    /**
     * Shows a popup to select a map style.
     */
    private void showMapStyleSelector() {
        // The popup is skipped when the fragment is detached or no styles are configured.
        if (getContext() == null || CollectionUtils.isEmpty(mapStyleUrls)) {
            return;
        }

        MapStyleAdapter mapStyleAdapter = new MapStyleAdapter(mapStyleUrls, currentStyleUrl);
        // Choosing an entry calls changeMapStyle, which reloads the style and rebuilds every
        // layer.
        mapStyleAdapter.setStyleListener(this::changeMapStyle);

        MapStylePopup popup = new MapStylePopup(getContext(), mapStyleAdapter);
        popup.showPopupWindow(btnStyle);
    }

    /**
     * hide mapbox built-in layers
     */
    private void hideMapboxLayers(){
        if(gisMapInfo==null){
            return;
        }

        List<String> targetLayers = new ArrayList<>();
        GisMapInfo.MapConfig mapConfig = gisMapInfo.getMapConfig();
        // Each flag adds a comma-separated list of base-style layer ids to remove; an empty or
        // missing list adds nothing.
        if(mapConfig.isHideTrailsOriginateFromMapbox()){
            String[] trailsLayers = StringUtils.split(mapConfig.getTrailLayoutValues(), ",");
            if(trailsLayers!=null && trailsLayers.length > 0){
                List<String> trailLayerNames = Arrays.asList(trailsLayers);
                targetLayers.addAll(trailLayerNames);
            }
        }

        if(mapConfig.isHideSitesOriginateFromMapbox()){
            String[] siteLayers = StringUtils.split(mapConfig.getSiteLayoutValues(), ",");
            if(siteLayers!=null && siteLayers.length > 0){
                List<String> siteLayerNames = Arrays.asList(siteLayers);
                targetLayers.addAll(siteLayerNames);
            }
        }

        if(CollectionUtils.isEmpty(targetLayers)){
            return;
        }

        List<Layer> layers = mapStyle.getLayers();
        // Only layers whose id exactly matches a configured name are removed from the loaded
        // style.
        for (Layer layer : layers) {
            String s = layer.getId();
            if(targetLayers.contains(s)){
                mapStyle.removeLayer(s);
            }
        }

    }

    /**
     * Adds shape layers to the map.
     */
    private void addShapeLayers() {
        // One source feeds both the line and fill layers; a filtered list from applyFilters
        // replaces the full shape data.
        if(filteredShapeFeatures!=null){
            shapeSource = new GeoJsonSource("source_shape");
            shapeSource.setGeoJson(FeatureCollection.fromFeatures(filteredShapeFeatures));
        } else{
            shapeSource = new GeoJsonSource("source_shape", gson.toJson(gisMapInfo.getShapes()));
        }

        mapStyle.addSource(shapeSource);

        shapeLineLayer = new LineLayer("layer_shape_line", "source_shape")
                .withProperties(PropertyFactory.lineWidth(MapUtil.buildShapeWidthExpression()),
                        PropertyFactory.lineColor(MapUtil.buildShapeColorExpression()),
                        PropertyFactory.lineOpacity(MapUtil.buildShapeOpacityExpression()));
        // The same helper with false selects line-styled shapes here and with true selects
        // area-styled shapes for the fill.
        shapeLineLayer.setFilter(MapUtil.buildLineStyleExpression(false));
        mapStyle.addLayer(shapeLineLayer);

        FillLayer layer = new FillLayer("layer_shape_area", "source_shape")
                .withProperties(PropertyFactory.fillColor(MapUtil.buildShapeColorExpression()),
                        PropertyFactory.fillOpacity(MapUtil.buildShapeOpacityExpression()));
        layer.setFilter(MapUtil.buildLineStyleExpression(true));
        // The fill is placed below the line layer so outlines draw over filled areas; the line
        // layer must already exist under that id.
        mapStyle.addLayerBelow(layer, "layer_shape_line");
    }

    /**
     * Adds site layers to the map.
     */
    private void addSiteLayers() {
        // Assumes siteFeatures is non-null; refreshMapLayers checks this before scheduling the
        // rebuild.
        List<Feature> features = siteFeatures.features();

        if (features == null) {
            return;
        }

        // Runs only for a preset key whose coordinates are not yet known, such as the site id from
        // the parameters, so the card and camera target are ready before the camera moves.
        if (!TextUtils.isEmpty(selectedSiteKey) && selectedLatLng == null) {
            for (Feature feature : features) {
                String key = feature.getStringProperty("key");
                if (selectedSiteKey.equalsIgnoreCase(key)) {
                    showSiteCard(feature);
                    feature.addStringProperty("selected", "true");
                    Geometry geometry = feature.geometry();
                    if (geometry instanceof Point) {
                        Point sitePoint = (Point) geometry;
                        selectedLatLng = new LatLng(sitePoint.latitude(), sitePoint.longitude());
                        // The loop stops at the first matching site that has point geometry.
                        break;
                    }
                } else {
                    feature.addStringProperty("selected", "false");
                }
            }
        }

        // Create site marker source
        GeoJsonOptions geoJsonOptions = new GeoJsonOptions().withCluster(true).withClusterRadius(30);
        if(filteredSiteFeatures!=null){
            siteMarkerSource = new GeoJsonSource("source_site_marker", geoJsonOptions);
            siteMarkerSource.setGeoJson(FeatureCollection.fromFeatures(filteredSiteFeatures));
        }else{
            // Without a filter the full site collection is used directly, including the "selected"
            // flags just written.
            siteMarkerSource = new GeoJsonSource("source_site_marker", siteFeatures, geoJsonOptions);
        }
        mapStyle.addSource(siteMarkerSource);

        // get scale from the configured mapConfig
        float defaultScale = 1f;
        GisMapInfo.ScaleType scaleType = gisMapInfo.getMapConfig().getSiteIconScale();
        if (scaleType != null) {
            String scaleCode = scaleType.getCode();
            defaultScale = MapUtil.scaleIconSize(defaultScale, scaleCode);
        }

        // Create symbol layer for the site background
        if (showSiteBackground) {
            SymbolLayer circleBgLayer = new SymbolLayer("layer_site_bg",
                    "source_site_marker");
            circleBgLayer.withProperties(
                    PropertyFactory.iconImage(MapUtil.buildSiteStatusIconExpression()),
                    PropertyFactory.iconSize(
                            Expression.match(
                                    Expression.get("selected"), /* [ "get", "selected" ] - Get the "selected" property */
                                    Expression.literal(1.1f * defaultScale), /* default: 10% larger */
                                    Expression.stop(
                                            "true", /* if ("selected" == "true") */
                                            defaultScale * 1.2f /* selected: 20% larger */
                                    )
                            )
                    ),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true)
            );
            // Background icons are drawn only for unclustered sites; clusters get the circle and
            // count layers below.
            circleBgLayer.setFilter(Expression.neq(Expression.has("cluster"),
                    Expression.literal(true)));
            mapStyle.addLayer(circleBgLayer);
        }


        // Create symbol layer for site markers based on site type
        siteLayer = new SymbolLayer("layer_site",
                "source_site_marker");
        siteLayer.withProperties(
                PropertyFactory.iconImage(MapUtil.buildSiteSelectIconExpression(showSiteBackground, siteTypes)),
                PropertyFactory.iconSize(
                        showSiteBackground
                                ? Expression.match(
                                Expression.get("selected"), /* [ "get", "selected" ] - Get the "selected" property */
                                Expression.literal(1.2f * defaultScale), /* default: 20% larger */
                                Expression.stop(
                                        "true", /* if ("selected" == "true") */
                                        defaultScale * 0.9f /* selected: 10% smaller */
                                )
                        )
                                : Expression.match(
                                Expression.get("selected"), /* [ "get", "selected" ] - Get the "selected" property */
                                Expression.literal(0.7f * defaultScale), /* default: 30% smaller */
                                Expression.stop(
                                        "true", /* if ("selected" == "true") */
                                        defaultScale * 1.0f /* selected: original size */
                                )
                        )
                ),
                showSiteBackground
                        ? PropertyFactory.iconOffset(new Float[]{0.5f, -4.0f})
                        : PropertyFactory.iconOffset(new Float[]{0f, 0f}),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true));
        siteLayer.setFilter(Expression.neq(Expression.has("cluster"),
                Expression.literal(true)));
        mapStyle.addLayer(siteLayer);

        // Create circle layer for clustered site markers
        CircleLayer circleLayer = new CircleLayer("layer_site_circles", "source_site_marker");
        circleLayer.setProperties(
                PropertyFactory.circleColor(ContextCompat.getColor(getActivity(), R.color.colorGrayLight)),
                PropertyFactory.circleRadius(com.blankj.utilcode.util.DeviceUtils.isTablet() ? 20f : 15f),
                PropertyFactory.circleStrokeColor(ContextCompat.getColor(getActivity(), R.color.colorGray)),
                PropertyFactory.circleStrokeWidth(2f));
        // Clusters are drawn as grey circles, 20 px on tablets and 15 px on phones, in place of
        // individual sites.
        circleLayer.setFilter(Expression.eq(Expression.has("cluster"),
                Expression.literal(true)));
        mapStyle.addLayer(circleLayer);

        // Create symbol layer for the cluster point counts
        SymbolLayer numberLayer = new SymbolLayer("layer_site_number", "source_site_marker");
        numberLayer.setProperties(
                PropertyFactory.textField(Expression.toString(Expression.get("point_count"))),
                PropertyFactory.textSize(!com.blankj.utilcode.util.DeviceUtils.isTablet() ? 15f : 20f),
                PropertyFactory.textColor(Color.WHITE),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.textIgnorePlacement(true));
        numberLayer.setFilter(Expression.eq(Expression.has("cluster"),
                Expression.literal(true)));
        mapStyle.addLayer(numberLayer);
    }

    /**
     * Updates the scale bar color to match the specified color resource.
     *
     * @param colorRes The resource ID of the color to be used for the scale bar.
     */
    private void updateScaleBarColor(@ColorRes int colorRes) {
        // Skipped when detached or before data arrives, because the unit choice comes from the map
        // config.
        if (getContext() == null || gisMapInfo == null) {
            return;
        }
        GisMapInfo.MapConfig mapConfig = gisMapInfo.getMapConfig();
        boolean scaleMarks = true;
        if(mapConfig!=null) {
            GisMapInfo.ScaleType scaleType = mapConfig.getScaleType();
            // A scale type with id 1 turns off metric units; any other value, or none, keeps
            // metric.
            if (scaleType != null && scaleType.getId() == 1) {
                scaleMarks = false;
            }
        }

        // Create and configure the scale bar plugin
        if (scaleBarPlugin != null) {
            // The previous bar is disabled before a new plugin is created, so repeated calls do
            // not leave several bars drawn.
            scaleBarPlugin.setEnabled(false);
        }
        ScaleBarPlugin scaleBar = new ScaleBarPlugin(this.mapView, this.mapboxMap);
        scaleBarPlugin = scaleBar;

        scaleBar.create(new ScaleBarOptions(getContext())
                .setTextColor(colorRes)
                .setTextSize(20f)
                .setBarHeight(10f)
                .setBorderWidth(3f)
                .setMetricUnit(scaleMarks)
                .setRefreshInterval(15)
                .setMarginTop(((this.mapView.getMeasuredHeight() - AppUtils.dpToPx(com.blankj.utilcode.util.DeviceUtils.isTablet() ? 70f : 50f)) * 1f))
                .setMarginLeft(16f)
                .setTextBarMargin(15f)
                .setMaxWidthRatio(0.25f)
        );
    }

    /**
     * Shows a card with details about the selected site.
     *
     * @param feature The feature containing site details.
     */
    private void showSiteCard(Feature feature) {
        if (feature != null) {
            JsonElement element = feature.getProperty("label");
            Boolean unTitled = feature.getBooleanProperty("nonspecific");
            String nonSpecificLabel = feature.getStringProperty("nssSiteLabel");
            // Without a non-blank label the card is neither filled in nor shown, though the other
            // fields below are still updated.
            if (element == null || StringUtils.isBlank(element.getAsString())) {
                // ignore
            } else {
                siteName.setText(Html.fromHtml(element.getAsString()));

                // Non-specific sites with their own label show that label in place of the regular
                // one.
                if(unTitled!=null && unTitled && StringUtils.isNotBlank(nonSpecificLabel)){
                    siteName.setText(Html.fromHtml(nonSpecificLabel));
                }

                siteMapCardLy.setVisibility(View.VISIBLE);
            }

            JsonElement loopElement = feature.getProperty("loopName");
            if (loopElement == null || StringUtils.isBlank(loopElement.getAsString())) {
                // ignore
            } else {
                loopName.setText(String.format("Loop: %s",
                        Html.fromHtml(loopElement.getAsString())));
            }

            JsonElement siteChannelElement = feature.getProperty("siteChannel");
            JsonElement isAvailableElement = feature.getProperty("available");
            available.setVisibility(View.GONE);
            // The availability badge appears only when the feature carries both a channel and an
            // availability value, an arrival date is set and the search is not a find-first
            // search.
            if(siteChannelElement != null && isAvailableElement!=null && facilityMapParam.getArriveDate() != null && !facilityMapParam.isFindFirst()) {
                available.setVisibility(View.VISIBLE);
                String sitePavChannelType = siteChannelElement.getAsString();
                boolean isAvailable = isAvailableElement.getAsBoolean();

                if(isAvailable) {
                    // Available sites are labelled by sales channel; unknown channels show the
                    // plain available text.
                    if ( "CALL_AVAILABLE".equalsIgnoreCase(sitePavChannelType)) {
                        available.setText(R.string.call_for_available);
                    } else if ("CALL_THE_PARK".equalsIgnoreCase(sitePavChannelType)) {
                        available.setText(R.string.call_the_parking);
                    } else if ("FIELD_AVAILABLE".equalsIgnoreCase(sitePavChannelType)) {
                        available.setText(R.string.field_availability_only);
                    } else {
                        available.setText(R.string.status_available);
                    }
                } else {
                    available.setText(R.string.status_unavailable);
                }

                // The colour is chosen by comparing the shown text with the plain available
                // string, so only that case gets white text on the primary background;
                // channel-specific texts get the neutral style.
                available.setTextColor(StringUtils.equals(available.getText().toString(), getString(R.string.status_available)) ? getResources().getColor(R.color.white_100) : getResources().getColor(R.color.text_neutral));
                available.setBackgroundResource(StringUtils.equals(available.getText().toString(), getString(R.string.status_available)) ? R.drawable.shape_site_map_card_primary : R.drawable.shape_site_map_card_neutral);
            }

            // Click handlers are reattached on every card update; both read the current selection
            // when clicked.
            streetView.setOnClickListener(this::onStreetViewClick);
            siteMapCardLy.setOnClickListener(this::onSiteCardClick);
        }
    }

    /**
     * addIcons
     *
     * @param imageList imageList
     * @param callback  callback
     */
    private void addIcons(List<Pair<String, Bitmap>> imageList, Runnable callback) {
        // Each bitmap is registered under its name so the icon expressions in the marker layers
        // can refer to it.
        for (Pair<String, Bitmap> pair : imageList) {
            mapStyle.addImage(pair.first, pair.second);
        }

        // The continuation, usually addAllLayers, runs only after every image exists on the style.
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Loads the site types and the map icons.
     *
     * @param runnable The task to execute after loading the data.
     */
    private void loadMapData(Runnable runnable) {
        // Runs on the executor thread; a detached fragment ends the rebuild here, so the
        // continuation never runs.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        siteTypes = MapUtil.getSiteTypes(locationMap);
        legendSiteTypes = MapUtil.getAmenitySiteTypes(locationMap);
        // Bitmaps are built off the UI thread, and only addImage and the continuation are posted
        // back to it.
        List<Pair<String, Bitmap>> pairs = MapUtil.buildMapIcons(siteTypes, legendSiteTypes,
                activity, showSiteBackground);

        activity.runOnUiThread(() -> addIcons(pairs, runnable));
    }

    /**
     * isCheckedStyleOf
     *
     * @param vo        vo
     * @param target    target
     * @param candidate candidate
     *
     * @return true/false
     */
    private static boolean isCheckedStyleOf(SiteLayerVO vo, LayerStyle target, LayerStyle candidate) {
        // A candidate counts only in a site layer whose switch is on and when it equals the target
        // style and is itself checked.
        return vo.isSwitchChecked()
                && candidate.equals(target)
                && candidate.isChecked();
    }

    /**
     * markChecked
     *
     * @param checked checked
     * @param _style  _style
     */
    private static void markChecked(AtomicBoolean checked, LayerStyle _style) {
        checked.set(true);
    }

    /**
     * markMatchingStyle
     *
     * @param style     style
     * @param checked   checked
     * @param _siteType _siteType
     */
    private static void markMatchingStyle(
            LayerStyle style, AtomicBoolean checked, SiteLayerVO _siteType) {
        // Stops at the first qualifying style in this layer; finding one sets the flag to true.
        _siteType.getLayerStyles().stream()
                .filter((layerStyle) -> isCheckedStyleOf(_siteType, style, layerStyle))
                .findFirst().ifPresent((layerStyle) -> markChecked(checked, layerStyle));
    }

    /**
     * clearMapLayers
     */
    private void clearMapLayers() {
        // Every layer is removed before its source, because a source still used by a layer cannot
        // be removed.
        mapStyle.removeLayer("layer_site_bg");
        mapStyle.removeLayer("layer_site");
        mapStyle.removeLayer("layer_shape_line");
        mapStyle.removeLayer("layer_shape_area");
        mapStyle.removeLayer("layer_general_marker");
        mapStyle.removeLayer("layer_general_marker_bg");
        mapStyle.removeLayer("layer_site_circles");
        mapStyle.removeLayer("layer_site_number");

        mapStyle.removeSource("source_general_marker");
        mapStyle.removeSource("source_shape");
        mapStyle.removeSource("source_site_marker");

        // Starts the full rebuild against the same style, so the new data replaces the old layers.
        onMapDataReady();
    }

    /**
     * addAllLayers
     */
    private void addAllLayers(boolean includeReset) {
        // The order matters: shapes first so markers draw above them, and the site layers last so
        // site icons sit on top of everything else.
        hideMapboxLayers();
        addShapeLayers();
        addGeneralMarkers();
        addSiteLayers();
        // Closes the dialog opened by onMapDataReady.
        dismissLoadingDialog();
        if(includeReset) {
            // The camera refit happens only after new data, with a slower 1.5-second animation.
            moveCameraToContent(false, 1500);
        }
    }

    @Override
    public void onMapError(ServerException error) {
        handleServerError(error);
    }

    @Override
    public void showLoading(boolean showCancel, ApiCallback callback) {
        showLoadingDialog(showCancel, callback);
    }

    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults campsiteResults) {
        BaseActivity ac = (BaseActivity) getActivity();
        if (ac == null) {
            return;
        }
        ac.onAvailabilityResults(criteria, campsiteResults);
    }
    @Override
    public void showSvgMap(String uid, LongSparseArray<MapAssetsItem> mapAssets, float[] latLngBounds) {
        // Do nothing
    }
    @Override
    public void onSvgMapEvent(SVGMapEvent event) {
        // Do nothing
    }

    @OnClick(R.id.btnCenter)
    void centerMap() {
        btnCenter.setVisibility(View.GONE);
        moveCameraToContent(true, 500);
    }

    @Override
    public void showGeoMap(FeatureCollection features, LocationMap locationMap) {
        // Ignored when detached or when either argument is missing; the data is not queued for
        // later.
        if (getActivity() == null
                || features == null
                || locationMap == null) {
            return;
        }

        this.locationMap = locationMap;
        this.gisMapInfo = locationMap.getGisMapInfo();
        this.siteFeatures = features;
        // Unlike setMapData, this keeps any filter lists and initial bounds and does not remove
        // existing layers first.
        getActivity().runOnUiThread(this::onMapDataReady);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox must be initialised before the MapView is inflated in onCreateView.
        Mapbox.getInstance(RAApplication.getInstance().getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");

        // Injection fills sitePresenter and searchPresenter, which onCreateView uses right away.
        HomeFragmentComponent.newBuilder()
                .setAppComponent(RAApplication.getInstance().getCache())
                .build().injectSiteMapFragment(this);
    }

    /**
     * SetOnMapReadyCallback
     *
     * @param runnable runnable
     */
    public void setOnMapReadyCallback(Runnable runnable) {
        this.onMapReadyCallback = runnable;
    }

    public void setSiteLayers(List<SiteLayerVO> siteLayers) {
        this.siteLayers = siteLayers;
    }

    /**
     * Replaces the data and clears the filters and initial bounds. Old layers and sources are
     * removed on the UI thread and everything is rebuilt with a camera reset.
     */
    public void setMapData(FeatureCollection features, LocationMap locationMap, LatLngBounds bounds) {
        if (getActivity() == null
                || features == null
                || locationMap == null) {
            return;
        }

        this.locationMap = locationMap;
        this.gisMapInfo = locationMap.getGisMapInfo();
        this.siteFeatures = features;
        this.initialBounds = bounds;
        this.filteredMarkerFeatures = null;
        this.filteredShapeFeatures = null;
        this.filteredSiteFeatures = null;
        getActivity().runOnUiThread(this::clearMapLayers);
    }

    public List<SiteLayerVO> getSiteLayers() {
        return siteLayers;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The presenters need this view before any search or map request is sent from
        // setupMapStyle.
        sitePresenter.setView(this);
        searchPresenter.setView(this);
        View rootView = inflater.inflate(R.layout.fragment_site_map, viewGroup, false);
        ButterKnife.bind(this, rootView);

        // The MapView needs its own onCreate before getMapAsync; the lifecycle overrides below
        // pass every later fragment event on to it.
        mapView.onCreate(bundle);
        mapView.getMapAsync(this::onMapReady);

        return rootView;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed along with the view, so later map calls on this fragment need a new
        // view and map.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // throttleFirst passes the first tap and ignores others for one second; handlers run on
        // the main thread because they show popups and dialogs.
        RxView.clicks(this.btnStyle)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onStyleButtonClicked);

        RxView.clicks(this.btnLayer)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onLayerButtonClicked);

        RxView.clicks(this.btnLegend)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onLegendButtonClicked);
    }

    public void clearSelection() {
        // Hides the card but does not redraw the site flags; callers such as onMapClickAt follow
        // with updateSelectedFeatures.
        selectedSiteKey = "";
        selectedLatLng = null;
        siteMapCardLy.setVisibility(View.GONE);
    }

    /**
     * Expects siteLayers, gisMapInfo and all three sources to be set, so it runs only after a
     * layer rebuild.
     */
    public void applyFilters() {
        Predicate<LayerStyle> predicate = SiteMapFragment::isLayerUnchecked;
        // Only layers with at least one unchecked style take part; features whose styles sit only
        // in fully checked layers stay visible.
        List<SiteLayerVO> notCheckedSiteLayers = this.siteLayers.stream()
                .filter((l) -> hasMatchingStyle(predicate, l))
                .collect(Collectors.toList());
        Logger.debug("notCheckedSiteLayers:".concat(String.valueOf(notCheckedSiteLayers.size())));

        FeatureCollection markerGeneralFeatures = FeatureCollection.fromJson(gson.toJson(gisMapInfo.getMarkersGeneral()));
        // filters
        if(markerGeneralFeatures!=null && markerGeneralFeatures.features()!=null){
            // Each marker is tested against those layers, and the result is both stored for later
            // rebuilds and pushed to the live source.
            filteredMarkerFeatures = markerGeneralFeatures.features().stream()
                    .filter((feature) -> matchesMarkerFeature(
                            notCheckedSiteLayers,
                            feature))
                    .collect(Collectors.toList());

            generalMarkerSource.setGeoJson(FeatureCollection.fromFeatures(filteredMarkerFeatures));
        }

        FeatureCollection shapeFeatures = FeatureCollection.fromJson(gson.toJson(gisMapInfo.getShapes()));
        if(shapeFeatures!=null && shapeFeatures.features()!=null){
            filteredShapeFeatures = shapeFeatures.features().stream()
                    .filter((feature) -> matchesShapeFeature(
                            notCheckedSiteLayers,
                            feature))
                    .collect(Collectors.toList());

            shapeSource.setGeoJson(FeatureCollection.fromFeatures(filteredShapeFeatures));
        }

        if(siteFeatures!=null && siteFeatures.features()!=null) {
            filteredSiteFeatures = siteFeatures.features().stream()
                    .filter((feature) -> matchesSiteFeature(
                            notCheckedSiteLayers,
                            feature))
                    .collect(Collectors.toList());

            // If the selected site is filtered out, the selection and card are cleared before the
            // flags are redrawn.
            Feature first = filteredSiteFeatures.stream()
                    .filter((feature) -> isSelectedSite(feature))
                    .findFirst()
                    .orElse(null);
            if (first == null) {
                clearSelection();
            }
            updateSelectedFeatures();

            // Pushes the filtered sites again; this list holds the flags just written by
            // updateSelectedFeatures.
            siteMarkerSource.setGeoJson(FeatureCollection.fromFeatures(filteredSiteFeatures));
        }
    }
}
