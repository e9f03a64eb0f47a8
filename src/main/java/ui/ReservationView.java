/*
 * Callbacks for a screen that lists generated tickets: progress on and off, the loaded ticket
 * list, or the server error that ended the load.
 */
package ui;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.reservation.GeneratedTicket;

import java.util.List;

/** The ticket screen that TicketPresenter fills with generated tickets. */
public interface ReservationView {
    void showProgress();

    void hideProgress();

    void onTicketsLoaded(List<GeneratedTicket> tickets);

    void onServerError(ServerException error);
}
