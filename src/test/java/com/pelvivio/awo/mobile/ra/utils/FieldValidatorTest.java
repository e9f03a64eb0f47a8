/*
 * Checks FieldValidator.validateText on a CartSelectionHost built around an EditText, one
 * constraint and a message TextView. The result is true when the value breaks a rule, with the
 * message made visible. It is false when the value passes, and the message stays hidden.
 */
package com.pelvivio.awo.mobile.ra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.model.dynamic.Constraint;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.cart.ui.CartSelectionHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FieldValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every host call, so it always refers to the message view of the most recent
     * host.
     */
    private TextView message;

    private CartSelectionHost host(String value, Constraint constraint) {
        EditText edit = new EditText(context);
        edit.setText(value);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        Input input = new Input();
        input.setConstraints(Collections.singletonList(constraint));
        // The label Nights is what starts the error message.
        CartSelectionHost host = new CartSelectionHost(true, "field", "Nights", null, null, edit);
        host.setInput(input);
        host.setMessageView(message);
        return host;
    }

    /**
     * min and max are cast to int before being stored, so fractional bounds are truncated; testing
     * of both bounds is switched on.
     */
    private static Constraint numeric(double min, double max, boolean allowDecimal, int places) {
        Constraint c = new Constraint();
        c.setType(Constraint.TYPE_NUMERIC);
        c.setMinValue((int) min);
        c.setMaxValue((int) max);
        c.setTestMinValue(true);
        c.setTestMaxValue(true);
        c.setAllowDecimal(allowDecimal);
        c.setMaxDecimalPlaces(places);
        return c;
    }

    @Test
    public void numbersOutsideTheBoundsFailWithAMessage() {
        // 3 lies within 1 to 14, so there is no error and the message stays gone.
        assertFalse(FieldValidator.validateText(host("3", numeric(1, 14, false, 0))));
        assertEquals(View.GONE, message.getVisibility());

        assertTrue(FieldValidator.validateText(host("20", numeric(1, 14, false, 0))));
        assertEquals(View.VISIBLE, message.getVisibility());
        // The bound is printed as a double, 14.0.
        assertEquals("Nights must be a number less than or equal to 14.0", message.getText().toString());

        // 2.125 has three decimal places while only two are allowed, so it fails even though it is
        // in range.
        assertTrue(FieldValidator.validateText(host("2.125", numeric(1, 14, true, 2))));
    }

    @Test
    public void requiredTextMustBeFilledAndLengthsHold() {
        Constraint text = new Constraint();
        text.setType(Constraint.TYPE_TEXT);
        text.setMandatory(true);
        text.setMaxLength(5);
        // Two spaces count as empty for a mandatory field.
        assertTrue(FieldValidator.validateText(host("  ", text)));
        // toolong has 7 characters, more than the 5 allowed.
        assertTrue(FieldValidator.validateText(host("toolong", text)));
        assertFalse(FieldValidator.validateText(host("ok", text)));

        Constraint email = new Constraint();
        email.setType(Constraint.TYPE_TEXT);
        email.setEmail(true);
        assertTrue(FieldValidator.validateText(host("not-an-email", email)));
        // An empty value passes the email rule when the field is not mandatory.
        assertFalse(FieldValidator.validateText(host("", email)));
    }
}
