/*
 * Follows one booking from the facility detail screen through the site list, site detail and
 * booking details screens to the other-details form, building each screen from the intent the
 * previous one started. It runs its own BackendServer for the class and reuses the call, signIn
 * and waitUntil helpers of CartJobsTest. Every activity built is recorded in started, and after
 * each test they are all torn down and the sticky events removed, so no screen or event lingers
 * into another test.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.call;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.signIn;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartOrderVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDiscountActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ReservationApi;
import backend.BackendServer;
import callback.ApiCallback;

/**
 * A booking at a facility that asks for other details (the party's arrival time), against the backend
 * stand-in: the booking details once saved lead to the other-details form, which refuses a time it
 * can't read and saves a good one, after which the cart opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherDetailsTest {

    private static BackendServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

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

    @After
    public void destroyActivities() {
        // Each screen is paused, stopped and destroyed in turn, then the list and the sticky
        // events are cleared.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Waits for the activity that from starts, checks its class, builds it from that intent,
     * records its controller and idles so it can bind its data.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        AtomicReference<Intent> intent = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // one seen; calling it again on a later poll would return null and the wait would never
        // end.
        waitUntil(() -> intent.updateAndGet(i -> i != null ? i : shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent.get().getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.get()).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static EditText field(LinearLayout form) {
        // Only direct children of the form are checked; the first EditText found is returned.
        for (int i = 0; i < form.getChildCount(); i++) if (form.getChildAt(i) instanceof EditText) return (EditText) form.getChildAt(i);
        throw new AssertionError("no text field");
    }

    @Test
    public void aBookingAsksForTheArrivalTimeAndSavesIt() throws Exception {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        signIn(api);
        FacilityDetail facility = call((ApiCallback<FacilityDetail> cb) -> api.getFacilityDetail("KS", 1080, cb));
        // Posted as a sticky event because FacilityDetailActivity is built without an intent and
        // reads its facility from the bus.
        EventBus.getDefault().postSticky(facility);
        ActivityController<FacilityDetailActivity> facilityScreen = Robolectric.buildActivity(FacilityDetailActivity.class).setup();
        started.add(facilityScreen);
        View findFirst = facilityScreen.get().findViewById(R.id.findFirstBtn);
        // The find button becomes visible only after the screen has loaded, so it is clicked only
        // then.
        waitUntil(() -> findFirst.getVisibility() == View.VISIBLE);
        findFirst.performClick();

        CampsiteListActivity list = next(facilityScreen.get(), CampsiteListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.site_list)).getRefreshableView();
        // Header views come first in the ListView, so the first site row sits at position
        // getHeaderViewsCount(); that position is also passed as the item id.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);
        CampsiteDetailActivity site = next(list, CampsiteDetailActivity.class);
        site.findViewById(R.id.btn_book_online).performClick();

        CartDetailActivity bookingDetails = next(site, CartDetailActivity.class);
        // Saving the booking details unchanged leads to the other-details form, because this
        // facility asks for them.
        bookingDetails.findViewById(R.id.detailSave).performClick();
        CartDiscountActivity otherDetails = next(bookingDetails, CartDiscountActivity.class);
        assertEquals("Arrival at High Plains Lake Campground", ((TextView) otherDetails.findViewById(R.id.discountTitle)).getText().toString());
        EditText arrivalTime = field(otherDetails.findViewById(R.id.discountForm));

        // Text that can't be read as a time must bring up a dialog and leave the form open.
        arrivalTime.setText("soon");
        otherDetails.findViewById(R.id.discountSave).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(otherDetails.isFinishing());

        ShadowDialog.getLatestDialog().dismiss();
        arrivalTime.setText("4:30 PM");
        otherDetails.findViewById(R.id.discountSave).performClick();
        // A readable time is saved, the form finishes and the cart review is started.
        waitUntil(otherDetails::isFinishing);
        assertEquals(CartReviewActivity.class.getName(), shadowOf(otherDetails).getNextStartedActivity().getComponent().getClassName());
        // The cart is read from its sticky event; the first order of the first contract should no
        // longer require other details.
        ShoppingCartOrderVO order = EventBus.getDefault().getStickyEvent(ShoppingCartVO.class)
                .getContractViewList().get(0).getCartOrderViews().get(0);
        assertFalse(order.isOtherDetailsRequired());
        // Read again from the server to prove the arrival time was stored.
        BookingOtherDetailsVO saved = call((ApiCallback<BookingOtherDetailsVO> cb) -> api.getBookingOtherDetails(0, order.getCartItemId(), cb));
        assertEquals("4:30 PM", saved.getBookingOptions().getSections().get(0).getChildren().get(0).getValue());
    }
}
