/*
 * Runs three independent startup requests at once and counts their completions in pending. The
 * view's callback fires once, when the last of the three finishes, whatever order they end in.
 * Configurations that arrive non-null replace the application's main or GIS config.
 */
package mvp;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.map.gis.GISJsonConfig;
import com.pelvivio.awo.mobile.ra.model.config.MainConfig;

import app.api.ApiClient;
import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;
import okhttp3.ResponseBody;

/**
 * Splash presenter: opens the server session and fetches the main and GIS configurations, then
 * tells the view that the splash check is done. A failed step still counts as checked, so the app
 * goes on with the configurations bundled in its assets.
 */
public class SessionService {

    private final ReservationApi api;
    private final ApiClient storage;
    private final LocalService session;
    private SplashView view;
    /**
     * Counts the outstanding requests of the current round, from 3 down to 0.
     */
    private int pending;

    public SessionService(ReservationApi api, ApiClient storage, LocalService session) {
        this.api = api;
        this.storage = storage;
        this.session = session;
    }

    public void attachView(SplashView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void checkSplash() {
        // Set before any request starts, so a callback that arrives quickly cannot drop the count
        // to 0 early.
        pending = 3;
        api.refreshSession(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                stepDone();
            }

            @Override
            public void onError(ServerException e) {
                stepDone();
            }
        });
        api.getMainConfig(new ApiCallback<MainConfig>() {
            @Override
            public void onSuccess(MainConfig result) {
                // A null body is treated like a failure: the step counts, but the config is left
                // as it was.
                if (result != null) RAApplication.getInstance().setMainConfig(result);
                stepDone();
            }

            @Override
            public void onError(ServerException e) {
                stepDone();
            }
        });
        api.getGisConfig(new ApiCallback<GISJsonConfig>() {
            @Override
            public void onSuccess(GISJsonConfig result) {
                if (result != null) RAApplication.getInstance().setGisConfig(result);
                stepDone();
            }

            @Override
            public void onError(ServerException e) {
                stepDone();
            }
        });
    }

    /**
     * Checks again, e.g. after the user came back from the permission prompt or the settings.
     */
    public void reload() {
        checkSplash();
    }

    /**
     * Example: session ok, main config fails, GIS ok gives 3, 2, 1, 0, and only the third call
     * notifies. If the view is detached at that moment, the notice is lost, not deferred.
     */
    private void stepDone() {
        if (--pending == 0 && view != null) {
            view.onSplashChecked();
        }
    }
}
