package com.pelvivio.awo.mobile.ra.modules.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.LocationService;
import session.SessionManager;
import backend.BackendServer;

/**
 * Home against the backend stand-in: with location allowed, the device's location is searched and
 * the nearby facilities are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static List<String> facilityNames(View root) {
        List<String> names = new ArrayList<>();
        collect(root.findViewById(R.id.spots_near), names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        if (view == null) return;
        if (view.getId() == R.id.facility_name && ((TextView) view).getText().length() > 0) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }

    @Test
    public void homeListsTheFacilitiesNearTheDevice() throws Exception {
        // app-wide state that other tests of this JVM may have left: the search filter, the last search
        HomeActivity.searchFilter = new RAFilter();
        SessionManager.getInstance().clear();
        RAApplication app = RAApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location salina = new Location(LocationManager.NETWORK_PROVIDER);
        salina.setLatitude(38.8403);
        salina.setLongitude(-97.6114);
        salina.setTime(System.currentTimeMillis());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the device fix, as the location provider reports it to the app's location service
        LocationService.getInstance().onLocationChanged(salina);
        View root = home.getWindow().getDecorView();
        waitUntil(() -> !facilityNames(root).isEmpty());

        List<String> names = facilityNames(root);
        assertTrue("nearby facilities: " + names, names.contains("Prairie Lake State Park"));
    }

    @Test
    public void theSearchBoxFindsPlacesByName() throws Exception {
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RAApplication.getInstance()).getLatestPopupWindow();
        View box = popup.getContentView();
        ((EditText) box.findViewById(R.id.search_input)).setText("Salina");
        RecyclerView list = box.findViewById(R.id.facility_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
