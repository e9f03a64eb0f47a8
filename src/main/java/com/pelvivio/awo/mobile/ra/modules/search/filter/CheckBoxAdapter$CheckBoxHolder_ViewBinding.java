/*
 * Binds the three views of a filter row holder by id from a source view and later clears them. The
 * constructor must run first, and unbind may run only once: a second call finds the target already
 * null and throws.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivio.awo.mobile.ra.R;

import com.joanzapata.iconify.widget.IconToggleButton;

public class CheckBoxAdapter$CheckBoxHolder_ViewBinding implements Unbinder {
  private CheckBoxAdapter.CheckBoxHolder target;

  @UiThread
  public CheckBoxAdapter$CheckBoxHolder_ViewBinding(CheckBoxAdapter.CheckBoxHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.adapter_layout, "field 'checkBox'", LinearLayout.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", IconToggleButton.class);
    target.checkText = Utils.findRequiredViewAsType(source, R.id.check_text, "field 'checkText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBoxAdapter.CheckBoxHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.checkBtn = null;
    target.checkText = null;
  }
}
