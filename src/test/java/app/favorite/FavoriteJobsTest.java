/*
 * Runs the favourite and list presenters and screens end to end against a BackendServer that is
 * started for each test, after signing in through LoginPresenter. Presenter views are dynamic
 * proxies built by Rec, which records each call so that a test can wait for a named callback and
 * read its arguments. Helpers create a list and add favourites to it through the same presenters
 * before a scenario runs. Screen tests post sticky EventBus events to hand data to activities
 * built by Robolectric.
 */
package app.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.StartTest;

import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItemIndex;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryEvent;
import com.pelvivio.awo.mobile.ra.model.favorite.MultipleItemIndices;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Leg;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest;
import com.pelvivio.awo.mobile.ra.modules.facility.FacilityDetailActivityTest;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddGooglePlaceActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavListDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginPresenter;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.RecAreaServiceImpl;
import app.api.ReservationApi;
import app.view.FavoriteView2;
import app.view.LocationChangeListener;
import backend.BackendServer;

/**
 * The favourites and lists jobs through their presenters, against the backend stand-in, signed in
 * as its demo customer.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {

    private BackendServer server;
    private ReservationApi api;

    /** A view that records each call the presenter makes on it. */
    static final class Rec<T> {
        /**
         * Each entry is the method name and its argument array, in call order; await removes the
         * entries it returns.
         */
        final List<Object[]> calls = new ArrayList<>();
        final T view;

        @SuppressWarnings("unchecked")
        Rec(Class<T> type) {
            // Every interface method lands here. Methods returning boolean answer false and all
            // others answer null, so the presenter sees a view that accepts each call and does
            // nothing.
            view = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
                calls.add(new Object[]{m.getName(), args});
                return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        }

        /** Waits for the next call of that name and gives its arguments. */
        Object[] await(String name) throws InterruptedException {
            // Polls for up to 10 seconds and idles the main looper each round, so callbacks posted
            // to it run before the scan.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < calls.size(); i++) {
                    // The name is checked before showError for each entry, so await("showError")
                    // returns the error call instead of failing. Any other await fails as soon as
                    // a showError entry comes before its match in the list.
                    if (name.equals(calls.get(i)[0])) return (Object[]) calls.remove(i)[1];
                    if ("showError".equals(calls.get(i)[0])) throw new AssertionError("error: " + Arrays.toString((Object[]) calls.get(i)[1]));
                }
                // Gives other threads time between rounds.
                Thread.sleep(5);
            }
            throw new AssertionError("no " + name + " in " + calls.size() + " calls");
        }
    }

    @Before
    public void signIn() throws Exception {
        // A new server for each test; its url is published through the ra.origin system property
        // before the service object is created.
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
        api = new RecAreaServiceImpl();
        Rec<LoginPresenter.LoginView> login = new Rec<>(LoginPresenter.LoginView.class);
        LoginPresenter presenter = new LoginPresenter(api, null);
        presenter.attachView(login.view);
        presenter.login("demo@example.com", "password", false);
        // Waiting for onLoggedIn means each test body runs only after sign-in succeeded; a
        // showError from the login view fails setup instead.
        login.await("onLoggedIn");
    }

    @After
    public void stop() {
        server.stop();
        // System properties are JVM-wide, so this one is cleared to keep the stopped server's url
        // from reaching later tests.
        System.clearProperty("ra.origin");
    }

    /**
     * Creates a list, adds one new favourite per facility id to it, and returns the list as loaded
     * afterwards, so its locations include those facilities. Each favourite is added and awaited
     * before the next one starts; with no ids it returns the empty list as loaded.
     */
    private Itinerary newList(String name, long... facilityIds) throws Exception {
        Rec<app.itinerary.ItineraryView> view = new Rec<>(app.itinerary.ItineraryView.class);
        ItineraryPresenter2 lists = new ItineraryPresenter2(api);
        lists.setView(view.view);
        lists.createItinerary(name);
        Itinerary itinerary = (Itinerary) view.await("onItineraryCreated")[0];
        for (long id : facilityIds) {
            Rec<app.favoriteview.FavoriteView> fav = new Rec<>(app.favoriteview.FavoriteView.class);
            FavoritePresenter add = new FavoritePresenter(api);
            add.setView(fav.view);
            long favoriteId = addFavorite(id);
            com.pelvivio.awo.mobile.ra.model.favorite.AddFavoriteToItinerariesInfo info =
                    new com.pelvivio.awo.mobile.ra.model.favorite.AddFavoriteToItinerariesInfo();
            // The favourite joins only the list just created, named by its id as a long.
            info.setExistingItineraryIDs(Arrays.asList((long) itinerary.getId()));
            add.addToItineraries(favoriteId, info);
            fav.await("showAddedToItineraries");
        }
        // The list from onItineraryCreated was captured before the favourites were added, so it is
        // loaded again.
        lists.loadItinerary(itinerary);
        return (Itinerary) view.await("showItinerary")[0];
    }

    /**
     * Adds the facility with key "KS" and the given id to the favourites and returns the new
     * favourite's id from the onSuccess callback.
     */
    private long addFavorite(long facilityId) throws Exception {
        Rec<app.core.SyncCallback> sync = new Rec<>(app.core.SyncCallback.class);
        FavoriteActions.addFavorite(new FacilityKey("KS", facilityId), sync.view, api);
        return ((com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite) sync.await("onSuccess")[0]).getId();
    }

    /**
     * Two favourites show as two rows. Calling addFavorite at position 1 with the key of an
     * existing favourite removes it, which is reported as removeFavoriteAt(1), and a reload then
     * shows one row.
     */
    @Test
    public void favoritesLoadAndARemovedOneLeavesTheList() throws Exception {
        addFavorite(1001);
        addFavorite(1002);
        Rec<FavoriteView2> view = new Rec<>(FavoriteView2.class);
        FavoritePresenter2 presenter = new FavoritePresenter2(api, null);
        presenter.setView(view.view);

        presenter.loadFavorites(true);
        CustomerFavorites shown = (CustomerFavorites) view.await("showFavorites")[0];
        assertEquals(2, shown.getFavorites().size());

        presenter.addFavorite(1, shown.getFavorites().get(1).getFacilityInfo().getFacilityKey());
        assertEquals(1, view.await("removeFavoriteAt")[0]);
        presenter.loadFavorites(true);
        shown = (CustomerFavorites) view.await("showFavorites")[0];
        assertEquals(1, shown.getFavorites().size());
    }

    @Test
    public void aFavoriteRowOpensItsFirstSite() throws Exception {
        addFavorite(1001);
        // The preference flag and the static search filter are set before HomeActivity is built,
        // since its setup runs inside buildActivity(...).setup().
        PrefsUtils.getInstance().put("isLogin", Boolean.TRUE);
        HomeActivity.searchFilter = new RAFilter();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.action_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opens as a popup window, and its my_favorites entry is tapped through
        // Robolectric's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_favorites).performClick();

        CartJobsTest.waitUntil(() -> home.findViewById(R.id.favList) != null
                && ((RecyclerView) home.findViewById(R.id.favList)).getAdapter().getItemCount() == 1);
        RecyclerView rows = home.findViewById(R.id.favList);
        // A RecyclerView creates view holders only once it is measured and laid out, so the list
        // gets a 1080 by 1920 size before row 0's holder is requested.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.facility_name);
        assertEquals("Prairie Lake State Park", ((TextView) name).getText().toString());
        while (!name.hasOnClickListeners()) name = (View) name.getParent();
        name.performClick();

        Intent open = FacilityDetailActivityTest.nextStarted(home);
        assertEquals(CampsiteDetailActivity.class.getName(), open.getComponent().getClassName());
        CampsiteDetailActivity site = Robolectric.buildActivity(CampsiteDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        StartTest.collect(site.getWindow().getDecorView(), shown);
        assertEquals("A01", ((TextView) site.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue("shown: " + shown, shown.stream().anyMatch(t -> t.contains("RV ELECTRIC")));
        assertTrue("shown: " + shown, shown.stream().anyMatch(t -> t.contains("$25.00")));
    }

    /**
     * A list created with no facilities is renamed, then removed through
     * ItineraryPresenter2.addItineraryItem. That call reports position 0 through showRenamed, and
     * the reload then finds no lists.
     */
    @Test
    public void aListIsCreatedRenamedAndDeleted() throws Exception {
        Itinerary trip = newList("Summer trip");

        Rec<LocationChangeListener> detail = new Rec<>(LocationChangeListener.class);
        ItineraryPresenter presenter = new ItineraryPresenter(api);
        presenter.setView(detail.view);
        // Takes the list id, the new name and the old name; the renamed list comes back through
        // showItinerary.
        presenter.createItinerary(trip.getId(), "Fall trip", "Summer trip");
        assertEquals("Fall trip", ((Itinerary) detail.await("showItinerary")[0]).getItineraryInfo().getName());

        Rec<app.itinerary.ItineraryView> grid = new Rec<>(app.itinerary.ItineraryView.class);
        ItineraryPresenter2 lists = new ItineraryPresenter2(api);
        lists.setView(grid.view);
        lists.addItineraryItem(0, trip);
        assertEquals(0, grid.await("showRenamed")[0]);
        lists.loadItineraries(true);
        List<?> left = (List<?>) grid.await("showItineraries")[0];
        // An empty reload may come as null or as an empty list; both count as no lists left.
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void reorderingStopsSavesTheNewOrder() throws Exception {
        Itinerary trip = newList("Loop", 1001, 1002, 1003);
        int first = trip.getLocations().get(0).getId();
        int last = trip.getLocations().get(2).getId();

        MultipleItemIndices order = new MultipleItemIndices();
        // Each ItemIndex pairs a location id with its new position: the last location goes to 0,
        // the middle stays at 1 and the first goes to 2.
        order.setItemIndexes(Arrays.asList(new ItemIndex(last, 0),
                new ItemIndex(trip.getLocations().get(1).getId(), 1), new ItemIndex(first, 2)));
        Rec<LocationChangeListener> detail = new Rec<>(LocationChangeListener.class);
        ItineraryPresenter presenter = new ItineraryPresenter(api);
        presenter.setView(detail.view);
        int[] savedCalls = {0};
        // The callback counts saves; it must run once for the valid order and never for the
        // refused one.
        presenter.addItems(trip.getId(), order, () -> savedCalls[0]++);

        Itinerary saved = (Itinerary) detail.await("showItinerary")[0];
        assertEquals(last, saved.getLocations().get(0).getId());
        assertEquals(first, saved.getLocations().get(2).getId());
        assertEquals(1, savedCalls[0]);
        // an order naming an item that the list doesn't hold is refused: the new order isn't kept
        order.setItemIndexes(Arrays.asList(new ItemIndex(-1, 0)));
        presenter.addItems(trip.getId(), order, () -> savedCalls[0]++);
        // Waits for the error itself, since Rec.await matches the name before it treats showError
        // as a failure.
        detail.await("showError");
        assertEquals(1, savedCalls[0]);
    }

    @Test
    public void routeModeShowsTheDistanceAndTimeOfEachLeg() throws Exception {
        Itinerary trip = newList("Drive", 1001, 1002, 1003);
        Rec<app.view.ItineraryView> map = new Rec<>(app.view.ItineraryView.class);
        FavoriteItineraryPresenter route = new FavoriteItineraryPresenter(api);
        route.setView(map.view);
        // Asks for a driving route through the list's three locations; the Direction arrives
        // through showDirections.
        route.getDriveRoute(trip.getLocations());
        Direction direction = (Direction) map.await("showDirections")[0];

        // The map screen hands route mode back to the list screen this way.
        EventBus.getDefault().postSticky(new ItineraryEvent(trip, direction, true));
        // The event is posted before the activity is built, so it is already waiting when the
        // screen starts.
        FavListDetailActivity screen = Robolectric.buildActivity(FavListDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView routes = screen.findViewById(R.id.listRouteRecyclerView);
        assertEquals(View.VISIBLE, routes.getVisibility());
        // Three rows for the three locations.
        assertEquals(3, routes.getAdapter().getItemCount());
        Leg leg = direction.getRoutes().get(0).getLegs().get(0);
        TextView first = routes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.distance);
        // The first row shows the first leg's miles and duration joined by one space, formatted by
        // the same AppUtils helpers.
        assertEquals(AppUtils.formatMiles(leg.getDistance()) + " " + AppUtils.formatDuration(leg.getDuration()),
                first.getText().toString());
        View lastLeg = routes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.distance_content);
        // The last row's distance block is hidden.
        assertEquals(View.GONE, lastLeg.getVisibility());
    }

    @Test
    public void aSearchedPlaceIsAddedToTheList() throws Exception {
        Itinerary trip = newList("Weekend", 1001);
        // the lists screen hands the list to its detail screen this way
        EventBus.getDefault().postSticky(trip);
        ActivityController<FavListDetailActivity> lists = Robolectric.buildActivity(FavListDetailActivity.class).setup();
        FavListDetailActivity screen = lists.get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.btnPlace).performClick();
        // The place screen is opened for a result; its intent is reused to build
        // AddGooglePlaceActivity and later to hand the result back.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddGooglePlaceActivity add = Robolectric.buildActivity(AddGooglePlaceActivity.class, open).setup().get();
        ((EditText) add.findViewById(R.id.place_text)).setText("Topeka");
        RecyclerView places = add.findViewById(R.id.place_list);
        // Typing starts a place search. The test waits for result rows, then lays the list out so
        // row 0 has a view holder to click.
        CartJobsTest.waitUntil(() -> places.getAdapter().getItemCount() > 0);
        places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 1080, 1920);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        CartJobsTest.waitUntil(add::isFinishing);
        // The finished place screen's result code and data are handed to the list screen as if
        // that screen had returned.
        shadowOf(screen).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        StartTest.collect(screen.getWindow().getDecorView(), shown);
        assertTrue("shown: " + shown, shown.contains("Topeka"));
        // The one facility from newList plus the added place make two places.
        assertTrue("shown: " + shown, shown.contains("(2 Places)"));
        lists.pause().stop().destroy();
    }
}
