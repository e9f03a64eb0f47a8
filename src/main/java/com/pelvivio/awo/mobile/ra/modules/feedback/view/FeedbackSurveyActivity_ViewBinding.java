/*
 * Connects the feedback survey screen to its layout. It looks up five required views and assigns
 * them to the screen's fields, and it makes the submit and OK buttons call submit and okSurvey.
 * unbind clears those fields and removes the two click listeners, and it may be called once per
 * binding.
 */
package com.pelvivio.awo.mobile.ra.modules.feedback.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class FeedbackSurveyActivity_ViewBinding implements Unbinder {
    private FeedbackSurveyActivity target;
    /**
     * Kept only so unbind can detach the listeners from these two buttons.
     */
    private View submitSurveyView;
    private View okSurveyView;

    @UiThread
    public FeedbackSurveyActivity_ViewBinding(final FeedbackSurveyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException if the id is missing or has the
        // wrong type, so layout mismatches fail during onCreate.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.surveyView = Utils.findRequiredViewAsType(source, R.id.surveyView, "field 'surveyView'", LinearLayout.class);
        // The submit button is looked up once, then cast for its field and given the click
        // handler.
        view = Utils.findRequiredView(source, R.id.submitSurvey, "field 'submitSurvey' and method 'submit'");
        target.submitSurvey = Utils.castView(view, R.id.submitSurvey, "field 'submitSurvey'", Button.class);
        submitSurveyView = view;
        // The debouncing wrapper lets only one tap through until it has been handled, so a double
        // tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.resultMessage = Utils.findRequiredViewAsType(source, R.id.resultMessage, "field 'resultMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.okSurvey, "field 'okSurvey' and method 'okSurvey'");
        target.okSurvey = Utils.castView(view, R.id.okSurvey, "field 'okSurvey'", Button.class);
        okSurveyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okSurvey();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are nulled, so a repeated unbind throws instead
        // of running twice.
        FeedbackSurveyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.surveyView = null;
        target.submitSurvey = null;
        target.resultMessage = null;
        target.okSurvey = null;

        // Detaching the listeners drops their reference to the screen once it has been unbound.
        submitSurveyView.setOnClickListener(null);
        submitSurveyView = null;
        okSurveyView.setOnClickListener(null);
        okSurveyView = null;
    }
}
