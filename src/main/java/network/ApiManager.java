/*
 * Keeps one shared OkHttpClient and the Retrofit services made from it, and rebuilds the whole set
 * when the application's API URL changes. Every request carries the app's User-Agent and the
 * cookies of the single SessionManager, so a rebuild keeps the session. The static getters always
 * go through getInstance, so they see the current URL.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ApiService;
import app.api.AuthService;
import app.api.CampgroundApi;
import app.api.UrlService;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Owns the one OkHttp client (its cookie jar is the SessionManager's session) and the Retrofit
 * services built on it. Results are delivered on the main thread.
 */
public class ApiManager {

    /**
     * getInstance replaces this rather than updating it; callers holding an old service keep the
     * old base URL.
     */
    private static ApiManager instance;

    /** The base URL the services were built for; a changed "ra.origin" builds them anew. */
    private final String apiUrl = RAApplication.getApiUrl();

    private final OkHttpClient httpClient;
    private final CampgroundApi campgroundApi;
    private final AuthService authService;
    private final UrlService urlService;
    private final ApiService apiService;

    private ApiManager() {
        httpClient = new OkHttpClient.Builder()
                .cookieJar(SessionManager.getSession())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("User-Agent", AppUtils.getUserAgent()).build()))
                .build();
        Retrofit api = build(apiUrl);
        campgroundApi = api.create(CampgroundApi.class);
        authService = api.create(AuthService.class);
        urlService = api.create(UrlService.class);
        // Built on the PS API URL with the same client; getInstance compares only apiUrl, so a
        // change to this URL alone keeps the service.
        apiService = build(RAApplication.getPsApiUrl()).create(ApiService.class);
    }

    private Retrofit build(String baseUrl) {
        // Retrofit runs enqueue callbacks through this executor, so they are posted to the main
        // looper instead of running on OkHttp's threads.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized ApiManager getInstance() {
        // synchronized, so two threads that see a changed URL build one manager, not two.
        if (instance == null || !instance.apiUrl.equals(RAApplication.getApiUrl()))
            instance = new ApiManager();
        return instance;
    }

    public static CampgroundApi getCampgroundApi() {
        return getInstance().campgroundApi;
    }

    public static AuthService getAuthService() {
        return getInstance().authService;
    }

    public static ApiService getService() {
        return getInstance().apiService;
    }

    public static OkHttpClient getHttpClient() {
        return getInstance().httpClient;
    }

    public CookieJar getCookieJar() {
        return httpClient.cookieJar();
    }

    /** The sign-up page, fetched like the sign-in page. */
    public Call<ResponseBody> register() {
        // A relative path resolved against apiUrl. The Call is returned unexecuted, so the caller
        // must enqueue or execute it.
        return urlService.getByUrl("signup");
    }

    public Call<FacilityDisplayConfig> getFacilityDisplayConfig(String contractCode) {
        return campgroundApi.getFacilityConfig(contractCode);
    }
}
