/*
 * Assigns the activity's toolbar, place text box and prediction list to their fields by id,
 * casting each to the field's type, and nulls them on unbind. A missing id or a wrong view type
 * throws an exception naming the field. Unbinding twice throws because target is cleared on the
 * first call.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class AddGooglePlaceActivity_ViewBinding implements Unbinder {
  private AddGooglePlaceActivity target;

  @UiThread
  public AddGooglePlaceActivity_ViewBinding(AddGooglePlaceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPlaceText = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'mPlaceText'", EditText.class);
    target.mPlaceList = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'mPlaceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGooglePlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPlaceText = null;
    target.mPlaceList = null;
  }
}
