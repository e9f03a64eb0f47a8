/*
 * Checks the campsite list of facility 1001 in KS against a local BackendServer, reaching it as a
 * user would. The facility detail is fetched, posted to EventBus, and the find-first button opens
 * CampsiteListActivity with six sites. Two routes narrow the list: the SiteFilterActivity round
 * trip in filterBy and the popup type picker in pickType. Both are read back through siteTypes and
 * the footer label. The polling helpers come from CartJobsTest, and the server address is
 * published as ra.origin for the lifetime of the class.
 */
package com.pelvivio.awo.mobile.ra.modules.search;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.call;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import callback.ApiCallback;

/**
 * The site type filter of a facility's campsite list, against the backend stand-in: the type picked
 * by its name ("Tent", then "Cabin / lodging") keeps only the sites of that type, and the type label
 * names what the list holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteTypeFilterTest {

    /**
     * Shared by both tests; started once before the class and stopped after it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 asks for any free port; url() reports which one was taken.
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    /**
     * Polls until the activity has started another one and returns that intent.
     * getNextStartedActivity removes the intent it hands back, so updateAndGet keeps the first
     * non-null result instead of asking again and losing it.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        return next.get();
    }

    private static List<String> siteTypes(CampsiteListActivity list) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
        List<String> types = new ArrayList<>();
        // Skips header and footer views so only adapter rows are read; each Product becomes its
        // name followed by its product group name, for example B01 TENT ONLY.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof Product) types.add(((Product<?>) row).getName() + " " + ((Product<?>) row).getProdGrpName());
        }
        return types;
    }

    /** Opens the list's filter, picks the site type by its label and applies it; the list searches again. */
    private static void filterBy(CampsiteListActivity list, String typeName) throws InterruptedException {
        list.findViewById(R.id.img_filter).performClick();
        Intent open = nextStarted(list);
        SiteFilterActivity filter = Robolectric.buildActivity(SiteFilterActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = filter.findViewById(R.id.site_types);
        // Every row of the type grid is built and compared by its label; only the row whose text
        // equals typeName is clicked, and a name that matches none leaves the selection unchanged.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            RadioButton type = (RadioButton) grid.getAdapter().getView(i, null, grid).findViewById(R.id.site_type_radio);
            if (typeName.contentEquals(type.getText())) type.performClick();
        }
        filter.findViewById(R.id.apply).performClick();
        // The result is delivered by hand with the recorded intent; the list then searches again,
        // which callers wait for.
        shadowOf(list).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static CampsiteListActivity findFirst() throws InterruptedException {
        // call blocks until the api callback fires, so the detail is fetched from the server
        // before any activity starts.
        FacilityDetail detail = call((ApiCallback<FacilityDetail> cb) ->
                RAApplication.getInstance().getCache().api().getFacilityDetail("KS", 1001, cb));
        // Posted sticky so that FacilityDetailActivity, built on the next line, still receives the
        // detail even though the post comes first.
        EventBus.getDefault().postSticky(detail);
        FacilityDetailActivity facility = Robolectric.buildActivity(FacilityDetailActivity.class).setup().get();
        View findFirst = facility.findViewById(R.id.findFirstBtn);
        // Waits for the find-first button to become visible before clicking it.
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);
        findFirst.performClick();
        CampsiteListActivity list = Robolectric.buildActivity(CampsiteListActivity.class, nextStarted(facility)).setup().get();
        // Six sites is the unfiltered list both tests start from.
        waitUntil(() -> siteTypes(list).size() == 6);
        return list;
    }

    private static String typeLabel(CampsiteListActivity list) {
        // The footer text is the type label that the tests compare.
        return ((TextView) list.findViewById(R.id.tv_footer)).getText().toString();
    }

    /** Opens the type picker under the label and picks the row that reads the text. */
    private static void pickType(CampsiteListActivity list, String row) {
        list.findViewById(R.id.currentSiteType).performClick();
        // The picker opens as a popup window; Robolectric returns the latest one shown in the
        // application.
        ListView types = shadowOf(RAApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.site_type_list);
        int at = 0;
        while (!row.contentEquals(((TextView) types.getAdapter().getView(at, null, types).findViewById(R.id.site_type_name)).getText())) at++;
        // Clicking by position with the row view and its id reproduces a user tap on the list
        // item.
        types.performItemClick(types.getAdapter().getView(at, null, types), at, at);
    }

    @Test
    public void theSiteTypeFilterKeepsOnlySitesOfThatType() throws Exception {
        CampsiteListActivity list = findFirst();

        // The filter label Tent leaves the two sites whose group name is TENT ONLY.
        filterBy(list, "Tent");
        waitUntil(() -> siteTypes(list).size() == 2);
        assertEquals("[B01 TENT ONLY, B02 TENT ONLY]", siteTypes(list).toString());

        // A second filter replaces the first rather than narrowing it further: the cabin filter
        // leaves one cabin, not zero sites.
        filterBy(list, "Cabin / lodging");
        waitUntil(() -> siteTypes(list).size() == 1);
        assertEquals("[C01 CABIN]", siteTypes(list).toString());
    }

    @Test
    public void theTypeLabelNamesWhatTheListHolds() throws Exception {
        CampsiteListActivity list = findFirst();
        // Before any choice the label reads ALL.
        assertEquals("ALL", typeLabel(list));

        // Picker rows show a type with its site count in parentheses, while the label shows the
        // name alone.
        pickType(list, "TENT ONLY (2)");
        waitUntil(() -> siteTypes(list).size() == 2);
        assertEquals("TENT ONLY", typeLabel(list));
        pickType(list, "ALL (6)");
        waitUntil(() -> siteTypes(list).size() == 6);
        assertEquals("ALL", typeLabel(list));

        // A type chosen through the filter screen updates the same label as the picker does.
        filterBy(list, "Tent");
        waitUntil(() -> siteTypes(list).size() == 2);
        assertEquals("TENT ONLY", typeLabel(list));
    }
}
