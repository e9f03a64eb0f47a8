/*
 * Assigns six view fields of PurchasesFragment and wires the signIn click to views inside the
 * given source view, then undoes both in unbind. Each lookup throws with the field or method name
 * if the id is missing or the type differs. The signIn view is kept in its own field so its
 * listener can be removed later.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class PurchasesFragment_ViewBinding implements Unbinder {
  private PurchasesFragment target;

  private View signInView;

  @UiThread
  public PurchasesFragment_ViewBinding(final PurchasesFragment target, View source) {
    this.target = target;

    target.rvSocial = Utils.findRequiredViewAsType(source, R.id.rvSocial, "field 'rvSocial'", RecyclerView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.signContent = Utils.findRequiredViewAsType(source, R.id.signContent, "field 'signContent'", LinearLayout.class);
    target.socialBrand = Utils.findRequiredViewAsType(source, R.id.socialBrand, "field 'socialBrand'", RelativeLayout.class);
    target.socialBrandImg = Utils.findRequiredViewAsType(source, R.id.socialBrandImg, "field 'socialBrandImg'", ImageView.class);
    target.parkName = Utils.findRequiredViewAsType(source, R.id.parkName, "field 'parkName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.signIn, "method 'onSignInClick'");
    signInView = view;
    // The debouncing listener ignores further clicks that arrive before the pending one is
    // released, so a quick double tap calls onSignInClick once. The listener captures target, so
    // it holds the fragment until removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasesFragment target = this.target;
    // Unbinding is single-use: target is cleared first, so a repeated call throws rather than
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSocial = null;
    target.version = null;
    target.signContent = null;
    target.socialBrand = null;
    target.socialBrandImg = null;
    target.parkName = null;

    // Removing the listener drops its captured reference to the fragment, and clearing signInView
    // releases the view itself.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
