/*
 * Assigns the fragment's annotated view fields from the inflated layout, then clears them again on
 * unbind. The constructor looks up each id in source and casts the view to the field's type,
 * naming the field in the error if a required view is missing. unbind nulls the same fields and
 * drops its reference to the target.
 */
package com.pelvivio.awo.mobile.ra.modules.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the check in unbind relies on that.
     */
    private AccountFragment target;

    @UiThread
    public AccountFragment_ViewBinding(AccountFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
        target.profileAction = Utils.findRequiredViewAsType(source, R.id.profile_action, "field 'profileAction'", TextView.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
        // divisionLine is a plain View, so the lookup needs no type cast.
        target.divisionLine = Utils.findRequiredView(source, R.id.division_line, "field 'divisionLine'");
        target.myFavorites = Utils.findRequiredViewAsType(source, R.id.myfavorites, "field 'myFavorites'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", TextView.class);
        target.notificationFavLayout = Utils.findRequiredViewAsType(source, R.id.notification_fav_layout, "field 'notificationFavLayout'", LinearLayout.class);
        target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", TextView.class);
        target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TextView.class);
        target.rvAccounts = Utils.findRequiredViewAsType(source, R.id.rv_accounts, "field 'rvAccounts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.profileName = null;
        target.profileAction = null;
        target.notification = null;
        target.divisionLine = null;
        target.myFavorites = null;
        target.userIcon = null;
        target.notificationFavLayout = null;
        target.signIn = null;
        target.profileTitle = null;
        target.rvAccounts = null;
    }
}
