/*
 * Binds the amenity_text TextView of an AmenityAdapter.TextViewHolder from the item view and
 * clears it on unbind. The binding throws if the id is missing or if unbind runs twice.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class AmenityAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private AmenityAdapter.TextViewHolder target;

  @UiThread
  public AmenityAdapter$TextViewHolder_ViewBinding(AmenityAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.amenityText = Utils.findRequiredViewAsType(source, R.id.amenity_text, "field 'amenityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenityAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amenityText = null;
  }
}
