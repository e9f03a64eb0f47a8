/*
 * Callbacks shared by the map and list children, extending FacilitySelectListener with the search
 * text, paging, the selected map area, filter and swipe events, and a search request.
 */
package presentation;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import java.util.List;

import facility.FacilitySelectListener;

/**
 * Host of the map and list children of the search results: what they report back (a page loaded,
 * a map area to search) and what they ask for (the searched text, a new search).
 */
public interface LocationSelectListener extends FacilitySelectListener {
    String getSearchText();

    void onPageLoaded(List<FacilityView> facilities, int page, int totalPages);

    void onMapLocationSelected(LatLng location);

    void onFilterChanged(boolean filterChanged);

    void onLocationsSwiped(boolean swipedLeft, List<RALocation> locations);

    /**
     * A child calls this to have the host run a new search with a filter and a location.
     */
    void search(RAFilter filter, RALocation location);
}
