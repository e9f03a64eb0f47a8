/*
 * Unit checks for the AppUtils helpers, run under Robolectric with a plain Application so that
 * resources and views are available. They cover the default image for an empty photo address,
 * amount formatting and decimal checks, date arithmetic and ISO formatting, and the search
 * parameter map that is built from a filter and a location.
 */
package com.pelvivio.awo.mobile.ra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.pelvivio.awo.mobile.ra.R;

import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUtilsTest {

    /**
     * The month is 1-based here and converted to Calendar's 0-based month; clear() zeroes the time
     * fields, so the result is local midnight.
     */
    private static Date date(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTime();
    }

    @Test
    public void aPhotoWithoutAnAddressShowsTheDefaultImage() {
        ImageView photo = new ImageView(RuntimeEnvironment.getApplication());
        AppUtils.loadImageDefault("", photo);
        // The drawable's shadow records which resource it came from, which identifies the default
        // image.
        assertEquals(R.drawable.img_default, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void amountsArePaddedOrCutToTwoDecimals() {
        assertEquals("$5.00", AppUtils.formatCurrencyAmount("5", null));
        // With a null currency the amount gets a dollar sign and is padded, so 5.5 becomes $5.50.
        assertEquals("$5.50", AppUtils.formatCurrencyAmount("5.5", null));
        // With "USD" no symbol is added, and 5.125 comes back as 5.12, not 5.13.
        assertEquals("5.12", AppUtils.formatCurrencyAmount("5.125", "USD"));
        assertEquals("$12.30", AppUtils.formatDollars(12.3));
        assertTrue(AppUtils.hasTooManyDecimals("1.234", 2));
        assertFalse(AppUtils.hasTooManyDecimals("1.23", 2));
        // A whole number has no decimals, so it is never too many.
        assertFalse(AppUtils.hasTooManyDecimals("123", 2));
    }

    @Test
    public void datesCountWholeDaysAndFormatIso() {
        Date arrive = date(2026, 7, 1);
        assertEquals(2, AppUtils.daysBetween(arrive, AppUtils.addDays(arrive, 2)));
        // 47 hours is only one whole day.
        assertEquals(1, AppUtils.daysBetween(arrive, new Date(arrive.getTime() + 47 * 3600_000L)));
        // A null start date gives -1.
        assertEquals(-1, AppUtils.daysBetween(null, arrive));
        assertEquals("2026-07-01", AppUtils.formatIsoDate(arrive));
        // A null date is formatted as tomorrow's date.
        assertEquals(AppUtils.formatIsoDate(AppUtils.getTomorrow()), AppUtils.formatIsoDate(null));
        // Five hours past midnight strips back to the same midnight.
        assertEquals(date(2026, 7, 1), AppUtils.stripTime(new Date(arrive.getTime() + 5 * 3600_000L)));
        assertTrue(AppUtils.isWithinYear(arrive, AppUtils.addDays(arrive, 365)));
        // Exactly 365 days ahead still counts as within a year, and 366 days does not.
        assertFalse(AppUtils.isWithinYear(arrive, AppUtils.addDays(arrive, 366)));
    }

    @Test
    public void searchParametersFollowLocationAndFilter() {
        RALocation state = new RALocation();
        // Type 1 is searched as "state", with the contract code sent as tstc.
        state.setType(1);
        state.setContractCode("CO");
        RAFilter filter = new RAFilter();
        filter.setArriveDate(date(2026, 7, 1));
        filter.setDepartDate(date(2026, 7, 4));
        filter.setOccupants(4);
        // A blank facility type leaves fct out of the map.
        filter.setFacilityType(" ");
        filter.setEhTypes(Arrays.asList("3008", "3011", "9999"));

        Map<String, String> params = AppUtils.buildSearchParams(filter, state, 2);

        // rcp carries the third argument, 2.
        assertEquals("2", params.get("rcp"));
        assertEquals("state", params.get("stype"));
        assertEquals("CO", params.get("tstc"));
        assertEquals("NAME", params.get("srto"));
        assertEquals("2026-07-01", params.get("arv"));
        // July 1 to July 4 is three nights.
        assertEquals("3", params.get("lsy"));
        assertEquals("4", params.get("pa12"));
        assertEquals("3008", params.get("pa13"));
        assertEquals("true", params.get("pa24"));
        assertNull(params.get("fct"));

        RALocation facility = new RALocation();
        // Type 2 with a null filter gives a "nearby" search, with the facility id sent as pid.
        facility.setType(2);
        facility.setContractCode("NY");
        facility.setFacilityId(77);
        params = AppUtils.buildSearchParams(null, facility, 0);
        assertEquals("nearby", params.get("stype"));
        assertEquals("77", params.get("pid"));
        // buildFilterParams alone gives the same occupant count under pa12.
        assertEquals(AppUtils.buildFilterParams(filter).get("pa12"), "4");
    }
}
