/*
 * View interface for a reservation detail screen. It shows a ReservationItem, reports errors (one
 * variant carries an extra flag), manages a cancellable loading dialog and receives availability
 * results with the criteria that produced them. Through ErrorView it can also show messages, start
 * activities or finish.
 */
package app.reservation.view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;

import base.ErrorView;
import callback.ApiCallback;

/** The reservation detail screen that BookAgainController reloads and books again from (BaseActivity's names). */
public interface ReservationPresenter extends ErrorView {
    void showReservation(ReservationItem reservation);

    void handleServerError(ServerException exception);

    void handleErrorWithFlag(ServerException error, boolean flag);

    void hideLoading();

    void showLoadingWithCallback(ApiCallback callback);

    void onAvailabilityResults(SearchCriteria criteria, CampsiteResults results);
}
