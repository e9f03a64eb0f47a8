/*
 * Butter Knife binding for the donation section holder. The constructor requires a view with id
 * btn_toggle_content, failing with an exception naming 'btnToggleContent' when absent, and then
 * throws a NullPointerException, so construction never completes normally. unbind always throws
 * IllegalStateException.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.pelvivio.awo.mobile.ra.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoundUpDonationSection$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RoundUpDonationSection$ViewHolder_ViewBinding(RoundUpDonationSection$ViewHolder target, View view) {
        Utils.findRequiredView(view, R.id.btn_toggle_content, "field 'btnToggleContent'");
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
