/*
 * A map screen receives either an SVG string, its assets keyed by long id and an array of matrix
 * values, or a GeoJSON FeatureCollection with its LocationMap, with loading shown and hidden
 * around the request.
 */
package view;

import androidx.collection.LongSparseArray;

import com.mapbox.geojson.FeatureCollection;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;

import callback.ApiCallback;

/**
 * A screen that shows a facility's site map, as an SVG drawing or as GIS features
 * ({@link app.campsite.search.CampsiteMapPresenter}).
 */
public interface MapView2 {
    void showLoading(boolean showCancel, ApiCallback callback);

    void hideLoading();

    void showSvgMap(String svg, LongSparseArray<MapAssetsItem> assetsById, float[] matrixValues);

    void showGeoMap(FeatureCollection features, LocationMap map);
}
