/*
 * Robolectric tests that drive the facility screen from Home through to campsite lists, site
 * details, booking and web links, against a local BackendServer. Each step reads the intent the
 * current screen started, then starts the next activity with it through setup. setup records every
 * controller so that destroyStarted can tear the activities down and clear sticky EventBus events
 * after each test. waitUntil and nextStarted poll the main looper, because screens fill in after
 * network responses. Several helpers are public static and are called from other test classes.
 */
package com.pelvivio.awo.mobile.ra.modules.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.StartTest;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.common.WebActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.NonClientFacilityDetailActivity;
import com.roomorama.caldroid.CaldroidFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import hirondelle.date4j.DateTime;
import callback.ApiCallback;

/**
 * The facility screen as a tap on a Home row opens it, against the backend stand-in: it shows its
 * name and amenities, "find first" and "find a campsite" (through the calendar) open the campsite
 * list, a listed site opens its detail, and booking it from there (signed in) opens its booking
 * details; a non-client facility leads to the facilities nearby, and a facility with group areas
 * and links leads to the web site.
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityDetailActivityTest {

    /**
     * One server shared by every test in the class. It is started before the first test and
     * stopped after the last.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take any free port, and its real URL is then put in the
        // "ra.origin" system property.
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Clearing the property keeps this class's origin from carrying over to later test classes
        // in the same JVM.
        System.clearProperty("ra.origin");
    }

    /** Activities started by a test, destroyed after it so they leave the event bus. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyActivities() {
        destroyStarted();
    }

    /** Destroys the activities that setup started, so they leave the event bus; drops sticky events. */
    public static void destroyStarted() {
        // Each controller is taken through pause, stop and destroy in lifecycle order. Sticky
        // events are then dropped so one test's posted state cannot reach the next test's
        // activities.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        // Clearing the list keeps the next test from destroying these activities a second time.
        started.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Runs the activity through create, start and resume, and records its controller for
     * destroyStarted. A null intent is accepted, as openFacility passes for Home.
     */
    public static <T extends android.app.Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Polls up to 200 rounds, each idling the main looper and sleeping 25 ms, which is about 5
     * seconds at most. A timeout does not fail here, so callers assert afterwards. The last idle
     * runs tasks posted by the work that met the condition.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device: location on and allowed, standing near Salina, Kansas (as StartTest places it). */
    private static void placeTheDevice() {
        StartTest.placeNearSalina();
        // HomeActivity.searchFilter is static, so a fresh RAFilter stops a filter set by an
        // earlier test from shaping Home's search.
        HomeActivity.searchFilter = new RAFilter();
    }

    private static View viewWithText(View view, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree, so text inside a hidden
        // or GONE section is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact and whole-text: "Sunflower Group Camp, KS" does not match "Sunflower
        // Group Camp".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the view that shows the text, or the nearest of its parents that takes a tap. */
    private static void tap(android.app.Activity activity, String text) throws InterruptedException {
        // The text can appear only after a server response, so the lookup waits for it first.
        waitUntil(() -> viewWithText(activity.getWindow().getDecorView(), text) != null);
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " is shown", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Home lists the facilities near the device; tapping a row opens the facility screen. */
    private static FacilityDetailActivity openFacility(String name) throws InterruptedException {
        // Location and filter are set before Home is created, so Home's first search of nearby
        // facilities uses them.
        placeTheDevice();
        HomeActivity home = setup(HomeActivity.class, null);
        tap(home, name);
        // Under Robolectric a tap only records the intent it started. The test then starts the
        // detail activity itself with that intent.
        Intent detail = nextStarted(home);
        assertEquals(FacilityDetailActivity.class.getName(), detail.getComponent().getClassName());
        return setup(FacilityDetailActivity.class, detail);
    }

    @Test
    public void aHomeRowOpensTheFacilityWithItsAmenities() throws Exception {
        FacilityDetailActivity activity = openFacility("Prairie Lake State Park");
        View findFirst = activity.findViewById(R.id.findFirstBtn);
        // The find-first button turns visible once the facility data has loaded, so the test waits
        // on it before reading the name and rates.
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, findFirst.getVisibility());
        assertEquals("Prairie Lake State Park, KS", ((TextView) activity.findViewById(R.id.facilityName)).getText().toString());
        assertNotNull(viewWithText(activity.findViewById(R.id.rateBody), "TENT ONLY"));
        activity.findViewById(R.id.amenities_title_Layout).performClick();
        // idleFor moves the looper clock forward one second so the section's delayed work finishes
        // before its content is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(viewWithText(activity.findViewById(R.id.amenities_recycler_view), "Boat Ramp"));
        assertNotNull(viewWithText(activity.findViewById(R.id.amenities_recycler_view), "Playground"));

        // Opening another section closes Amenities; one tap opens it again.
        activity.findViewById(R.id.description_title_Layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening Description leaves Amenities GONE, so at most one of these sections is open at a
        // time.
        assertEquals(View.GONE, activity.findViewById(R.id.amenities_content_Layout).getVisibility());
        activity.findViewById(R.id.amenities_title_Layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.amenities_content_Layout).getVisibility());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call would give null.
     * updateAndGet therefore keeps the first non-null intent while waitUntil polls. The assertion
     * fails if no activity is started within the polling bound.
     */
    public static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitUntil(() -> started.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(started.get());
        return started.get();
    }

    private static CampsiteListActivity findFirst() throws InterruptedException {
        FacilityDetailActivity activity = openFacility("Sunflower Group Camp");
        View findFirst = activity.findViewById(R.id.findFirstBtn);
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);
        findFirst.performClick();
        Intent list = nextStarted(activity);
        assertEquals(CampsiteListActivity.class.getName(), list.getComponent().getClassName());
        CampsiteListActivity listActivity = setup(CampsiteListActivity.class, list);
        // Idle so the list's first load runs before callers read its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return listActivity;
    }

    @Test
    public void findFirstOpensTheCampsiteListWithTheFacilitySites() throws Exception {
        CampsiteListActivity list = findFirst();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
        assertEquals("Sunflower Group Camp", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        // The count includes header views, so a count above the header count means at least one
        // site row.
        assertTrue(rows.getAdapter().getCount() > rows.getHeaderViewsCount());
    }

    @Test
    public void findACampsiteAsksForTheDatesThenListsTheSites() throws Exception {
        FacilityDetailActivity activity = openFacility("Sunflower Group Camp");
        waitUntil(() -> activity.findViewById(R.id.findFirstBtn).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.findCampsiteLy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The calendar: the user taps an arrival and a departure two nights later, then OK.
        DialogFragment calendar = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CALENDAR_DIALOG");
        assertNotNull(calendar);
        CaldroidFragment widget = (CaldroidFragment) calendar.getChildFragmentManager().findFragmentByTag("CALENDAR_WIDGET");
        // The current page index modulo 4 selects the entries in the widget's fragment list and
        // adapter list that back the month on screen. Both lookups use the same index, so the grid
        // and its date list match.
        GridView days = widget.getFragments().get(widget.getDateViewPager().getCurrentItem() % 4).getGridView();
        List<DateTime> shown = widget.getDatePagerAdapters().get(widget.getDateViewPager().getCurrentItem() % 4).getDatetimeList();
        DateTime today = DateTime.today(TimeZone.getDefault());
        // Tomorrow and three days out are two nights apart. For each day, its position in the
        // shown date list is found by a linear search, and the grid item at that position is
        // clicked as a user tap would be.
        for (DateTime day : new DateTime[]{today.plusDays(1), today.plusDays(3)}) {
            int at = 0;
            while (!shown.get(at).isSameDayAs(day)) at++;
            days.performItemClick(days.getAdapter().getView(at, null, days), at, at);
        }
        // OK confirms the chosen dates, and the next started activity is expected to be the
        // campsite list.
        calendar.getDialog().findViewById(R.id.ok).performClick();

        Intent list = nextStarted(activity);
        assertEquals(CampsiteListActivity.class.getName(), list.getComponent().getClassName());
        CampsiteListActivity listActivity = setup(CampsiteListActivity.class, list);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((PullToRefreshListView) listActivity.findViewById(R.id.site_list)).getRefreshableView();
        assertTrue(rows.getAdapter().getCount() > rows.getHeaderViewsCount());
    }

    @Test
    public void aNonClientFacilityShowsTheFacilitiesNearbyThatOpenHere() throws Exception {
        FacilityDetailActivity activity = openFacility("Smoky Hill River Camp");
        // This screen starts the non-client screen by itself, with no tap, once it opens a
        // non-client facility.
        Intent next = nextStarted(activity);
        assertEquals(NonClientFacilityDetailActivity.class.getName(), next.getComponent().getClassName());
        NonClientFacilityDetailActivity nonClient = setup(NonClientFacilityDetailActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(viewWithText(nonClient.getWindow().getDecorView(), "Prairie Lake State Park"));
        tap(nonClient, "Sunflower Group Camp");
        Intent detail = nextStarted(nonClient);
        assertEquals(FacilityDetailActivity.class.getName(), detail.getComponent().getClassName());
        FacilityDetailActivity nearby = setup(FacilityDetailActivity.class, detail);
        assertEquals("Sunflower Group Camp, KS", ((TextView) nearby.findViewById(R.id.facilityName)).getText().toString());
        // After going back, the non-client screen must still show its own name in both the toolbar
        // and the header, not the name of the facility it opened.
        nearby.onBackPressed();   // back to Smoky Hill: it still shows its own name
        assertEquals("Smoky Hill River Camp", ((TextView) nonClient.findViewById(R.id.toolbar_text_view)).getText().toString());
        assertEquals("Smoky Hill River Camp", ((TextView) nonClient.findViewById(R.id.campsite_name)).getText().toString());
    }

    /** A browser is installed: it takes the http links that the app opens with ACTION_VIEW. */
    public static void installBrowser() {
        // A browser activity is registered with the shadow package manager under an http
        // ACTION_VIEW filter, so such intents resolve. addActivityIfNotPresent lets several tests
        // call this without conflict.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    @Test
    public void groupBookingAndLinksLeadToTheWebSite() throws Exception {
        installBrowser();

        FacilityDetailActivity activity = openFacility("Sunflower Group Camp");
        waitUntil(() -> activity.findViewById(R.id.findFirstBtn).getVisibility() == View.VISIBLE);
        RecyclerView groups = activity.findViewById(R.id.site_groups_list);
        // The adapter counts one caption row in addition to the group areas.
        assertEquals(3, groups.getAdapter().getItemCount());   // the caption row and two group areas
        activity.findViewById(R.id.site_groups_book_now_ly).performClick();
        // The group booking URL is built on the server origin, with the contract code and park id
        // as query parameters.
        assertEquals(server.url() + "groupSites.do?contractCode=KS&parkId=1005", nextStarted(activity).getDataString());

        WebView notes = activity.findViewById(R.id.notes_view);
        // The notes HTML is read from the last loadDataWithBaseURL call. Its link is relative, so
        // the test resolves it against the server origin before passing it on.
        String html = shadowOf(notes).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("href=\"group-camping\""));
        // Calling the client's shouldOverrideUrlLoading directly acts like a tap on the link. The
        // expected result is the app's own WebActivity, not the browser.
        shadowOf(notes).getWebViewClient().shouldOverrideUrlLoading(notes, server.url() + "group-camping");
        Intent page = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
    }

    private static CampsiteDetailActivity openFirstSite(CampsiteListActivity list, AtomicReference<String> siteName) throws InterruptedException {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
        // Positions count header views, so the first site is at the header count. getItem, getView
        // and performItemClick all take that same absolute position.
        int first = rows.getHeaderViewsCount();
        // The site's name is captured before the click so the caller can compare it with the
        // detail screen's title.
        siteName.set(((Product<?>) rows.getAdapter().getItem(first)).getName());
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);
        Intent detail = nextStarted(list);
        assertEquals(CampsiteDetailActivity.class.getName(), detail.getComponent().getClassName());
        CampsiteDetailActivity detailActivity = setup(CampsiteDetailActivity.class, detail);
        shadowOf(Looper.getMainLooper()).idle();
        return detailActivity;
    }

    @Test
    public void aListedSiteOpensItsDetail() throws Exception {
        AtomicReference<String> siteName = new AtomicReference<>();
        CampsiteDetailActivity detail = openFirstSite(findFirst(), siteName);
        assertEquals(siteName.get(), ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void bookingASiteFromItsDetailOpensItsBookingDetails() throws Exception {
        AtomicReference<LoginProfile> profile = new AtomicReference<>();
        // Signs in through the API first and keeps the profile from the success callback.
        // waitUntil holds the test until the profile arrives, so the booking step runs while
        // signed in.
        RAApplication.getInstance().getCache().api().login("demo@example.com", "password", false, false, new ApiCallback<LoginProfile>() {
            @Override
            public void onSuccess(LoginProfile result) {
                profile.set(result);
            }
        });
        waitUntil(() -> profile.get() != null);
        CampsiteDetailActivity detail = openFirstSite(findFirst(), new AtomicReference<>());

        detail.findViewById(R.id.btn_book_online).performClick();
        assertEquals(CartDetailActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
