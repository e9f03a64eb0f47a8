/*
 * A text span that turns underlining off for the text it covers and changes nothing else.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/** class to remove underline */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
