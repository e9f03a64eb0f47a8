/*
 * Runs the app from its launcher entry the way a device would, against a BackendServer started
 * once per class and reached through the ra.origin property. Before each test, the device gets
 * granted location permissions, enabled providers and a fix near Salina. launch builds the splash
 * activity from the manifest's launch intent. follow advances the looper until an activity starts
 * another one, then builds that one. show settles each activity, prints its visible texts and
 * saves a PNG of it. Other tests reuse collect and placeAt.
 */
package com.pelvivio.awo.mobile.ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.ResetTutorialActivity;
import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start: the backend stand-in on this machine, then the manifest's launcher activity as a
 * device starts it, following each screen that it leads to. Each screen's texts are printed and
 * its picture saved under target/screens. This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Shared by every test in the class; port 0 lets it take any free port.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws IOException {
        server = BackendServer.start(0);
        // Set before any activity is built, so the app is pointed at this server.
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared and the server stopped, so nothing from this class is left for
        // later test classes.
        System.clearProperty("ra.origin");
        server.stop();
    }

    @Before
    public void placeTheDevice() {
        // Set again before each test, so every test begins at the same point even if an earlier
        // one moved the device.
        placeNearSalina();
    }

    /** The device: location on and allowed, standing near Salina, Kansas. */
    public static void placeNearSalina() {
        placeAt(38.84, -97.61);
    }

    /** The device: location on and allowed, standing at the point. */
    public static void placeAt(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted, so the app's permission checks pass without a
        // prompt.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network providers are enabled, but the simulated fix comes only from GPS.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    @Test
    public void firstLaunchShowsTheTutorialThenHomeWithNearbyFacilitiesAndALaterLaunchGoesHome() {
        Activity tutorial = follow(launch());
        assertEquals(ResetTutorialActivity.class, tutorial.getClass());

        // Skip leads from the tutorial to home, which must list a facility name served by the
        // backend.
        tutorial.findViewById(R.id.skip).performClick();
        Activity home = follow(tutorial);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue("Home lists facilities from the backend", shows(home, "Prairie Lake State Park"));

        // The user opens the app again: the tutorial is not shown twice.
        assertEquals(HomeActivity.class, follow(launch()).getClass());
    }

    /** Starts the launcher activity that the manifest names, as the device's launcher does. */
    private Activity launch() {
        // The launch intent comes from the package manager, so a change of launcher activity in
        // the manifest fails the next check instead of being bypassed.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The launcher's own intent is passed in, so the splash screen sees what a real launch
        // sends.
        return show(Robolectric.buildActivity(SplashActivity.class, intent).setup());
    }

    /** Lets the screen run (clock and network) until it starts the next one, and shows that. */
    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) {
        // Up to 120 rounds of 500 ms of looper time, 60 s of app time, before failing. Each round
        // also sleeps 5 × 20 ms, so the wait is about 12 s of real time.
        for (int step = 0; step < 120; step++) {
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed only once.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                try {
                    // follow needs intents that name their component; that class is loaded and
                    // built with the intent it was started with.
                    Class<? extends Activity> type = (Class<? extends Activity>)
                            Class.forName(next.getComponent().getClassName());
                    return show(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            settle(Duration.ofMillis(500));
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        // Three seconds of looper time, 30 settle steps, let the screen load before its texts are
        // read.
        settle(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        File dir = new File("target/screens");
        dir.mkdirs();
        // createBitmap rejects a zero width or height, so a view with no size gets no picture,
        // though its texts are still printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named by the activity's simple class name, so a later screen of the same
            // class, such as HomeActivity on the second launch, overwrites the earlier picture.
            try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    /** Runs the main looper for a while of the app's time, giving the network real time too. */
    private static void settle(Duration time) {
        // Time passes in 100 ms steps, so 500 ms is 5 steps and 150 ms would round up to 2. Each
        // step also sleeps 20 ms of real time, so network threads can deliver replies that the
        // looper then handles.
        for (long t = 0; t < time.toMillis(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it, then settling continues.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static boolean shows(Activity activity, String text) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Matches by substring, so a longer text that contains the name also counts.
        return texts.stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Walks the view tree depth first, adding non-empty TextView texts in tree order. A view that
     * is not VISIBLE is skipped with its whole subtree, so a visible child of a hidden parent is
     * never collected.
     */
    public static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
