/*
 * Looks up the place and location text views of one place-prediction row by id and assigns them to
 * the row holder's fields. unbind nulls them again and throws if called a second time. Both
 * lookups throw an exception naming the field when the row layout lacks the id or holds another
 * view type.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class AddGooglePlaceActivity$PlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddGooglePlaceActivity.PlaceAdapter.ViewHolder target;

  @UiThread
  public AddGooglePlaceActivity$PlaceAdapter$ViewHolder_ViewBinding(
      AddGooglePlaceActivity.PlaceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.placeText = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'placeText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGooglePlaceActivity.PlaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeText = null;
    target.locationText = null;
  }
}
