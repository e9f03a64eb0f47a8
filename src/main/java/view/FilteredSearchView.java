/*
 * Extends the site SearchView with a loading call that also takes a showCancel flag, and with
 * separate callbacks for filtered campsite results and errors.
 */
package view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import callback.ApiCallback;

/**
 * A screen that pages through a facility's campsites with a filter
 * ({@link app.campsite.search.FilteredSearchPresenter}).
 */
public interface FilteredSearchView extends SearchView {
    void showLoading(boolean showCancel, ApiCallback callback);

    void showResults(CampsiteResults results);

    void showSearchError(ServerException error);
}
