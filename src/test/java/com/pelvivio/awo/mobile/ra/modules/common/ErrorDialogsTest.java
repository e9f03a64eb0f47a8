/*
 * Robolectric tests that pass ServerException codes to a screen's handleServerError and check the
 * dialog that follows. Each test opens a fresh WebActivity, idles the main looper so the dialog is
 * shown, and reads it through ShadowAlertDialog. The 401 case also clicks the dialog's positive
 * button and reads the next started activity.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Server errors as every screen shows them: a 500 gets the server-error dialog, an expired login
 * the dialog that leads to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogsTest {

    /**
     * WebActivity is used as the host screen because it needs only a "url" extra to start.
     */
    private static WebActivity screen() {
        Intent start = new Intent(RAApplication.getInstance(), WebActivity.class).putExtra("url", "https://portal.example/");
        return Robolectric.buildActivity(WebActivity.class, start).setup().get();
    }

    @Test
    public void serverErrorShowsTheServerErrorDialog() {
        WebActivity activity = screen();

        activity.handleServerError(new ServerException(500));
        // The dialog appears only after a looper pass, so the latest dialog is read after idling.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is compared with the app's own string resource, so the check holds whatever
        // text the resource holds.
        assertEquals(activity.getString(R.string.alert_internal_server_error), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void expiredLoginLeadsToSignIn() {
        WebActivity activity = screen();

        activity.handleServerError(new ServerException(401));
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button is what leads on to sign-in. The second idle lets the activity start
        // run before the intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The target is compared by class-name string.
        assertEquals("com.pelvivio.awo.mobile.ra.modules.login.LoginActivity", next.getComponent().getClassName());
    }
}
