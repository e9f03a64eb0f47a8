/*
 * Binding class for the header holder, which has no fields. The constructor requires a
 * pass_state_name TextView under the source view and then ends with throw null, so it never
 * returns normally. unbind always throws IllegalStateException.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class DiscountFragment$DiscountAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public DiscountFragment$DiscountAdapter$HeaderViewHolder_ViewBinding(DiscountFragment.DiscountAdapter.HeaderViewHolder target, View source) {
    // findRequiredViewAsType raises IllegalStateException mentioning 'stateName' when the id is
    // absent or the view is not a TextView.
    TextView stateName = Utils.findRequiredViewAsType(source, R.id.pass_state_name, "field 'stateName'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
