/*
 * Binds the fragment's pull-to-refresh list field to the facility_list view in its root and clears
 * it on unbind. The stored target is set to null first, so a second unbind throws.
 */
package com.pelvivio.awo.mobile.ra.modules.search.facility;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FacilityListFragment_ViewBinding implements Unbinder {
  private FacilityListFragment target;

  @UiThread
  public FacilityListFragment_ViewBinding(FacilityListFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view has another type.
    target.facilityList = Utils.findRequiredViewAsType(source, R.id.facility_list, "field 'facilityList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facilityList = null;
  }
}
