/*
 * Adds onNotificationChanged to ErrorView, reporting whether the notification is now added.
 */
package booking;

/**
 * View of NotificationPresenter: told whether the site's availability notification was added or removed.
 */
public interface BookingView extends base.ErrorView {
    void onNotificationChanged(boolean isAdded);
}
