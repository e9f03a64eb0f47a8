/*
 * Assigns the activity's container and toolbar from the source view by id and nulls them on
 * unbind; a missing or mistyped view makes the constructor throw.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class SiteMapActivity_ViewBinding implements Unbinder {
  private SiteMapActivity target;

  @UiThread
  public SiteMapActivity_ViewBinding(SiteMapActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteMapActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
  }
}
