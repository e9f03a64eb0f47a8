/*
 * Wires a FilterActivity to the views inside a source view. The constructor finds each required
 * view by resource id, casts it to the type of the matching activity field and assigns it. It then
 * attaches checked-change listeners to four radio buttons and debounced click listeners to six
 * more views, each forwarding to an activity method. The views that got listeners are kept in
 * private fields so that unbind can detach them. unbind may run once: it clears every bound
 * activity field to null, then removes each listener and drops the stored view.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.common.ui.widget.RAGridView;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RadioGroupTableLayout;
import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconTextView;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a repeated
   * unbind call is detected.
   */
  private FilterActivity target;

  /**
   * Each of these fields holds a view that was given a listener, kept only so unbind can remove
   * that listener even after the activity's own field for it has been cleared.
   */
  private View everythingView;

  private View campgroundView;

  private View dayUseView;

  private View tourView;

  private View addView;

  private View removeView;

  private View siteTypeView;

  private View amenityView;

  private View baseFilterView;

  private View applyButtonView;

  /**
   * Must run on the UI thread. Any lookup throws IllegalStateException if its id is not found
   * under source or the view is not of the requested type, so a layout lacking one of these ids
   * fails here at bind time rather than on later use.
   */
  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // The quoted description only feeds the error message; it names the field, and where one
    // applies the method, that needed the view.
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.resetText = Utils.findRequiredViewAsType(source, R.id.resetText, "field 'resetText'", TextView.class);
    // Bound as a plain View, so no type cast is checked here; siteTypeLine below is handled the
    // same way.
    target.amenityLine = Utils.findRequiredView(source, R.id.amenityLine, "field 'amenityLine'");
    target.amenityContent = Utils.findRequiredViewAsType(source, R.id.amenityContent, "field 'amenityContent'", LinearLayout.class);
    target.amenityIcon = Utils.findRequiredViewAsType(source, R.id.amenityIcon, "field 'amenityIcon'", IconTextView.class);
    target.fifteen = Utils.findRequiredViewAsType(source, R.id.fifteen, "field 'fifteen'", RadioButton.class);
    target.twenty = Utils.findRequiredViewAsType(source, R.id.twenty, "field 'twenty'", RadioButton.class);
    target.thirty = Utils.findRequiredViewAsType(source, R.id.thirty, "field 'thirty'", RadioButton.class);
    target.fifty = Utils.findRequiredViewAsType(source, R.id.fifty, "field 'fifty'", RadioButton.class);
    target.feetLengthTitle = Utils.findRequiredViewAsType(source, R.id.feetLengthTitle, "field 'feetLengthTitle'", TextView.class);
    target.feetContent = Utils.findRequiredViewAsType(source, R.id.feetContent, "field 'feetContent'", RelativeLayout.class);
    target.feetBar = Utils.findRequiredViewAsType(source, R.id.feetBar, "field 'feetBar'", SeekBar.class);
    target.feetText = Utils.findRequiredViewAsType(source, R.id.feetText, "field 'feetText'", TextView.class);
    target.occupantTitle = Utils.findRequiredViewAsType(source, R.id.occupantTitle, "field 'occupantTitle'", TextView.class);
    target.occupantContent = Utils.findRequiredViewAsType(source, R.id.occupantContent, "field 'occupantContent'", LinearLayout.class);
    target.numberOccupant = Utils.findRequiredViewAsType(source, R.id.numberOccupant, "field 'numberOccupant'", EditText.class);
    target.ecTitle = Utils.findRequiredViewAsType(source, R.id.ecTitle, "field 'ecTitle'", TextView.class);
    target.ecRadioGroup = Utils.findRequiredViewAsType(source, R.id.ecRadioGroup, "field 'ecRadioGroup'", RadioGroup.class);
    target.siteTypeLine = Utils.findRequiredView(source, R.id.siteTypeLine, "field 'siteTypeLine'");
    target.siteTypes = Utils.findRequiredViewAsType(source, R.id.siteTypes, "field 'siteTypes'", RAGridView.class);
    target.siteTypeIcon = Utils.findRequiredViewAsType(source, R.id.siteTypeIcon, "field 'siteTypeIcon'", IconTextView.class);
    target.siteContent = Utils.findRequiredViewAsType(source, R.id.siteContent, "field 'siteContent'", LinearLayout.class);
    target.ehGridView = Utils.findRequiredViewAsType(source, R.id.ehGridView, "field 'ehGridView'", RAGridView.class);
    target.amenityBodyContent = Utils.findRequiredViewAsType(source, R.id.amenityBodyContent, "field 'amenityBodyContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.baseIcon = Utils.findRequiredViewAsType(source, R.id.baseIcon, "field 'baseIcon'", IconTextView.class);
    target.commonContent = Utils.findRequiredViewAsType(source, R.id.commonContent, "field 'commonContent'", LinearLayout.class);
    target.avaGroup = Utils.findRequiredViewAsType(source, R.id.avaGroup, "field 'avaGroup'", RadioGroupTableLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
    target.allAva = Utils.findRequiredViewAsType(source, R.id.allAva, "field 'allAva'", RadioButton.class);
    target.allOnline = Utils.findRequiredViewAsType(source, R.id.allOnline, "field 'allOnline'", RadioButton.class);
    target.interestView = Utils.findRequiredViewAsType(source, R.id.interestView, "field 'interestView'", RadioGroupTableLayout.class);
    // Found once and then cast separately, so the same instance fills the field, is stored for
    // unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.everything, "field 'everything' and method 'onEverythingChecked'");
    target.everything = Utils.castView(view, R.id.everything, "field 'everything'", RadioButton.class);
    everythingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Called on both checking and unchecking; only the new state is passed on and the
        // buttonView argument is discarded.
        target.onEverythingChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.campground, "field 'campground' and method 'onCampingChecked'");
    target.campground = Utils.castView(view, R.id.campground, "field 'campground'", RadioButton.class);
    campgroundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCampingChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayUse, "field 'dayUse' and method 'onDayUseChecked'");
    target.dayUse = Utils.castView(view, R.id.dayUse, "field 'dayUse'", RadioButton.class);
    dayUseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onDayUseChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tour, "field 'tour' and method 'onEverythingChecked'");
    target.tour = Utils.castView(view, R.id.tour, "field 'tour'", RadioButton.class);
    tourView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onEverythingChecked(isChecked);
      }
    });
    target.facilityTypeView = Utils.findRequiredViewAsType(source, R.id.facilityTypeView, "field 'facilityTypeView'", RadioGroupTableLayout.class);
    target.anyType = Utils.findRequiredViewAsType(source, R.id.anyType, "field 'anyType'", RadioButton.class);
    target.federal = Utils.findRequiredViewAsType(source, R.id.federal, "field 'federal'", RadioButton.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", RadioButton.class);
    target.regional = Utils.findRequiredViewAsType(source, R.id.regional, "field 'regional'", RadioButton.class);
    target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", RadioButton.class);
    target.privateType = Utils.findRequiredViewAsType(source, R.id.privateType, "field 'privateType'", RadioButton.class);
    // The add, remove, header and apply views get no activity field; only a click handler is
    // attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.addIcon, "method 'onAddClick'");
    addView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread runs, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only click handler here that is handed the clicked view; the others are called with
        // no arguments.
        target.onAddClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "method 'onRemoveClick'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.siteTypeHeader, "method 'onSiteTypeClick'");
    siteTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSiteTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.amenityHeader, "method 'onAmenityClick'");
    amenityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmenityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baseHeader, "method 'onBaseFilterClick'");
    baseFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onApplyButtonClick'");
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyButtonClick();
      }
    });
  }

  /**
   * Call after the constructor and at most once; any override must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the instance field can be nulled first while the clears below still
    // reach the activity.
    FilterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity keeps no references to the views after unbinding.
    target.cancelText = null;
    target.resetText = null;
    target.amenityLine = null;
    target.amenityContent = null;
    target.amenityIcon = null;
    target.fifteen = null;
    target.twenty = null;
    target.thirty = null;
    target.fifty = null;
    target.feetLengthTitle = null;
    target.feetContent = null;
    target.feetBar = null;
    target.feetText = null;
    target.occupantTitle = null;
    target.occupantContent = null;
    target.numberOccupant = null;
    target.ecTitle = null;
    target.ecRadioGroup = null;
    target.siteTypeLine = null;
    target.siteTypes = null;
    target.siteTypeIcon = null;
    target.siteContent = null;
    target.ehGridView = null;
    target.amenityBodyContent = null;
    target.scrollView = null;
    target.baseIcon = null;
    target.commonContent = null;
    target.avaGroup = null;
    target.all = null;
    target.allAva = null;
    target.allOnline = null;
    target.interestView = null;
    target.everything = null;
    target.campground = null;
    target.dayUse = null;
    target.tour = null;
    target.facilityTypeView = null;
    target.anyType = null;
    target.federal = null;
    target.state = null;
    target.regional = null;
    target.county = null;
    target.privateType = null;

    ((CompoundButton) everythingView).setOnCheckedChangeListener(null);
    everythingView = null;
    ((CompoundButton) campgroundView).setOnCheckedChangeListener(null);
    campgroundView = null;
    ((CompoundButton) dayUseView).setOnCheckedChangeListener(null);
    dayUseView = null;
    ((CompoundButton) tourView).setOnCheckedChangeListener(null);
    tourView = null;
    // Clearing each click listener drops the anonymous handler, which holds the activity, from the
    // view.
    addView.setOnClickListener(null);
    addView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    siteTypeView.setOnClickListener(null);
    siteTypeView = null;
    amenityView.setOnClickListener(null);
    amenityView = null;
    baseFilterView.setOnClickListener(null);
    baseFilterView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
