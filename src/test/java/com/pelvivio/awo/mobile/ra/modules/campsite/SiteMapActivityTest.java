/*
 * Opens a facility's GIS site map the way the app does and inspects the Mapbox map through its
 * style sources, the legend and layer dialogs, the style popup and simulated taps. Each setup call
 * registers its ActivityController in a static list, so destroyActivities can tear every activity
 * down after the test and drop the sticky events. A backend started once for the class serves the
 * API. Map state is always read by asking the MapView for its map and idling the main looper. Most
 * checks poll with waitUntil because sources and rendered features appear asynchronously.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.call;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.map.gis.GISJsonConfig;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import callback.ApiCallback;

/**
 * The GIS site map of a facility, opened from the facility screen's map preview against the backend
 * stand-in: the map holds the facility's sites, amenity points and trail, the legend lists them, a tap on
 * the trail opens its card, a layer switched off stays off in another map style, and a tapped site's
 * card opens the site's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteMapActivityTest {

    private static BackendServer server;
    /**
     * Controllers built by setup during the current test; the list is emptied after each test.
     */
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
        // Each started activity is paused, stopped and destroyed in that order, and the sticky
        // facility detail is removed too, so the next test's facility screen receives only its
        // own.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static <T extends Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
     * non-null one instead of polling past it and losing it.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        return next.get();
    }

    /** The splash's GIS config, then the facility screen as Home opens it; its map preview opens the site map. */
    private static SiteMapActivity openSiteMap() throws InterruptedException {
        // The app's start reads its bundled GIS config off the main thread; the splash's fetch comes after it.
        waitUntil(() -> RAApplication.getInstance().getGisConfig() != null);
        GISJsonConfig config = call((ApiCallback<GISJsonConfig> cb) -> RAApplication.getInstance().getCache().api().getGisConfig(cb));
        // The config fetched from the backend is installed on the application before the facility
        // screen is built.
        RAApplication.getInstance().setGisConfig(config);
        FacilityDetail detail = call((ApiCallback<FacilityDetail> cb) ->
                RAApplication.getInstance().getCache().api().getFacilityDetail("KS", 1080, cb));
        // Posted as sticky so the facility screen finds it when it registers.
        EventBus.getDefault().postSticky(detail);
        FacilityDetailActivity facility = setup(FacilityDetailActivity.class, null);
        View preview = facility.findViewById(R.id.map_container);
        // The preview counts as ready once it has a click listener.
        waitUntil(preview::hasOnClickListeners);
        preview.performClick();
        Intent map = nextStarted(facility);
        assertEquals(SiteMapActivity.class.getName(), map.getComponent().getClassName());
        SiteMapActivity activity = setup(SiteMapActivity.class, map);
        // Five markers in the site source is the point at which the map has loaded the facility's
        // sites.
        waitUntil(() -> features(activity, "source_site_marker").size() == 5);
        return activity;
    }

    /**
     * getMapAsync hands over the map through a callback; idling the main looper lets that callback
     * run before the reference is read.
     */
    private static MapboxMap map(Activity activity) {
        AtomicReference<MapboxMap> map = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        return map.get();
    }

    /**
     * Returns an empty list while the style is not loaded or the source is missing, so waitUntil
     * conditions can call it before the map is ready.
     */
    private static List<Feature> features(Activity activity, String source) {
        Style style = map(activity).getStyle();
        GeoJsonSource geoJson = style == null ? null : (GeoJsonSource) style.getSource(source);
        return geoJson == null ? new ArrayList<>() : geoJson.getFeatures();
    }

    /** A finger lifted on the map where the point is drawn, once the map draws something there. */
    private static void tap(Activity activity, Point point) throws InterruptedException {
        LatLng where = new LatLng(point.latitude(), point.longitude());
        // Waits until some rendered feature lies under the point's screen position, so the tap
        // cannot arrive before the map has drawn there.
        waitUntil(() -> !map(activity).queryRenderedFeatures(map(activity).getProjection().toScreenLocation(where)).isEmpty());
        PointF at = map(activity).getProjection().toScreenLocation(where);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP event is sent, at the projected screen point with no meta state;
        // idling afterwards runs whatever the tap triggers.
        activity.findViewById(R.id.mapView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the dialog fragment with the given tag to be added, then returns its view.
     */
    private static View dialogView(FragmentActivity activity, String tag) throws InterruptedException {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void theMapShowsTheSitesAmenitiesAndTrailWithTheirLegendAndTrailCard() throws Exception {
        SiteMapActivity activity = openSiteMap();

        List<String> sites = new ArrayList<>();
        for (Feature site : features(activity, "source_site_marker")) sites.add(site.getStringProperty("label"));
        // Site labels come back in source order; the last test relies on this when it takes the
        // third feature as L03.
        assertEquals("[L01, L02, L03, H01, G01]", sites.toString());
        assertEquals(7, features(activity, "source_general_marker").size());
        Feature trail = features(activity, "source_shape").get(0);
        assertEquals("trail", trail.getStringProperty("shapeId"));

        activity.findViewById(R.id.btnLegend).performClick();
        View legend = dialogView(activity, "showLegend");
        // The Sites tab has four site-type rows; after switching to Amenities there are three
        // amenity rows.
        assertEquals(4, ((RecyclerView) legend.findViewById(R.id.rvSiteType)).getAdapter().getItemCount());
        legend.findViewById(R.id.amenitiesLayout).performClick();
        assertEquals(3, ((RecyclerView) legend.findViewById(R.id.rvSiteType)).getAdapter().getItemCount());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showLegend")).dismiss();

        List<Point> line = ((com.mapbox.geojson.LineString) trail.geometry()).coordinates();
        // The second vertex of the trail line lies on the drawn line, so a tap there hits the
        // trail.
        tap(activity, line.get(1));
        View card = dialogView(activity, "TrailCardFragment");
        assertEquals("High Plains Lake Loop Trail", ((TextView) card.findViewById(R.id.trailName)).getText().toString());
        assertEquals("Hiking, Biking", ((TextView) card.findViewById(R.id.trailType)).getText().toString());
        assertEquals("Open", ((TextView) card.findViewById(R.id.trailStatus)).getText().toString());
    }

    /** The row of a layer category in the layer toggle, laid out so its views can be tapped. */
    private static View layerRow(View toggle, String category) {
        RecyclerView rows = toggle.findViewById(R.id.rvLayers);
        // The list is measured at exactly 480 wide and at most 2000 high, then laid out, so the
        // RecyclerView binds its child rows and they can be searched and clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            SwitchCompat categorySwitch = rows.getChildAt(i).findViewById(R.id.switchCategory);
            if (category.contentEquals(categorySwitch.getText())) return rows.getChildAt(i);
        }
        // Fails the test when no row's switch carries the category text.
        throw new AssertionError("no layer category " + category);
    }

    @Test
    public void aLayerSwitchedOffStaysHiddenInAnotherMapStyle() throws Exception {
        SiteMapActivity activity = openSiteMap();

        activity.findViewById(R.id.btnLayer).performClick();
        View toggle = dialogView(activity, "toggleLayer");
        ((SwitchCompat) layerRow(toggle, "trail").findViewById(R.id.switchCategory)).performClick();
        // With the trail switched off, only the boundary shape remains in the shape source.
        assertEquals(1, features(activity, "source_shape").size());
        assertEquals("boundary", features(activity, "source_shape").get(0).getStringProperty("shapeId"));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("toggleLayer")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnStyle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The style list is the first child of the latest popup's content view; it is laid out
        // like the layer rows so that its rows exist.
        RecyclerView styles = (RecyclerView) ((ViewGroup) shadowOf(RAApplication.getInstance()).getLatestPopupWindow().getContentView()).getChildAt(0);
        styles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        styles.layout(0, 0, 480, 2000);
        assertEquals("Satellite", ((TextView) styles.getChildAt(1).findViewById(R.id.tvStyle)).getText().toString());
        // Row 1 is Satellite; the wait covers both the style URI and the sites being added back to
        // the new style.
        styles.getChildAt(1).performClick();
        waitUntil(() -> "mapbox://styles/mapbox/satellite-v9".equals(map(activity).getStyle().getUri())
                && features(activity, "source_site_marker").size() == 5);
        // The trail stays out of the shape source in the new style, while all seven amenity points
        // come back.
        assertEquals(1, features(activity, "source_shape").size());
        assertEquals(7, features(activity, "source_general_marker").size());
    }

    @Test
    public void aTappedSiteOpensItsDetail() throws Exception {
        SiteMapActivity activity = openSiteMap();
        // Third site feature, which is L03 in the source order checked in the first test.
        Feature site = features(activity, "source_site_marker").get(2);

        tap(activity, (Point) site.geometry());
        assertEquals("L03", ((TextView) activity.findViewById(R.id.tvSiteNumberLabel)).getText().toString());
        activity.findViewById(R.id.llSiteMapCard).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(CampsiteDetailActivity.class.getName(), detail.getComponent().getClassName());
        CampsiteDetailActivity detailActivity = setup(CampsiteDetailActivity.class, detail);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("L03", ((TextView) detailActivity.findViewById(R.id.toolbar_title)).getText().toString());
        // The detail opened from the map shows the site's name and offers booking.
        assertTrue(detailActivity.findViewById(R.id.btn_book_online).getVisibility() == View.VISIBLE);
    }
}
