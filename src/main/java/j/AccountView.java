/*
 * Screen side of the account presenter: the profile, the availability notifications and the server
 * errors it reports.
 */
package j;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifications;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;

/** The account tab. */
public interface AccountView {
    /**
     * May receive null when the request returns no user.
     */
    void showUser(RAUser user);

    void showAvailabilityNotifications(AvailabilityNotifications notifications);

    void handleServerError(ServerException exception);
}
