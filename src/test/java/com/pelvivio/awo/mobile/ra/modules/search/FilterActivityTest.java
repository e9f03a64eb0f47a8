/*
 * Checks Home's facility filter round trip on Robolectric against a local server started once for
 * the class. filter opens FilterActivity from Home's toolbar, taps the given choices, applies them
 * and feeds the result back into Home with receiveResult. rows then reads the facility names Home
 * lists. The static HomeActivity.searchFilter is reset before Home is built and read afterwards to
 * check what the filter stored.
 */
package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.StartTest;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The facility filter as Home opens it: the chosen facility type (the managing agency) and
 * interest come back to Home, which lists only the facilities that match them.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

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
        // Up to 300 rounds of idling the main looper and sleeping 25 ms, about 7.5 seconds. On
        // timeout it returns quietly, leaving the assertion after it to report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The facility names that Home's rows show. */
    private static List<String> rows(HomeActivity home) {
        List<String> names = new ArrayList<>();
        ViewGroup list = home.findViewById(R.id.spots_near);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.facility_name);
            // Children without a facility_name view are skipped, so only facility rows are
            // counted.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Opens the filter from Home's toolbar, taps the choices and applies them; Home gets the result. */
    private static void filter(HomeActivity home, int... choices) {
        home.findViewById(R.id.action_filter).performClick();
        // Read at once without waiting, so the toolbar click must start the filter within
        // performClick.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), open.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int choice : choices) filter.findViewById(choice).performClick();
        filter.findViewById(R.id.applyButton).performClick();
        // Idling lets the apply click's posted work set the result before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Delivers the filter's result code and data to Home the way Home would receive them on
        // return.
        shadowOf(home).receiveResult(open, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void homeListsWhatTheFilterKeeps() throws Exception {
        StartTest.placeNearSalina();
        // Starts Home from an empty filter, because searchFilter is static and other tests leave
        // theirs behind.
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The unfiltered list must load first; otherwise the filtered check could pass on a list
        // that never loaded.
        waitUntil(() -> rows(home).contains("Smoky Hill River Camp"));

        // State parks only: the county camp and the federal campground (fifth nearest) drop out.
        filter(home, R.id.state);
        // The list must be non-empty and lack Smoky Hill River Camp: an empty list alone would not
        // show that the filtered results have arrived.
        waitUntil(() -> !rows(home).isEmpty() && !rows(home).contains("Smoky Hill River Camp"));
        assertEquals(Arrays.asList("Prairie Lake State Park", "Sunflower Group Camp", "Flint Hills Trailhead Camp",
                "High Plains Lake Campground"), rows(home));
        assertEquals("STATE", HomeActivity.searchFilter.getFacilityType());

        // Day use as well: of the state parks, the two with a picnic area.
        filter(home, R.id.dayUse);
        // Two rows are expected once day use is applied together with the state choice.
        waitUntil(() -> rows(home).size() == 2);
        assertEquals(Arrays.asList("Sunflower Group Camp", "High Plains Lake Campground"), rows(home));
    }
}
