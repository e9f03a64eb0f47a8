/*
 * Callbacks from the result screens to their host, plus a getter the screens use to read the
 * host's current location.
 */
package facility;

import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

/**
 * Host of the search result screens: a facility or a location was picked there, and the location
 * that the results belong to.
 */
public interface FacilitySelectListener {
    void onFacilitySelected(FacilityView facility);

    void onLocationSelected(RALocation location);

    RALocation getLocation();
}
