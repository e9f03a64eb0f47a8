/*
 * Robolectric tests of the sign-in screen against a local BackendServer. signIn fills the form,
 * optionally ticks remember, taps the button and polls the looper until the screen finishes. The
 * tests then check the result code, the app's logged-in state, and the password row saved in the
 * local authorization table.
 */
package com.pelvivio.awo.mobile.ra.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Sign-in against the backend stand-in: the demo customer is signed in and the screen returns
 * 8888 to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        // Port 0 takes a free port, and the actual URL is put in "ra.origin" until the class
        // finishes.
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    @Test
    public void signInReturnsLoggedIn() throws Exception {
        LoginActivity login = signIn(false);
        // The result code must equal LoginActivity's own RESULT_LOGGED_IN constant.
        assertEquals(LoginActivity.RESULT_LOGGED_IN, shadowOf(login).getResultCode());
        assertTrue(AppUtils.isLoggedIn());
    }

    @Test
    public void rememberedPasswordIsNotStoredAsTyped() throws Exception {
        signIn(true);

        // Reads the saved password for the demo account straight from the app's local database.
        Cursor cursor = RAApplication.getInstance().getGisHelper()
                .rawQuery("SELECT password FROM authorization WHERE email = ?", new String[]{"demo@example.com"});
        assertTrue(cursor.moveToFirst());
        String stored = cursor.getString(0);
        cursor.close();
        // The check only requires that the stored value differ from the typed password. It does
        // not check how the value was derived.
        assertNotEquals("password", stored);
    }

    private static LoginActivity signIn(boolean remember) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("password");
        if (remember) {
            // Clicking toggles the remember option on before submitting.
            login.findViewById(R.id.login_remember).performClick();
        }
        login.findViewById(R.id.login_button).performClick();

        // Polls up to 300 rounds of 20 ms, and stops early once the screen is finishing after a
        // successful sign-in. It returns even if the screen never finishes, leaving the callers'
        // assertions to fail.
        for (int i = 0; i < 300 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return login;
    }
}
