// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): a GeoJSON source that keeps its features (as a
// FeatureCollection of com.mapbox.geojson, which is served) so that the stand-in map can query them.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private final GeoJsonOptions options;
    private FeatureCollection features = FeatureCollection.fromFeatures(new ArrayList<>());
    private URI uri;

    public GeoJsonSource(String id) {
        this(id, (GeoJsonOptions) null);
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public GeoJsonSource(String id, String geoJson) {
        this(id, geoJson, null);
    }

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(geoJson);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, null);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        this(id, feature, null);
    }

    public GeoJsonSource(String id, Feature feature, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        this(id, geometry, null);
    }

    public GeoJsonSource(String id, Geometry geometry, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(geometry);
    }

    public GeoJsonSource(String id, URI uri) {
        this(id, (GeoJsonOptions) null);
        setUri(uri);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        this.features = featureCollection != null ? featureCollection : FeatureCollection.fromFeatures(new ArrayList<>());
    }

    public void setGeoJson(Feature feature) {
        setGeoJson(FeatureCollection.fromFeature(feature));
    }

    public void setGeoJson(Geometry geometry) {
        setGeoJson(Feature.fromGeometry(geometry));
    }

    /** Takes a FeatureCollection, a Feature or a bare geometry in JSON. */
    public void setGeoJson(String json) {
        String type = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("type").getAsString();
        if ("FeatureCollection".equals(type)) {
            setGeoJson(FeatureCollection.fromJson(json));
        } else if ("Feature".equals(type)) {
            setGeoJson(Feature.fromJson(json));
        } else {
            setGeoJson(Feature.fromJson("{\"type\":\"Feature\",\"properties\":{},\"geometry\":" + json + "}"));
        }
    }

    /**
     * In this stub, the URI is only stored for getUri and nothing is loaded from it, so a source
     * made from a URI keeps an empty feature list. The SDK's GeoJsonSource fetches and parses the
     * GeoJSON at that URI.
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri == null ? null : uri.toString();
    }

    public GeoJsonOptions getOptions() {
        return options;
    }

    /** The features held now. */
    public List<Feature> getFeatures() {
        List<Feature> list = features.features();
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * This stub filters every held feature in one pass, so each matching feature comes back once
     * and whole. The SDK returns only features from tiles already loaded, and a feature that
     * crosses tiles can come back more than once.
     */
    public List<Feature> querySourceFeatures(com.mapbox.mapboxsdk.style.expressions.Expression filter) {
        List<Feature> result = new ArrayList<>();
        for (Feature feature : getFeatures()) {
            if (filter == null || com.mapbox.mapboxsdk.maps.FeatureFilter.matches(filter, feature)) {
                result.add(feature);
            }
        }
        return result;
    }
}
