/*
 * Binds a CalendarFragment's views from a source view tree into its fields and sends debounced
 * clicks on the cancel view to the fragment's cancel method. The constructor does all the lookups
 * and the listener setup at once, and unbind reverses them. unbind nulls every bound field,
 * detaches the click listener and clears its own target. Because the target is cleared first, a
 * second unbind call throws IllegalStateException.
 */
package com.pelvivio.awo.mobile.ra.common.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Held here, apart from the fragment's cancelBtn field, so unbind can still detach the listener
   * after the fragment's fields are nulled.
   */
  private View cancelView;

  @UiThread
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // only names the field in that error.
    target.arriveContent = Utils.findRequiredViewAsType(source, R.id.arrive_content, "field 'arriveContent'", LinearLayout.class);
    target.arriveTitle = Utils.findRequiredViewAsType(source, R.id.arrive_title, "field 'arriveTitle'", TextView.class);
    target.arriveDate = Utils.findRequiredViewAsType(source, R.id.arrive_date, "field 'arriveDate'", TextView.class);
    target.departContent = Utils.findRequiredViewAsType(source, R.id.depart_content, "field 'departContent'", LinearLayout.class);
    target.departTitle = Utils.findRequiredViewAsType(source, R.id.depart_title, "field 'departTitle'", TextView.class);
    target.departDate = Utils.findRequiredViewAsType(source, R.id.depart_date, "field 'departDate'", TextView.class);
    target.nightsView = Utils.findRequiredViewAsType(source, R.id.nights, "field 'nightsView'", TextView.class);
    target.operateBody = Utils.findRequiredViewAsType(source, R.id.operate_body, "field 'operateBody'", LinearLayout.class);
    // One lookup serves both the cancelBtn field and the click handler, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'cancel'");
    target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    // Butter Knife's debouncing listener drops a click that follows another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // Clearing target before the fields are nulled is what makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arriveContent = null;
    target.arriveTitle = null;
    target.arriveDate = null;
    target.departContent = null;
    target.departTitle = null;
    target.departDate = null;
    target.nightsView = null;
    target.operateBody = null;
    target.cancelBtn = null;
    target.okBtn = null;

    // Detaching the listener releases the anonymous class's captured reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
