/*
 * On construction, looks up eight views in the source view by resource id and stores them in the
 * activity's fields; unbind later sets those fields back to null so the activity stops holding the
 * views. findRequiredViewAsType throws if an id is absent or the view has a different type, and
 * the quoted field description names the field in that error. unbind may succeed only once per
 * binding.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.google.android.gms.ads.AdView;

public class NonClientFacilityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here as its
   * already-cleared marker.
   */
  private NonClientFacilityDetailActivity target;

  @UiThread
  public NonClientFacilityDetailActivity_ViewBinding(NonClientFacilityDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup happens in the constructor, so a layout missing any one of these ids fails at
    // bind time rather than on first use of the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_text_view, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", LinearLayout.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.campsite_name, "field 'facilityName'", TextView.class);
    target.overview = Utils.findRequiredViewAsType(source, R.id.overview, "field 'overview'", TextView.class);
    target.facilityContainer = Utils.findRequiredViewAsType(source, R.id.facility_container, "field 'facilityContainer'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.nearbyInstruction = Utils.findRequiredViewAsType(source, R.id.nearby_instruction, "field 'nearbyInstruction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonClientFacilityDetailActivity target = this.target;
    // A second unbind throws here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is cleared, so code that touches these fields after unbind sees null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarView = null;
    target.facilityName = null;
    target.overview = null;
    target.facilityContainer = null;
    target.adView = null;
    target.nearbyInstruction = null;
  }
}
