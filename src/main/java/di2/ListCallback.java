package di2;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import java.util.List;

/**
 * A general listener for callbacks that deliver lists of strings, or errors.
 */
public interface ListCallback {

    /**
     * Called when a list of strings is fetched successfully.
     *
     * @param itemList The list of strings fetched.
     */
    void onLoaded(List<String> itemList);

    /**
     * Called when an error occurred trying to fetch the list.
     *
     * @param error The error that occurred.
     */
    void onError(ServerException error);

}
