/*
 * Fetches the availability notifications through ReservationApi and looks for one matching the
 * search. A match is removed through the campground API; with no match, a new notification is
 * requested there. The view is told which of the two happened. The view is attached with setView
 * and cleared by onDestroy, and every callback checks it for null, so answers arriving after
 * onDestroy reach no view. Failures of the lookup, the removal or the request all go through
 * showError.
 */
package notification;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifSearchCriteria;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotification;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifications;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import booking.BookingView;
import callback.ApiCallback;
import network.ApiManager;
import okhttp3.ResponseBody;

/**
 * Turns the availability notification of a campsite search on or off: an existing notification for
 * the same park, site and stay is removed, otherwise one is requested; the view is told which
 * happened.
 */
public class NotificationPresenter {

    private final ReservationApi api;
    /**
     * Null until setView and again after onDestroy; callbacks read it when they run, not when the
     * request was sent.
     */
    private BookingView view;

    public NotificationPresenter(ReservationApi api) {
        this.api = api;
    }

    public void setView(BookingView view) {
        this.view = view;
    }

    public void onDestroy() {
        view = null;
    }

    public void toggleNotification(final SearchCriteria criteria) {
        // A null search does nothing: no request and no view call.
        if (criteria == null) {
            return;
        }
        api.getAvailabilityNotifications(new ApiCallback<AvailabilityNotifications>() {
            @Override
            public void onSuccess(AvailabilityNotifications result) {
                Long existing = findNotification(result, criteria);
                if (existing != null) {
                    ApiManager.getCampgroundApi().removeNotification(existing).enqueue(new ChangeCallback(false));
                } else {
                    // The request carries the arrival as an ISO date string and the stay as the
                    // day count between arrival and departure, the same two values
                    // findNotification compares.
                    ApiManager.getCampgroundApi().requestAvailabilityNotification(criteria.getContractCode(),
                            criteria.getFacilityID(), criteria.getSiteId(), AppUtils.formatIsoDate(criteria.getArriveDate()),
                            AppUtils.daysBetween(criteria.getArriveDate(), criteria.getDepartDate()))
                            .enqueue(new ChangeCallback(true));
                }
            }

            @Override
            public void onError(ServerException error) {
                showError(error);
            }
        });
    }

    /**
     * Returns the notification id of the first matching notification, or null when nothing matches
     * or the list or its container is null.
     */
    private static Long findNotification(AvailabilityNotifications notifications, SearchCriteria criteria) {
        if (notifications == null || notifications.getAvailabilityNotifications() == null) {
            return null;
        }
        String arrive = AppUtils.formatIsoDate(criteria.getArriveDate());
        for (AvailabilityNotification notification : notifications.getAvailabilityNotifications()) {
            AvailabilityNotifSearchCriteria search = notification.getSearchCriteria();
            // A notification is skipped if it lacks search criteria, info or a site, or if its
            // park, site id, length of stay or arrival date differ. Its contract code is compared
            // only when it has one, so a notification without a code matches any. For example, a
            // search whose days come to 2 skips one stored with length of stay 3.
            if (search == null || notification.getAvailabilityNotificationInfo() == null
                    || notification.getParkID() != criteria.getFacilityID()
                    || search.getSite() == null || search.getSite().getId() != criteria.getSiteId()
                    || search.getLengthOfStay() != AppUtils.daysBetween(criteria.getArriveDate(), criteria.getDepartDate())
                    || !AppUtils.formatIsoDate(search.getArrivalDate()).equals(arrive)
                    || (search.getContractCode() != null && !search.getContractCode().equals(criteria.getContractCode()))) {
                continue;
            }
            return notification.getAvailabilityNotificationInfo().getNotificationId();
        }
        return null;
    }

    private void showError(ServerException error) {
        // Errors are shown only while a view with a context is attached; otherwise they are
        // dropped.
        if (view != null && view.getContext() != null) {
            view.showMessage("OK", error.getMessage(), null);
        }
    }

    /**
     * Used by both the removal and the request: added is false for a removal and true for a new
     * request, and it is passed to the view on success.
     */
    private class ChangeCallback extends ApiCallback<ResponseBody> {
        private final boolean added;

        ChangeCallback(boolean added) {
            this.added = added;
        }

        @Override
        public void onSuccess(ResponseBody result) {
            if (view != null) {
                view.onNotificationChanged(added);
            }
        }

        @Override
        public void onError(ServerException error) {
            showError(error);
        }
    }
}
