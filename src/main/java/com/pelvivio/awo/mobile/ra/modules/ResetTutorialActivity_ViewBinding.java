/*
 * Finds the tutorial screen's pager, indicator, bottom bar and three buttons in a root view,
 * assigns them to the activity's fields and connects their clicks. Skip and finish both call
 * onSkipClicked, and next calls onNextClicked. A view that is missing or of the wrong type throws
 * during construction. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.pelvivio.awo.mobile.ra.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ResetTutorialActivity_ViewBinding implements Unbinder {
  private ResetTutorialActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own field is cleared separately.
   */
  private View skipBtnView;

  private View nextBtnView;

  private View finishBtnView;

  @UiThread
  public ResetTutorialActivity_ViewBinding(final ResetTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.photoFlipper = Utils.findRequiredViewAsType(source, R.id.photo_flipper, "field 'photoFlipper'", ViewPager.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skipBtn' and method 'onSkipClicked'");
    target.skipBtn = Utils.castView(view, R.id.skip, "field 'skipBtn'", TextView.class);
    skipBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'nextBtn' and method 'onNextClicked'");
    target.nextBtn = Utils.castView(view, R.id.next, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // Same handler as skip, so finish and skip end the tutorial the same way.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finishBtn' and method 'onSkipClicked'");
    target.finishBtn = Utils.castView(view, R.id.finish, "field 'finishBtn'", TextView.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoFlipper = null;
    target.skipView = null;
    target.skipBtn = null;
    target.nextBtn = null;
    target.indicator = null;
    target.finishBtn = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which refer to
    // the activity.
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
