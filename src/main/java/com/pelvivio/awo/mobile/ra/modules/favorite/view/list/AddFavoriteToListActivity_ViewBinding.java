/*
 * Connects the activity's back button, list, save button and empty-state text to their fields by
 * id, and routes clicks on the save button to the activity's onClick. The save button's view is
 * kept in its own field so that unbind can remove the click listener after it clears the
 * activity's fields. A second unbind throws because target was cleared by the first.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.widget.EmptyRecyclerView;
import com.joanzapata.iconify.widget.IconButton;

public class AddFavoriteToListActivity_ViewBinding implements Unbinder {
  private AddFavoriteToListActivity target;

  private View saveToListView;

  @UiThread
  public AddFavoriteToListActivity_ViewBinding(final AddFavoriteToListActivity target,
      View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.app_campgrounds_btn, "field 'backBtn'", IconButton.class);
    target.listsView = Utils.findRequiredViewAsType(source, R.id.lists_view, "field 'listsView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_to_list, "field 'saveToList' and method 'onClick'");
    target.saveToList = Utils.castView(view, R.id.save_to_list, "field 'saveToList'", Button.class);
    saveToListView = view;
    // The debouncing listener drops further clicks until the main thread has run once after the
    // first, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFavoriteToListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.listsView = null;
    target.saveToList = null;
    target.emptyView = null;

    saveToListView.setOnClickListener(null);
    saveToListView = null;
  }
}
