/*
 * Fills the seven view fields of an ItemViewHolder from one item_discount row and clears them
 * again on unbind. The constructor keeps the target, then looks up each id under source. A missing
 * id or a view of the wrong type fails with IllegalStateException. unbind nulls the stored target
 * before the fields, so a second call throws instead of clearing twice.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RARecyclerView;

public class DiscountFragment$DiscountAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null marks the bindings as cleared.
   */
  private DiscountFragment.DiscountAdapter.ItemViewHolder target;

  @UiThread
  public DiscountFragment$DiscountAdapter$ItemViewHolder_ViewBinding(DiscountFragment.DiscountAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.headerPanel = Utils.findRequiredViewAsType(source, R.id.header_panel, "field 'headerPanel'", LinearLayout.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.pass_state_name, "field 'stateName'", TextView.class);
    target.passName = Utils.findRequiredViewAsType(source, R.id.passNameTxt, "field 'passName'", TextView.class);
    target.showBarCode = Utils.findRequiredViewAsType(source, R.id.showBarCode, "field 'showBarCode'", TextView.class);
    target.addToGooglePay = Utils.findRequiredViewAsType(source, R.id.add_to_google_pay, "field 'addToGooglePay'", ImageView.class);
    // salesAttrs must be an RARecyclerView; getView later gives it a SaleAttrsAdapter for the pass
    // detail lines.
    target.salesAttrs = Utils.findRequiredViewAsType(source, R.id.salesAttrs, "field 'salesAttrs'", RARecyclerView.class);
    target.addToGooglePayLy = Utils.findRequiredViewAsType(source, R.id.addToGooglePayLy, "field 'addToGooglePayLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountFragment.DiscountAdapter.ItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.headerPanel = null;
    target.stateName = null;
    target.passName = null;
    target.showBarCode = null;
    target.addToGooglePay = null;
    target.salesAttrs = null;
    target.addToGooglePayLy = null;
  }
}
