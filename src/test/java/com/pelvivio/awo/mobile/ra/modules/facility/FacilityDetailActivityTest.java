package com.pelvivio.awo.mobile.ra.modules.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import callback.ApiCallback;

/**
 * The facility screen as Home opens it (sticky FacilityDetail from the API), against the backend
 * stand-in: it fills once the contract's display config arrives, "find first" opens the campsite
 * list with the facility's sites, a listed site opens its detail, and booking it from there (signed
 * in) opens its booking details.
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityDetailActivityTest {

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

    /** Activities started by a test, destroyed after it so they leave the event bus. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static <T extends android.app.Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        return setup(FacilityDetailActivity.class, null);
    }

    @Test
    public void facilityFillsOnceTheDisplayConfigArrives() throws Exception {
        FacilityDetailActivity activity = openFacility("KS", 1001);
        View findFirst = activity.findViewById(R.id.findFirstBtn);
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, findFirst.getVisibility());
        assertEquals("Prairie Lake State Park, KS", ((TextView) activity.findViewById(R.id.facilityName)).getText().toString());
    }

    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitUntil(() -> started.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(started.get());
        return started.get();
    }

    private static CampsiteListActivity findFirst(String contractCode, long id) throws InterruptedException {
        FacilityDetailActivity activity = openFacility(contractCode, id);
        View findFirst = activity.findViewById(R.id.findFirstBtn);
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);
        findFirst.performClick();
        Intent list = nextStarted(activity);
        assertEquals(CampsiteListActivity.class.getName(), list.getComponent().getClassName());
        CampsiteListActivity listActivity = setup(CampsiteListActivity.class, list);
        shadowOf(Looper.getMainLooper()).idle();
        return listActivity;
    }

    @Test
    public void findFirstOpensTheCampsiteListWithTheFacilitySites() throws Exception {
        CampsiteListActivity list = findFirst("KS", 1002);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
        assertEquals("Cottonwood Bend Campground", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(rows.getAdapter().getCount() > rows.getHeaderViewsCount());
    }

    private static CampsiteDetailActivity openFirstSite(CampsiteListActivity list, AtomicReference<String> siteName) throws InterruptedException {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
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
        CampsiteDetailActivity detail = openFirstSite(findFirst("KS", 1002), siteName);
        assertEquals(siteName.get(), ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void bookingASiteFromItsDetailOpensItsBookingDetails() throws Exception {
        AtomicReference<LoginProfile> profile = new AtomicReference<>();
        RAApplication.getInstance().getCache().api().login("demo@example.com", "password", false, false, new ApiCallback<LoginProfile>() {
            @Override
            public void onSuccess(LoginProfile result) {
                profile.set(result);
            }
        });
        waitUntil(() -> profile.get() != null);
        CampsiteDetailActivity detail = openFirstSite(findFirst("KS", 1002), new AtomicReference<>());

        detail.findViewById(R.id.btn_book_online).performClick();
        assertEquals(CartDetailActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
