/*
 * Hosts a location search screen that swaps a child map fragment and a child list fragment in one
 * container and sends searches through the injected presenter. onCreate injects dependencies and
 * builds a Play services location client. onStart connects the client and builds the location
 * request, and onConnected runs searchNearMe while autoLocate is still set. A device fix comes
 * from the cached last location or, failing that, from updates delivered to onLocationChanged.
 * Results come back through onSearchResults, which stores the list and paging, marks both child
 * fragments for rebuild, redraws the current view and posts a sync event off the calling thread.
 */
package com.pelvivio.awo.mobile.ra.modules.search.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.SyncSearchEvent;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.search.SearchFragment;
import com.pelvivio.awo.mobile.ra.modules.search.facility.FacilityListFragment;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.LocationUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;

import callback.ApiCallback;

import dialog.ConnectDialog;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import facility.FacilitySelectListener;
import injection.FragmentInjector;

import presentation.LocationSelectListener;
import mapper.ResultMapper;
import presentation.SearchView;

/**
 * Acts as the listener for its own location client, permission prompts, map taps and list
 * selections, so all of these callbacks land in this one fragment.
 */
public class SearchViewFragment extends SearchFragment implements SearchView, FacilitySelectListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, EasyPermissions.PermissionCallbacks, LocationSelectListener
{
    public static final String TAG = SearchViewFragment.class.getSimpleName();

    @Inject
    ResultMapper presenter;

    @Inject
    FragmentInjector fragmentInjector;

    private MapFragment mapFragment;
    protected FacilityListFragment listFragment;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Set by setupLocationClient and read once in onStart, so the LocationRequest is built only
     * after a client exists, and only on the first start that sees the flag.
     */
    private boolean locationRequestPending;
    /**
     * Set from the moment fetchLastLocation waits for an update until the update is delivered or
     * cancelled; onLocationChanged and onPause act only while it is set.
     */
    private boolean awaitingLocation;
    public RALocation searchLocation;
    private ConnectDialog connectDialog;

    private Location cachedLocation;

    public List<FacilityView> facilities = new ArrayList<>();
    /**
     * 0 shows the map and 1 shows the list; handleLocation, toggleView and onCreateView branch on
     * these two values.
     */
    public int viewMode = 0;
    /**
     * Cleared as soon as the user picks a place, a filter or a map point, so a later client
     * connection or permission grant does not replace that choice with a near-me search.
     */
    private boolean autoLocate = true;
    /**
     * Index 0 marks the map fragment as stale and index 1 the list fragment; the show methods
     * rebuild a stale fragment from the current facilities and then clear its flag.
     */
    private boolean[] reloadFlags = {false, false};
    /**
     * Paging from the last result, handed to the list fragment when it is rebuilt.
     */
    public int currentPage = 0;
    public int totalPages = 1;

    /**
     * Starts from the activity's shared filter and is later replaced by the filter returned from
     * FilterActivity or echoed back with search results.
     */
    private RAFilter filter = HomeActivity.searchFilter;

    public SearchViewFragment()
    {
        // tag belongs to the superclass; here it is set to this class's simple name.
        tag = TAG;
    }

    /**
     * Falls back to the map centre when no location has been chosen; for example, a map centred at
     * 48.1, 11.6 becomes the search location. It shows an error dialog and returns false only when
     * neither source gives a point.
     */
    private boolean ensureLocation()
    {
        if (searchLocation == null && mapFragment != null)
        {
            LatLng latLng = mapFragment.getMapCenter();

            if (latLng != null)
            {
                searchLocation = new RALocation(latLng.getLatitude(), latLng.getLongitude());
            }
        }

        if (searchLocation == null)
        {
            showDialog(getString(R.string.search_error_title), getString(R.string.search_error_location));

            return false;
        }
        return true;
    }

    private void resetViews()
    {
        onSearchStart();

        hideMapDetail();
    }

