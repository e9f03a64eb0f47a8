/*
 * Shared singleton that reads the session cache's stored search locations with an empty query and
 * returns the first of them.
 */
package history;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RALocation;

import java.util.List;

/**
 * The locations searched before, as kept by the local store (newest first).
 */
public class LocationHistory {

    private static final LocationHistory instance = new LocationHistory();

    public static LocationHistory getInstance() {
        return instance;
    }

    public RALocation getLastLocation() {
        List<RALocation> locations = RAApplication.getInstance().getCache().session().searchLocations("");
        // An empty history gives null, so callers must handle the case of no earlier search.
        return locations.isEmpty() ? null : locations.get(0);
    }
}
