/*
 * Location search presenter. A trimmed query of two or more characters matches states locally and
 * then runs remote suggestion and places searches, which are merged on a background thread and
 * posted to the view on the main thread. Shorter or blank queries go to the injected LocalService
 * instead. attachView must come before search, because the local and state paths call the view
 * without a null check.
 */
package app.search.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityMatch;
import com.pelvivio.awo.mobile.ra.model.campground.json.ParkLandmark;
import com.pelvivio.awo.mobile.ra.model.campground.json.SearchSuggestion;
import com.pelvivio.awo.mobile.ra.model.campground.json.SearchSuggestionsResults;
import com.pelvivio.awo.mobile.ra.model.search.RAStateGeo;
import com.pelvivio.awo.mobile.ra.model.search.json.PlacesResult;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import callback.ApiCallback;
import app.api.LocalService;
import app.api.ReservationApi;
import availability.AvailabilityPresenter;

public class FragmentInjector extends AvailabilityPresenter {

    private FacilitySelectListener view;
    private LocalService callback;
    private String sessionToken;

    public FragmentInjector(ReservationApi api, LocalService listener) {
        super(api);
        callback = listener;
    }

    private void addPlacesResults(List<RALocation> results, PlacesResult places) {
        int count = 0;

        // A null response or result list adds nothing; the caller still counts the latch down.
        if (places == null) return;
        List<PlacesResult.Places> rpList = places.getResults();
        if (rpList == null) return;

        // Each place becomes a type-3 entry; the counter rises after the add and is tested with >
        // 5, so at most six are added: the sixth add sets count to 6 and breaks.
        for (PlacesResult.Places rp : rpList) {
            RALocation locResult = new RALocation();
            locResult.setType(3);
            locResult.setAddress(rp.getName());
            locResult.setState(rp.getStateName() + ", " + rp.getCountryName());
            locResult.setLatitude(rp.getLat());
            locResult.setLongitude(rp.getLng());
            results.add(locResult);
            if (++count > 5) break;
        }
    }

    private void addSuggestionResults(List<RALocation> results, SearchSuggestionsResults ssr) {

        List<SearchSuggestion> ssList = ssr.getItems();
        if (ssList == null) {
            return;
        }

        int count = 0;
        // Suggestions without a facility match or landmark are skipped before counting, so up to
        // six usable suggestions are added however many are skipped.
        for (SearchSuggestion ss : ssList) {
            FacilityMatch fm = ss.getFacilityMatch();
            if (fm == null) {
                continue;
            }

            ParkLandmark landmark = fm.getLandmark();
            if (landmark == null) {
                continue;
            }

            RALocation locResult = new RALocation();
            locResult.setAddress(fm.getFacilityName());
            locResult.setFacilityId(landmark.getFacilityID());
            locResult.setContractCode(landmark.getContractCode());
            String region = landmark.getRegion();
            if (AppUtils.isNotBlank(region)) {
                // Removes the first comma and trims, so a region of ", OH " becomes "OH".
                locResult.setState(region.replaceFirst(",", "").trim());
            }
            locResult.setType(2);
            results.add(locResult);

            if (++count > 5) {
                break;
            }
        }
    }

    private void deliverResults(final List results) {
        // Checks for a view because this runs later from a posted runnable.
        if (view != null) {
            view.setLoading(false);
            view.showResults(false, results);
        }
    }

    private void getReservationDetail(String query) {
        // Local path: the LocalService query runs on the calling thread, and its results are shown
        // flagged as local.
        view.setLoading(false);
        List<RALocation> locs = callback.searchLocations(query);
        view.showResults(true, locs);
    }

    private void mergeAndDeliver(CountDownLatch latch, List results, Handler mainLoop) {
        try {
            // Waits until both remote callbacks count down or 60 seconds pass; either way,
            // whatever the list holds by then is delivered.
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            // On interruption nothing is delivered, and the view stays in its loading state.
            Log.e("kzt", "latch await exception:" + ex.getMessage());
            return;
        }

        // places results go after all other results
        List placesList = new ArrayList();
        List shorterList = new ArrayList();
        for (RALocation ral : (List<RALocation>) results) {
            if (ral.getType() == 3) {
                placesList.add(ral);
            } else {
                shorterList.add(ral);
            }
        }
        // Appends the type-3 entries after the rest and keeps each group's order, e.g. [place,
        // state, facility] becomes [state, facility, place].
        shorterList.addAll(shorterList.size(), placesList);

        // Posted to the main looper because this method runs on the background thread.
        mainLoop.post(new Runnable() {
            public void run() {
                deliverResults(shorterList);
            }
        });
    }

    private void searchStates(String query) {
        view.setLoading(true);
        List<RALocation> results = new ArrayList();
        List<RAStateGeo> states = RAApplication.getInstance().getStates();
        if (states != null) {
            for (RAStateGeo asg : states) {
                String code = asg.getCode();
                String name = asg.getName();
                // An entry matches when the query equals its code ignoring case or its name starts
                // with the upper-cased query, e.g. "ca" matches code "CA" and "cal" matches a name
                // beginning "CAL".
                if (!query.equalsIgnoreCase(code) && name.indexOf(query.toUpperCase()) != 0)
                    continue;

                RALocation loc = new RALocation();
                loc.setType(1);
                loc.setContractCode(code);
                loc.setState(name);
                loc.setLatitude(asg.getLatitude());
                loc.setLongitude(asg.getLongitude());
                results.add(loc);
            }
        }
        // State matches sit first in the list that the remote callbacks add to, so they lead the
        // non-place results.
        searchRemote(query, results);
    }

    public void attachView(FacilitySelectListener view) {
        super.attach(view);
        this.view = view;
    }

    public void search(String query) {
        // A blank query shows the local results for an empty string.
        if (!AppUtils.isNotBlank(query)) {
            getReservationDetail("");
            return;
        }
        query = query.trim();
        // The length check comes after trimming, so " a " counts as one character and goes to the
        // local search.
        if (query.length() >= 2) {
            searchStates(query);
        } else {
            getReservationDetail(query);
        }
    }

    public void searchRemote(String query, final List<RALocation> results) {
        // waits for both remote searches before delivering
        final CountDownLatch latch = new CountDownLatch(2);
        final Handler mainLoop = new Handler(Looper.getMainLooper());

        // The merge gets its own thread because it blocks on the latch for up to 60 seconds.
        AsyncUtils.startThread(new Runnable() {
            public void run() {
                mergeAndDeliver(latch, results, mainLoop);
            }
        });

        // Each callback counts down on failure as well as on success, so a failed search only
        // withholds its own results.
        api.getSearchSuggestions(query, new ApiCallback<SearchSuggestionsResults>() {

            @Override
            public void onSuccess(SearchSuggestionsResults response) {
                addSuggestionResults(results, response);
                latch.countDown();
            }

            @Override
            public void onFailure(ServerException exception) {
                latch.countDown();
            }
        });

        api.searchPlaces(query, new ApiCallback<PlacesResult>() {
            @Override
            public void onSuccess(PlacesResult response) {
                addPlacesResults(results, response);
                latch.countDown();
            }

            @Override
            public void onFailure(ServerException exception) {
                latch.countDown();
            }
        });
    }

    public void createSessionToken() {
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        sessionToken = token.toString();
    }
}
