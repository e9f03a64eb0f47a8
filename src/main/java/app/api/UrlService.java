/*
 * Retrofit GET to a URL supplied per call, returning the raw body.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlService {
    @GET
    Call<ResponseBody> getByUrl(@Url String url);
}
