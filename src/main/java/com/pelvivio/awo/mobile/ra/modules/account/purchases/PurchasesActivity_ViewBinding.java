/*
 * Assigns the activity's toolbar and purchasesLayout fields from views found in the given source
 * view, and clears them again in unbind. Each lookup throws an exception naming the field if the
 * id is absent or the view has another type.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class PurchasesActivity_ViewBinding implements Unbinder {
  private PurchasesActivity target;

  @UiThread
  public PurchasesActivity_ViewBinding(PurchasesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.purchasesLayout = Utils.findRequiredViewAsType(source, R.id.purchasesLayout, "field 'purchasesLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasesActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.purchasesLayout = null;
  }
}
