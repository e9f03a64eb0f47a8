/*
 * Fetches reservations, tickets and virtual passes through the subclass's ReservationApi and
 * replaces the local copies held by its LocalService. syncReservationsAndTickets raises a
 * preference flag for the chosen list and requests it. It clears the flag on either outcome,
 * notifies the caller, and on success hands the response to syncReservations. That method deletes
 * the stored list, parses only the first JSON page and stores it through saveReservations, then
 * passes the collected photo URLs and cache events to CacheReservationService. syncVirtualPasses
 * fetches page 0 of the passes and replaces the stored copy only when a result arrives.
 */
package app.core;

import android.util.Log;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;
import com.pelvivio.awo.mobile.ra.model.reservation.CacheReservationEvent;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.Reservations;
import com.pelvivio.awo.mobile.ra.modules.reservation.CacheReservationService;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.gson.Gson;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;
import app.passes.Cookie;
import app.reservations.ReservationSyncCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSyncHelper<T> {

    protected abstract LocalService getStore();

    protected abstract ReservationApi getApi();

    /**
     * Stores one detail record; any exception from the store is logged and swallowed, so callers
     * cannot tell whether the write happened.
     */
    protected void cacheRecord(String recordType, String recordId, String json) {
        try {
            getStore().saveReservationDetail(
                    recordType,
                    recordId,
                    json
            );
        } catch (Exception e) {
            Log.e("Error", "Error: " + e.getMessage());
        }
    }

    /**
     * Appends one photo URL and one cache event per record to the two caller-owned lists, so
     * entries at the same index belong to the same reservation. A null reservations object leaves
     * the store and both lists untouched.
     */
    protected void saveReservations(Reservations reservations,
                                    List<String> reservationPhotoUrls,
                                    List<CacheReservationEvent> reservationEvent,
                                    int defaultMode,
                                    String contractCode,
                                    String reservationJson,
                                    int page,
                                    boolean isTicket
    ) {
        if (reservations != null) {
            try {

                getStore().saveReservation(
                        contractCode,
                        defaultMode,
                        reservationJson,
                        page,
                        isTicket
                );
            } catch (Exception e) {
                Log.e("Error", "Error:" + e.getMessage());
            }
            // This runs even when the store write above failed, so collecting URLs and events does
            // not depend on that write.
            List<ReservationItem> records = reservations.getRecords();

            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    ReservationItem reservation = records.get(i);

                    reservationPhotoUrls.add(reservation.getPhotoURL());
                    CacheReservationEvent cacheReservationEvent = new CacheReservationEvent();
                    // Every event gets the caller's mode (0 for current, 1 for past, as chosen in
                    // syncReservations) rather than a value taken from the record.
                    cacheReservationEvent.setMode(defaultMode);
                    cacheReservationEvent.setContractCode(reservation.getContractCode());
                    cacheReservationEvent.setNumber(reservation.getReservationNumber());
                    cacheReservationEvent.setType(reservation.getType());
                    reservationEvent.add(cacheReservationEvent);
                }
            }
        }
    }

    protected void syncReservations(String contractCode, List<String> reservationsResp, boolean isTicket, boolean isCurrent) {
        // Deletion comes before the emptiness check, so an empty response still clears the stored
        // list for this contract code, ticket flag and time range.
        getStore().deleteReservation(contractCode, isTicket, isCurrent);

        List<String> reservationPhotoUrls = new ArrayList<>();
        List<CacheReservationEvent> reservationEvent = new ArrayList<>();

        // isCurrent true gives mode 0, false gives mode 1.
        int defaultMode = isCurrent ? 0 : 1;

        int i = 0;  // only the first page of the response is stored

        // An empty response list means no reservations, so nothing further is stored.
        if (reservationsResp.isEmpty()) {
            return;
        }
        String reservationJson = reservationsResp.get(i);

        Gson gson = new Gson();
        // If Gson yields null, saveReservations stores nothing and startSync below runs with two
        // empty lists.
        Reservations reservations = gson.fromJson(reservationJson, Reservations.class);
        saveReservations(reservations, reservationPhotoUrls, reservationEvent, defaultMode, contractCode, reservationJson, i, isTicket);

        CacheReservationService.startSync(reservationPhotoUrls, reservationEvent);

    }

    protected void syncReservationsAndTickets(final boolean isTicket,
                                              final boolean isCurrent,
                                              String archive,
                                              final ReservationSyncCallback callback
    ) {
        // One of four flag keys; for example isTicket true and isCurrent false gives
        // ticketSyncingPast. The flag is set here and removed by both callbacks, so it stays set
        // only while the request is in flight.
        String preferenceKey = isTicket ? (isCurrent ? "ticketSyncingCurrent" : "ticketSyncingPast") :
                (isCurrent ? "reservationSyncingCurrent" : "reservationSyncingPast");

        PrefsUtils.getInstance().put(preferenceKey, true);

        getApi().getReservations(isTicket, isCurrent, new ApiCallback<List<String>>() {

            @Override
            public void onSuccess(List<String> reservationsResp) {
                String preferenceKey = isTicket ? (isCurrent ? "ticketSyncingCurrent" : "ticketSyncingPast") :
                        (isCurrent ? "reservationSyncingCurrent" : "reservationSyncingPast");

                // Success also clears the newNativeReservation flag, which the error path leaves
                // alone.
                PrefsUtils.getInstance().remove("newNativeReservation");
                PrefsUtils.getInstance().remove(preferenceKey);
                if (callback != null) {
                    // The callback hears of success before the local store is replaced, so it
                    // cannot rely on the stored list being updated yet.
                    callback.onSuccess(reservationsResp);
                }

                // archive is the value used as the contract code for the delete and the save.
                syncReservations(archive, reservationsResp, isTicket, isCurrent);
            }

            @Override
            public void onError(ServerException exception) {
                String preferenceKey = isTicket ? (isCurrent ? "ticketSyncingCurrent" : "ticketSyncingPast") :
                        (isCurrent ? "reservationSyncingCurrent" : "reservationSyncingPast");
                PrefsUtils.getInstance().remove(preferenceKey);
                if (callback != null) {
                    callback.onError(exception);
                }
            }

        });
    }

    protected void syncVirtualPasses(boolean isTicket, Cookie callback) {
        // Only the first page, RAPageState(0), is requested.
        getApi().getPasses(isTicket, new RAPageState(0), new ApiCallback<PassResults>() {
            @Override
            public void onSuccess(PassResults result) {

                // A null result changes nothing and the callback is not called; otherwise the
                // stored passes for this ticket flag are deleted and replaced by the result
                // serialized with Gson.
                if (result != null) {
                    getStore().deleteVirtualPasses(isTicket);
                    getStore().saveVirtualPasses(new Gson().toJson(result), isTicket);

                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            }

            @Override
            public void onError(ServerException exception) {
                // Errors are only logged; the stored passes stay as they were and the callback is
                // not called.
                Log.e("SYNC_PASSES", "syncVirtualPasses error" + exception.toString());
            }
        });

    }
}
