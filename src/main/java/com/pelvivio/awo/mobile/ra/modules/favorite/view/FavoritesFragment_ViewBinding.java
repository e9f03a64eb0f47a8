/*
 * Binds six view fields of FavoritesFragment from the source view and sends taps on sign_button to
 * onSignInClick. unbind clears the fields and removes that click listener, and may succeed only
 * once.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.google.android.material.tabs.TabLayout;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * Kept apart from target.signButton, which unbind nulls, so the click listener can still be
   * detached afterwards.
   */
  private View signButtonView;

  @UiThread
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.signTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'signTitle'", TextView.class);
    // Looked up once as a plain View so that the same instance both fills the field and receives
    // the listener; castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.sign_button, "field 'signButton' and method 'onSignInClick'");
    target.signButton = Utils.castView(view, R.id.sign_button, "field 'signButton'", TextView.class);
    signButtonView = view;
    // The debouncing listener ignores taps that come before the previous one has been handled, so
    // a quick double tap opens login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClick();
      }
    });
    target.signContent = Utils.findRequiredViewAsType(source, R.id.sign_content, "field 'signContent'", LinearLayout.class);
    target.dataContent = Utils.findRequiredViewAsType(source, R.id.data_content, "field 'dataContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.signTitle = null;
    target.signButton = null;
    target.signContent = null;
    target.dataContent = null;

    // Detaching the listener stops the view from holding a reference to the fragment through
    // onSignInClick.
    signButtonView.setOnClickListener(null);
    signButtonView = null;
  }
}
