/*
 * Binds TrailCardFragment's views by looking up each required id in the source view and assigning
 * it to the matching fragment field. It also wires the top panel's click to clickTopView. unbind
 * clears every field and the listener, and works only once; a second call throws
 * IllegalStateException. A missing id, or a view of the wrong type, makes the lookup throw at
 * binding time.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class TrailCardFragment_ViewBinding implements Unbinder {
  private TrailCardFragment target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View topPanelView;

  @UiThread
  public TrailCardFragment_ViewBinding(final TrailCardFragment target, View source) {
    this.target = target;

    View view;
    target.trailName = Utils.findRequiredViewAsType(source, R.id.trailName, "field 'trailName'", TextView.class);
    target.trailDescription = Utils.findRequiredViewAsType(source, R.id.trailDescription, "field 'trailDescription'", TextView.class);
    target.trailType = Utils.findRequiredViewAsType(source, R.id.trailType, "field 'trailType'", TextView.class);
    target.trailTypeTitle = Utils.findRequiredViewAsType(source, R.id.trailTypeTitle, "field 'trailTypeTitle'", TextView.class);
    target.trailStatus = Utils.findRequiredViewAsType(source, R.id.trailStatus, "field 'trailStatus'", TextView.class);
    target.trailStatusTitle = Utils.findRequiredViewAsType(source, R.id.trailStatusTitle, "field 'trailStatusTitle'", TextView.class);
    target.trailNote = Utils.findRequiredViewAsType(source, R.id.trailNote, "field 'trailNote'", TextView.class);
    target.trailNoteTitle = Utils.findRequiredViewAsType(source, R.id.trailNoteTitle, "field 'trailNoteTitle'", TextView.class);
    target.trailIcon = Utils.findRequiredViewAsType(source, R.id.trailIcon, "field 'trailIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topPanel, "method 'clickTopView'");
    topPanelView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so the dialog is
    // dismissed at most once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTopView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.trailName = null;
    target.trailDescription = null;
    target.trailType = null;
    target.trailTypeTitle = null;
    target.trailStatus = null;
    target.trailStatusTitle = null;
    target.trailNote = null;
    target.trailNoteTitle = null;
    target.trailIcon = null;

    topPanelView.setOnClickListener(null);
    topPanelView = null;
  }
}
