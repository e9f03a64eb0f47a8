/*
 * Drives the search results screen end to end under Robolectric against a local BackendServer
 * shared by the whole class. Each test reaches SearchResultActivity in one of two ways: through
 * Home's see-more click, or by building an equivalent start intent directly. It then polls the
 * main looper until rows arrive, since results come back asynchronously. The rows helper reads
 * facility names straight from the list adapter, so it also shows whether the list or the map is
 * on screen. The second test goes list, map, list, then makes a FilterActivity round trip whose
 * result is delivered by hand.
 */
package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.StartTest;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Search results as Home's "see more" opens them (shown with more than four facilities near the device): all
 * the facilities around the location, as a list; the toolbar switches to the map and back and applies a filter.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Shared by every test in the class; created in startBackend before the first test and stopped
     * in stopBackend after the last.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take any free port, so url() is the only way to learn its
        // address.
        server = BackendServer.start(0);
        // Publishes the server address under ra.origin for the code under test; stopBackend clears
        // it so later test classes do not inherit an address whose server is gone.
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    /**
     * Collects the names of the FacilityView rows currently in the adapter. An empty result means
     * either the list is not in the layout (the map is showing) or nothing has loaded yet, so
     * callers use it both as a readiness check and as the content to assert on.
     */
    private static List<String> rows(SearchResultActivity activity) {
        List<String> names = new ArrayList<>();
        PullToRefreshListView list = activity.findViewById(R.id.facility_list);
        // After a switch to the map the list view is absent from the hierarchy and findViewById
        // returns null.
        if (list == null) return names;
        // The pull-to-refresh wrapper holds the real ListView; its adapter can be null before the
        // first result, which the loop condition guards.
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not FacilityView are skipped rather than failing the cast.
            if (item instanceof FacilityView) names.add(((FacilityView) item).getName());
        }
        return names;
    }

    @Test
    public void seeMoreOnHomeListsAllTheFacilitiesAroundTheLocation() throws Exception {
        // Puts the device near Salina through StartTest so Home's nearby search returns enough
        // facilities to show the see-more link.
        StartTest.placeNearSalina();
        // searchFilter is static state on HomeActivity; resetting it keeps a filter left by
        // another test from narrowing Home's search.
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View seeMore = home.findViewById(R.id.tv_show_all);
        // Polls up to 300 times with a 25 ms sleep, about 7.5 seconds. Idling the main looper runs
        // callbacks posted when responses arrive, which is what eventually makes the link visible.
        // The loop ends quietly on timeout and leaves the failure to the assertions that follow.
        for (int i = 0; i < 300 && seeMore.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        seeMore.performClick();
        // Robolectric records the intent instead of launching it; it is replayed into a fresh
        // SearchResultActivity, so the test sees exactly what Home passed.
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), start.getComponent().getClassName());
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, start).setup().get();
        // Waits for more than four rows, not just any row, matching the assertion below, within
        // the same 7.5 second bound.
        for (int i = 0; i < 300 && rows(activity).size() <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The row names go into the failure message so a short or wrong list is visible in the
        // report.
        assertTrue("rows: " + rows(activity), rows(activity).size() > 4);
        assertTrue("rows: " + rows(activity), rows(activity).contains("Cottonwood Bend Campground"));
    }

    /** Opens the results as Home's "see more" does: the facilities around Salina, as a list. */
    private static SearchResultActivity seeMore() throws InterruptedException {
        // The location goes into a Bundle under the key search_location, and that bundle travels
        // as the param extra.
        RALocation salina = new RALocation(38.8403, -97.6114);
        salina.setType(4);
        Bundle param = new Bundle();
        param.putParcelable("search_location", salina);
        Intent start = new Intent(RAApplication.getInstance(), SearchResultActivity.class).putExtra("param", param);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, start).setup().get();
        // Returns once the list holds at least one facility; on timeout the activity comes back
        // empty and the caller's assertions fail.
        waitUntil(() -> !rows(activity).isEmpty());
        return activity;
    }

    /**
     * Shared polling loop: up to 300 rounds of idling the main looper and sleeping 25 ms, roughly
     * 7.5 seconds, ending as soon as done is true. It never throws on timeout, so a timeout
     * surfaces only through the assertions that follow.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void theToolbarSwitchesMapAndListAndAppliesTheFilter() throws Exception {
        SearchResultActivity activity = seeMore();

        // The same action_view button toggles both ways; a single idle is enough because only the
        // layout swap is checked, not loaded data.
        activity.findViewById(R.id.action_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the map shown the list is removed from the layout entirely, so findViewById returns
        // null for it rather than a hidden view.
        assertNotNull(activity.findViewById(R.id.map_view));
        assertNull(activity.findViewById(R.id.facility_list));

        activity.findViewById(R.id.action_view).performClick();
        // Polls after switching back because rows stays empty until the rebuilt list has an
        // adapter holding facilities.
        waitUntil(() -> !rows(activity).isEmpty());
        assertNull(activity.findViewById(R.id.map_view));
        assertTrue("rows: " + rows(activity), rows(activity).contains("Flint Hills Trailhead Camp"));

        // the filter: campgrounds only; the list is searched again with it
        SearchViewFragment results = (SearchViewFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchViewFragment.TAG);
        // Kept so the test can later prove that applying the filter replaced the fragment in
        // SearchViewFragment's child manager instead of reusing it.
        Fragment before = results.getChildFragmentManager().findFragmentById(R.id.detail_content_view);
        activity.findViewById(R.id.action_filter).performClick();
        // The filter screen is started for a result. The recorded intent is used both to build
        // FilterActivity and to match the result in receiveResult.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), open.intent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open.intent).setup().get();
        filter.findViewById(R.id.campground).performClick();
        filter.findViewById(R.id.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The two activities are built separately, so the result code and intent that
        // FilterActivity set on apply are handed to SearchResultActivity by hand.
        shadowOf(activity).receiveResult(open.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Both conditions are needed: a new fragment may still have no rows, and rows alone could
        // still be read from the old list.
        waitUntil(() -> results.getChildFragmentManager().findFragmentById(R.id.detail_content_view) != before && !rows(activity).isEmpty());

        Fragment after = results.getChildFragmentManager().findFragmentById(R.id.detail_content_view);
        assertNotSame(before, after);
        // The new fragment carries the applied filter as its searchFilter argument; choosing
        // campground becomes the interest value camping.
        assertEquals("camping", after.getArguments().<RAFilter>getParcelable("searchFilter").getInterest());
        assertTrue("rows: " + rows(activity), rows(activity).contains("Prairie Lake State Park"));
    }
}
