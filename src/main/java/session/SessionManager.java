/*
 * Holds, for the whole process, a single copy of the last home search, read from preferences, with
 * its records turned into FacilityView objects and paired with LocationHistory's last location.
 * backupSearchResults must run before the getters return anything, and clear resets all three
 * fields. Every method is synchronized on the one instance, so no getter runs while
 * backupSearchResults is partway through its update.
 */
package session;

import com.google.gson.Gson;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import java.util.List;

import history.LocationHistory;
import mapper.ResultMapper;

/**
 * The last facility search of this run: its results (the JSON that the home search stores in prefs
 * "last_ra_location") and its location, so a screen can show them again without a request.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private List<FacilityView> facilities;
    private int totalRecords;
    private RALocation savedLocation;

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Takes the results just stored by the home search, with the location they were searched at.
     */
    public synchronized void backupSearchResults() {
        String json = PrefsUtils.getInstance().getString("last_ra_location", null);
        // No stored JSON, or JSON that Gson parses to null, leaves the earlier backup untouched.
        SearchResults results = json == null ? null : new Gson().fromJson(json, SearchResults.class);
        if (results == null) return;
        facilities = ResultMapper.toFacilityViews(results);
        totalRecords = results.getTotalRecords();
        // Read at backup time, so it is whatever LocationHistory holds at that moment.
        savedLocation = LocationHistory.getInstance().getLastLocation();
    }

    /**
     * True after any successful backup, even an empty one; hasSavedResults also requires at least
     * one facility and a location.
     */
    public synchronized boolean isReady() {
        return facilities != null;
    }

    /** Results count as saved only with the place they were searched around (Home reads both). */
    public synchronized boolean hasSavedResults() {
        return facilities != null && !facilities.isEmpty() && savedLocation != null;
    }

    public synchronized RALocation getSavedLocation() {
        return savedLocation;
    }

    public synchronized List<FacilityView> getFacilities() {
        return facilities;
    }

    public synchronized int getTotalRecords() {
        return totalRecords;
    }

    public synchronized void clear() {
        facilities = null;
        totalRecords = 0;
        savedLocation = null;
    }
}
