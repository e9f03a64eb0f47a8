/*
 * Implements ApiClient by forwarding each call to the Retrofit ApiService obtained from ApiManager
 * when the object is built. The pass query object is unpacked into separate query parameters.
 */
package app.api;

import com.pelvivio.awo.mobile.ra.model.passes.JWTQueryVO;
import com.pelvivio.awo.mobile.ra.model.passes.JWTResVO;
import com.pelvivio.awo.mobile.ra.model.versionmanager.VersionManagerResult;

/**
 * api client impl
 */
public class ApiClientImpl implements ApiClient {

    private ApiService api;

    public ApiClientImpl() {
        // initialize the ApiService here
        this.api = network.ApiManager.getService();
    }

    @Override
    public void fetchPass(JWTQueryVO JWTQueryVO, callback.ApiCallback<JWTResVO> jwtResVOApiCallback) {
        // enqueue runs the request in the background and hands the outcome to the caller's
        // callback, so this method returns at once and any result or failure arrives later.
        api.getGooglePass(
                JWTQueryVO.getContractCode(),
                JWTQueryVO.getCustomerId(),
                JWTQueryVO.getPassNumber()
        ).enqueue(jwtResVOApiCallback);
    }

    @Override
    public void fetchVersion(String appId, String versionNumber, String clientType,
                             callback.ApiCallback<VersionManagerResult> callback) {
        api.getVersions(appId, versionNumber, clientType).enqueue(callback);
    }
}
