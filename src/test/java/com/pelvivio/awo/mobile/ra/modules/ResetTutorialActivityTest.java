package com.pelvivio.awo.mobile.ra.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial of a first launch: skipping it ends the first launch and opens Home.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetTutorialActivityTest {

    @Test
    public void skippingTheFirstLaunchTutorialOpensHome() {
        Intent start = new Intent(RAApplication.getInstance(), ResetTutorialActivity.class).putExtra("firstLaunch", true);
        ResetTutorialActivity tutorial = Robolectric.buildActivity(ResetTutorialActivity.class, start).setup().get();

        tutorial.findViewById(R.id.skip).performClick();
        // ButterKnife's debounced clicks re-enable on the next main-looper turn
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsUtils.getInstance().getBoolean("firstLaunch", true));
    }
}
