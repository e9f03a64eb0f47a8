// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk), whose native renderer can't run under Robolectric:
// the map keeps what the app sets on it (camera, style with its sources/layers/images, markers, polylines, zoom
// range, UI settings) and calls back the listeners it registers: style loaded, camera move started/move/
// cancel/idle, map and marker clicks (MapView passes taps on), and rendered-feature queries over the GeoJSON
// sources of the named layers, projected with Web Mercator. Nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapboxMap {
    /** Pixels around a tapped point that still hit a point feature or a marker (an icon's half size). */
    private static final float HIT_RADIUS = 12f;
    private static final int DEFAULT_SIZE = 512;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new ArrayList<>();
    /**
     * Move-canceled listeners are kept but never called, since every camera change here ends at
     * once; the SDK tells them when another move or a gesture cuts off an animation.
     */
    private final List<OnCameraMoveCanceledListener> cancelListeners = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> startedListeners = new ArrayList<>();
    /**
     * Scale and move gesture listeners are kept but never called, since no gestures are detected
     * here; the SDK calls them during pinch and pan gestures.
     */
    private final List<OnScaleListener> scaleListeners = new ArrayList<>();
    private final List<OnMoveListener> moveGestureListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private double minZoom = 0, maxZoom = 25.5;
    private Style style;
    private long nextAnnotationId;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    int getWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : DEFAULT_SIZE;
    }

    int getHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : DEFAULT_SIZE;
    }

    // Style

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    /** Replaces the style; the callback runs once it has "loaded" (on the main looper, as the SDK does). */
    public void setStyle(String uri, final Style.OnStyleLoaded callback) {
        final Style newStyle = new Style(uri);
        style = newStyle;
        // The style counts as loaded on the next turn of the main looper; the SDK first fetches
        // and parses the style JSON, which takes longer and can fail.
        handler.post(() -> {
            if (style != newStyle) return;
            newStyle.fullyLoaded = true;
            if (callback != null) callback.onStyleLoaded(newStyle);
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
            awaitingStyle.clear();
            for (Style.OnStyleLoaded listener : waiting) listener.onStyleLoaded(newStyle);
            mapView.onStyleLoaded();
        });
    }

    /** The style once it has loaded, else null. */
    public Style getStyle() {
        return style != null && style.fullyLoaded ? style : null;
    }

    public void getStyle(@NonNull Style.OnStyleLoaded onStyleLoaded) {
        if (getStyle() != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            awaitingStyle.add(onStyleLoaded);
        }
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(@NonNull CameraPosition cameraPosition) {
        moveCamera(map -> cameraPosition);
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        changeCamera(update, false);
    }

    public void easeCamera(@NonNull CameraUpdate update) {
        changeCamera(update, true);
    }

    /**
     * The duration is ignored and the move ends at once, as with every camera call here; the SDK
     * eases over that many milliseconds and reports move and idle as the camera travels.
     */
    public void easeCamera(@NonNull CameraUpdate update, int durationMs) {
        changeCamera(update, true);
    }

    public void animateCamera(@NonNull CameraUpdate update) {
        changeCamera(update, true);
    }

    public void animateCamera(@NonNull CameraUpdate update, int durationMs) {
        changeCamera(update, true);
    }

    /** The camera move is done at once: started, move, did-change and idle are told in that order. */
    private void changeCamera(CameraUpdate update, boolean animated) {
        CameraPosition target = update.getCameraPosition(this);
        if (target == null) return;
        for (OnCameraMoveStartedListener l : new ArrayList<>(startedListeners)) {
            l.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        double zoom = Math.max(minZoom, Math.min(maxZoom, target.zoom));
        LatLng center = target.target != null ? target.target : cameraPosition.target;
        cameraPosition = new CameraPosition(center, zoom, target.tilt, target.bearing);
        for (OnCameraMoveListener l : new ArrayList<>(moveListeners)) l.onCameraMove();
        mapView.onCameraDidChange(animated);
        for (OnCameraIdleListener l : new ArrayList<>(idleListeners)) l.onCameraIdle();
    }

    /** The camera that shows the bounds inside the map less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(@NonNull LatLngBounds bounds, int[] padding) {
        double west = Projection.projectX(bounds.getLonWest(), 0), east = Projection.projectX(bounds.getLonEast(), 0);
        double north = Projection.projectY(bounds.getLatNorth(), 0), south = Projection.projectY(bounds.getLatSouth(), 0);
        double width = Math.max(1, getWidth() - padding[0] - padding[2]);
        double height = Math.max(1, getHeight() - padding[1] - padding[3]);
        double spanX = Math.max(east - west, 1e-9), spanY = Math.max(south - north, 1e-9);
        double zoom = Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2);
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        // The bounds' centre goes to the centre of the padded area.
        double scale = Math.pow(2, zoom);
        double centerX = (west + east) / 2 * scale - (padding[0] - padding[2]) / 2.0;
        double centerY = (north + south) / 2 * scale - (padding[1] - padding[3]) / 2.0;
        LatLng center = new LatLng(Projection.unprojectLatitude(centerY, zoom), Projection.unprojectLongitude(centerX, zoom));
        return new CameraPosition(center, zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    // Annotations

    public Marker addMarker(@NonNull MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        marker.setId(nextAnnotationId++);
        marker.setMapboxMap(this);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(@NonNull Marker marker) {
        markers.remove(marker);
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public Polyline addPolyline(@NonNull PolylineOptions polylineOptions) {
        Polyline polyline = polylineOptions.getPolyline();
        polyline.setId(nextAnnotationId++);
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(@NonNull Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Removes all markers and polylines. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    // Listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
        idleListeners.remove(listener);
    }

    public void addOnCameraMoveListener(@NonNull OnCameraMoveListener listener) {
        moveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(@NonNull OnCameraMoveListener listener) {
        moveListeners.remove(listener);
    }

    public void addOnCameraMoveCancelListener(@NonNull OnCameraMoveCanceledListener listener) {
        cancelListeners.add(listener);
    }

    public void removeOnCameraMoveCancelListener(@NonNull OnCameraMoveCanceledListener listener) {
        cancelListeners.remove(listener);
    }

    public void addOnCameraMoveStartedListener(@NonNull OnCameraMoveStartedListener listener) {
        startedListeners.add(listener);
    }

    public void removeOnCameraMoveStartedListener(@NonNull OnCameraMoveStartedListener listener) {
        startedListeners.remove(listener);
    }

    public void addOnScaleListener(@NonNull OnScaleListener listener) {
        scaleListeners.add(listener);
    }

    public void removeOnScaleListener(@NonNull OnScaleListener listener) {
        scaleListeners.remove(listener);
    }

    public void addOnMoveListener(@NonNull OnMoveListener listener) {
        moveGestureListeners.add(listener);
    }

    public void removeOnMoveListener(@NonNull OnMoveListener listener) {
        moveGestureListeners.remove(listener);
    }

    /** A tap at a screen point: a marker there gets the marker listener first, then the map click listeners. */
    boolean onTap(PointF point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF at = projection.toScreenLocation(marker.getPosition());
            // A marker is hit within twice HIT_RADIUS of its point on either axis, whatever its
            // icon; the SDK tests the tap against the bounds of the marker's drawn icon.
            if (Math.abs(at.x - point.x) <= HIT_RADIUS * 2 && Math.abs(at.y - point.y) <= HIT_RADIUS * 2) {
                if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
                break;
            }
        }
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener l : new ArrayList<>(mapClickListeners)) {
            if (l.onMapClick(latLng)) return true;
        }
        return false;
    }

    // Queries

    public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, String... layerIds) {
        return queryRenderedFeatures(new RectF(coordinates.x - HIT_RADIUS, coordinates.y - HIT_RADIUS,
                coordinates.x + HIT_RADIUS, coordinates.y + HIT_RADIUS), null, layerIds);
    }

    public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, Expression filter, String... layerIds) {
        return queryRenderedFeatures(new RectF(coordinates.x - HIT_RADIUS, coordinates.y - HIT_RADIUS,
                coordinates.x + HIT_RADIUS, coordinates.y + HIT_RADIUS), filter, layerIds);
    }

    public List<Feature> queryRenderedFeatures(@NonNull RectF coordinates, String... layerIds) {
        return queryRenderedFeatures(coordinates, null, layerIds);
    }

    /** Features of the named layers (all layers when none is named), top layer first, whose geometry on screen
     *  meets the rectangle and that pass the layer's filter and the given one. */
    public List<Feature> queryRenderedFeatures(@NonNull RectF coordinates, Expression filter, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        Style current = getStyle();
        if (current == null) return result;
        List<Layer> layers = current.getLayers();
        Collections.reverse(layers);
        for (Layer layer : layers) {
            if (layerIds != null && layerIds.length > 0 && !contains(layerIds, layer.getId())) continue;
            if ("none".equals(layer.getVisibility().value)) continue;
            double zoom = cameraPosition.zoom;
            if (zoom < layer.getMinZoom() || zoom > layer.getMaxZoom()) continue;
            Source source = layer.getSourceId() == null ? null : current.getSource(layer.getSourceId());
            // Only GeoJSON sources are searched, so features from vector, raster or other sources
            // never come back here, while the SDK queries whatever it has rendered.
            if (!(source instanceof GeoJsonSource)) continue;
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (layer.getFilter() != null && !FeatureFilter.matches(layer.getFilter(), feature)) continue;
                if (filter != null && !FeatureFilter.matches(filter, feature)) continue;
                if (meets(feature.geometry(), coordinates)) result.add(feature);
            }
        }
        return result;
    }

    private static boolean contains(String[] ids, String id) {
        for (String s : ids) if (id.equals(s)) return true;
        return false;
    }

    /** A geometry's on-screen bounding box meets the rectangle. */
    private boolean meets(Geometry geometry, RectF rect) {
        if (geometry == null) return false;
        List<Point> points = new ArrayList<>();
        collectPoints(com.google.gson.JsonParser.parseString(geometry.toJson()).getAsJsonObject().get("coordinates"), points);
        if (points.isEmpty()) return false;
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (Point p : points) {
            PointF at = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
            left = Math.min(left, at.x);
            right = Math.max(right, at.x);
            top = Math.min(top, at.y);
            bottom = Math.max(bottom, at.y);
        }
        // Only the bounding box is tested, so a line or polygon is returned when its box meets the
        // rectangle even if its shape passes outside it; the SDK tests the rendered geometry
        // itself.
        return left <= rect.right && right >= rect.left && top <= rect.bottom && bottom >= rect.top;
    }

    private static void collectPoints(com.google.gson.JsonElement coordinates, List<Point> points) {
        if (coordinates == null || !coordinates.isJsonArray()) return;
        com.google.gson.JsonArray array = coordinates.getAsJsonArray();
        if (array.size() >= 2 && array.get(0).isJsonPrimitive()) {
            points.add(Point.fromLngLat(array.get(0).getAsDouble(), array.get(1).getAsDouble()));
            return;
        }
        for (com.google.gson.JsonElement element : array) collectPoints(element, points);
    }

    // Listener types

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMoveListener {
        void onMoveBegin(@NonNull MoveGestureDetector detector);

        void onMove(@NonNull MoveGestureDetector detector);

        void onMoveEnd(@NonNull MoveGestureDetector detector);
    }

    public interface OnScaleListener {
        void onScaleBegin(@NonNull StandardScaleGestureDetector detector);

        void onScale(@NonNull StandardScaleGestureDetector detector);

        void onScaleEnd(@NonNull StandardScaleGestureDetector detector);
    }
}
