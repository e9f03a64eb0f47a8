/*
 * Screen side of a facility search: it receives one page of results with its filter and paging
 * counts, or a call saying nothing matched.
 */
package presentation;

import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import java.util.List;

/**
 * A screen that shows the facility search results of {@link mapper.ResultMapper}.
 */
public interface SearchView {
    void onSearchResults(RAFilter filter, List<FacilityView> facilities, int page, int totalPages, int totalResults);

    void onNoResults();
}