    private void hideMapDetail()
    {
        if (mapFragment != null)
        {
            mapFragment.hideFacilityDetail();
        }
    }

    private void setupLocationClient()
    {
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());

        // Any code other than SUCCESS stops here with apiClient null and no request pending, so
        // onStart then neither connects nor builds a request.
        if (errorCode != ConnectionResult.SUCCESS)
        {
            showDialog(getString(R.string.search_error_title), getString(R.string.error_unknown));

            return;
        }

        // An existing client is kept, so its callbacks are registered only once per instance.
        if (apiClient == null)
        {
            apiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        locationRequestPending = true;
    }

    private void initMapFragment()
    {
        // Unlike showMapView, this builds the map unconditionally, does not clear reloadFlags[0]
        // and shows no empty-results dialog.
        mapFragment = MapFragment.newInstance(filter, facilities);
        mapFragment.setMapListener(this);

        showFragment(mapFragment);
    }

    private void postSyncEvent(final int totalResult, final List<FacilityView> facilityList)
    {
        final SyncSearchEvent event = new SyncSearchEvent();

        event.setTotalResult(totalResult);
        event.setSearchLocation(searchLocation);
        event.setFacilityList(facilityList);

        // Posted on the default EventBus so any subscriber can mirror the total count, search
        // location and list.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private void showFragment(Fragment fragment)
    {
        Activity activity = getActivity();

        // Skipping when the host activity is missing or finishing avoids starting a transaction
        // with no live host.
        if (activity == null || activity.isFinishing())
        {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Map and list share detail_content_view, so showing one replaces the other. Each switch
        // is pushed onto the child back stack and committed even after state is saved, accepting
        // that the change can be lost on state restore.
        transaction.replace(R.id.detail_content_view, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void showLocationSettingsDialog()
    {
        if (!isAdded() || getActivity().isFinishing())
        {
            return;
        }

        View dialogView = LayoutInflater.from(getActivity()).inflate(R
                .layout.prompt_enable_location, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        // The dialog can be closed only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView bodyText = dialogView.findViewById(R.id.prompt_body);
        TextView titleText = dialogView.findViewById(R.id.prompt_title);
        Button enableButton = dialogView.findViewById(R.id.prompt_yes);

        bodyText.setText(getString(R.string.location_permission_message));
        titleText.setText(R.string.location_disabled);

        enableButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // onActivityResult ignores request code 0, so returning from the settings screen
                // starts no search by itself.
                startActivityForResult(intent, 0);
            }
        });

        Button cancelButton = dialogView.findViewById(R.id.prompt_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        StyleHelper.applyStyles(enableButton);

        dialog.show();

        // set the dialog width to the content width
        Window window = dialog.getWindow();

        if (window != null)
        {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Sets the dialog width to the app's content width rather than the default dialog
            // width.
            windowParams.width = AppUtils.getContentWidthPx();
            window.setAttributes(windowParams);
        }
    }

    private void showListView()
    {
        // A new list fragment is built the first time or after new results; otherwise the earlier
        // instance is shown again with its state.
        if (listFragment == null || reloadFlags[1])
        {
            listFragment = FacilityListFragment.newInstance(currentPage, totalPages, filter, facilities);
            listFragment.setResultsListener(this);

            reloadFlags[1] = false;
        }

        showFragment(listFragment);
    }

    private void switchToList()
    {
        // Does nothing when the list is already current, so repeated calls do not stack
        // transactions.
        if (viewMode != 1)
        {
            viewMode = 1;

            showListView();
        }
    }

    private void showMapView()
    {
        if (mapFragment == null || reloadFlags[0])
        {
            mapFragment = MapFragment.newInstance(filter, facilities);
            mapFragment.setMapListener(this);

            reloadFlags[0] = false;
        }

        showFragment(mapFragment);

        // The no-results dialog appears on every map show with an empty or null list, including
        // right after a search that returned nothing.
        if (facilities == null || facilities.size() == 0)
        {
            showDialog(getString(R.string.search_no_results_title), getString(R.string.search_no_results));
        }
    }

    private void switchToMap()
    {
        if (viewMode != 0)
        {
            viewMode = 0;

            showMapView();
        }
    }

    private void stopLocationUpdates()
    {
        // Cleared before the client check, so a late onLocationChanged is ignored even when there
        // is no client.
        awaitingLocation = false;

        if (apiClient != null)
        {
            presenter.removeLocationUpdates(apiClient,this);
        }
    }

    private void onSearchStart()
    {
    }

    @Override
    public void onNoResults()
    {
        showDialog(getString(R.string.alert_unsupported_facility), getString(R.string.facility_no_results));
    }

    private void postSyncEventAsync(final List<FacilityView> facilityList, final int totalResult)
    {
        // The post runs through AsyncUtils, so onSearchResults returns without waiting for it.
        AsyncUtils.runAsync(() -> postSyncEvent(totalResult, facilityList));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // Only a permanent denial opens the app settings prompt; an ordinary denial produces no
        // message.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getString(R.string.rationale_location_permission_message))
                    .setPositiveButton(R.string.action_settings)
                    .setNegativeButton(R.string.action_cancel)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // 100 is the request code fetchLastLocation uses, so only that prompt triggers a near-me
        // search, and only while autoLocate is still set.
        if (requestCode == 100 && autoLocate)
        {
            searchNearMe();
        }
    }

    /**
     * A non-null location turns off auto locate, then either restores the JSON results saved under
     * last_ra_location or loads fresh ones, and finally picks a view. The viewMode parameter
     * shadows the field: 0 selects the map and 1 the list. Any other value lets the location
     * decide; for example, viewMode 2 with a location of type 1 shows the list, and with any other
     * type shows the map.
     */
    public void handleLocation(final RALocation location, final int viewMode)
    {
        if (location != null)
        {
            autoLocate = false;

            String searchResult = PrefsUtils.getInstance().getString("last_ra_location", null);

            if (searchResult != null)
            {
                SearchResults results = new Gson().fromJson(searchResult, SearchResults.class);

                presenter.restoreResults(filter, results);
            }
            else
            {
                presenter.loadInitialResults(filter, location);
            }


            if (viewMode == 0)
            {
                switchToMap();
            }
            else if (viewMode == 1)
            {
                switchToList();
            }
            else
            {
	            if (location.getType() == 1)
	            {
		            switchToList();
	            }
	            else
	            {
		            switchToMap();
	            }
            }
        }
    }

    /**
     * Asks for updates every 10 seconds, never faster than every 5 seconds, at balanced power
     * accuracy; fetchLastLocation uses it when no cached fix exists.
     */
    protected void createLocationRequest()
    {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public void openFilter()
    {
        Analytics.trackEvent("CLICK_FILTER");

        // FilterActivity opens only with a known or map-derived location; its result returns under
        // request code 10001 in onActivityResult.
        if (ensureLocation())
        {
            Intent intent = new Intent(getActivity(), FilterActivity.class);

            intent.putExtra("filter", filter);

            startActivityForResult(intent, 10001);
        }
    }

    /**
     * Returns a fix only when permission is held, location services are on and a cached fix
     * exists. Otherwise it returns null after one of three actions: waiting for updates with
     * awaitingLocation set, showing the location settings prompt, or requesting permission with
     * code 100. Callers tell these cases apart through awaitingLocation.
     */
    public Location fetchLastLocation()
    {
        final String[] permissions = new String[]
                {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };

        RAApplication app = RAApplication.getInstance();

        if (EasyPermissions.hasPermissions(app, permissions))
        {
            if (LocationUtils.isLocationEnabled(app))
            {
                try
                {
                    FusedLocationProviderApi api = LocationServices.FusedLocationApi;

                    // try to use a cached location
                    cachedLocation = api.getLastLocation(apiClient);

                    if (cachedLocation != null)
                    {
                        return cachedLocation;
                    }
                    else
                    {
                        // Set even when the client is not yet connected, so searchNearMe still
                        // shows the waiting dialog.
                        awaitingLocation = true;

                        if (apiClient != null && apiClient.isConnected())
                        {
                            api.requestLocationUpdates(apiClient, locationRequest, this);
                        }
                    }
                }
                catch (SecurityException sex)
                {
                    // Failures are only logged, and the method falls through to return null.
                    Log.e(TAG, "SecurityException: " + sex.getMessage());
                }
                catch (Exception ex)
                {
                    Log.e(TAG, "Exception: " + ex.getMessage());
                }
            }
            else
            {
                showLocationSettingsDialog();
            }
        }
        else
        {
	        EasyPermissions.requestPermissions(this, getString(R.string.rationale_coarse_location_permission_message), 100, permissions);
        }

        return null;
    }

    @Override
    public void onMapLocationSelected(LatLng location)
    {
        if (location != null)
        {
            // A map tap is an explicit choice, so it blocks any later automatic near-me search.
            autoLocate = false;

            final RALocation raLocation = new RALocation(location.getLatitude(), location.getLongitude());

            search(filter, raLocation);
        }
    }

    @Override
    public void onFilterChanged(boolean filterChanged) { }

    public void toggleView()
    {
        // Switches to whichever view is not showing and records which view was requested.
        if (viewMode == 1)
        {
            Analytics.trackEvent("CLICK_MAPVIEW");

            switchToMap();
        }
        else
        {
            Analytics.trackEvent("CLICK_LISTVIEW");

            switchToList();
        }
    }

    @Override
    public void onLocationsSwiped(boolean swipedLeft, List<RALocation> locations)
    {
    }

    public void searchNearMe()
    {
        // There are three outcomes. A cached fix searches at once. A pending update shows a
        // cancellable ConnectDialog, which onLocationChanged dismisses. In every other case a
        // permission or settings prompt may have been shown, or an error was logged, and nothing
        // more happens here.
        Location location = fetchLastLocation();

        if (location != null)
        {
            autoLocate = false;

            presenter.searchNearby(filter, location);
        }
        else if (awaitingLocation)
        {
            Activity activity = getActivity();

            if (activity == null || activity.isFinishing())
            {
                return;
            }

            connectDialog = new ConnectDialog(activity, new ApiCallback()
            {
                @Override
                protected void onCancel()
                {
                    // Cancelling gives up auto locate and stops pending updates when the client is
                    // connected.
                    autoLocate = false;
                    if (apiClient != null && apiClient.isConnected())
                    {
	                    stopLocationUpdates();
                    }
                    connectDialog.dismiss();
                }

                @Override
                public void onError(ServerException exception)
                {

                }

                @Override
                public void onSuccess(Object result)
                {

                }
            }, true, true);

            connectDialog.show();
        }
    }

    public void setAutoLocate(boolean autoLocate)
    {
        this.autoLocate = autoLocate;
    }

    @Override
    public void onFacilitySelected(FacilityView facilityView)
    {
        // The filter's arrival and departure dates are passed along with the selected facility.
        Date arriveDate = filter.getArriveDate();
        Date departDate = filter.getDepartDate();

        presenter.openFacility(facilityView, arriveDate, departDate);
    }

    @Override
    public void onLocationSelected(RALocation location)
    {

    }

    @Override
    public RALocation getLocation()
    {
        return searchLocation;
    }

    @Override
    public String getSearchText()
    {
        // Null when no location is set; otherwise the location's address.
        return searchLocation != null ? searchLocation.getAddress() : null;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onSearchResults(RAFilter searchFilter, List<FacilityView> facilityList, int page, int totalPages, int totalResult)
    {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing())
        {
            return;
        }

        // The filter that came back with the results replaces the local one, so later searches and
        // fragments use it.
        filter = searchFilter;

        // re-init the fragments with the new results
        facilities = facilityList;
        currentPage = page;
        this.totalPages = totalPages;
        // Both fragments are marked stale, so whichever view is shown next is rebuilt with these
        // results; only the current view is redrawn now.
        reloadFlags[0] = true;
        reloadFlags[1] = true;

		if (viewMode == 1)
		{
			showListView();
		}
		else if (viewMode == 0)
		{
			showMapView();
		}

        postSyncEventAsync(facilityList, totalResult);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Pairs with detachView in onDestroyView.
        presenter.attachView(this);

        // fragmentInjector is itself filled by the component injection in onCreate, so it is set
        // by the time this runs.
        fragmentInjector.injectSearchViewFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the filter screen's result is handled. The map detail is hidden in every case,
        // while a null intent leaves the filter and results unchanged.
        if (requestCode == 10001)
        {
            hideMapDetail();

            if (data != null)
            {
                filter = data.getParcelableExtra("filter");

                autoLocate = false;

                // Reruns the search at the current location with the returned filter.
                search(filter, searchLocation);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // A connection triggers at most one automatic near-me search, because the flag is cleared
        // before the call.
        if (autoLocate)
        {
            autoLocate = false;
	        searchNearMe();
        }
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        if (apiClient != null)
        {
            // Reconnects the same client after a suspension.
            apiClient.connect();
        }
    }

    @Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the next line already uses the presenter.
        getComponent().injectSearchViewFragment(this);

        presenter.setSearchRadius(50);

        setupLocationClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root view is cached, so the layout is built and the first child view is
        // chosen only once per instance.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_search_view, container, false);

            ButterKnife.bind(this, rootView);

            // The first view follows viewMode: 0 builds the map and any other value shows the
            // list.
            if (viewMode == 0)
            {
                initMapFragment();
            }
            else
            {
                showListView();
            }
        }

        // The root view is reused, so detach it from any previous parent
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null)
        {
	        parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        presenter.detachView();
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Any delivered fix closes the waiting dialog.
        if (connectDialog != null)
        {
            connectDialog.dismiss();
        }

        // A null fix shows the location error. A real fix searches only while the client is
        // connected and a request is still awaited, and updates are stopped first so that one fix
        // gives one search.
        if (location == null)
        {
            showDialog(getString(R.string.search_error_title), getString(R.string.search_error_location));
        }
        else if (apiClient != null && apiClient.isConnected() && awaitingLocation)
        {
            stopLocationUpdates();

            presenter.searchNearby(filter, location);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // stop location updates while paused
        if (apiClient != null && apiClient.isConnected() && awaitingLocation)
        {
            stopLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system result so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (apiClient != null)
        {
            // Connects on every start; onStop disconnects, and a successful connection calls
            // onConnected.
            apiClient.connect();
        }

        if (locationRequestPending)
        {
            // Built in the same onStart as the connect call; fetchLastLocation passes it to
            // requestLocationUpdates once the client is connected.
            locationRequestPending = false;

            createLocationRequest();
        }
    }

    @Override
    public void onStop()
    {
        // Disconnects before the superclass stop; no updates arrive until the next onStart
        // connects again.
        if (apiClient != null && apiClient.isConnected())
        {
            apiClient.disconnect();
        }

        super.onStop();
    }

    @Override
    public void search(RAFilter filter, RALocation location)
    {
        // resetViews hides the map detail; its onSearchStart step does nothing.
        resetViews();

        try
        {
            // If cloning fails, the previous searchLocation stays in place and is searched again.
            searchLocation = location.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            Log.e("Error", "Error:" + ex.getMessage());
        }

        presenter.loadResults(filter, searchLocation);
    }

    @Override
    public void onPageLoaded(List<FacilityView> facilityList, int page, int totalPages)
    {
        // store the new page and flag the map for reload
        facilities = facilityList;
        currentPage = page;
	    this.totalPages = totalPages;
	    reloadFlags[0] = true;
    }
}
