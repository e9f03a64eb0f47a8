/*
 * Finds the activity's views in an inflated hierarchy, stores them in its fields, and wires three
 * clickable views to its createNewList, retryItineraries and onClick methods. The constructor does
 * all of the binding at once, and unbind reverses it by nulling each view field and detaching the
 * listeners. The binder keeps the target and the three clickable views only so that unbind can
 * reach them later. unbind may run once; a second call finds the target already cleared and
 * throws.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AddListToFavoriteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is what marks the binding as
   * released.
   */
  private AddListToFavoriteActivity target;

  /**
   * The three clickable views are held here, not on the activity, so unbind can remove their
   * listeners.
   */
  private View createNewListView;

  private View retryItinerariesView;

  private View rightArrowLayoutView;

  @UiThread
  public AddListToFavoriteActivity_ViewBinding(final AddListToFavoriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'stateName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
    target.listCount = Utils.findRequiredViewAsType(source, R.id.list_count, "field 'listCount'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'rightArrow'", IconTextView.class);
    target.listsView = Utils.findRequiredViewAsType(source, R.id.lists_view, "field 'listsView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message_view, "field 'errorMessageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_new_list, "method 'createNewList'");
    createNewListView = view;
    // A debouncing listener ignores taps that repeat before the earlier one is handled, so a quick
    // double tap runs createNewList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNewList();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_load_itineraries, "method 'retryItineraries'");
    retryItinerariesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryItineraries();
      }
    });
    // continue_button has no field on the activity; only its view is kept, as
    // rightArrowLayoutView, and its clicks go to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    rightArrowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListToFavoriteActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a target that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.facilityIcon = null;
    target.facilityName = null;
    target.stateName = null;
    target.ratingBar = null;
    target.agencyName = null;
    target.listCount = null;
    target.rightArrow = null;
    target.listsView = null;
    target.progressBar = null;
    target.errorView = null;
    target.errorMessageView = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity after unbinding.
    createNewListView.setOnClickListener(null);
    createNewListView = null;
    retryItinerariesView.setOnClickListener(null);
    retryItinerariesView = null;
    rightArrowLayoutView.setOnClickListener(null);
    rightArrowLayoutView = null;
  }
}
