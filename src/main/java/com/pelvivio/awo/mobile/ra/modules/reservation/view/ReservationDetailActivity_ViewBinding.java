/*
 * Connects ReservationDetailActivity's view fields and three click handlers to its layout, and
 * undoes all of it in unbind. The constructor looks up every view by id under the source root and
 * assigns it to the matching field. It then attaches debouncing listeners to site_name, cancel and
 * change, which call campsiteClick, cancel and change on the activity. Binding must run after the
 * layout is set, because any view that is absent or has the wrong type throws. unbind may run only
 * once and clears everything the constructor set.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.pelvivio.awo.mobile.ra.R;

/**
 * Binds the views and clicks of ReservationDetailActivity (ButterKnife 10 layout; written for the missing generated file).
 */
public class ReservationDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ReservationDetailActivity target;
    /**
     * The three views that carry a listener, kept so unbind can remove each one; viewSiteName
     * holds the site_name view.
     */
    private View viewSiteName;
    private View viewCancel;
    private View viewChange;

    @UiThread
    public ReservationDetailActivity_ViewBinding(ReservationDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReservationDetailActivity_ViewBinding(final ReservationDetailActivity target, View source) {
        this.target = target;

        // Reused for each of the three click views below.
        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view has another type, so a layout change fails here rather than later. The
        // toolbar field comes from id menu_nav_up.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.menu_nav_up, "field 'toolbar'", Toolbar.class);
        target.svLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'svLayout'", NestedScrollView.class);
        target.daysTillTrip = Utils.findRequiredViewAsType(source, R.id.days_till_trip, "field 'daysTillTrip'", TextView.class);
        target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
        target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
        target.reservationInfo = Utils.findRequiredViewAsType(source, R.id.reservation_info, "field 'reservationInfo'", TextView.class);
        // site_name is bound here as a TextView and again below as a click target; both lookups
        // return the same view.
        target.siteName = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'siteName'", TextView.class);
        target.siteNameTitle = Utils.findRequiredViewAsType(source, R.id.site_name_title, "field 'siteNameTitle'", TextView.class);
        target.siteType = Utils.findRequiredViewAsType(source, R.id.site_type, "field 'siteType'", TextView.class);
        target.siteTypeTitle = Utils.findRequiredViewAsType(source, R.id.site_type_title, "field 'siteTypeTitle'", TextView.class);
        target.reserType = Utils.findRequiredViewAsType(source, R.id.reser_type, "field 'reserType'", TextView.class);
        target.arriveTitle = Utils.findRequiredViewAsType(source, R.id.arrive_title, "field 'arriveTitle'", TextView.class);
        target.arriveDate = Utils.findRequiredViewAsType(source, R.id.arrive_date, "field 'arriveDate'", TextView.class);
        target.departTitle = Utils.findRequiredViewAsType(source, R.id.depart_title, "field 'departTitle'", TextView.class);
        // Title and value views are separate fields with their own ids, for example arriveTitle
        // and arriveDate.
        target.departDate = Utils.findRequiredViewAsType(source, R.id.depart_date, "field 'departDate'", TextView.class);
        target.occupantNumber = Utils.findRequiredViewAsType(source, R.id.occupant_number, "field 'occupantNumber'", TextView.class);
        target.primaryOccupant = Utils.findRequiredViewAsType(source, R.id.primary_occupant, "field 'primaryOccupant'", TextView.class);
        // Containers and their text views are bound as separate fields, for example petInfoView
        // and petInfoDetail, and each needs its own id in the layout.
        target.occupantDetailView = Utils.findRequiredViewAsType(source, R.id.occupant_detail_view, "field 'occupantDetailView'", LinearLayout.class);
        target.occupantDetail = Utils.findRequiredViewAsType(source, R.id.occupant_detail, "field 'occupantDetail'", TextView.class);
        target.petInfoView = Utils.findRequiredViewAsType(source, R.id.pet_info_view, "field 'petInfoView'", LinearLayout.class);
        target.petInfoDetail = Utils.findRequiredViewAsType(source, R.id.pet_info_detail, "field 'petInfoDetail'", TextView.class);
        target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
        target.equipmentNumber = Utils.findRequiredViewAsType(source, R.id.equipment_number, "field 'equipmentNumber'", TextView.class);
        target.numbersBody = Utils.findRequiredViewAsType(source, R.id.numbers_body, "field 'numbersBody'", LinearLayout.class);
        // The four payment fields are checked casts, so each id must resolve to a LinearLayout or
        // a subclass of it.
        target.paymentView = Utils.findRequiredViewAsType(source, R.id.payment_view, "field 'paymentView'", LinearLayout.class);
        target.priceContent = Utils.findRequiredViewAsType(source, R.id.price_content, "field 'priceContent'", LinearLayout.class);
        target.paymentContent = Utils.findRequiredViewAsType(source, R.id.payment_content, "field 'paymentContent'", LinearLayout.class);
        target.cardInfoView = Utils.findRequiredViewAsType(source, R.id.card_info_view, "field 'cardInfoView'", LinearLayout.class);
        target.cardOnFile = Utils.findRequiredViewAsType(source, R.id.card_on_file, "field 'cardOnFile'", TextView.class);
        target.feeDescription = Utils.findRequiredViewAsType(source, R.id.fee_description, "field 'feeDescription'", TextView.class);
        // Two WebView fields; a layout that declares a plain TextView under these ids fails the
        // type check.
        target.importantInfo = Utils.findRequiredViewAsType(source, R.id.important_info, "field 'importantInfo'", WebView.class);
        target.siteImportantInfo = Utils.findRequiredViewAsType(source, R.id.site_important_info, "field 'siteImportantInfo'", WebView.class);
        // Bound as ViewGroup, so any layout container type under this id passes the check.
        target.additionalInfoRoot = Utils.findRequiredViewAsType(source, R.id.reservation_addition_info_root, "field 'additionalInfoRoot'", ViewGroup.class);
        // change and cancel are also click targets below; the field and the listener refer to the
        // same view.
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        // checkInBtn, cancelBtn and bookAgainBtn are bound only as fields; this class sets no
        // listener on them.
        target.checkInBtn = Utils.findRequiredViewAsType(source, R.id.check_in_btn, "field 'checkInBtn'", TextView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        target.bookAgainBtn = Utils.findRequiredViewAsType(source, R.id.book_again_btn, "field 'bookAgainBtn'", TextView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.groupSiteTitle = Utils.findRequiredViewAsType(source, R.id.group_site_title, "field 'groupSiteTitle'", TextView.class);
        target.groupReservationNote = Utils.findRequiredViewAsType(source, R.id.group_reservation_note, "field 'groupReservationNote'", TextView.class);
        // Looked up from the source root like every other field, not from inside
        // access_code_layout, so any view with these ids anywhere in the tree is found.
        target.accessCodeLayout = Utils.findRequiredViewAsType(source, R.id.access_code_layout, "field 'accessCodeLayout'", LinearLayout.class);
        target.accessCodeTitle = Utils.findRequiredViewAsType(source, R.id.access_code_title, "field 'accessCodeTitle'", TextView.class);
        target.accessCodeVehicle = Utils.findRequiredViewAsType(source, R.id.access_code_vehicle, "field 'accessCodeVehicle'", TextView.class);
        target.accessCodeNoteTitle = Utils.findRequiredViewAsType(source, R.id.access_code_note_title, "field 'accessCodeNoteTitle'", TextView.class);
        target.accessCodeNoteContent = Utils.findRequiredViewAsType(source, R.id.access_code_note_content, "field 'accessCodeNoteContent'", TextView.class);
        target.noAccessCodeTip = Utils.findRequiredViewAsType(source, R.id.no_access_code_tip, "field 'noAccessCodeTip'", TextView.class);
        // These field names differ from their ids, for example childAvailBarLy comes from
        // child_sites_list_layout, so search by id when changing the layout.
        target.childAvailBarLy = Utils.findRequiredViewAsType(source, R.id.child_sites_list_layout, "field 'childAvailBarLy'", LinearLayout.class);
        target.childAvailBarTitleLy = Utils.findRequiredViewAsType(source, R.id.child_sites_list_title_layout, "field 'childAvailBarTitleLy'", LinearLayout.class);
        target.childAvailBarContentLy = Utils.findRequiredViewAsType(source, R.id.child_sites_list_content_layout, "field 'childAvailBarContentLy'", LinearLayout.class);
        target.childAvailBarTitle = Utils.findRequiredViewAsType(source, R.id.child_sites_list_title, "field 'childAvailBarTitle'", TextView.class);
        target.childAvailBarInfo = Utils.findRequiredViewAsType(source, R.id.child_sites_list_info, "field 'childAvailBarInfo'", TextView.class);
        // IconTextView comes from the Iconify library; a plain TextView at this id would fail the
        // cast.
        target.childAvailBarToggleIcon = Utils.findRequiredViewAsType(source, R.id.child_sites_list_toggle_icon, "field 'childAvailBarToggleIcon'", IconTextView.class);
        target.childNoThanks = Utils.findRequiredViewAsType(source, R.id.child_sites_list_no_thanks, "field 'childNoThanks'", TextView.class);
        target.childAvailBarRecycleView = Utils.findRequiredViewAsType(source, R.id.child_sites_recycle_view, "field 'childAvailBarRecycleView'", RecyclerView.class);
        target.associatedRes = Utils.findRequiredViewAsType(source, R.id.associated_reservations, "field 'associatedRes'", TextView.class);
        // findRequiredView returns an untyped View; the string names the method in the error
        // raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.site_name, "method 'campsiteClick'");
        viewSiteName = view;
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until a posted re-enable runs on the main thread. A fast double tap therefore calls
        // campsiteClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on here; the other two handlers take no argument.
                target.campsiteClick(v);
            }
        });
        // This is the same view already bound to the cancel field above.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        // As with cancel, the view bound to the change field gets the listener; change() takes no
        // view.
        view = Utils.findRequiredView(source, R.id.change, "method 'change'");
        viewChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the member is cleared, so the nulling below can still reach the
        // activity.
        ReservationDetailActivity target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because the first one sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any further unbind call stops at the check above.
        this.target = null;

        // Every field the constructor set is cleared, so the activity no longer refers to views of
        // a layout that is going away. The activity must not touch these fields after unbind.
        target.toolbar = null;
        target.svLayout = null;
        target.daysTillTrip = null;
        target.facilityIcon = null;
        target.facilityName = null;
        target.reservationInfo = null;
        target.siteName = null;
        target.siteNameTitle = null;
        target.siteType = null;
        target.siteTypeTitle = null;
        target.reserType = null;
        target.arriveTitle = null;
        target.arriveDate = null;
        target.departTitle = null;
        target.departDate = null;
        target.occupantNumber = null;
        target.primaryOccupant = null;
        target.occupantDetailView = null;
        target.occupantDetail = null;
        target.petInfoView = null;
        target.petInfoDetail = null;
        target.vehicleNumber = null;
        target.equipmentNumber = null;
        target.numbersBody = null;
        target.paymentView = null;
        target.priceContent = null;
        target.paymentContent = null;
        target.cardInfoView = null;
        target.cardOnFile = null;
        target.feeDescription = null;
        target.importantInfo = null;
        target.siteImportantInfo = null;
        target.additionalInfoRoot = null;
        target.change = null;
        target.cancel = null;
        target.checkInBtn = null;
        target.cancelBtn = null;
        target.bookAgainBtn = null;
        target.groupName = null;
        target.groupSiteTitle = null;
        target.groupReservationNote = null;
        target.accessCodeLayout = null;
        target.accessCodeTitle = null;
        target.accessCodeVehicle = null;
        target.accessCodeNoteTitle = null;
        target.accessCodeNoteContent = null;
        target.noAccessCodeTip = null;
        target.childAvailBarLy = null;
        target.childAvailBarTitleLy = null;
        target.childAvailBarContentLy = null;
        target.childAvailBarTitle = null;
        target.childAvailBarInfo = null;
        target.childAvailBarToggleIcon = null;
        target.childNoThanks = null;
        target.childAvailBarRecycleView = null;
        target.associatedRes = null;
        // Listeners are removed as well. Each anonymous listener holds the activity, so a view
        // that is still alive elsewhere would otherwise keep the activity reachable and still call
        // its handlers.
        viewSiteName.setOnClickListener(null);
        viewSiteName = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewChange.setOnClickListener(null);
        viewChange = null;
    }
}
