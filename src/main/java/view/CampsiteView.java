/*
 * Contract for a screen that runs a campsite search: loading tied to the request's callback, the
 * results or an error with a flag, plus the Context and startActivity that let a caller build and
 * launch an Intent through it.
 */
package view;

import android.content.Context;
import android.content.Intent;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import callback.ApiCallback;

/**
 * View of CampsiteNavigator: shows the search progress and opens the campsite list with the results.
 * Activities get the progress and error members from BaseActivity.
 */
public interface CampsiteView {
    void showLoadingWithCallback(ApiCallback callback);

    void hideLoading();

    void handleErrorWithFlag(ServerException error, boolean flag);

    void onResultsLoaded(CampsiteResults results);

    Context getContext();

    void startActivity(Intent intent);
}
