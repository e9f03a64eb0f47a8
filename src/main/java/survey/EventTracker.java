/*
 * Loads the feedback survey for a landing code and later submits its answers, reporting to the
 * attached FeedbackSurveyView. Each call builds its own callback, hands it to the view with the
 * loading indicator when a view is attached, then starts the request. The request runs even with
 * no view attached, and its reply is then dropped. There is no detachView; passing null to
 * attachView is the only way to drop the view.
 */
package survey;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurvey;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurveyAnswers;

import java.io.IOException;

import app.api.ReservationApi;
import callback.ApiCallback;
import feedback.FeedbackSurveyView;
import okhttp3.ResponseBody;

/** The feedback survey of a landing group: GET feedback/survey?fgrp=…, then POST the answers there. */
public class EventTracker {
    private final ReservationApi api;
    private FeedbackSurveyView view;

    public EventTracker(ReservationApi api) {
        this.api = api;
    }

    public void attachView(FeedbackSurveyView view) {
        this.view = view;
    }

    public void loadSurvey(String landingCode) {
        ApiCallback<FeedbackSurvey> callback = new ApiCallback<FeedbackSurvey>() {
            @Override
            public void onSuccess(FeedbackSurvey survey) {
                if (view != null) {
                    view.hideLoading();
                    view.showSurvey(survey);
                }
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.handleServerError(error);
            }
        };
        // Shown before the request starts, so the view already holds the callback by the time the
        // reply arrives.
        if (view != null) view.showLoadingWithCallback(callback);
        api.getFeedbackSurvey(landingCode, callback);
    }

    public void submitAnswers(String landingCode, FeedbackSurveyAnswers answers) {
        ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                String message = null;
                try {
                    // The body is read to a String here, so the view receives text rather than a
                    // stream; a null body or a read failure leaves the message null.
                    message = body == null ? null : body.string();
                } catch (IOException ignored) {
                    // the reply text is optional
                }
                if (view != null) {
                    view.hideLoading();
                    view.showSubmitResult(message);
                }
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.handleServerError(error);
            }
        };
        if (view != null) view.showLoadingWithCallback(callback);
        api.submitFeedbackSurvey(landingCode, answers, callback);
    }
}
