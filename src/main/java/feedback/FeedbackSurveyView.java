/*
 * Screen side of the survey flow: the survey to show, a submit message, a loading state carrying a
 * cancellable request callback, and server errors.
 */
package feedback;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurvey;

import callback.ApiCallback;

/** The post-checkout survey screen. */
public interface FeedbackSurveyView {
    void showSurvey(FeedbackSurvey survey);

    void showSubmitResult(String message);

    void showLoadingWithCallback(ApiCallback callback);

    void hideLoading();

    void handleServerError(ServerException exception);
}
