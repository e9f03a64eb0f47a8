/*
 * Binds the seven view fields of a LocationAdapter.ViewHolder to children of an inflated row by
 * resource id, and clears them again on unbind. The constructor runs on the UI thread and needs a
 * source view that contains every id. Unbind works only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.search.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class LocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationAdapter.ViewHolder holder;

  @UiThread
  public LocationAdapter$ViewHolder_ViewBinding(LocationAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or, for typed lookups, names a view of another
    // class, so the row layout must contain all seven ids. The quoted field name appears in that
    // error.
    holder.textView = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'textView'", TextView.class);
    holder.stateView = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'stateView'", TextView.class);
    holder.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    holder.googlePower = Utils.findRequiredViewAsType(source, R.id.google_power, "field 'googlePower'", ImageView.class);
    // firstRow and secondRow are looked up as plain View because the adapter only changes their
    // padding and visibility.
    holder.firstRow = Utils.findRequiredView(source, R.id.first_row, "field 'firstRow'");
    holder.secondRow = Utils.findRequiredView(source, R.id.second_row, "field 'secondRow'");
    holder.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Moving the holder into a local and nulling the field before clearing makes a second unbind
    // throw IllegalStateException.
    LocationAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each field drops the holder's references to the row's views.
    holder.textView = null;
    holder.stateView = null;
    holder.locationIcon = null;
    holder.googlePower = null;
    holder.firstRow = null;
    holder.secondRow = null;
    holder.secondText = null;
  }
}
