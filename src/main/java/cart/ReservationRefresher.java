/*
 * Screen callback for a reservation changed by self check-in. CartService calls
 * resetScrollPositions first and then onReservationChanged.
 */
package cart;

import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;

/** A screen that shows a reservation and is told when self check-in has changed it. */
public interface ReservationRefresher {
    void onReservationChanged(ReservationItem reservation);

    /** Lists go back to their first page before the changed reservation is shown. */
    default void resetScrollPositions() {
    }
}
