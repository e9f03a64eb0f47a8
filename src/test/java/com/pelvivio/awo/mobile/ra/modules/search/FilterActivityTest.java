package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The facility filter: the chosen interest and facility type come back as the search filter.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void applyReturnsTheChosenFilter() {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        filter.findViewById(R.id.tour).performClick();
        filter.findViewById(R.id.state).performClick();
        filter.findViewById(R.id.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        RAFilter result = shadow.getResultIntent().getParcelableExtra("filter");
        assertEquals("tour", result.getInterest());
        assertEquals("STATE", result.getFacilityType());
        assertSame(HomeActivity.searchFilter.getInterest(), result.getInterest());
    }
}
