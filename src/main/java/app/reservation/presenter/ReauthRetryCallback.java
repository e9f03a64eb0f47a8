/*
 * Completes the session refresh that BookAgainCallback starts on a 401. A refresh error goes to
 * the view if one is set. Success reruns bookAgain for the same reservation, which computes fresh
 * dates and a new callback rather than reusing the stored ones.
 */
package app.reservation.presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import callback.ApiCallback;
import okhttp3.ResponseBody;

class ReauthRetryCallback extends ApiCallback<ResponseBody> {
    final BookAgainCallback bookAgainCallback;

    ReauthRetryCallback(BookAgainCallback bookAgainCallback) {
        this.bookAgainCallback = bookAgainCallback;
    }

    @Override
    public void onError(ServerException e) {
        if (bookAgainCallback.controller.view != null) {
            bookAgainCallback.controller.view.handleErrorWithFlag(e, false);
        }
    }

    @Override
    public void onSuccess(ResponseBody emptyResponse) {
        bookAgainCallback.controller.bookAgain(bookAgainCallback.item);
    }
}
