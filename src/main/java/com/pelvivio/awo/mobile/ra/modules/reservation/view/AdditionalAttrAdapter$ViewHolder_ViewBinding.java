/*
 * Binds and unbinds the three text views of an AdditionalAttrAdapter.ViewHolder by id. The
 * constructor looks each view up in the source row and stores it in the holder;
 * findRequiredViewAsType fails if an id is missing or the view has the wrong type. unbind is meant
 * to run once: it clears the holder's fields, and a second call throws.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdditionalAttrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdditionalAttrAdapter.ViewHolder target;

  @UiThread
  public AdditionalAttrAdapter$ViewHolder_ViewBinding(AdditionalAttrAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.tvRestrictions = Utils.findRequiredViewAsType(source, R.id.tv_restrictions, "field 'tvRestrictions'", HtmlTextView.class);
    target.tvAttributeValue = Utils.findRequiredViewAsType(source, R.id.tv_attribute_value, "field 'tvAttributeValue'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalAttrAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.tvAttribute = null;
    target.tvRestrictions = null;
    target.tvAttributeValue = null;
  }
}
