/*
 * Checks the UIConfig stylers on plain views. The background styler gives a view with no
 * background a StateListDrawable. The border styler leaves a view with no background without one.
 * On a filled GradientDrawable, the border styler keeps the fill colour as it was.
 */
package com.pelvivio.awo.mobile.ra.modules.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The configured pressed and border colours on views whose background has no shape or no stroke.
 */
@RunWith(RobolectricTestRunner.class)
public class UIConfigTest {

    @Test
    public void coloursApplyToViewsWithoutABackgroundOrStroke() {
        View bare = new View(RAApplication.getInstance());
        new UIConfig.BackgroundStyler().applyBackground(bare, "#FF0000", "#00FF00");
        assertTrue(bare.getBackground() instanceof StateListDrawable);

        View unframed = new View(RAApplication.getInstance());
        new UIConfig.BorderColorStyler().applyStrokeColor(unframed, "#0000FF");
        // There is no shape to stroke, and the styler does not create one.
        assertNull(unframed.getBackground());

        GradientDrawable fill = new GradientDrawable();
        fill.setColor(Color.WHITE);
        View filled = new View(RAApplication.getInstance());
        filled.setBackground(fill);
        new UIConfig.BorderColorStyler().applyStrokeColor(filled, "#0000FF");
        // Applying the stroke colour must not replace the white fill.
        assertEquals(Color.WHITE, ((GradientDrawable) filled.getBackground()).getColor().getDefaultColor());
    }
}
