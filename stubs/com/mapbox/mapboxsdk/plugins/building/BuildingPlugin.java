// Stand-in for the Mapbox building plugin (com.mapbox.mapboxsdk:mapbox-android-plugin-building-v9), which draws
// 3D buildings with the native renderer: it adds its fill-extrusion layer to the style and keeps the settings.
package com.mapbox.mapboxsdk.plugins.building;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

public final class BuildingPlugin {
    public static final String LAYER_ID = "mapbox-android-plugin-3d-buildings";
    /**
     * In this stub, a plain FillLayer with fill-color and fill-opacity stands in for the plugin's
     * fill-extrusion layer. No height, base or extrude filter is set, so the buildings are flat
     * here.
     */
    private final FillLayer layer = new FillLayer(LAYER_ID, "composite");
    private boolean visible;
    private int color = 0xFFD3D3D3;
    private float opacity = 0.6f;
    private float minZoomLevel = 15f;

    public BuildingPlugin(@NonNull MapView mapView, @NonNull MapboxMap map, @NonNull Style style) {
        layer.setSourceLayer("building");
        layer.setMinZoom(minZoomLevel);
        layer.setProperties(PropertyFactory.visibility(Property.NONE));
        style.addLayer(layer);
    }

    public void setVisibility(boolean visibility) {
        this.visible = visibility;
        layer.setProperties(PropertyFactory.visibility(visibility ? Property.VISIBLE : Property.NONE));
    }

    public boolean isVisible() {
        return visible;
    }

    public void setColor(int color) {
        this.color = color;
        layer.setProperties(PropertyFactory.fillColor(color));
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        layer.setProperties(PropertyFactory.fillOpacity(opacity));
    }

    public void setMinZoomLevel(float minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
        layer.setMinZoom(minZoomLevel);
    }
}
