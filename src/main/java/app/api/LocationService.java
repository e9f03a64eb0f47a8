/*
 * Singleton that wraps a Google Play Services GoogleApiClient to hand one-shot location results to
 * registered LocationCallback listeners. Callers add listeners, call connect with an Activity, and
 * then either read the last known fix or start updates. onConnected reads the cached fix and
 * replays an update request that was made before the client connected. Each listener is called
 * once, with a location or an error, and then removed, and the first update received stops further
 * updates. Dialogs need an Activity, held only weakly, so they are skipped when none is set or it
 * has been collected.
 */
package app.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.LocationUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import location.LocationCallback;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * LocationService which uses the Google Play Services location APIs.
 * This is an instance with geolocation support
 */
public class LocationService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Permissions needed for location
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    /**
     * GoogleApiClient which gives access to Google Play Services
     */
    private GoogleApiClient apiClient;

    /**
     * Defines how often and how accurately the location is requested.
     */
    private LocationRequest locationRequest;

    /**
     * keeps track of when the app requested permissions from the user
     */
    private static long lastPermissionRequestTime;

    /**
     * The Android {@link Context}
     */
    private Context context;

    /**
     * The last {@link Location}
     */
    private Location lastLocation;

    /**
     * If an activity gets set by a calling instance then a {@link WeakReference} of the activity is stored
     * locally to show dialogs which require an actual activity context
     */
    private WeakReference<Activity> activity;

    /**
     * Pending one-shot listeners. The notify helpers empty the set as they call each one, and a
     * listener added twice is held only once.
     */
    private Set<LocationCallback> listeners = new HashSet<>();

    /**
     * true when location updates were requested before the api client was connected
     */
    private boolean pendingLocationUpdates;

    /**
     * Creates the location service
     */
    private LocationService() {
        // Always uses the application context, so the client does not hold any Activity. Any
        // availability dialog from initApiClient is skipped here, because no activity is set yet
        // during construction.
        this.context = RAApplication.getInstance();
        initApiClient();
    }

    /**
     * Creates the request used for location updates
     */
    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Asks for updates about every 10 s, never faster than every 5 s, at balanced power
        // accuracy. onLocationChanged stops updates after the first one anyway.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * return true when location permissions are granted
     * otherwise returns false
     */
    public static boolean hasLocationPermission() {
        // EasyPermissions requires every listed permission, so this is true only when both fine
        // and coarse location are granted.
        return EasyPermissions.hasPermissions(RAApplication.getInstance(), LOCATION_PERMISSIONS);
    }

    /**
     * singleton instance
     */
    private static LocationService instance;

    /**
     * @return the singleton instance
     */
    public static LocationService getInstance() {
        // Created on first call. Every later caller shares the same client, listeners and last
        // location.
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    /**
     * The GoogleAPIClient gives this class access to Google SDK's
     * to get GeoLocation data
     */
    private void initApiClient() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // When Play Services is unavailable a dialog is attempted, but the client is still built
        // below. Connection trouble then surfaces through onConnectionFailed.
        if (result != ConnectionResult.SUCCESS) {
            showDialog(context.getString(R.string.no_google_play_title),
                    context.getString(R.string.no_google_play_msg));
        }

        // Built only once, with this object as both connection and failure callback.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * returns true if location services are enabled
     */
    public static boolean isLocationEnabled() {
        return LocationUtils.isLocationEnabled(RAApplication.getInstance());
    }

    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Shows an error dialog when the device we are on does not have google play or
     * location services enabled
     *
     * @param title   - The string to be set in the title, it's assumed that the
     *                string has already been localized
     * @param message - The string to be set in the message, it's assumed that the
     *                string has already been localized
     */
    public void showDialog(String title, String message) {
        // Without a live activity nothing is shown and the message is lost.
        if (activity == null || activity.get() == null) return;

        View v = LayoutInflater.from(activity.get()).inflate(R.layout.common_alert_dialog, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(activity.get());
        adb.setView(v);
        AlertDialog ad = adb.create();

        // Neither the back key nor a touch outside closes the dialog, so the OK button is the only
        // way to dismiss it.
        ad.setCanceledOnTouchOutside(false);
        ad.setCancelable(false);

        TextView messageV = v.findViewById(R.id.common_message);
        TextView titleV = v.findViewById(R.id.common_title);
        messageV.setText(message);
        titleV.setText(title);

        Button dismiss = v.findViewById(R.id.common_ok);
        dismiss.setOnClickListener(view -> dismissDialog(ad, view));

        ad.show();
        // Width is applied after show(), on the dialog's window, and only if that window exists.
        Window window = ad.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = AppUtils.getContentWidthPx();
            window.setAttributes(wl);
        }
    }

    private void notifyListenersError(String errorMsg) {
        if (listeners != null) {
            Iterator<LocationCallback> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                LocationCallback listener = iterator.next();
                listener.onLocationError(errorMsg);
                // Each listener gets a single error and is dropped, so it must be added again for
                // another request.
                iterator.remove();
            }
        }
    }

    private void notifyListenersLocation() {
        if (listeners != null) {
            Iterator<LocationCallback> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                LocationCallback listener = iterator.next();
                listener.onLocationReceived(lastLocation);
                iterator.remove();
            }
        }
    }

    /**
     * Requests the location permissions and remembers when they were requested
     *
     * @param context - The {@link Context} of the {@link Activity}
     */
    public static void requestPermissions(Context context) {
        // Records the request time in the static field before asking. The cast means the context
        // passed must be an Activity.
        lastPermissionRequestTime = System.currentTimeMillis();
        EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.ra_location_permission_message),
                8889, LOCATION_PERMISSIONS);
    }

    /**
     * @param activity - The {@link Activity} that is used to show dialogs
     */
    public void connect(Activity activity) {
        // Stores the activity for later dialogs. The outcome of connecting arrives asynchronously
        // in onConnected or onConnectionFailed.
        setActivity(activity);

        if (null != apiClient) apiClient.connect();
        if (locationRequest == null) createLocationRequest();
    }

    public Location getLastLocation() {
        // Same as getLastLocationAndNotify(true), so pending listeners are served and cleared.
        return getLastLocationAndNotify(true);
    }

    public Location getLastLocationAndNotify(boolean isNotify) {
        // Both permissions are required here, unlike startLocationUpdates. Without them this
        // returns null and listeners stay registered.
        boolean hasPermission = EasyPermissions.hasPermissions(context, LOCATION_PERMISSIONS);
        if (hasPermission) {
            if (LocationUtils.isLocationEnabled(context)) {
                try {
                    // get gps location
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                    if (isNotify) notifyListenersLocation();
                    return lastLocation;
                } catch (SecurityException e) {
                    Log.e("RALocationService", "SecurityException: " + e.getMessage());
                    if (isNotify) notifyListenersError(e.getMessage());
                } catch (Exception e) {
                    Log.e("RALocationService", "getGPSLocation:" + e.getMessage());
                    if (isNotify) notifyListenersError(e.getMessage());
                }
            } else {
                // Location is turned off: nothing is notified, listeners stay registered, and null
                // is returned.
                Log.e("RALocationService", "getGPSLocation: " + "Error");
            }
        }
        return null;
    }

    public void addListener(LocationCallback listener) {
        // Null listeners are ignored.
        if (null != listener) listeners.add(listener);
    }

    /**
     * Starts the getting location updates if the user has given permission
     */
    public void startLocationUpdates() {
        if (apiClient == null) return;
        // if the client is not connected ensure that it is connected, do not follow through
        if (!apiClient.isConnected()) {
            // Not connected yet: the request is remembered and replayed from onConnected once the
            // connection completes.
            pendingLocationUpdates = true;
            apiClient.connect();
            return;
        }
        pendingLocationUpdates = false;

        // Returns only when both permissions are denied, so updates start if either fine or coarse
        // location is granted.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // if the user has not granted permission to start location capabilities return
            return;
        }

        if (!LocationUtils.isLocationEnabled(context)) {
            return;
        }

        if (locationRequest == null) createLocationRequest();
        // Registers this object, so each fix arrives in onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);

    }

    /**
     * when the api client connects, grabs the last known location
     *
     * @param bundle - callbacks fro google-api updates
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("RALocationService", "onConnected: ");
    /*
      return the users current location provided they have enabled
      the GPS or wifi needed and they have granted permission
    */
        if (hasLocationPermission()) {
            // getLastLocation notifies and clears listeners, so anyone added before connect
            // receives the cached fix here, possibly null.
            getLastLocation();
            if (lastLocation != null) {
                Log.e("RALocationService", "onConnected loc :"
                        + lastLocation.getLatitude() + "," + lastLocation.getLongitude());
            }
        }
        // Replays a startLocationUpdates call that arrived before the connection completed.
        if (pendingLocationUpdates) startLocationUpdates();
    }

    /**
     * Reconnects the api client when the connection is suspended
     */
    @Override
    public void onConnectionSuspended(int i) {
        // onConnectionSuspended, reconnect the apiClient
        if (apiClient != null) {
            // Reconnects at once. onConnected then runs again and replays any pending updates.
            apiClient.connect();
        }
    }

    /**
     * called when the connection to the google api fails, notifies all listeners of the error
     *
     * @param connectionResult - Taken fro the api callbacks
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("RALocationService", "onConnectionFailed: ");
        // Listeners are told but not removed here, so they can still receive a later location or
        // error.
        for (LocationCallback listener : listeners) {
            listener.onLocationError("ConnectionFailed");
        }
    }

    /**
     * If the location gets found this method is called, this will normally return a good location
     *
     * @param location - Null if location is not found else this is just a location
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            // A null fix shows a dialog and returns without stopping updates or touching
            // listeners.
            showDialog(context.getString(R.string.location_unsuccessful_title),
                    context.getString(R.string.location_unsuccessful_message));
            return;
        }
        lastLocation = location;

        if (apiClient != null && apiClient.isConnected()) {
            // Stops after the first real fix, keeping these updates one-shot.
            stopLocationUpdates();
        }
        notifyListenersLocation();
    }

    /**
     * Sets the {@link Activity} that dialogs are shown on
     *
     * @param activity - The {@link Activity} that is used to show dialogs
     */
    public void setActivity(Activity activity) {
        // Replaces any earlier activity. Passing null simply disables dialogs.
        this.activity = new WeakReference<Activity>(activity);
    }

    /**
     * Stops the location updates is it is at all possible, this will only work if
     * the apiClient is connected
     */
    public void stopLocationUpdates() {
        // Cleared even when not connected, so a later onConnected does not start updates that were
        // since cancelled.
        pendingLocationUpdates = false;
        if (apiClient != null && apiClient.isConnected()) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeListener(LocationCallback listener) {
        // Lets a caller withdraw before being notified. Null is ignored.
        if (null != listener) listeners.remove(listener);
    }

}
