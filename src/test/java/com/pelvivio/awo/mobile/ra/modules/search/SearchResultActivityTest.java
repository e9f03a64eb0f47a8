package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Search results from Home's "see more" (shown with more than four facilities near the device): all
 * the facilities around the location, as a list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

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

    private static List<String> rows(SearchResultActivity activity) {
        List<String> names = new ArrayList<>();
        PullToRefreshListView list = activity.findViewById(R.id.facility_list);
        if (list == null) return names;
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FacilityView) names.add(((FacilityView) item).getName());
        }
        return names;
    }

    @Test
    public void seeMoreOnHomeListsAllTheFacilitiesAroundTheLocation() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location salina = new Location(LocationManager.GPS_PROVIDER);
        salina.setLatitude(38.84);
        salina.setLongitude(-97.61);
        salina.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(salina);
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View seeMore = home.findViewById(R.id.tv_show_all);
        for (int i = 0; i < 300 && seeMore.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        seeMore.performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), start.getComponent().getClassName());
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, start).setup().get();
        for (int i = 0; i < 300 && rows(activity).size() <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("rows: " + rows(activity), rows(activity).size() > 4);
        assertTrue("rows: " + rows(activity), rows(activity).contains("Cottonwood Bend Campground"));
    }
}
