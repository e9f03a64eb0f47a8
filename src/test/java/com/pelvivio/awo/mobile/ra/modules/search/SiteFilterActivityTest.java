package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The campsite filter of one facility: opened for a campsite search it needs the dates.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteFilterActivityTest {

    @Test
    public void campsiteSearchWithoutDatesIsRefused() {
        Intent start = new Intent(RAApplication.getInstance(), SiteFilterActivity.class).putExtra("FLAG_CAMPSITE", "FLAG_CAMPSITE");
        SiteFilterActivity filter = Robolectric.buildActivity(SiteFilterActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        filter.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(filter.isFinishing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(filter.getString(R.string.date_error), shadowOf(alert).getMessage().toString());
    }
}
