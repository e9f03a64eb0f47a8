/*
 * Binds FavoriteViewFragment's list, search button and empty-state views from an inflated layout,
 * and routes debounced search-button taps to the fragment's onClick. unbind clears those fields
 * and the listener, and it throws if it is called a second time.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class FavoriteViewFragment_ViewBinding implements Unbinder {
  private FavoriteViewFragment target;

  private View searchBtnView;

  @UiThread
  public FavoriteViewFragment_ViewBinding(final FavoriteViewFragment target, View source) {
    this.target = target;

    View view;
    target.favList = Utils.findRequiredViewAsType(source, R.id.favList, "field 'favList'", RecyclerView.class);
    // searchBtn is both a field and a click target, so the view is found once without a type, cast
    // into the field, and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_text_container, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the guard above rather than
    // touching the fragment again.
    this.target = null;

    target.favList = null;
    target.searchBtn = null;
    target.emptyText = null;
    target.emptyView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
