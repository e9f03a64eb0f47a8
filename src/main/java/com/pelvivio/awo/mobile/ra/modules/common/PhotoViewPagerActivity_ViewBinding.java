/*
 * Binds PhotoViewPagerActivity's pager and dot-row fields from its view tree and clears them on
 * unbind. Binding throws if either view is missing or has the wrong type. A second unbind throws
 * IllegalStateException because the first one nulls the target.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.widget.HackyViewPager;

public class PhotoViewPagerActivity_ViewBinding implements Unbinder {
    private PhotoViewPagerActivity target;

    @UiThread
    public PhotoViewPagerActivity_ViewBinding(PhotoViewPagerActivity target, View source) {
        this.target = target;

        target.photoFlipper = Utils.findRequiredViewAsType(source, R.id.photoFlipper, "field 'photoFlipper'", HackyViewPager.class);
        target.viewDots = Utils.findRequiredViewAsType(source, R.id.view_dots, "field 'viewDots'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, which makes any later unbind call
        // fail.
        this.target = null;

        target.photoFlipper = null;
        target.viewDots = null;
    }
}
