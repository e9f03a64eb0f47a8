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
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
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
        RAApplication app = RAApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location salina = new Location(LocationManager.NETWORK_PROVIDER);
        salina.setLatitude(38.8403);
        salina.setLongitude(-97.6114);
        salina.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, salina);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(manager).simulateLocation(salina);
        View root = home.getWindow().getDecorView();
        waitUntil(() -> !facilityNames(root).isEmpty());

        List<String> names = facilityNames(root);
        assertTrue("nearby facilities: " + names, names.contains("Prairie Lake State Park"));
    }
}
