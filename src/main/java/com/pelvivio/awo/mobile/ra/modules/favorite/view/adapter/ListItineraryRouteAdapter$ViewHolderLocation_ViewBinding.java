/*
 * Connects a ListItineraryRouteAdapter.ViewHolderLocation to the views inside one route row. The
 * constructor finds each view by id in the row and stores it in the matching holder field, and
 * unbind releases them all. The holder's fields are only usable after this constructor has run,
 * and unbind may be called only once per instance.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.daimajia.swipe.SwipeLayout;

public class ListItineraryRouteAdapter$ViewHolderLocation_ViewBinding implements Unbinder {
  private ListItineraryRouteAdapter.ViewHolderLocation target;

  @UiThread
  public ListItineraryRouteAdapter$ViewHolderLocation_ViewBinding(
      ListItineraryRouteAdapter.ViewHolderLocation target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class. startLine and endLine are only checked for presence, not type, so the row
    // layout must contain all ten ids.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", LinearLayout.class);
    target.startLine = Utils.findRequiredView(source, R.id.start_line, "field 'startLine'");
    target.endLine = Utils.findRequiredView(source, R.id.end_line, "field 'endLine'");
    target.pathIndexText = Utils.findRequiredViewAsType(source, R.id.path_index_text, "field 'pathIndexText'", TextView.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceContent = Utils.findRequiredViewAsType(source, R.id.distance_content, "field 'distanceContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItineraryRouteAdapter.ViewHolderLocation target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling the fields
    // again. Afterwards every view field of the holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.rightView = null;
    target.startLine = null;
    target.endLine = null;
    target.pathIndexText = null;
    target.facilityIcon = null;
    target.facilityName = null;
    target.agencyName = null;
    target.distance = null;
    target.distanceContent = null;
  }
}
