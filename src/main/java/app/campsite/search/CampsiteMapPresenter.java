/*
 * Loads a facility's location map through ReservationApi and turns product search results into an
 * SVG map for a MapView2. searchMap starts a request with a retry count of 0. MapLoadCallback
 * reads this presenter's package-visible view and service fields. After a session refresh,
 * MapRetryCallback calls retryMap with the count raised by one. A view is optional while loading,
 * but plotProducts expects setView to have been called.
 */
package app.campsite.search;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetails;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import view.MapDataListener;
import view.MapView2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CampsiteMapPresenter {

    /**
     * Package-visible so MapLoadCallback can hide loading and show maps; it may be null, and each
     * callback checks it before use.
     */
    MapView2 view;
    ReservationApi service;

    public void reset() {
    }

    public CampsiteMapPresenter(ReservationApi service) {
        this.service = service;
    }

    private void requestMap(String contractCode, long facilityId, Date arriveDate,
                               Date departDate, boolean next, MapDataListener l, int retryCount) {
        // The callback keeps every request argument so that a retry can repeat exactly the same
        // request.
        MapLoadCallback callback = new MapLoadCallback(this, l, retryCount, contractCode, facilityId, arriveDate, departDate, next);
        if(view != null){
            view.showLoading(false, null);
        }
        // The request goes out even when no view is attached; the outcome then reaches only the
        // listener.
        service.getLocationMap(contractCode, facilityId, arriveDate, departDate, next, callback);
    }

    public void setView(MapView2 view) {
        this.view = view;
    }

    public void searchMap(String contractCode, long facilityId, Date arriveDate, Date departDate,
                          boolean next, MapDataListener l) {
        requestMap(contractCode, facilityId, arriveDate, departDate, next, l, 0);
    }

    public void plotProducts(LocationMap data, @NonNull List<Product<CampsiteDetails>> searchResults) {
        LongSparseArray<MapAssetsItem> assetDetailsLookup = new LongSparseArray<>();

        List<Long> availItems = new ArrayList<>();

        // Only product ids are passed on; for example, three results give a three-element list of
        // ids.
        for (Product<CampsiteDetails> r : searchResults) {
            long assetId = r.getId();
            availItems.add(assetId);
        }
        // The lookup and this two-element array go to buildMapSvg and then unchanged to
        // showSvgMap, so whatever buildMapSvg writes into them reaches the view.
        float[] siteLocation = new float[2];
        String svg = AppUtils.buildMapSvg(data, assetDetailsLookup, availItems, siteLocation, false);
        view.showSvgMap(svg, assetDetailsLookup, siteLocation);
    }

    void retryMap(String contractCode, long facilityId, Date arriveDate, Date departDate, boolean next,
                  MapDataListener l, int retryCount) {
        requestMap(contractCode, facilityId, arriveDate, departDate, next, l, retryCount);
    }
}
