/*
 * Butter Knife binding for CartCheckOutActivity. The constructor looks up each required view by
 * id, checks its type and assigns it to the activity's fields, then wires the checkout button to
 * purchase() through a debouncing click listener. unbind reverses this by clearing the activity's
 * fields and removing the listener. A binding can be unbound only once; a second call throws.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import com.pelvivio.awo.mobile.ra.R;

import android.view.View;
import android.widget.CheckBox;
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

public class CartCheckOutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the binding as already
     * cleared.
     */
    private CartCheckOutActivity target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View purchaseView;

    @UiThread
    public CartCheckOutActivity_ViewBinding(CartCheckOutActivity target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type fails with an exception whose message names the
        // field in the description string.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.summaryView = Utils.findRequiredViewAsType(source, R.id.summary_layout, "field 'summaryView'", LinearLayout.class);
        target.contractDueView = Utils.findRequiredViewAsType(source, R.id.contract_dues, "field 'contractDueView'", LinearLayout.class);
        target.totalDueView = Utils.findRequiredViewAsType(source, R.id.total_dues, "field 'totalDueView'", LinearLayout.class);
        target.orderList = 
            Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.rulesView = Utils.findRequiredViewAsType(source, R.id.rules_list, "field 'rulesView'", LinearLayout.class);
        target.agreeCheckView = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckView'", CheckBox.class);
        target.separateMessage = Utils.findRequiredViewAsType(source, R.id.separate_message, "field 'separateMessage'", TextView.class);
        target.agreeError = Utils.findRequiredViewAsType(source, R.id.agree_error, "field 'agreeError'", TextView.class);
        target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'mainScrollView'", NestedScrollView.class);
        // The checkout button is not stored on the activity; it is only looked up to receive the
        // click handler.
        View view = Utils.findRequiredView(source, R.id.checkout_button, "method 'purchase'");
        purchaseView = view;
        // The debouncing listener drops further clicks until its pending reset runs, so a quick
        // double tap calls purchase once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.purchase();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartCheckOutActivity target = this.target;
        // A second unbind, or unbind after the target was cleared, fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so the binding holds no activity
        // reference afterwards.
        this.target = null;
        target.toolbar = null;
        target.summaryView = null;
        target.contractDueView = null;
        target.totalDueView = null;
        target.orderList = null;
        target.rulesView = null;
        target.agreeCheckView = null;
        target.separateMessage = null;
        target.agreeError = null;
        target.mainScrollView = null;
        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous class.
        this.purchaseView.setOnClickListener(null);
        this.purchaseView = null;
    }
}
