package com.pelvivio.awo.mobile.ra.modules.feedback.view;

import dagger.internal.InjectedFieldSignature;

import survey.EventTracker;

/**
 * Sets the presenter field on FeedbackSurveyActivity; the field must stay non-private for this
 * assignment.
 */
public final class FeedbackSurveyActivityInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.feedback.view.FeedbackSurveyActivity.presenter")
    public static void injectPresenter(FeedbackSurveyActivity instance, EventTracker presenter) {
        instance.presenter = presenter;
    }
}
