/*
 * Checks two cart rules on plain objects: a cart's countdown, worked out from its time and
 * timestamp, and how CartValidate merges parameters that share a name.
 */
package com.pelvivio.awo.mobile.ra.model;

import static org.junit.Assert.assertEquals;

import com.pelvivio.awo.mobile.ra.model.cart.CartValidate;
import com.pelvivio.awo.mobile.ra.model.cart.FloatCart;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CartRulesTest {

    @Test
    public void cartTimerCountsDownAndStopsAtZero() {
        FloatCart cart = new FloatCart();
        cart.setTime(900);
        cart.setTimestamp(System.currentTimeMillis() - 300_000);
        long left = cart.getLeftTime();
        // A time of 900 seconds with the timestamp 300,000 ms (300 s) back leaves 600; the delta
        // of 1 absorbs the milliseconds that pass between the two clock reads.
        assertEquals(600, left, 1);

        cart.setTimestamp(System.currentTimeMillis() - 1_000_000);
        // 1,000,000 ms is 1,000 s, more than the 900 s allowed, so the count stops at 0 instead of
        // going negative.
        assertEquals(0, cart.getLeftTime());
    }

    @Test
    public void sameNamedParametersMergeAndKeepTrue() {
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("agree", "false"));
        parameters.add(new Parameter("agree", "true"));
        parameters.add(new Parameter("pets", "2"));

        List<Parameter> merged = new CartValidate(false, null, parameters).getParameters();

        // The two "agree" entries collapse into one, which comes first and carries "true" even
        // though "false" was added before it.
        assertEquals(2, merged.size());
        assertEquals("true", merged.get(0).getValue());
        assertEquals("2", merged.get(1).getValue());
    }
}
