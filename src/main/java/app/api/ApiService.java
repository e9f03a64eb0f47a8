/*
 * Retrofit interface for two GET endpoints, relative to the base URL of the service it is created
 * from. Each method argument becomes a named query parameter, and the response body is mapped to
 * the declared model type.
 */
package app.api;

import com.pelvivio.awo.mobile.ra.common.network.JSON;
import com.pelvivio.awo.mobile.ra.model.passes.JWTResVO;
import com.pelvivio.awo.mobile.ra.model.versionmanager.VersionManagerResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calling a method here only builds a Call. Nothing is sent until the caller executes or enqueues
 * it, as ApiClientImpl does with its callbacks.
 */
public interface ApiService {

    /**
     * get app versions
     *
     * @param appId
     * @param versionNumber
     * @param clientType
     */
    @JSON
    @GET("ps-api-rest-service/awo/mobile/versions")
    Call<VersionManagerResult> getVersions(@Query("appId") String appId,
                                           @Query("versionNumber") String versionNumber,
                                           @Query("clientType") String clientType);

    /**
     * get GooglePass
     *
     * @param contractCode
     * @param customerId
     * @param passNumber
     */
    @JSON
    @GET("ps-api-rest-service/v1/googlepass")
    Call<JWTResVO> getGooglePass(@Query("contractCode") String contractCode,
                                 @Query("customerId") Long customerId,
                                 @Query("passNumber") String passNumber);
}
