// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): something drawn on the map, with the id the map gave it.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public abstract class Annotation implements Comparable<Annotation> {
    private long id = -1;
    private MapboxMap mapboxMap;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    protected MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public void remove() {
        // Only markers are removed here, and other annotations such as polylines stay on the map,
        // while the SDK removes any annotation.
        if (mapboxMap != null && this instanceof Marker) mapboxMap.removeMarker((Marker) this);
    }

    @Override
    public int compareTo(Annotation annotation) {
        return Long.compare(annotation.getId(), id);
    }
}
