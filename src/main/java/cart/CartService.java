/*
 * Runs the two-step self check-in for a reservation. A status request comes first; on its success
 * the process request runs, and the attached ReservationRefresher then gets the updated
 * ReservationItem. Because the steps are chained inside callbacks, processing never starts unless
 * the status call succeeded, and the status body itself is never read. Failures at either step are
 * only logged, so the view hears nothing about them.
 */
package cart;

import android.util.Log;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.io.IOException;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;
import okhttp3.ResponseBody;

/**
 * Self check-in of a reservation: asks the server for the check-in status of the order
 * (GET account/selfcheckin/status/{contract}), then processes the check-in
 * (POST account/selfcheckin/process/{contract}) and hands the changed reservation to the screen.
 */
public class CartService {

    private final ReservationApi api;
    private final LocalService session;
    /**
     * Null until attachView is called; results are dropped while it is null.
     */
    private ReservationRefresher view;

    public CartService(ReservationApi api, LocalService session) {
        this.api = api;
        this.session = session;
    }

    public void attachView(ReservationRefresher view) {
        this.view = view;
    }

    public void addToCart(final ReservationItem reservation) {
        final String contractCode = reservation.getContractCode();
        final String reservationNumber = reservation.getReservationNumber();
        api.getSelfCheckinStatus(contractCode, reservationNumber, new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody status) {
                api.processSelfCheckin(contractCode, reservationNumber, new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        // Falls back to the reservation passed in when the reply is empty or
                        // cannot be parsed, so on success the view always gets a reservation.
                        ReservationItem changed = null;
                        try {
                            changed = result == null ? null : AppUtils.parseReservationItemWithDetails(result.string());
                        } catch (IOException | RuntimeException e) {
                            Log.e("CartService", "check-in reply: " + e.getMessage());
                        }
                        if (view != null) {
                            view.resetScrollPositions();
                            view.onReservationChanged(changed != null ? changed : reservation);
                        }
                    }

                    @Override
                    public void onError(ServerException error) {
                        Log.e("CartService", "check-in failed: " + error.getMessage());
                    }
                });
            }

            @Override
            public void onError(ServerException error) {
                Log.e("CartService", "check-in status: " + error.getMessage());
            }
        });
    }
}
