/*
 * Receives a rendered map as SVG text, its site assets keyed by id and the site point, and binds
 * to a MapDataListener.
 */
package app.core;

import androidx.collection.LongSparseArray;

import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;

import view.MapDataListener;

public interface MapRenderListener {

    void onMapRendered(String svgString, LongSparseArray<MapAssetsItem> sites, SitePoint sitePoint);
    void bindView(MapDataListener listener);

}
