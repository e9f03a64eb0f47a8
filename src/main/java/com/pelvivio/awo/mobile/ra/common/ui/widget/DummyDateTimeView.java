/*
 * A bare View with only the code constructor, so it cannot be inflated from XML.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.view.View;

public class DummyDateTimeView extends View {
    public DummyDateTimeView(Context context) {
        super(context);
    }
}
