/*
 * Callbacks through which search results, an applied filter and a location outcome reach the home
 * screen's nearby search.
 */
package facilitysearch;

import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import java.util.List;

/**
 * The home screen's nearby-facility search as seen by the screens that feed it: results, a filter
 * coming back, a location that was resolved or could not be had.
 */
public interface SearchView {
    void onSearchResult(RAFilter filter, List<FacilityView> facilities, int page, int pages, int total);

    void onFilterApplied(RAFilter filter, RALocation location);

    void onLocationResolved(RALocation location);

    /**
     * Counterpart of onLocationResolved, carrying neither a location nor a reason.
     */
    void onLocationUnavailable();
}
