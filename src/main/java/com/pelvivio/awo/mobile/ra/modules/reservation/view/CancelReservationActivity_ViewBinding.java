/*
 * Connects a CancelReservationActivity to the views of its inflated layout, and later releases
 * them. The constructor looks up each view under the given source by resource id, casts it to the
 * field's declared type and stores it directly in the activity's field, so the activity can use
 * those fields as soon as binding returns. unbind reverses this by clearing the stored target and
 * setting each of those fields to null, and it can succeed only once per binding. The only state
 * kept here is the target reference, and it records whether the bindings are still live.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds the binding for one activity instance. The activity's fields are assigned directly from
 * this class in the same package, so none of them can be private.
 */
public class CancelReservationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses the null value to detect a second
     * call.
     */
    private CancelReservationActivity target;

    /**
     * Must run on the UI thread once source holds the inflated layout. Every lookup is required,
     * so one missing id or one view of the wrong type stops the binding with an exception, and
     * only the fields assigned before it stay set.
     */
    @UiThread
    public CancelReservationActivity_ViewBinding(CancelReservationActivity target, View source) {
        // Stored first so unbind can later reach the same activity and clear its fields.
        this.target = target;

        // Each call searches source for the id and casts the result to the given class. The quoted
        // text names the field in the error message when the lookup fails.
        target.cancelNestedScrollView = Utils.findRequiredViewAsType(source, R.id.cancel_nested_scroll_view, "field 'cancelNestedScrollView'", ScrollView.class);
        target.includeCampingInfo = Utils.findRequiredViewAsType(source, R.id.include_camping_info, "field 'includeCampingInfo'", LinearLayout.class);
        target.refundGiftCardLayout = Utils.findRequiredViewAsType(source, R.id.refund_gift_card_layout, "field 'refundGiftCardLayout'", LinearLayout.class);
        target.refundDetailsLayout = Utils.findRequiredViewAsType(source, R.id.refund_details_layout, "field 'refundDetailsLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field name and the id differ here: facilityName is bound to the view whose id is
        // book_camping_title, so the layout must keep that id.
        target.facilityName = Utils.findRequiredViewAsType(source, R.id.book_camping_title, "field 'facilityName'", TextView.class);
        target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
        target.reservationInfo = Utils.findRequiredViewAsType(source, R.id.reservation_info, "field 'reservationInfo'", TextView.class);
        // mTitle is bound to the view with the plain id title.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.siteNameTitle = Utils.findRequiredViewAsType(source, R.id.site_name_title, "field 'siteNameTitle'", TextView.class);
        target.siteName = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'siteName'", TextView.class);
        target.arriveTitle = Utils.findRequiredViewAsType(source, R.id.arrive_title, "field 'arriveTitle'", TextView.class);
        target.arriveDate = Utils.findRequiredViewAsType(source, R.id.arrive_date, "field 'arriveDate'", TextView.class);
        target.departTitle = Utils.findRequiredViewAsType(source, R.id.depart_title, "field 'departTitle'", TextView.class);
        target.departDate = Utils.findRequiredViewAsType(source, R.id.depart_date, "field 'departDate'", TextView.class);
        target.occupantDetailView = Utils.findRequiredViewAsType(source, R.id.occupant_detail_view, "field 'occupantDetailView'", LinearLayout.class);
        target.occupantDetail = Utils.findRequiredViewAsType(source, R.id.occupant_detail, "field 'occupantDetail'", TextView.class);
        target.reserType = Utils.findRequiredViewAsType(source, R.id.reser_type, "field 'reserType'", TextView.class);
        target.cardInfoView = Utils.findRequiredViewAsType(source, R.id.card_info_view, "field 'cardInfoView'", LinearLayout.class);
        target.cardOnFile = Utils.findRequiredViewAsType(source, R.id.card_on_file, "field 'cardOnFile'", TextView.class);
        target.petInfoView = Utils.findRequiredViewAsType(source, R.id.pet_info_view, "field 'petInfoView'", LinearLayout.class);
        target.petInfoDetail = Utils.findRequiredViewAsType(source, R.id.pet_info_detail, "field 'petInfoDetail'", TextView.class);
        target.equipmentNumber = Utils.findRequiredViewAsType(source, R.id.equipment_number, "field 'equipmentNumber'", TextView.class);
        target.primaryOccupant = Utils.findRequiredViewAsType(source, R.id.primary_occupant, "field 'primaryOccupant'", TextView.class);
        target.siteTypeTitle = Utils.findRequiredViewAsType(source, R.id.site_type_title, "field 'siteTypeTitle'", TextView.class);
        target.siteType = Utils.findRequiredViewAsType(source, R.id.site_type, "field 'siteType'", TextView.class);
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
        // RecyclerViews are only looked up here; no adapter or layout manager is attached in this
        // class.
        target.transitionDetailsList = Utils.findRequiredViewAsType(source, R.id.transition_details_list, "field 'transitionDetailsList'", RecyclerView.class);
        target.transitionDetails = Utils.findRequiredViewAsType(source, R.id.transition_details, "field 'transitionDetails'", TextView.class);
        // NSSMessage keeps the same capitalised spelling as its id.
        target.NSSMessage = Utils.findRequiredViewAsType(source, R.id.NSSMessage, "field 'NSSMessage'", TextView.class);
        // The names are crossed here: refundDetailsList is bound to refund_points_details_list,
        // while refundPointsDetails below takes refund_points_details.
        target.refundDetailsList = Utils.findRequiredViewAsType(source, R.id.refund_points_details_list, "field 'refundDetailsList'", RecyclerView.class);
        target.proceedCancelBtn = Utils.findRequiredViewAsType(source, R.id.proceed_cancel_btn, "field 'proceedCancelBtn'", Button.class);
        target.refundPointsDetails = Utils.findRequiredViewAsType(source, R.id.refund_points_details, "field 'refundPointsDetails'", TextView.class);
        target.refundGiftCardTitle = Utils.findRequiredViewAsType(source, R.id.refund_gift_card_title, "field 'refundGiftCardTitle'", TextView.class);
        target.refundGiftCardContent = Utils.findRequiredViewAsType(source, R.id.refund_gift_card_content, "field 'refundGiftCardContent'", TextView.class);
        // Both policy views are cast to HtmlTextView, so the cast fails if the layout declares
        // them as a plain TextView.
        target.cancelPolicyTitle = Utils.findRequiredViewAsType(source, R.id.cancel_policy_title, "field 'cancelPolicyTitle'", HtmlTextView.class);
        target.cancelPolicyBody = Utils.findRequiredViewAsType(source, R.id.cancel_policy_body, "field 'cancelPolicyBody'", HtmlTextView.class);
        // The divider is bound as a plain View with no cast, so any view type with this id is
        // accepted.
        target.cancelPolicyDivider = Utils.findRequiredView(source, R.id.cancel_policy_divider, "field 'cancelPolicyDivider'");
        target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
        target.paymentTitle = Utils.findRequiredViewAsType(source, R.id.payment_title, "field 'paymentTitle'", TextView.class);
        target.billingInfo = Utils.findRequiredViewAsType(source, R.id.billing_info, "field 'billingInfo'", TextView.class);
        target.cancelBillingInfoLayout = Utils.findRequiredViewAsType(source, R.id.cancel_billing_info_layout, "field 'cancelBillingInfoLayout'", LinearLayout.class);
        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
        // Each card form input keeps its TextInputLayout wrapper and its TextInputEditText as
        // separate fields, each looked up by its own id, so both must exist in the layout.
        target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", TextInputLayout.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextInputEditText.class);
        target.firstNameTitle = Utils.findRequiredViewAsType(source, R.id.first_name_title, "field 'firstNameTitle'", TextView.class);
        target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", TextInputLayout.class);
        target.lastNameTitle = Utils.findRequiredViewAsType(source, R.id.last_name_title, "field 'lastNameTitle'", TextView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextInputEditText.class);
        target.cardTypeTitle = Utils.findRequiredViewAsType(source, R.id.card_type_title, "field 'cardTypeTitle'", TextView.class);
        // The card type spinner has a separately bound error TextView, as do the expiry month and
        // year spinners below.
        target.cardTypeSpinner = Utils.findRequiredViewAsType(source, R.id.card_type_spinner, "field 'cardTypeSpinner'", Spinner.class);
        target.cardTypeErrorView = Utils.findRequiredViewAsType(source, R.id.card_type_error_view, "field 'cardTypeErrorView'", TextView.class);
        target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", TextInputLayout.class);
        target.cardNumberTitle = Utils.findRequiredViewAsType(source, R.id.card_number_title, "field 'cardNumberTitle'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextInputEditText.class);
        target.securityCodeLayout = Utils.findRequiredViewAsType(source, R.id.security_code_layout, "field 'securityCodeLayout'", TextInputLayout.class);
        target.securityCodeTitle = Utils.findRequiredViewAsType(source, R.id.security_code_title, "field 'securityCodeTitle'", TextView.class);
        target.securityCode = Utils.findRequiredViewAsType(source, R.id.security_code, "field 'securityCode'", TextInputEditText.class);
        // The ids exp_month_Title and exp_year_Title use a capital T, unlike the other title ids.
        // Resource ids are case-sensitive, so the layout must match them exactly.
        target.expMonthTitle = Utils.findRequiredViewAsType(source, R.id.exp_month_Title, "field 'expMonthTitle'", TextView.class);
        target.expMonthErrorView = Utils.findRequiredViewAsType(source, R.id.exp_month_error_view, "field 'expMonthErrorView'", TextView.class);
        target.expMonthSpinner = Utils.findRequiredViewAsType(source, R.id.exp_month_spinner, "field 'expMonthSpinner'", Spinner.class);
        target.expYearErrorView = Utils.findRequiredViewAsType(source, R.id.exp_year_error_view, "field 'expYearErrorView'", TextView.class);
        target.expYearSpinner = Utils.findRequiredViewAsType(source, R.id.exp_year_spinner, "field 'expYearSpinner'", Spinner.class);
        target.expYearTitle = Utils.findRequiredViewAsType(source, R.id.exp_year_Title, "field 'expYearTitle'", TextView.class);
        target.postalCode = Utils.findRequiredViewAsType(source, R.id.postal_code, "field 'postalCode'", TextInputEditText.class);
        target.postalCodeTitle = Utils.findRequiredViewAsType(source, R.id.postal_code_title, "field 'postalCodeTitle'", TextView.class);
        target.postalCodeLayout = Utils.findRequiredViewAsType(source, R.id.postal_code_layout, "field 'postalCodeLayout'", TextInputLayout.class);
        target.donationView = Utils.findRequiredViewAsType(source, R.id.donation_view, "field 'donationView'", LinearLayout.class);
        // The last lookup. The activity has all of its fields only if every lookup above
        // succeeded.
        target.associatedRes = Utils.findRequiredViewAsType(source, R.id.associated_res, "field 'associatedRes'", TextView.class);
    }

    /**
     * Releases the activity's view references after the views are no longer needed. It is marked
     * CallSuper, so an override must call this version, and a second call fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first, so the field can be cleared before the views are
        // nulled and a repeated call hits the check below.
        CancelReservationActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field that the constructor set, in the same order, so any later use of these
        // fields in the activity throws NullPointerException.
        target.cancelNestedScrollView = null;
        target.includeCampingInfo = null;
        target.refundGiftCardLayout = null;
        target.refundDetailsLayout = null;
        target.toolbar = null;
        target.facilityName = null;
        target.facilityIcon = null;
        target.reservationInfo = null;
        target.mTitle = null;
        target.siteNameTitle = null;
        target.siteName = null;
        target.arriveTitle = null;
        target.arriveDate = null;
        target.departTitle = null;
        target.departDate = null;
        target.occupantDetailView = null;
        target.occupantDetail = null;
        target.reserType = null;
        target.cardInfoView = null;
        target.cardOnFile = null;
        target.petInfoView = null;
        target.petInfoDetail = null;
        target.equipmentNumber = null;
        target.primaryOccupant = null;
        target.siteTypeTitle = null;
        target.siteType = null;
        target.orderDate = null;
        target.transitionDetailsList = null;
        target.transitionDetails = null;
        target.NSSMessage = null;
        target.refundDetailsList = null;
        target.proceedCancelBtn = null;
        target.refundPointsDetails = null;
        target.refundGiftCardTitle = null;
        target.refundGiftCardContent = null;
        target.cancelPolicyTitle = null;
        target.cancelPolicyBody = null;
        target.cancelPolicyDivider = null;
        target.paymentLayout = null;
        target.paymentTitle = null;
        target.billingInfo = null;
        target.cancelBillingInfoLayout = null;
        target.cardTitle = null;
        target.firstNameLayout = null;
        target.firstName = null;
        target.firstNameTitle = null;
        target.lastNameLayout = null;
        target.lastNameTitle = null;
        target.lastName = null;
        target.cardTypeTitle = null;
        target.cardTypeSpinner = null;
        target.cardTypeErrorView = null;
        target.cardNumberLayout = null;
        target.cardNumberTitle = null;
        target.cardNumber = null;
        target.securityCodeLayout = null;
        target.securityCodeTitle = null;
        target.securityCode = null;
        target.expMonthTitle = null;
        target.expMonthErrorView = null;
        target.expMonthSpinner = null;
        target.expYearErrorView = null;
        target.expYearSpinner = null;
        target.expYearTitle = null;
        target.postalCode = null;
        target.postalCodeTitle = null;
        target.postalCodeLayout = null;
        target.donationView = null;
        // The last field cleared. A field added to the constructor must also be nulled here, or
        // the activity keeps holding that view.
        target.associatedRes = null;
    }
}
