/*
 * Callbacks and queries through which ReservationPresenter drives the reservation screen: loading
 * and refresh state, the loaded lists with their page counts, errors, sign-in state, a progress
 * indicator tied to a callback, and opening details or search results.
 */
package p0;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;

import java.util.List;

import base.ErrorView;
import callback.ApiCallback;

/** The reservation (or ticket) list screen that ReservationPresenter drives; type 0 is current, 1 past. */
public interface ReservationScreen extends ErrorView {
    /**
     * Methods that take a type keep a separate list, loading state and page count per type.
     */
    void onLoadingChanged(int type, boolean loading);

    void hideRefreshing();

    void onReservationsLoaded(int type, int pageCount, List<ReservationItem> reservations, boolean fromLocal);

    void showReservations(int type, List<ReservationItem> reservations);

    List<ReservationItem> getReservations(int type);

    void setPageCount(int type, int pageCount);

    void onListError(int type, ServerException e);

    void onError(ServerException e);

    void onRefreshRequested(int type, boolean force);

    void setSignedIn(boolean signedIn);

    void showProgress(ApiCallback callback);

    void hideProgress();

    void showError(ServerException e, boolean clearSession);

    void openDetails(ReservationItem item);

    void onSearchResults(SearchCriteria criteria, CampsiteResults results);
}
