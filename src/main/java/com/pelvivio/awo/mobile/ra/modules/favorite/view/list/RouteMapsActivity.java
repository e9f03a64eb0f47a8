/*
 * Shows an itinerary's locations on a Mapbox map as numbered markers and can switch to a driving
 * route drawn as a line between them. The itinerary arrives through a sticky EventBus event (an
 * Itinerary, or an ItineraryMapEvent that also carries the route state), and the map arrives
 * asynchronously through getMapAsync followed by a style load. Because either can arrive first,
 * onMapStyleLoaded and onEvent(Itinerary) each draw once both are present. routeMode and direction
 * hold the route state: the presenter's getDriveRoute answers through showDirections or showError,
 * and the back button posts an ItineraryEvent that carries this state back to the previous screen.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;
import com.pelvivio.awo.mobile.ra.model.favorite.FavoritesForItinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryEvent;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryMapEvent;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Route;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.widget.IconButton;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import analytics.Analytics;
import app.view.ItineraryView;
import app.favorite.FavoriteItineraryPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteMapsActivity extends BaseActivity implements ItineraryView {

    @BindView(R.id.mapboxMapView)
    MapView mapBoxView;

    @BindView(R.id.btn_back)
    IconButton backBtn;

    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.btn_find_route)
    IconButton routeBtn;

    @BindView(R.id.add_place)
    TextView addPlace;

    @BindView(R.id.tv_add_favorite)
    TextView addFavorite;

    @Inject
    FavoriteItineraryPresenter presenter;

    private Itinerary itinerary;
    private MapboxMap mapboxMap;
    /**
     * Taken from the current itinerary in showItinerary. Markers are numbered in this list's
     * order.
     */
    private List<ItineraryItem> locations;

    private int routeMode; // 0 show all locations - show only locations, 1 show direction - show the road route.

    private Direction direction; // latest loaded direction.

    /**
     * Draws number in white, centred near the middle of a mutable copy of the pin drawable, with
     * 10dp text. For a pin 40 px wide the text is centred at x = 40 / 2 - 2 = 18; integer division
     * drops the half pixel on odd widths.
     */
    private Bitmap createNumberedMarker(@NonNull String number) {
        try {
            Bitmap buriedPoint = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pin_marker_01);
            Bitmap.Config bitmapConfig = buriedPoint.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            Bitmap bitmapMarker = buriedPoint.copy(bitmapConfig, true);
            Paint paintText = new Paint();
            paintText.setStyle(Paint.Style.FILL);
            paintText.setColor(Color.WHITE);
            paintText.setTextAlign(Paint.Align.CENTER);
            paintText.setTextSize(AppUtils.dpToPx(10f));
            Canvas canvasText = new Canvas(bitmapMarker);
            // Moves the baseline down by half the text's descent, minus 2dp, so the digits sit
            // roughly centred in the head of the pin.
            float textOffset = (paintText.descent() / 2.0f) - AppUtils.dpToPx(2f);
            canvasText.drawText(number, ((canvasText.getWidth() / 2) - 2), (int) ((canvasText.getHeight() / 2) - textOffset), paintText);
            return bitmapMarker;
        } catch (Exception e) {
            // Any failure while decoding or drawing is logged and the method returns null in place
            // of a bitmap.
            Log.e("Error", "Error :" + e.getMessage());
            return null;
        }
    }

    protected void setupBackButton() {
        // The back button goes through onBackPressed, so it posts the same result event as the
        // system back key.
        backBtn.setOnClickListener(this::onBackClick);
        applyStyleToObjects(backBtn);
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Runs only after both the map and its style are ready. Markers are drawn first, and in route
     * mode a cached direction is redrawn without a new request; otherwise a route is fetched.
     */
    private void onMapStyleLoaded(MapboxMap mapboxMap, Style style) {
        this.mapboxMap = mapboxMap;
        this.mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        showLocationsOnMap();

        if (routeMode == 1) {
            if (direction != null) {
                showLoading(false, null);
                showDirections(direction);
            } else {
                requestRoute();
            }
        }
    }

    private void setupMap(final MapboxMap mapboxMap) {
        String styleUrl = "mapbox://styles/mapbox/streets-v11";
        // The map reference is handed on only from the style callback, so nothing draws on the map
        // before its style has loaded.
        mapboxMap.setStyle(styleUrl, (@NonNull final Style style) -> {
            onMapStyleLoaded(mapboxMap, style);
        });
    }

    private void showLocationsOnMap() {

        // Clearing first also removes any route line, so the map shows only the current markers.
        mapboxMap.clear(); // remove all markers first


        if (locations != null && locations.size() > 0) {

            int count = locations.size();
            // A single location gets the marker "1" and a fixed zoom of 12; two or more are framed
            // by their bounds instead.
            if (count == 1) {
                GeoCoords geo = locations.get(0).getGeoCoords();
                // A location with no coordinates is placed at latitude 0, longitude 0 rather than
                // skipped.
                if (geo == null) geo = new GeoCoords(0d, 0d);

                LatLng topLatLng = new LatLng(geo.getLatitude(), geo.getLongitude());
                IconFactory iconFactory = IconFactory.getInstance(
                        RAApplication.getInstance().getApplicationContext());
                Bitmap bitmap = createNumberedMarker(String.valueOf(count));
                Icon fooIcon = iconFactory.fromBitmap(bitmap);
                mapboxMap.addMarker(new MarkerOptions()
                        .position(topLatLng)
                        .icon(fooIcon));

                mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(topLatLng, 12d));
            } else {
                fitMarkersToBounds();
            }
        } else {
            // With no locations the camera moves to the fixed view from
            // AppUtils.getUsaCameraUpdate.
            mapboxMap.moveCamera(AppUtils.getUsaCameraUpdate());

        }
    }

    @OnClick(R.id.btn_find_route)
    public void onRouteClick() {
        // The same button toggles between the two modes: in preview it requests a route, in route
        // mode it returns to the markers.
        if (routeMode == 0) { //preview
            Analytics.logEvent("ROUTE_IT_IN_MAP_PAGE");

            requestRoute();
        } else { // route
            resetRouteMode();
        }
    }

    /**
     * Calls fitMarkersToBounds, which dereferences both mapboxMap and locations, so both must be
     * set before this runs.
     */
    private void resetRouteMode() {
        routeMode = 0;
        direction = null;
        routeBtn.setText(getString(R.string.generate_route));
        fitMarkersToBounds();
    }

    private void requestRoute() {
        // Routing needs at least two stops, the same threshold that updateRouteButton uses to
        // enable the button.
        if (locations != null && locations.size() >= 2) {
            presenter.getDriveRoute(locations);
        }
    }

    @Override
    public void showItinerary(@NonNull Itinerary itinerary) {
        // Stores the itinerary and updates the title and button, but does not redraw the map;
        // callers do that once the map exists.
        this.itinerary = itinerary;
        locations = itinerary.getLocations();
        updateRouteButton(locations);
        toolbarTitle.setText(this.itinerary.getItineraryInfo().getName());
    }


    /**
     * Redraws every location as a marker numbered 1 to n and frames the camera on all of them with
     * 30dp of padding. For example, three locations produce markers "1", "2" and "3".
     */
    private void fitMarkersToBounds() {
        mapboxMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < locations.size(); i++) {
            GeoCoords geo = locations.get(i).getGeoCoords();
            if (geo == null) geo = new GeoCoords(0d, 0d);
            // If one location fails, the exception is printed and the loop moves on to the next
            // location.
            try {
                LatLng topLatLng = new LatLng(geo.getLatitude(), geo.getLongitude());
                IconFactory iconFactory = IconFactory.getInstance(
                        RAApplication.getInstance().getApplicationContext());
                Bitmap bitmap = createNumberedMarker(String.valueOf(i + 1));
                Icon fooIcon = iconFactory.fromBitmap(bitmap);
                mapboxMap.addMarker(new MarkerOptions()
                        .position(topLatLng)
                        .icon(fooIcon));

                builder.include(topLatLng);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                builder.build(), AppUtils.dpToPx(30f));
        mapboxMap.moveCamera(cameraUpdate);

    }

    /**
     * Enabled only when there are two or more locations; a null list disables it.
     */
    private void updateRouteButton(List<ItineraryItem> locations) {
        if (locations != null && locations.size() >= 2) {
            routeBtn.setEnabled(true);
        } else {
            routeBtn.setEnabled(false);
        }
    }

    @Override
    public void showError(ServerException error) {
        this.direction = null;
        // A 500 response is shown as the specific route-unavailable message, and every other code
        // goes to the shared server error handling.
        if (error.getCode() == 500) {
            showSimpleAlert(getString(R.string.app_title), getString(R.string.route_unavailable));
        } else {
            handleServerError(error);
        }
        // Every error ends back in preview mode with the markers redrawn.
        resetRouteMode();
    }

    @Override
    public void showFavoritesForItinerary(@NonNull FavoritesForItinerary itinerary) {
        // Posted before starting the activity so that its sticky subscriber receives the list;
        // request code 6001 sends the result to handleUserChange.
        EventBus.getDefault().postSticky(itinerary);
        Intent i = new Intent(this, AddFavoriteToListActivity.class);
        startActivityForResult(i, 6001);
    }

    @Override
    public void showDirections(Direction direction) {
        this.direction = direction;

        // Redrawing the markers first also clears any earlier route line.
        fitMarkersToBounds();
        boolean isRouteDrawn = false;
        if (this.direction != null) {
            //draw line
            if (!CollectionUtils.isEmpty(direction.getRoutes())) {
                List<Route> routes = direction.getRoutes();
                // Only the first route is drawn.
                String polyLine = routes.get(0).getGeometry();

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(polyLine)) {
                    // The geometry is decoded as an encoded polyline at precision 6, that is, six
                    // decimal places.
                    LineString decodedPath = LineString.fromPolyline(polyLine, 6);
                    List<LatLng> decodedPathPoints = new ArrayList<>();
                    List<Point> points = decodedPath.coordinates();
                    for (Point point : points) {
                        decodedPathPoints.add(new LatLng(point.latitude(), point.longitude()));
                    }

                    mapboxMap.addPolyline(new PolylineOptions()
                            .addAll(decodedPathPoints)
                            .width(4.f)
                            .color(getResources().getColor(R.color.route_line)));

                    isRouteDrawn = true;
                }
            }
        }

        // A route counts as shown only if a line was actually added. A null direction, no routes
        // or an empty geometry resets to preview and shows the unavailable alert.
        if (isRouteDrawn) {
            dismissLoadingDialog();
            routeMode = 1;
            routeBtn.setText(getString(R.string.road_map));
        } else {
            resetRouteMode();
            showSimpleAlert(getString(R.string.app_title), getString(R.string.route_unavailable));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6001 and 5001 are the codes used by showFavoritesForItinerary and the add-place click.
        // All three codes pass the returned data to handleUserChange, whatever the result code.
        if (requestCode == 1001 || requestCode == 6001 ||
                requestCode == 5001) {
            handleUserChange(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //event bus sticky.
        boolean r = routeMode == 1;
        // The event carries the itinerary, the last direction and whether route mode is on, so the
        // receiving screen can restore the same state.
        ItineraryEvent event = new ItineraryEvent(this.itinerary, this.direction, r);
        EventBus.getDefault().postSticky(event);

        setResult(RESULT_OK);
        finish();
    }


    @OnClick({R.id.add_place_layout, R.id.add_favorite_layout})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.add_favorite_layout:
                presenter.loadFavorites(this.itinerary);
                break;
            case R.id.add_place_layout:
                Intent intent = new Intent(this, AddGooglePlaceActivity.class);
                // The new place screen gets the current itinerary's id and returns with request
                // code 5001.
                intent.putExtra("itineraryId", itinerary.getId());
                startActivityForResult(intent, 5001);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Mapbox instance is set up before setContentView because the MapView in the layout
        // needs it when it is inflated.
        Mapbox.getInstance(RAApplication.getInstance().getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");
        buildApiComponent().injectRouteMaps(this);
        setContentView(R.layout.fav_activity_route_maps);
        ButterKnife.bind(this);

        setupBackButton();

        mapBoxView.onCreate(savedInstanceState);
        // The map is delivered later on a callback; until then mapboxMap stays null and the
        // drawing paths skip the map or wait for it.
        mapBoxView.getMapAsync(this::setupMap);
        presenter.setView(this);
        // Registering last means any sticky event already posted is delivered straight away, after
        // views and the presenter are ready for showItinerary.
        EventBus.getDefault().register(this);
        applyStyles(R.id.btn_find_route, R.id.route_layout);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detach();
        mapBoxView.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ItineraryMapEvent event) {
        // The sticky event is removed so it is not delivered again when another subscriber
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        showItinerary(event.getItinerary());
        // Route state is set after showItinerary; if the map is not ready yet, onMapStyleLoaded
        // uses it to redraw the cached direction or request a new route.
        this.routeMode = event.isRouteMode() ? 1 : 0;
        this.direction = event.getDirection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Itinerary itinerary) {
        EventBus.getDefault().removeStickyEvent(itinerary);
        showItinerary(itinerary);

        // If the map is not ready yet, onMapStyleLoaded draws these locations when the style
        // loads.
        if (mapboxMap != null) {
            showLocationsOnMap();
            if (routeMode == 1) requestRoute();
        }
    }

    @Override
    public void showRenamed(int position, String itineraryId) {

    }

    @Override
    public void showRouteError(ServerException error) {
        showError(error);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    // The MapView follows the activity's lifecycle.
    @Override
    protected void onStart() {
        super.onStart();
        mapBoxView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapBoxView.onResume();
    }

    /**
     * The map view is paused and stopped before the superclass on the way down, mirroring the
     * start and resume calls made after it on the way up.
     */
    @Override
    protected void onPause() {
        mapBoxView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapBoxView.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapBoxView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapBoxView.onSaveInstanceState(outState);
    }
}
