/*
 * Connects CartReviewFragment's view fields and click methods to its layout. The constructor looks
 * up each view by id, throws if one is missing or has the wrong type, and attaches debounced click
 * listeners. unbind clears the fields and listeners once, so the fragment can release its views.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.pelvivio.awo.mobile.ra.R;

/**
 * Binds the views and clicks of CartReviewFragment (ButterKnife 10 layout; written for the missing generated file).
 */
public class CartReviewFragment_ViewBinding implements Unbinder {
    private CartReviewFragment target;
    /**
     * The clicked views are kept so unbind can remove their listeners; the fragment fields alone
     * do not cover findOtherFacility.
     */
    private View viewBandonButton;
    private View viewPayment;
    private View viewFindOtherFacility;
    private View viewViewAll;

    @UiThread
    public CartReviewFragment_ViewBinding(final CartReviewFragment target, View source) {
        this.target = target;

        View view;
        // Each string names the field in the error thrown when the view is absent or is not of the
        // given type.
        target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.buttonPanel, "field 'buttonPanel'", LinearLayout.class);
        target.contractDueView = Utils.findRequiredViewAsType(source, R.id.contractDueView, "field 'contractDueView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.summaryView = Utils.findRequiredViewAsType(source, R.id.summaryView, "field 'summaryView'", LinearLayout.class);
        target.totalDueView = Utils.findRequiredViewAsType(source, R.id.totalDueView, "field 'totalDueView'", LinearLayout.class);
        // The viewAll button is stored as mMoreBtn, and its clicks run more().
        target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'mMoreBtn'", Button.class);
        target.mbandonButton = Utils.findRequiredViewAsType(source, R.id.bandonButton, "field 'mbandonButton'", Button.class);
        target.pageWarning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'pageWarning'", IconTextView.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bandonButton, "method 'abandonCart'");
        viewBandonButton = view;
        // The debouncing listener ignores rapid repeat taps, so one tap runs abandonCart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.abandonCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.payment, "method 'payment'");
        viewPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payment();
            }
        });
        // findOtherFacility gets a click handler but no fragment field.
        view = Utils.findRequiredView(source, R.id.findOtherFacility, "method 'findOtherFacility'");
        viewFindOtherFacility = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.findOtherFacility();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewAll, "method 'more'");
        viewViewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartReviewFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated call reaches the check above and stops there.
        this.target = null;

        target.buttonPanel = null;
        target.contractDueView = null;
        target.emptyView = null;
        target.summaryView = null;
        target.totalDueView = null;
        target.mMoreBtn = null;
        target.mbandonButton = null;
        target.pageWarning = null;
        target.payment = null;
        target.recyclerView = null;
        // Removing the listeners drops their references to the fragment along with the views.
        viewBandonButton.setOnClickListener(null);
        viewBandonButton = null;
        viewPayment.setOnClickListener(null);
        viewPayment = null;
        viewFindOtherFacility.setOnClickListener(null);
        viewFindOtherFacility = null;
        viewViewAll.setOnClickListener(null);
        viewViewAll = null;
    }
}
