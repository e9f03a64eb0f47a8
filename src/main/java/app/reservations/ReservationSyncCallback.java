/*
 * Outcome callback of a sync: a list of raw JSON strings on success, otherwise a ServerException.
 */
package app.reservations;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import java.util.List;

/**
 * Receives the reservation or ticket JSON pages of a sync, or its error.
 */
public interface ReservationSyncCallback {
    void onSuccess(List<String> jsonList);

    void onError(ServerException exception);
}
