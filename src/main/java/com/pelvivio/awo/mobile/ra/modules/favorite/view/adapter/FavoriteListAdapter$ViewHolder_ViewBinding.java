/*
 * Looks up each view field of a favorites-list row holder by resource id in the row's view, checks
 * its type, and clears those fields again on unbind. The constructor fills all twelve fields of
 * the target holder from source. unbind releases the holder reference and nulls each field so the
 * row's views are no longer held through it. The two must be used in that order, and unbind may
 * run only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.daimajia.swipe.SwipeLayout;

public class FavoriteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FavoriteListAdapter.ViewHolder target;

  @UiThread
  public FavoriteListAdapter$ViewHolder_ViewBinding(FavoriteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that failure message.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency, "field 'agencyName'", TextView.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'stateName'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.listCount = Utils.findRequiredViewAsType(source, R.id.listCount, "field 'listCount'", TextView.class);
    target.favIcon = Utils.findRequiredViewAsType(source, R.id.favIcon, "field 'favIcon'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.addToList = Utils.findRequiredViewAsType(source, R.id.add_to_list, "field 'addToList'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftView'", LinearLayout.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteListAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.facilityIcon = null;
    target.facilityName = null;
    target.agencyName = null;
    target.stateName = null;
    target.rating = null;
    target.listCount = null;
    target.favIcon = null;
    target.delete = null;
    target.addToList = null;
    target.leftView = null;
    target.rightView = null;
  }
}
