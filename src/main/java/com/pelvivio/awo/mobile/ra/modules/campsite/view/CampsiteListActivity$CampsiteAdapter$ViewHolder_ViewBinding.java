/*
 * Binds the five views of one campsite list row to the fields of a
 * CampsiteListActivity.CampsiteAdapter.ViewHolder, and later clears them. The constructor looks up
 * each view by resource id inside the row view and casts it to the field's declared type. If the
 * row layout lacks any of these ids, Utils.findRequiredViewAsType throws during binding.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class CampsiteListActivity$CampsiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampsiteListActivity.CampsiteAdapter.ViewHolder target;

  @UiThread
  public CampsiteListActivity$CampsiteAdapter$ViewHolder_ViewBinding(
      CampsiteListActivity.CampsiteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.campsiteIcon = Utils.findRequiredViewAsType(source, R.id.imgcampgrd, "field 'campsiteIcon'", ImageView.class);
    target.siteName = Utils.findRequiredViewAsType(source, R.id.tvsitename, "field 'siteName'", TextView.class);
    target.numStatus = Utils.findRequiredViewAsType(source, R.id.tvavailable, "field 'numStatus'", TextView.class);
    target.bookNowBtn = Utils.findRequiredViewAsType(source, R.id.tvbook, "field 'bookNowBtn'", TextView.class);
    target.findNextBtn = Utils.findRequiredViewAsType(source, R.id.tvfindnext, "field 'findNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampsiteListActivity.CampsiteAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once. Nulling the holder's fields drops its references to the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campsiteIcon = null;
    target.siteName = null;
    target.numStatus = null;
    target.bookNowBtn = null;
    target.findNextBtn = null;
  }
}
