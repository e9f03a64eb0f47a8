/*
 * Finishes the session refresh that MapLoadCallback requests after a 401. On success it repeats
 * the same map request with the retry count one higher; on failure it passes the refresh error to
 * the map listener.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import okhttp3.ResponseBody;
import callback.ApiCallback;

class MapRetryCallback extends ApiCallback<ResponseBody> {
    final MapLoadCallback mapCallback;

    MapRetryCallback(MapLoadCallback mapCallback) {
        super();
        this.mapCallback = mapCallback;
    }

    @Override
    public void onError(ServerException t) {
        mapCallback.listener.onMapError(t);
    }

    @Override
    public void onSuccess(ResponseBody signOutResponse) {
        // The raised retry count stops MapLoadCallback from refreshing again if this request also
        // fails with 401.
        mapCallback.presenter.retryMap(mapCallback.contractCode, mapCallback.facilityId,
                mapCallback.arriveDate, mapCallback.departDate, mapCallback.next, mapCallback.listener, mapCallback.retryCount + 1);
    }
}
