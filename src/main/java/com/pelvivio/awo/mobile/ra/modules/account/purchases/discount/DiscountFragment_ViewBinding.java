/*
 * Assigns the fragment's pull-to-refresh pass list and its empty-state TextView from the inflated
 * layout, and nulls both on unbind. A lookup fails with IllegalStateException when an id is
 * missing or the view has the wrong type. Clearing target before the fields makes a second unbind
 * throw rather than clear again.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  @UiThread
  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;

    target.passList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'passList'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.passList = null;
    target.emptyView = null;
  }
}
