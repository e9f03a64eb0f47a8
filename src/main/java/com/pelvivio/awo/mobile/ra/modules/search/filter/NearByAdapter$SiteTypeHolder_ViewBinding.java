/*
 * Binds the holder's radio button from a source view and clears it again on unbind, after which a
 * second unbind throws.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearByAdapter$SiteTypeHolder_ViewBinding implements Unbinder {
  private NearByAdapter$SiteTypeHolder target;

  @UiThread
  public NearByAdapter$SiteTypeHolder_ViewBinding(NearByAdapter$SiteTypeHolder target,
      View source) {
    this.target = target;

    // Looked up by a numeric id rather than an R constant; throws if the view is missing or is not
    // a RadioButton.
    target.radioButton = Utils.findRequiredViewAsType(source, 2131297350, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByAdapter$SiteTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
