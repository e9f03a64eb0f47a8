package com.pelvivio.awo.mobile.ra.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.ResetTutorialActivity;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * The launcher screen against the backend stand-in: a first launch goes on to the tutorial, a
 * later one to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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

    /** Runs the main looper (and its clock) until the splash starts the next screen. */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        for (int i = 0; i < 200 && started.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started.set(shadowOf(splash).getNextStartedActivity());
            Thread.sleep(20);
        }
        assertNotNull("the splash started no screen", started.get());
        return started.get();
    }

    @Test
    public void firstLaunchGoesToTheTutorial() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextScreen(splash);

        assertEquals(ResetTutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("firstLaunch", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesHome() throws Exception {
        PrefsUtils.getInstance().put("firstLaunch", Boolean.FALSE);
        shadowOf(RAApplication.getInstance()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextScreen(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
