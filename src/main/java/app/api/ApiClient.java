package app.api;

import com.pelvivio.awo.mobile.ra.model.passes.JWTQueryVO;
import com.pelvivio.awo.mobile.ra.model.passes.JWTResVO;
import com.pelvivio.awo.mobile.ra.model.versionmanager.VersionManagerResult;

/**
 * api manager
 */
public interface ApiClient {

    void fetchPass(JWTQueryVO JWTQueryVO, network.ApiCallback<JWTResVO> jwtResVOApiCallback);

    void fetchVersion(String appId, String versionNumber, String clientType, network.ApiCallback<VersionManagerResult> callback);
}
