/*
 * Wires SplashActivity's views on construction. It looks up the progress bar and finish button in
 * the given root, stores them in the activity's fields, and routes button clicks to
 * clickGoCamping. unbind reverses all of that and may be called only once.
 */
package com.pelvivio.awo.mobile.ra.modules.splash;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View clickView;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
        // One lookup serves both the field and the click handler. If the view has another type,
        // the cast reports the field name.
        View view =
                Utils.findRequiredView(source, R.id.go_camping_button, "field 'finishButton' and method 'clickGoCamping'");
        target.finishButton = Utils.castView(view, R.id.go_camping_button, "field 'finishButton'", TextView.class);
        clickView = view;
        // The debouncing listener drops rapid repeat taps before they reach clickGoCamping.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoCamping();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.finishButton = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
