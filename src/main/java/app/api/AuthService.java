/*
 * Declares the Retrofit calls for sign-in, sign-out and loading the sign-in page. It also fetches
 * the web client's main config and its en-US locale strings. Each method returns a Call that has
 * not yet run.
 */
package app.api;

import com.pelvivio.awo.mobile.ra.common.network.JSON;
import com.pelvivio.awo.mobile.ra.model.config.MainConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthService {
    /**
     * The credentials go as form fields named email and password.
     */
    @FormUrlEncoded
    @POST("signin")
    Call<ResponseBody> signIn(@Field("email") String emailLogin, @Field("password") String password);

    @JSON
    @GET("signout")
    Call<ResponseBody> signOut();

    @GET("signin")
    Call<ResponseBody> getSignInPage();

    @JSON
    @GET("owp-webclient/data/config/main.json")
    Call<MainConfig> getMainConfig();

    @JSON
    @GET("owp-webclient/data/intl/locales/en-US.json")
    Call<ResponseBody> getLocaleStrings();
}
