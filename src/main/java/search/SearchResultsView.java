/*
 * Receives the outcome of a paged facility search: the results, a server error, or the news that
 * nothing was found.
 */
package search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;

/**
 * The paged list of facility results ({@link presenter.FacilityListPresenter}).
 */
public interface SearchResultsView {
    void showSearchResults(SearchResults results);

    void onError(ServerException error);

    void onNoResults();
}
