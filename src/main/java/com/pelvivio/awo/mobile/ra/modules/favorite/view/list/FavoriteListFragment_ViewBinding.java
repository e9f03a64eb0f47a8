/*
 * Binds the fragment's grid and empty-text fields by looking up their required views by id in the
 * inflated source view; unbind later sets both back to null.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class FavoriteListFragment_ViewBinding implements Unbinder {
    private FavoriteListFragment target;

    @UiThread
    public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
        this.target = target;

        target.favListView = Utils.findRequiredViewAsType(source, R.id.fav_listview, "field 'favListView'", GridView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteListFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favListView = null;
        target.emptyView = null;
    }
}
