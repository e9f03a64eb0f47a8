/*
 * Declares the app's two asynchronous network calls, a pass JWT lookup and an app version check,
 * each answering through an ApiCallback instead of a return value.
 */
package app.api;

import com.pelvivio.awo.mobile.ra.model.passes.JWTQueryVO;
import com.pelvivio.awo.mobile.ra.model.passes.JWTResVO;
import com.pelvivio.awo.mobile.ra.model.versionmanager.VersionManagerResult;

/**
 * api manager
 */
public interface ApiClient {

    void fetchPass(JWTQueryVO JWTQueryVO, callback.ApiCallback<JWTResVO> jwtResVOApiCallback);

    void fetchVersion(String appId, String versionNumber, String clientType, callback.ApiCallback<VersionManagerResult> callback);
}
