/*
 * Butter Knife binding for CartConfirmActivity. The constructor looks up each required view,
 * checks its type and assigns it to the activity's fields. It also wires two debounced click
 * handlers: the finish_purchase button calls reSearch and the current reservations view calls
 * myCurrentReservation. unbind clears the fields and both listeners and may run only once; a later
 * call throws IllegalStateException.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import com.pelvivio.awo.mobile.ra.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class CartConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, and doubles as the already-cleared check.
     */
    private CartConfirmActivity target;
    /**
     * Kept so unbind can remove this button's click listener.
     */
    private View finishPurchaseView;
    /**
     * Same purpose for the current reservations view.
     */
    private View myReservationView;

    @UiThread
    public CartConfirmActivity_ViewBinding(CartConfirmActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.summaryView = Utils.findRequiredViewAsType(source, R.id.summary_layout, "field 'summaryView'", LinearLayout.class);
        target.totalDueView = Utils.findRequiredViewAsType(source, R.id.total_dues, "field 'totalDueView'", LinearLayout.class);
        target.summaryWarningTitleView = Utils.findRequiredViewAsType(source, R.id.summary_warning_title_view, "field 'summaryWarningTitleView'", TextView.class);
        target.summaryWarningView = 
            Utils.findRequiredViewAsType(source, R.id.summary_warning_view, "field 'summaryWarningView'", IconTextView.class);
        target.summaryPaymentHintView = Utils.findRequiredViewAsType(source, R.id.summary_payment_hint_view, "field 'summaryPaymentHintView'", TextView.class);
        target.orderList = 
            Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        // One lookup serves both the finishPurchase field and its click handler; its description
        // names both uses for error messages.
        View view = Utils.findRequiredView(source, R.id.finish_purchase, "field 'finishPurchase' and method 'reSearch'");
        target.finishPurchase = 
            Utils.castView(view, R.id.finish_purchase, "field 'finishPurchase'", Button.class);
        finishPurchaseView = view;
        // Despite the field name, a tap on this button runs reSearch, debounced so one double tap
        // triggers it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reSearch();
            }
        });
        // The same local is reused; the reservations view gets only a click handler and no field
        // on the activity.
        view = Utils.findRequiredView(source, R.id.view_current_reservations, "method 'myCurrentReservation'");
        myReservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.myCurrentReservation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartConfirmActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.summaryView = null;
        target.totalDueView = null;
        target.summaryWarningTitleView = null;
        target.summaryWarningView = null;
        target.summaryPaymentHintView = null;
        target.orderList = null;
        target.finishPurchase = null;
        // Both listeners are removed so neither view keeps the activity reachable after unbinding.
        this.finishPurchaseView.setOnClickListener(null);
        this.finishPurchaseView = null;
        this.myReservationView.setOnClickListener(null);
        this.myReservationView = null;
    }
}
