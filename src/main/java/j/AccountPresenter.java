/*
 * Issues account requests through the api and routes each result to the attached view, if any.
 * attachView and detachView bound when results reach the screen: a result that arrives after
 * detach is dropped, except that a fetched user is still saved to preferences.
 */
package j;

import com.google.gson.Gson;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifications;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import app.api.ReservationApi;
import callback.ApiCallback;

/**
 * Account tab: availability notifications (GET account/notifications) and the signed-in user's
 * profile (GET users/0, kept in the "RAUser" preference).
 */
public class AccountPresenter {
    private final ReservationApi api;
    private AccountView view;

    public AccountPresenter(ReservationApi api) {
        this.api = api;
    }

    public void attachView(AccountView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadAvailabilityNotifications() {
        api.getAvailabilityNotifications(new ApiCallback<AvailabilityNotifications>() {
            @Override
            public void onSuccess(AvailabilityNotifications notifications) {
                // The view is read when the response arrives, not when the request starts, so
                // detaching in between silently drops the result.
                if (view != null) view.showAvailabilityNotifications(notifications);
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.handleServerError(error);
            }
        });
    }

    public void refreshProfile() {
        api.getUser(new ApiCallback<RAUser>() {
            @Override
            public void onSuccess(RAUser user) {
                if (user != null) {
                    // The user is stored as JSON under the RAUser key before the view is told; a
                    // null user skips the save but still goes to showUser.
                    PrefsUtils.getInstance().put("RAUser", new Gson().toJson(user));
                }
                if (view != null) view.showUser(user);
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.handleServerError(error);
            }
        });
    }
}
