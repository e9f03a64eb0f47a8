/*
 * Runs a sign-in through ReservationApi and reports the outcome to an attached LoginView. login
 * shows progress first. The api callback then either records the signed-in state, plus the
 * credentials when asked, before telling the view, or passes the ServerException to the view. The
 * view is optional at every step, because attachView and detachView only swap the reference. A
 * reply that arrives after detachView still writes the stored state but updates no screen.
 */
package com.pelvivio.awo.mobile.ra.modules.login;

import com.google.gson.Gson;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;

/**
 * Signs the customer in. On success the signed-in state is stored where the rest of the app reads
 * it: prefs "isLogin", "lastUserID" (the user's id) and "RAUser" (the user as JSON); with "remember
 * me" the credentials are kept in the local store.
 */
public class LoginPresenter {

    private final ReservationApi api;
    private final LocalService session;
    /**
     * Null until attachView and again after detachView; every call on the view checks it first.
     */
    private LoginView view;

    public LoginPresenter(ReservationApi api, LocalService session) {
        this.api = api;
        this.session = session;
    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void login(final String email, final String password, final boolean remember) {
        if (view != null) view.showProgress();
        api.login(email, password, remember, true, new ApiCallback<LoginProfile>() {
            @Override
            public void onSuccess(LoginProfile profile) {
                // A null profile or user still counts as signed in. Only isLogin is written then,
                // and lastUserID and RAUser keep whatever values they held before.
                RAUser user = profile != null ? profile.getUser() : null;
                PrefsUtils prefs = PrefsUtils.getInstance();
                prefs.put("isLogin", Boolean.TRUE);
                if (user != null) {
                    prefs.put("lastUserID", user.getUserID());
                    prefs.put("RAUser", new Gson().toJson(user));
                }
                if (remember) {
                    try {
                        session.saveAuthorization(email, password);
                    } catch (Exception ignored) {
                        // the sign-in stands even when the credentials can't be kept
                    }
                }
                // Called last, so the view already sees the stored sign-in state when it reacts.
                if (view != null) view.onLoggedIn();
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.onLoginFailed(error);
            }
        });
    }

    public interface LoginView {
        void showProgress();

        void onLoggedIn();

        void onLoginFailed(ServerException error);
    }
}
