/*
 * Connects FavListDetailActivity's annotated fields and click handlers to the views of an inflated
 * layout, and removes those links again. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target, and it attaches debouncing click listeners
 * that call listNameClicked or onClick with the clicked view. The four clickable views are kept so
 * unbind can remove their listeners. unbind clears each bound field and listener once and throws
 * on a second call.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class FavListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a repeated call.
   */
  private FavListDetailActivity target;
  private View listNameView;
  private View mapButtonView;
  private View optionsButtonView;
  private View placeButtonView;

  @UiThread
  public FavListDetailActivity_ViewBinding(FavListDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    View view;
    // The list name view is both a field and a click source, so it is found once and then cast,
    // and one description covers both uses in a lookup failure.
    view = Utils.findRequiredView(source, R.id.listName, "field 'listName' and method 'listNameClicked'");
    target.listName = Utils.castView(view, R.id.listName, "field 'listName'", TextView.class);
    listNameView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after an earlier
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listNameClicked();
      }
    });
    target.placeText = Utils.findRequiredViewAsType(source, R.id.listLocations, "field 'placeText'", TextView.class);
    target.listCover = Utils.findRequiredViewAsType(source, R.id.listCoverImage, "field 'listCover'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.routesView = Utils.findRequiredViewAsType(source, R.id.listRouteRecyclerView, "field 'routesView'", RecyclerView.class);
    target.locationsView = Utils.findRequiredViewAsType(source, R.id.detailListRecyclerView, "field 'locationsView'", RecyclerView.class);
    // The three buttons are not fields; their listeners only forward to onClick, which switches on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'onClick'");
    mapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOptions, "method 'onClick'");
    optionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlace, "method 'onClick'");
    placeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavListDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.listName = null;
    target.placeText = null;
    target.listCover = null;
    target.emptyText = null;
    target.routesView = null;
    target.locationsView = null;

    // The kept views drop their listeners so they no longer reference the activity.
    listNameView.setOnClickListener(null);
    listNameView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
    optionsButtonView.setOnClickListener(null);
    optionsButtonView = null;
    placeButtonView.setOnClickListener(null);
    placeButtonView = null;
  }
}
