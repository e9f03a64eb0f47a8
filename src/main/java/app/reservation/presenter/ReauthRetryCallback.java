package app.reservation.presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import app.callback.ApiCallback;
import app.response.EmptyResponse;

class ReauthRetryCallback extends ApiCallback<EmptyResponse> {
    final BookAgainCallback bookAgainCallback;

    ReauthRetryCallback(BookAgainCallback bookAgainCallback) {
        this.bookAgainCallback = bookAgainCallback;
    }

    @Override
    public void onError(ServerException e) {
        if (bookAgainCallback.controller.view != null) {
            bookAgainCallback.controller.view.handleError(e, false);
        }
    }

    @Override
    public void onSuccess(EmptyResponse emptyResponse) {
        bookAgainCallback.controller.bookAgain(bookAgainCallback.item);
    }
}
