/*
 * Wires the views of one favorite-list row into the fields of an AddFavoriteToListActivity row
 * holder and clears them again. The constructor looks up each view in the inflated row by id and
 * casts it to the field's type. unbind nulls the same fields. The holder's constructor calls
 * ButterKnife.bind, which reaches this constructor.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconToggleButton;

public class AddFavoriteToListActivity$FavoriteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddFavoriteToListActivity.FavoriteListAdapter.ViewHolder target;

  @UiThread
  public AddFavoriteToListActivity$FavoriteListAdapter$ViewHolder_ViewBinding(
      AddFavoriteToListActivity.FavoriteListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // different view type, so the layout and these fields must change together.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", IconToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFavoriteToListActivity.FavoriteListAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.facilityIcon = null;
    target.facilityName = null;
    target.agencyName = null;
    target.checkBox = null;
  }
}
