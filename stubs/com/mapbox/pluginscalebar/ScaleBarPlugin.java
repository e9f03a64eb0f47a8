// Stand-in for the Mapbox scale bar plugin (mapbox-android-plugin-scalebar-v9): adds a ScaleBarWidget to the map
// view and updates it when the camera moves.
package com.mapbox.pluginscalebar;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class ScaleBarPlugin {
    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private ScaleBarWidget scaleBarWidget;
    private ScaleBarOptions options;
    private boolean enabled = true;

    public ScaleBarPlugin(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    public ScaleBarWidget create(@NonNull ScaleBarOptions options) {
        this.options = options;
        if (scaleBarWidget != null) mapView.removeView(scaleBarWidget);
        scaleBarWidget = new ScaleBarWidget(mapView.getContext());
        mapView.addView(scaleBarWidget);
        mapboxMap.addOnCameraMoveListener(this::refresh);
        mapboxMap.addOnCameraIdleListener(this::refresh);
        refresh();
        return scaleBarWidget;
    }

    private void refresh() {
        if (scaleBarWidget == null || !enabled) return;
        double latitude = mapboxMap.getCameraPosition().target.getLatitude();
        scaleBarWidget.update(options, mapboxMap.getProjection().getMetersPerPixelAtLatitude(latitude),
                mapView.getWidth());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (scaleBarWidget != null) {
            scaleBarWidget.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
