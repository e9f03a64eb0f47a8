/*
 * Extends ErrorView with a loading indicator tied to the request callback, an error handler with
 * an extra boolean flag, and the completed search as its criteria together with the campsite
 * results.
 */
package view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;

import base.ErrorView;
import callback.ApiCallback;

/**
 * A screen that searches one site's availability through {@link app.campsite.search.SearchPresenter}.
 */
public interface SearchView extends ErrorView {
    void showLoadingWithCallback(ApiCallback callback);

    void hideLoading();

    void handleErrorWithFlag(ServerException error, boolean flag);

    void onSearchCompleted(SearchCriteria criteria, CampsiteResults results);
}
