/*
 * Goes through the facility, site list, site detail, filter and site map screens with one site
 * held in the cart, checking how each screen shows the held site and the others. Activities are
 * built with helpers from FacilityDetailActivityTest, which also tracks them for destroyStarted
 * after each test. The facility screen gets its data as a sticky EventBus event posted before it
 * is set up. A backend started once for the class serves the API, with its URL in the ra.origin
 * system property. After each transition the test reads the intent the previous screen started and
 * builds that activity itself.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvivio.awo.mobile.ra.modules.facility.FacilityDetailActivityTest.nextStarted;
import static com.pelvivio.awo.mobile.ra.modules.facility.FacilityDetailActivityTest.setup;
import static com.pelvivio.awo.mobile.ra.modules.facility.FacilityDetailActivityTest.waitUntil;

import android.content.Intent;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.common.SiteWebView;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.FacilityDetailActivityTest;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import callback.ApiCallback;

/**
 * Campsite jobs taken from the facility screen against the backend stand-in, with one site held:
 * Find next on the held site's detail, Find first again (each row as its detail shows it), and the
 * SVG site map's sheet in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CampsiteJobsTest {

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

    /**
     * Runs after each test, and tests also call it directly to drop the screens from the holding
     * step before starting the flow again.
     */
    @After
    public void destroyActivities() {
        FacilityDetailActivityTest.destroyStarted();
    }

    /**
     * Fetches the facility detail through the app's API and waits for the callback. It then posts
     * the result as a sticky event, so the facility screen still receives it although it registers
     * later. The error callback throws an AssertionError with the server's message.
     */
    private static FacilityDetailActivity openFacility(String contractCode, long id) throws InterruptedException {
        AtomicReference<FacilityDetail> detail = new AtomicReference<>();
        RAApplication.getInstance().getCache().api().getFacilityDetail(contractCode, id, new ApiCallback<FacilityDetail>() {
            @Override
            public void onSuccess(FacilityDetail result) {
                detail.set(result);
            }

            @Override
            public void onError(ServerException error) {
                throw new AssertionError(error.getMessage());
            }
        });
        waitUntil(() -> detail.get() != null);
        EventBus.getDefault().postSticky(detail.get());
        FacilityDetailActivity activity = setup(FacilityDetailActivity.class, null);
        View findFirst = activity.findViewById(R.id.findFirstBtn);
        // Find first becoming visible is taken as the sign that the screen has loaded, so callers
        // can tap it straight away.
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Reads the intent the given screen started, asserts that it targets the site list, builds
     * that list and idles the main looper so its posted work has run.
     */
    private static CampsiteListActivity openList(android.app.Activity from) throws InterruptedException {
        Intent list = nextStarted(from);
        assertEquals(CampsiteListActivity.class.getName(), list.getComponent().getClassName());
        CampsiteListActivity listActivity = setup(CampsiteListActivity.class, list);
        shadowOf(Looper.getMainLooper()).idle();
        return listActivity;
    }

    private static ListView rows(CampsiteListActivity list) {
        // Rows live in the inner ListView of the pull-to-refresh wrapper, and adapter positions
        // count its header views.
        return ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
    }

    /**
     * Logs in with the demo account and waits for the profile; only success is handled, so on a
     * failed login the profile stays null and the wait condition never holds.
     */
    private static void signIn() throws InterruptedException {
        AtomicReference<LoginProfile> profile = new AtomicReference<>();
        RAApplication.getInstance().getCache().api().login("demo@example.com", "password", false, false, new ApiCallback<LoginProfile>() {
            @Override
            public void onSuccess(LoginProfile result) {
                profile.set(result);
            }
        });
        waitUntil(() -> profile.get() != null);
    }

    /**
     * Scans adapter positions from the first one after the headers until a product's name matches,
     * so the name must be in the list. It then clicks a freshly bound row view at that position,
     * using the position as the id too, and builds the detail screen the click started.
     */
    private static CampsiteDetailActivity openSite(CampsiteListActivity list, String name) throws InterruptedException {
        ListView rows = rows(list);
        int at = rows.getHeaderViewsCount();
        while (!name.equals(((Product<?>) rows.getAdapter().getItem(at)).getName())) at++;
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        CampsiteDetailActivity detail = setup(CampsiteDetailActivity.class, nextStarted(list));
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Signed in, the first site that Find first lists is held for tonight through its row's Book button. */
    private static FacilityDetailActivity holdFirstListedSite(long facilityId) throws InterruptedException {
        signIn();
        FacilityDetailActivity facility = openFacility("KS", facilityId);
        facility.findViewById(R.id.findFirstBtn).performClick();
        CampsiteListActivity list = openList(facility);
        ListView rows = rows(list);
        // Binds a fresh row view for the first position after the headers, so its Book button can
        // be clicked without the list being laid out.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tvbook).performClick();
        // Opening the cart detail is the evidence that the booking went through and the site is
        // now held.
        assertEquals(CartDetailActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        return facility;
    }

    /**
     * Returns the start of the local day fromToday days ahead as a Date; day(1) and day(2) bound a
     * one-night stay starting tomorrow.
     */
    private static Date day(int fromToday) {
        return Date.from(LocalDate.now().plusDays(fromToday).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void findNextOnAHeldSiteShowsItFromItsNextFreeNight() throws Exception {
        holdFirstListedSite(1002);
        // Tears down the screens from the holding step so the facility screen is rebuilt from a
        // fresh sticky event.
        destroyActivities();
        FacilityDetailActivity facility = openFacility("KS", 1002);
        facility.findViewById(R.id.findFirstBtn).performClick();
        CampsiteListActivity list = openList(facility);
        CampsiteDetailActivity detail = openSite(list, "R01");
        TextView status = detail.findViewById(R.id.status);
        assertEquals("R01", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        // Before Find next, the detail shows no status line.
        assertEquals(View.GONE, status.getVisibility());

        detail.findViewById(R.id.find_next_btn).performClick();
        TextView stay = detail.findViewById(R.id.date_range);
        String tomorrow = AppUtils.formatDateRange(day(1), day(2));
        // Find next answers asynchronously, so the wait polls until the date range reads
        // tomorrow's night, the held site's next free one.
        waitUntil(() -> tomorrow.equals(stay.getText().toString()));

        assertEquals(tomorrow, stay.getText().toString());
        assertEquals(detail.getString(R.string.available), status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void findFirstAgainWithASiteHeldListsTheSites() throws Exception {
        FacilityDetailActivity facility = holdFirstListedSite(1002);
        facility.findViewById(R.id.findFirstBtn).performClick();
        CampsiteListActivity list = openList(facility);

        assertEquals("Cottonwood Bend Campground", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        // Adapter count minus header views gives the four site rows.
        assertEquals(4, rows(list).getAdapter().getCount() - rows(list).getHeaderViewsCount());
    }

    @Test
    public void findFirstWithASiteHeldListsEachSiteAsItsDetailShowsIt() throws Exception {
        FacilityDetailActivity facility = holdFirstListedSite(1001);
        facility.findViewById(R.id.findFirstBtn).performClick();
        CampsiteListActivity list = openList(facility);
        ListView rows = rows(list);
        // The site rows are the positions between the header and footer views; each pass through
        // the loop opens one more detail activity from the list.
        for (int at = rows.getHeaderViewsCount(); at < rows.getAdapter().getCount() - rows.getFooterViewsCount(); at++) {
            String status = ((TextView) rows.getAdapter().getView(at, null, rows).findViewById(R.id.tvavailable)).getText().toString();
            CampsiteDetailActivity detail = openSite(list, ((Product<?>) rows.getAdapter().getItem(at)).getName());
            // The row's status text is the failure message; the Book button must be enabled
            // exactly when the row reads available.
            assertEquals(status, list.getString(R.string.available).equals(status), detail.findViewById(R.id.btn_book_online).isEnabled());
        }
    }

    @Test
    public void siteMapSheetShowsTheListedStatusAndLoop() throws Exception {
        holdFirstListedSite(1002);
        destroyActivities();
        FacilityDetailActivity facility = openFacility("KS", 1002);
        facility.findViewById(R.id.findFirstBtn).performClick();
        CampsiteListActivity list = openList(facility);
        // The filter opens with the listed stay (tonight); applied, it lists every site for that stay.
        list.findViewById(R.id.img_filter).performClick();
        Intent filtering = nextStarted(list);
        // (left undestroyed, as its calendar fragment can't be torn down here once it has finished)
        SiteFilterActivity filter = Robolectric.buildActivity(SiteFilterActivity.class, filtering).setup().get();
        filter.findViewById(R.id.apply).performClick();
        // Hands the filter's result code and intent back to the list, as though the filter had
        // finished and returned to it.
        shadowOf(list).receiveResult(filtering, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ListView rows = rows(list);
        // The refiltered list loads asynchronously; R01 appearing in the first row marks the load
        // as done.
        waitUntil(() -> "R01".equals(((Product<?>) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getName()));
        View heldRow = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("R01", ((TextView) heldRow.findViewById(R.id.tvsitename)).getText().toString());
        // The held site, R01, now reads not available in the list.
        assertEquals(list.getString(R.string.not_available), ((TextView) heldRow.findViewById(R.id.tvavailable)).getText().toString());

        // The mode switch replaces the list with the site map web view.
        list.findViewById(R.id.img_mode_switch).performClick();
        SiteWebView map = list.findViewById(R.id.siteWeb);
        waitUntil(map::isShown);
        // The map page reports a tapped site by its id on the console.
        shadowOf(map).getWebChromeClient().onConsoleMessage(new ConsoleMessage("100201", "", 0, ConsoleMessage.MessageLevel.LOG));

        // Console id 100201 selects R01, so the sheet shows R01's title, loop and not-available
        // status; 100202 then changes the sheet to a site shown as available.
        assertEquals("R01", ((TextView) list.findViewById(R.id.siteTitle)).getText().toString());
        assertEquals("Loop: River Loop", ((TextView) list.findViewById(R.id.siteLoop)).getText().toString());
        assertEquals(list.getString(R.string.text_booking_site_not_available), ((TextView) list.findViewById(R.id.siteStatus)).getText().toString());
        shadowOf(map).getWebChromeClient().onConsoleMessage(new ConsoleMessage("100202", "", 0, ConsoleMessage.MessageLevel.LOG));
        assertEquals(list.getString(R.string.label_available), ((TextView) list.findViewById(R.id.siteStatus)).getText().toString());
    }
}
