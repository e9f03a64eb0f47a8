/*
 * Adds what a sign-in check needs to the site SearchView: launching an activity for a result, the
 * chosen site id, and the error when the user check fails.
 */
package view;

import android.content.Intent;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

/**
 * A site search screen that requires a signed-in user before booking
 * ({@link app.campsite.search.LoggedInSearchPresenter}).
 */
public interface NotificationView extends SearchView {
    void startActivityForResult(Intent intent, int requestCode);

    void onProductSelected(long siteId);

    void onUserCheckFailed(ServerException error);
}
