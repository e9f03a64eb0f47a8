/*
 * Receives a facility's location map and renders it in one of two forms. Both outcomes first hide
 * the view's loading indicator. When GIS info is present, the site features are built off the main
 * thread and shown with showGeoMap. Without it, an SvgMapRenderTask draws the map for the
 * listener. A first 401 triggers one session refresh through MapRetryCallback, which repeats the
 * request with the retry count raised by one; other errors go to the listener.
 */
package app.campsite.search;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteMap;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.mapbox.geojson.FeatureCollection;

import view.MapDataListener;
import app.core.SvgMapRenderTask;
import callback.ApiCallback;

import java.util.Date;

class MapLoadCallback extends ApiCallback<LocationMap> {

    final CampsiteMapPresenter presenter;
    final MapDataListener listener;
    final int retryCount;
    final String contractCode;
    final long facilityId;
    final Date arriveDate;
    final Date departDate;
    final boolean next;

    MapLoadCallback(CampsiteMapPresenter presenter, MapDataListener l, int retryCount, String contractCode, long facilityId, Date arriveDate, Date departDate, boolean next) {
        this.presenter = presenter;
        this.listener = l;
        this.retryCount = retryCount;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
        this.arriveDate = arriveDate;
        this.departDate = departDate;
        this.next = next;
    }

    /**
     * Builds the features off the main thread through runAsync; the view gets them on the main
     * thread, if it is still attached.
     */
    private void renderMap(LocationMap data) {
        FeatureCollection features = MapUtil.buildSiteFeatures(data);
        AsyncUtils.post(() -> {
            // The view is checked at delivery time, since it may have been detached while the
            // features were being built.
            if (presenter.view != null) presenter.view.showGeoMap(features, data);
        });
    }

    @Override
    public void onError(ServerException t) {
        if(presenter.view != null){
            presenter.view.hideLoading();
        }

        //refresh token if 401 happened the first time
        if (401 == t.getCode() && retryCount < 1) {
            // A retry count of 0 allows one refresh; the repeated request carries 1, so a second
            // 401 reaches onMapError.
            presenter.service.refreshSession(new MapRetryCallback(this));
        } else {
            listener.onMapError(t);
        }
    }

    @Override
    public void onSuccess(@NonNull final LocationMap data) {
        if(presenter.view != null){
            presenter.view.hideLoading();
        }
        // The presence of GIS info selects the geo map path; its absence selects the SVG path.
        if (data.getGisMapInfo() != null) {
            AsyncUtils.runAsync(() -> renderMap(data));
        } else {
            SiteMap siteMap = new SiteMap();
            siteMap.setSiteId(-1);
            siteMap.setResultsMap(data);
            final Resources res = RAApplication.getInstance().getResources();
            // The width is the full screen width in pixels and the height a fixed dimension
            // resource, so the SVG is sized to the map area.
            siteMap.setWidth(res.getDisplayMetrics().widthPixels);
            siteMap.setHeight(res.getDimensionPixelSize(R.dimen.map_view_height));
            new SvgMapRenderTask(listener).execute(siteMap);
        }
    }
}
