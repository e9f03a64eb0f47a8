/*
 * Drives the home screen: it finds a location (a device fix, a picked place or a fixed one),
 * searches for facilities near it, and loads favorites and the user's reservations, pushing each
 * result into a HomeFragment. attachView is the entry point and must run first, because the
 * methods here use the view it stores; reload just repeats it. Device fixes arrive through
 * HomeLocationListener and feed searchFacilities, while picked places without coordinates go
 * through searchGooglePlace first. The retryPending and hasResults flags are shared by the
 * start-up path, the request callbacks and the 10-second timeouts that show a network error dialog
 * when no search result has arrived.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import com.pelvivio.awo.mobile.ra.R;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.Reservations;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.PlacesApi;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;

import app.api.LocalService;
import app.api.LocationService;
import app.api.ReservationApi;

import callback.ApiCallback;

import okhttp3.ResponseBody;

import location.LocationCallback;

import session.SessionManager;

import mapper.ResultMapper;

import favorite.FavoriteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomePresenter {
    /**
     * Null until attachView runs; the asynchronous callbacks check it before they touch the UI.
     */
    private HomeFragment view;
    /**
     * True during the start-up window. While it is set, searchFacilities and loadReservations arm
     * a 10-second watchdog on their callback. It is reset by clear, onRetryFinished and
     * showSessionError.
     */
    private boolean retryPending = false;
    /**
     * Becomes true on the first successful search and is never reset here, so later timeouts and
     * session errors stay silent.
     */
    private boolean hasResults = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter.
     */
    private Handler handler = new Handler();
    private HomeLocationListener locationListener = new HomeLocationListener();
    /**
     * The last location searched or set; getLocation falls back to the session's saved location
     * while this is null.
     */
    private RALocation lastLocation;
    private ReservationApi apiService;
    private LocalService localStore;
    private SessionManager session;

    public class HomeLocationListener implements LocationCallback {

        @Override
        public void onLocationReceived(final Location location) {
            // Ignores fixes that arrive before a view is attached.
            if (view == null) {
                return;
            }
            // Without a fix or without a network, only the no-location state is shown, posted to
            // the main thread; otherwise the fix is converted and searched.
            if (location == null) {
                postRefreshToMain();
            } else if (!NetworkUtils.isConnected()) {//no network
                postRefreshToMain();
            } else {
                searchFacilities(toRALocation(location));

            }
        }

        @Override
        public void onLocationError(final String error) {
            if (view == null) {
                return;
            }
            // Every location error ends in the no-location state.
            postRefreshToMain();
        }
    }


    public HomePresenter(ReservationApi service, LocalService store) {
        this.apiService = service;
        this.localStore = store;
        this.session = SessionManager.getInstance();
    }

    /**
     * refresh ui
     */
    private void refreshView() {
        view.showNoLocation();
    }

    /**
     * Fills in coordinates for a place-picked location and then searches; if the place has no
     * usable LatLng no search runs and the no-location state is shown.
     */
    private void searchGooglePlace(final RALocation location) {
        PlacesApi.fetchPlace(location.getGooglePlaceId(), new PlacesApi.PlaceCallback() {
            @Override
            public void onSuccess(Place place) {
                LatLng latLng = place.getLatLng();
                if (latLng != null) {
                    // The rounded coordinates are written onto the same RALocation object the
                    // caller passed in.
                    location.setLatitude(AppUtils.roundTo4Decimals(latLng.latitude));
                    location.setLongitude(AppUtils.roundTo4Decimals(latLng.longitude));
                    Log.e("HomePresenter", "searchGooglePlace : " + latLng.toString());
                }
                if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                    if (view != null) {
                        view.dismissLoadingDialog();
                        view.showNoLocation();
                    }
                    return;
                }
                // The location now has non-zero coordinates, so searchFacilities does not route
                // back here again.
                searchFacilities(location);
            }

            @Override
            public void onError(int statusCode, String statusMessage) {
                // Unlike the success path, this branch does not check the view for null.
                view.dismissLoadingDialog();
                ServerException e = new ServerException(statusCode, statusMessage);
                view.handleServerError(e);
            }
        });
    }

    //this is used to be called by location listener to make sure it is executed by main thread
    private void postRefreshToMain() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Does nothing once a search has succeeded. Otherwise it shows one of two network-error
     * dialogs and then clears retryPending.
     */
    private void showSessionError() {
        if (hasResults)
            return;

        try {
            // The title depends on whether LocationService knows a last location; the message is
            // the same in both cases.
            if (LocationService.getInstance().getLastLocationAndNotify(false) == null) {
                view.showDialog(view.getContext().getString(R.string.alert_network_error),
                        view.getContext().getString(R.string.common_network_error));

            } else {//Could show location
                view.showDialog(view.getContext().getString(R.string.no_gps),
                        view.getContext().getString(R.string.common_network_error));
            }

            retryPending = false;
        } catch (Exception e) {

        }
    }

    /**
     * Returns null for a null fix; otherwise it copies latitude and longitude into a new
     * RALocation of type 4.
     */
    private RALocation toRALocation(Location location) {
        if (location == null) {
            return null;
        }
        RALocation lastLocation = new RALocation(location.getLatitude(), location.getLongitude());
        lastLocation.setType(4);
        return lastLocation;
    }

    /**
     * Calls onTimeout after 10000 ms (10 seconds) on the presenter's handler. It is never
     * cancelled when a search succeeds, so onTimeout checks hasResults itself.
     */
    private void startTimeout() {
        handler.postDelayed(() -> onTimeout(), 10000);
    }

    /**
     * load reservations from local storage
     */
    private List<Reservations> loadLocalReservations(final boolean ticket) {
        String userId = PrefsUtils.getInstance().getString("lastUserID", "");
        List<Reservations> reservations = localStore.getReservations(userId, 0, ticket);
        if (!CollectionUtils.isEmpty(reservations)) {
            return reservations;
        }

        return null;
    }

    /**
     * show saved search results
     */
    private void showSavedLocation() {
        view.setFacilityResults(session.getFacilities(), session.getTotalRecords());
    }

    /**
     * After 10 seconds, onRetryFinished gives up on the callback if it has not completed by then.
     */
    private void scheduleTimeout(ApiCallback callback, boolean ticket) {
        AsyncUtils.runDelayed(() -> onRetryFinished(callback, ticket), 10000);
    }

    /**
     * Runs on handler after a slow request was cancelled; it returns early if the callback
     * completed in the meantime. Example: searchFacilities schedules with ticket false, so a
     * timed-out search only hides the dialog, while loadReservations passes true, so it can also
     * show the network-error dialog.
     */
    private void onRetryResult(ApiCallback callback, boolean ticket) {
        view.dismissLoadingDialog();

        if (callback.isCompleted()) {
            return;
        }

        if (ticket) {
            showSessionError();
        }

    }

    /**
     * Clears retryPending first, so requests made afterwards do not arm another watchdog. It then
     * cancels a callback that is still open and hands the UI reaction to onRetryResult through
     * handler.
     */
    private void onRetryFinished(ApiCallback callback, boolean ticket) {
        retryPending = false;

        // The search and reservation callbacks call setCompleted(true) in both onSuccess and
        // onError, so any answer within the 10 seconds turns this into a no-op.
        if (callback.isCompleted()) {
            return;
        }

        callback.cancel();
        handler.post(() -> onRetryResult(callback, ticket));
    }

    /**
     * Ten seconds after attachView showed the loading state, this hides it and shows the session
     * error, unless a search has already succeeded.
     */
    private void onTimeout() {
        if (hasResults) {
            return;
        }

        view.dismissLoadingDialog();
        showSessionError();
    }

    private void showReservations(List reservations) {
        view.setReservations(reservations, reservations.size());
    }

    private void showRecentReservations(List reservations) {
        view.setTicketReservations(reservations, reservations.size());
    }

    /**
     * Forgets the pending search retry, e.g. after the user signed out.
     */
    public void clear() {
        retryPending = false;
    }

    /**
     * Runs the start-up search and reservation loads of attachView again.
     */
    public void reload() {
        // Does nothing before the first attachView; otherwise it registers the listener again and
        // repeats the start-up steps with the same view.
        if (view != null) {
            attachView(view);
        }
    }

    public void stopLocationUpdates() {
        LocationService.getInstance().removeListener(locationListener);
    }

    /**
     * A null facility does nothing. Otherwise the pick is saved as a type-2 location (with the
     * first state code, if any). Then the hosting BaseActivity gets the first chance to handle it;
     * when it declines, camping facilities load their detail and other facilities show the
     * not-supported message.
     */
    public void onFacilitySelected(final int position, FacilityView facility, Date arriveDate, Date departDate) {
        if (facility == null)
            return;

        String contractCode = facility.getContrCode();
        long facilityId = facility.getId();
        RALocation location = new RALocation();
        location.setFacilityId(facilityId);
        location.setAddress(facility.getName());
        location.setContractCode(contractCode);
        List<String> states = facility.getStateCodes();
        if (states != null && states.size() > 0) {
            location.setState(states.get(0));
        }
        location.setType(2);
        localStore.saveLocation(location);
        List<String> types = facility.getFacilityTypes();
        view.dismissLoadingDialog();
        // Throws NullPointerException if the fragment has no activity, and the host must be a
        // BaseActivity for the cast below to succeed.
        FragmentActivity activity = Objects.requireNonNull(view.getActivity());
        if (((BaseActivity) activity).handleFacilityView(facility)) {
            view.showFacilityDetail(true);
        } else {
            if (AppUtils.containsCamping(types)) {
                loadFacilityDetail(contractCode, facilityId, position, arriveDate, departDate);
            } else {
                view.showFacilityNotSupported();
            }
        }
    }

    /**
     * Shows a loading dialog tied to the callback, then sends the request. FacilityDetailCallback
     * finishes the UI, and after a 401 its RetryCallback calls this method again with the same
     * arguments once the session is refreshed.
     */
    public void loadFacilityDetail(final String contractCode, final long facilityId, final int position, final Date arriveDate, final Date departDate) {
        FacilityDetailCallback callback = new FacilityDetailCallback(this, position, arriveDate, departDate, contractCode, facilityId);
        view.showDefaultLoadingDialog(callback);
        apiService.getFacilityDetail(contractCode, facilityId, callback);
    }


    /**
     * Takes the user id from the RAUser JSON stored in preferences and returns when it is missing
     * or empty. It fetches page 0 of either the reservation list or, when ticket is true, the
     * ticket list, and passes the records and total page count to the matching view list.
     */
    public void loadReservations(boolean ticket) {
        final String userID = PrefsUtils.getInstance().getString("RAUser", null);
        String id = null;
        if (userID != null) {
            Gson gson = new Gson();
            RAUser user = gson.fromJson(userID, RAUser.class);
            if (user != null) {
                id = user.getUserID();
            }
        }

        if (TextUtils.isEmpty(id))
            return;

        final RAPageState pageState = new RAPageState(0);
        ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // Marked complete before parsing, so a scheduleTimeout watchdog leaves this
                // callback alone even if reading the body fails.
                setCompleted(true);
                try {
                    Gson gson = new Gson();
                    Reservations robj = gson.fromJson(response.string(), Reservations.class);
                    if (robj != null && view != null) {
                        List<ReservationItem> records = robj.getRecords();
                        int totalPage = robj.getTotalPages();
                        if (ticket) {
                            view.setTicketReservations(records, totalPage);
                        } else {
                            view.setReservations(records, totalPage);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ServerException e) {
                setCompleted(true);
                if (view != null) {
                    // The list matching the ticket flag is refreshed before the error is reported.
                    if (ticket) {
                        view.refreshTicketList();
                    } else {
                        view.refreshReservationList();
                    }

                    view.handleServerError(e);
                }
            }
        };

        apiService.getReservationPage(ticket, true, pageState, callback);

        // Only in the start-up window is the watchdog armed; it passes true, so a timeout here can
        // also show the network-error dialog.
        if (retryPending) {
            scheduleTimeout(callback, true);
        }
    }

    /**
     * A type-3 location at 0,0 is first resolved through searchGooglePlace, which calls back here
     * with coordinates. Any other location becomes lastLocation, is searched with HomeActivity's
     * current filter and the rcs parameter set to 50, and is saved to the local store.
     */
    public void searchFacilities(final RALocation location) {
        if (location.getType() == 3 && location.getLatitude() == 0 && location.getLongitude() == 0) { //location from Google place api
            searchGooglePlace(location);
            return;
        }

        lastLocation = location;
        Map<String, String> params = AppUtils.buildSearchParams(HomeActivity.searchFilter, location, 0);
        params.put("rcs", String.valueOf(50));
        ApiCallback<SearchResults> callback = new ApiCallback<SearchResults>() {
            @Override
            public void onSuccess(SearchResults response) {
                // Set even when the view is gone, so pending timeouts stay silent.
                hasResults = true;
                setCompleted(true);
                if (view == null)
                    return;

                //deal with results
                view.dismissLoadingDialog();
                List<FacilityView> facilities = ResultMapper.toFacilityViews(response);
                view.setFacilityResults(facilities, response.getTotalRecords());
                // Stores the raw response as JSON under last_ra_location, then asks SessionManager
                // to back up the search results.
                PrefsUtils.getInstance().putString("last_ra_location", (new Gson()).toJson(response));
                SessionManager.getInstance().backupSearchResults();
            }

            @Override
            public void onError(ServerException se) {
                setCompleted(true);
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.handleServerException(se, false);
                    // On failure the view gets the error first and then the no-location state.
                    view.showNoLocation();
                }
            }
        };

        apiService.search(params, callback);
        // Saved as soon as the request is sent, before any answer arrives, so the location is
        // stored even if the search fails.
        localStore.saveLocation(location);

        if (retryPending) {
            // Passes false, so if this search times out, only the loading dialog is hidden.
            scheduleTimeout(callback, false);
        }
    }

    /**
     * Replaces lastLocation without starting a search.
     */
    public void setLocation(RALocation location) {
        this.lastLocation = location;
    }

    /**
     * Returns true when nothing usable is stored locally, which tells attachView to fetch from the
     * server. Otherwise it joins the records of every stored page into one list, shows it on
     * handler 50 ms later and returns false. Example: stored pages with 3 and 0 records give a
     * list of 3 and no server request.
     */
    boolean showLocalReservations(boolean recent) {
        List<Reservations> rs = loadLocalReservations(recent);
        if (CollectionUtils.isEmpty(rs)) {
            return true;
        }

        //load reservations from local storage
        List<ReservationItem> items = new ArrayList();
        for (Reservations reservations : rs) {
            if (reservations.getRecords() != null) {
                items.addAll(reservations.getRecords());
            }
        }

        if (CollectionUtils.isEmpty(items)) {
            return true;
        }

        if (!recent) {
            handler.postDelayed(() -> {
                showReservations(items);
            }, 50);
        } else {
            handler.postDelayed(() -> {
                showRecentReservations(items);
            }, 50);
        }

        return false;
    }


    /**
     * Stores the view and registers the location listener. If the session has no saved results,
     * the first matching mode picks the search: the enabled flag waits for a device fix (showing
     * the loading state only when permission, location and network are all present), while dark
     * mode and test mode search a fixed location at once. With no mode set, no search starts.
     * Saved results are shown after 50 ms instead. Logged-in users then get their favorites and
     * both reservation lists.
     */
    public void attachView(HomeFragment view) {
        this.view = view;
        LocationService.getInstance().addListener(locationListener);
        if (!session.hasSavedResults()) {
            if (AppUtils.isEnabledFlag()) {
                if (LocationService.hasLocationPermission() && LocationService.isLocationEnabled() && NetworkUtils.isConnected()) {
                    view.showLoadingDialog(false, null);
                    // retryPending is set before any search starts, so that search's callback gets
                    // the 10-second watchdog; startTimeout guards the loading dialog separately.
                    retryPending = true;
                    startTimeout();
                }
                LocationService.getInstance().startLocationUpdates();
            } else if (AppUtils.isDarkMode()) {
                view.showLoadingDialog(false, null);
                retryPending = true;
                startTimeout();
                RALocation raLocation = new RALocation();
                raLocation.setType(1);
                raLocation.setContractCode("KS");
                raLocation.setState("KANSAS");
                raLocation.setLatitude(38.5111);
                raLocation.setLongitude(-96.8005);
                searchFacilities(raLocation);
            } else if (AppUtils.isTestMode()) {
                view.showLoadingDialog(false, null);
                retryPending = true;
                startTimeout();
                RALocation raLocation = new RALocation();
                raLocation.setType(1);
                raLocation.setContractCode("MS");
                raLocation.setState("MISSISSIPPI");
                raLocation.setLatitude(32.7673);
                raLocation.setLongitude(-89.6812);
                searchFacilities(raLocation);
            }

        } else {
            //show saved location
            handler.postDelayed(() -> showSavedLocation(), 50);
        }

        //if user logged in, load reservations with local storage backup
        if (AppUtils.isLoggedIn()) {
            //load favorites
            loadFavorites();
            // Each list is requested from the server only when showLocalReservations found nothing
            // stored for it.
            if (showLocalReservations(false)) {
                loadReservations(false);
            }
            if (showLocalReservations(true)) {
                loadReservations(true);
            }
        }
    }

    /**
     * Sends a logout request through the API service and ignores both its success and its error.
     */
    public void cancelPendingRequests() {
        apiService.logout(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException e) {

            }

            @Override
            public void onSuccess(ResponseBody response) {

            }
        });
    }

    /**
     * For logged-in users, replaces FavoriteManager's contents with the server's favorites and
     * redraws the view's adapters; on error the current favorites stay as they are.
     */
    public void loadFavorites() {
        if (AppUtils.isLoggedIn()) {
            ApiCallback<CustomerFavorites> callback = new ApiCallback<CustomerFavorites>() {
                @Override
                public void onSuccess(@NonNull CustomerFavorites result) {
                    FavoriteManager.getInstance().replaceAll(result.getFavorites());
                    if (view != null) {
                        view.refreshAdapters();
                    }
                }

                @Override
                public void onError(ServerException e) {

                }
            };
            apiService.getFavorites(callback);
        }
    }

    public RALocation getLocation() {
        // A non-null saved location is cached; while both are null, each call asks the session
        // again.
        if (lastLocation == null) {
            lastLocation = session.getSavedLocation();
        }
        return lastLocation;
    }

    /**
     * These package-level accessors let FacilityDetailCallback and RetryCallback reach the private
     * view and API service; the returned view may be null.
     */
    static HomeFragment getView(HomePresenter presenter) {
        return presenter.view;
    }

    static ReservationApi getApiService(HomePresenter presenter) {
        return presenter.apiService;
    }

}
