/*
 * Connects SiteFilterActivity's view fields and six click handlers to the layout under a given
 * root, and reverses it in unbind. The constructor looks up each id, checks the view type and
 * assigns the field. It then puts a debouncing listener on add, amenity, apply, base_filter,
 * remove and site_type, each calling the matching activity method. The layout must be set before
 * binding, and unbind may run once only, clearing every field and listener.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import android.widget.EditText;
import com.joanzapata.iconify.widget.IconTextView;
import android.widget.LinearLayout;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RAGridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RadioGroupTableLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;

/**
 * Binds the views of SiteFilterActivity by id and routes their clicks to its handlers (ButterKnife
 * binding). Missing views throw at bind time.
 */
public class SiteFilterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private SiteFilterActivity target;
    /**
     * Click views kept for unbind, in order: view0 add, view1 amenity, view2 apply, view3
     * base_filter, view4 remove, view5 site_type.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * Only this two-argument form exists, so the caller always supplies the root view to search.
     */
    @UiThread
    public SiteFilterActivity_ViewBinding(final SiteFilterActivity target, View source) {
        this.target = target;
        View view;
        // A lookup throws IllegalStateException naming the quoted field when the id is absent or
        // the view is of another type.
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
        target.allAva = Utils.findRequiredViewAsType(source, R.id.all_ava, "field 'allAva'", RadioButton.class);
        target.allOnline = Utils.findRequiredViewAsType(source, R.id.all_online, "field 'allOnline'", RadioButton.class);
        // Content and title views are paired by name, for example occupantTitle and
        // occupantContent, but each one is its own lookup.
        target.commonContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'commonContent'", LinearLayout.class);
        target.baseIcon = Utils.findRequiredViewAsType(source, R.id.base_icon, "field 'baseIcon'", IconTextView.class);
        // cancelText and resetText are bound to the ids cancel and reset as text only; this
        // binding gives them no click handling.
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelText'", TextView.class);
        target.resetText = Utils.findRequiredViewAsType(source, R.id.reset, "field 'resetText'", TextView.class);
        target.occupantTitle = Utils.findRequiredViewAsType(source, R.id.occupant_title, "field 'occupantTitle'", TextView.class);
        target.occupantContent = Utils.findRequiredViewAsType(source, R.id.occupant_content, "field 'occupantContent'", LinearLayout.class);
        target.ecTitle = Utils.findRequiredViewAsType(source, R.id.ec_title, "field 'ecTitle'", TextView.class);
        target.ecRadioGroup = Utils.findRequiredViewAsType(source, R.id.ec_radio_group, "field 'ecRadioGroup'", RadioGroup.class);
        target.feetLengthTitle = Utils.findRequiredViewAsType(source, R.id.feet_length_title, "field 'feetLengthTitle'", TextView.class);
        target.feetContent = Utils.findRequiredViewAsType(source, R.id.feet_content, "field 'feetContent'", RelativeLayout.class);
        // Three RadioGroupTableLayout fields. The cast check requires that widget or a subclass at
        // each id, and interestView comes from interest_table_layout.
        target.facilityTypeView = Utils.findRequiredViewAsType(source, R.id.facility_type_view, "field 'facilityTypeView'", RadioGroupTableLayout.class);
        target.interestView = Utils.findRequiredViewAsType(source, R.id.interest_table_layout, "field 'interestView'", RadioGroupTableLayout.class);
        target.avaGroup = Utils.findRequiredViewAsType(source, R.id.ava_group, "field 'avaGroup'", RadioGroupTableLayout.class);
        // feetBar and feetText are separate fields: the SeekBar at id feet and its label at
        // feet_bar_text.
        target.feetBar = Utils.findRequiredViewAsType(source, R.id.feet, "field 'feetBar'", SeekBar.class);
        target.feetText = Utils.findRequiredViewAsType(source, R.id.feet_bar_text, "field 'feetText'", TextView.class);
        // numberOccupant is an EditText; the binding sets no text or input type on it.
        target.numberOccupant = Utils.findRequiredViewAsType(source, R.id.number_occupants, "field 'numberOccupant'", EditText.class);
        target.siteContent = Utils.findRequiredViewAsType(source, R.id.site_content, "field 'siteContent'", LinearLayout.class);
        target.siteTypes = Utils.findRequiredViewAsType(source, R.id.site_types, "field 'siteTypes'", RAGridView.class);
        target.siteTypeIcon = Utils.findRequiredViewAsType(source, R.id.site_type_icon, "field 'siteTypeIcon'", IconTextView.class);
        // siteTypeLine and amenityLine are bound as plain View, so any view type passes the check.
        target.siteTypeLine = Utils.findRequiredViewAsType(source, R.id.site_type_line, "field 'siteTypeLine'", View.class);
        target.amenityContent = Utils.findRequiredViewAsType(source, R.id.amenity_content, "field 'amenityContent'", LinearLayout.class);
        target.amenityBodyContent = Utils.findRequiredViewAsType(source, R.id.amenity_body_content, "field 'amenityBodyContent'", LinearLayout.class);
        target.campground = Utils.findRequiredViewAsType(source, R.id.campground, "field 'campground'", RadioButton.class);
        target.anyType = Utils.findRequiredViewAsType(source, R.id.any_type, "field 'anyType'", RadioButton.class);
        // ehGridView comes from id campsiteType rather than a matching name, so search by id when
        // editing the layout.
        target.ehGridView = Utils.findRequiredViewAsType(source, R.id.campsiteType, "field 'ehGridView'", RAGridView.class);
        target.amenityLine = Utils.findRequiredViewAsType(source, R.id.amenity_line, "field 'amenityLine'", View.class);
        target.amenityIcon = Utils.findRequiredViewAsType(source, R.id.amenity_icon, "field 'amenityIcon'", IconTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Radio buttons are bound one by one; the layout, not this class, decides which group each
        // one sits in.
        target.dayUse = Utils.findRequiredViewAsType(source, R.id.day_use, "field 'dayUse'", RadioButton.class);
        target.tour = Utils.findRequiredViewAsType(source, R.id.tour, "field 'tour'", RadioButton.class);
        target.everything = Utils.findRequiredViewAsType(source, R.id.everything, "field 'everything'", RadioButton.class);
        target.federal = Utils.findRequiredViewAsType(source, R.id.federal, "field 'federal'", RadioButton.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", RadioButton.class);
        target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", RadioButton.class);
        target.regional = Utils.findRequiredViewAsType(source, R.id.regional, "field 'regional'", RadioButton.class);
        target.privateType = Utils.findRequiredViewAsType(source, R.id.privateType, "field 'privateType'", RadioButton.class);
        target.fifteen = Utils.findRequiredViewAsType(source, R.id.fifteen, "field 'fifteen'", RadioButton.class);
        target.twenty = Utils.findRequiredViewAsType(source, R.id.twenty, "field 'twenty'", RadioButton.class);
        target.thirty = Utils.findRequiredViewAsType(source, R.id.thirty, "field 'thirty'", RadioButton.class);
        target.fifty = Utils.findRequiredViewAsType(source, R.id.fifty, "field 'fifty'", RadioButton.class);
        // The add view is looked up untyped; the string names onAddClick in the error raised if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.add, "method 'onAddClick'");
        view0 = view;
        // Debounced: after one tap, further taps on any debounced view are ignored until a posted
        // re-enable runs on the main thread. A quick double tap on apply therefore applies only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onAddClick alone receives the tapped view; the other five handlers take no
                // argument.
                target.onAddClick(p0);
            }
        });
        // amenity is only a click target and is bound to no field, unlike the amenity_content and
        // amenity_icon fields.
        view = Utils.findRequiredView(source, R.id.amenity, "method 'onAmenityClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAmenityClick();
            }
        });
        // apply calls onApplyButtonClick with no argument; nothing here reads the filter views
        // before that call.
        view = Utils.findRequiredView(source, R.id.apply, "method 'onApplyButtonClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyButtonClick();
            }
        });
        // base_filter calls onBaseFilterClick; baseIcon, bound above at base_icon, is a separate
        // view.
        view = Utils.findRequiredView(source, R.id.base_filter, "method 'onBaseFilterClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBaseFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.remove, "method 'onRemoveClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick();
            }
        });
        // site_type is only a click target here; siteTypeIcon and siteTypeLine are separate fields
        // with their own ids.
        view = Utils.findRequiredView(source, R.id.site_type, "method 'onSiteTypeClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSiteTypeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local so the fields can still be cleared after the member is set to null.
        SiteFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat unbind stops at the check above.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity holds no views of a layout
        // that is going away. The activity must not use these fields after unbind.
        target.all = null;
        target.allAva = null;
        target.allOnline = null;
        target.commonContent = null;
        target.baseIcon = null;
        target.cancelText = null;
        target.resetText = null;
        target.occupantTitle = null;
        target.occupantContent = null;
        target.ecTitle = null;
        target.ecRadioGroup = null;
        target.feetLengthTitle = null;
        target.feetContent = null;
        target.facilityTypeView = null;
        target.interestView = null;
        target.avaGroup = null;
        target.feetBar = null;
        target.feetText = null;
        target.numberOccupant = null;
        target.siteContent = null;
        target.siteTypes = null;
        target.siteTypeIcon = null;
        target.siteTypeLine = null;
        target.amenityContent = null;
        target.amenityBodyContent = null;
        target.campground = null;
        target.anyType = null;
        target.ehGridView = null;
        target.amenityLine = null;
        target.amenityIcon = null;
        target.scrollView = null;
        target.dayUse = null;
        target.tour = null;
        target.everything = null;
        target.federal = null;
        target.state = null;
        target.county = null;
        target.regional = null;
        target.privateType = null;
        target.fifteen = null;
        target.twenty = null;
        target.thirty = null;
        target.fifty = null;
        // Each listener is removed too, because the anonymous listener holds the activity and
        // would keep it reachable through any view that outlives it.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
