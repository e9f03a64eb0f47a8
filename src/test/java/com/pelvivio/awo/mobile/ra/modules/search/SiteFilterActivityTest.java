/*
 * Exercises SiteFilterActivity in campsite mode, selected by the FLAG_CAMPSITE extra, with no
 * backend involved. One test applies without a filter extra and expects the activity to stay open
 * behind the date error dialog. The other passes a filter with dates, picks a site type, raises
 * the occupant count with the + button and reads back the filter returned in the result intent.
 */
package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/**
 * The campsite filter of one facility, opened as the campsite list opens it: a campsite search
 * needs the dates, and the occupants come back as the count shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteFilterActivityTest {

    @Test
    public void campsiteSearchWithoutDatesIsRefused() {
        // No filter extra is passed, so the screen has no arrival or departure date.
        Intent start = new Intent(RAApplication.getInstance(), SiteFilterActivity.class).putExtra("FLAG_CAMPSITE", "FLAG_CAMPSITE");
        SiteFilterActivity filter = Robolectric.buildActivity(SiteFilterActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        filter.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Not finishing shows that apply was refused instead of returning a result.
        assertFalse(filter.isFinishing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert must show exactly the date_error string.
        assertEquals(filter.getString(R.string.date_error), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void occupantsComeBackAsTheCountShows() {
        RAFilter listed = new RAFilter();
        listed.setArriveDate(new Date());
        // 86400000 ms is one day, so the stay runs from today to tomorrow and the dates are
        // present.
        listed.setDepartDate(new Date(System.currentTimeMillis() + 86400000L));
        Intent start = new Intent(RAApplication.getInstance(), SiteFilterActivity.class).putExtra("filter", listed)
                .putExtra("FLAG_CAMPSITE", "FLAG_CAMPSITE");
        SiteFilterActivity filter = Robolectric.buildActivity(SiteFilterActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView types = filter.findViewById(R.id.site_types);
        // getView builds a fresh row view for position 2 from the adapter; clicking its radio
        // selects the third site type before apply.
        types.getAdapter().getView(2, null, types).findViewById(R.id.site_type_radio).performClick();
        EditText count = filter.findViewById(R.id.number_occupants);

        // The count takes no focus, so nothing can be typed into it; the + button sets it.
        assertFalse(count.requestFocus());
        // Seven presses end at 7, so the count starts at 0 and each press adds exactly one.
        for (int i = 0; i < 7; i++) {
            filter.findViewById(R.id.add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        filter.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The result intent carries the updated RAFilter under filter; the shown text and the
        // stored occupants must agree.
        RAFilter applied = shadowOf(filter).getResultIntent().getParcelableExtra("filter");
        assertEquals("7", count.getText().toString());
        assertEquals(7, applied.getOccupants());
    }
}
