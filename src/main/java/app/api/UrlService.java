package app.api;

import f6.g0_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches an absolute URL that overrides the base URL; the raw body is returned unparsed.
 */
public interface UrlService {
    @GET
    Call<g0_2> getByUrl(@Url String url);
}
