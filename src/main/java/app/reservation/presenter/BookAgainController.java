/*
 * Presenter logic for a reservation screen: it fetches and caches a reservation's details and
 * starts a one-night availability search to book it again. Results return to the
 * ReservationPresenter through an anonymous ApiCallback or BookAgainCallback, which read the
 * package-visible service and view fields. setView must be called before updateReservation or
 * bookAgain, because both use the view without a null check. The callbacks do check it, so a null
 * view makes them drop results.
 */
package app.reservation.presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.Reservations;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;
import app.reservation.view.ReservationPresenter;

public class BookAgainController {

    ReservationApi service;
    ReservationPresenter view;
    LocalService session;

    public BookAgainController(ReservationApi service, LocalService session) {
        this.service = service;
        this.session = session;
    }

    public void setView(ReservationPresenter view) {
        this.view = view;
    }

    /**
     * When the detail body parses, it caches the raw body under number and locale, shows the item,
     * then merges the length of stay into the saved list. A body that does not parse is reported
     * as a ServerException with code 204.
     */
    public void updateReservation(String reservationNumber, String locale, String browserType) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onError(ServerException error) {
                if (view != null) {
                    view.handleServerError(error);
                }
            }

            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    view.hideLoading();
                    final ReservationItem reservationItem = AppUtils.parseReservationItemWithDetails(body);
                    if (reservationItem != null) {
                        session.saveReservationDetail(reservationNumber, locale, body);

                        view.showReservation(reservationItem);

                        updateLengthOfStay(reservationItem, reservationNumber);

                    } else {
                        ServerException serverException = new ServerException(204);
                        view.handleServerError(serverException);
                    }
                }
            }
        };
        view.showLoadingWithCallback(callback);
        service.getReservation(reservationNumber, browserType, locale, callback);
    }


    /**
     * Takes the length of stay from the stored reservation data
     * and stores the updated item in its place.
     */
    public void updateLengthOfStay(ReservationItem reservationItem, String reservationNumber) {
        // Reads the same last-user key as AppSettingHelper.getLastUserId; an empty ID is passed on
        // unchanged.
        String userId = PrefsUtils.getInstance().getString("lastUserID", "");
        Reservations reservations = session.getReservation(userId, reservationNumber);

        String lengthOfStay = null;
        long lengthOfStayNumber = 0l;
        int index = -1;
        if (reservations != null) {
            List<ReservationItem> savedItems = reservations.getRecords();
            // StringUtils.equals is null-safe, so records without a number are skipped; only the
            // first match is used.
            for (int i = 0; i < savedItems.size(); i++) {
                ReservationItem t = savedItems.get(i);
                if (StringUtils.equals(t.getReservationNumber(), reservationNumber)) {
                    lengthOfStay = t.getLengthOfStayFormatted();
                    lengthOfStayNumber = t.getLengthOfStay();
                    index = i;
                    break;
                }
            }

            // These run even without a match, which sets the item's fields to null and 0. Example:
            // saved records [A, B] with B matching gives index 1, and B's length fields are copied
            // onto the fresh item, which then replaces B at index 1.
            reservationItem.setLengthOfStayFormatted(lengthOfStay);
            reservationItem.setLengthOfStay(lengthOfStayNumber);

            if (index >= 0) {
                savedItems.set(index, reservationItem);
            }
            // The whole Reservations list is serialized and stored again, also when no record
            // matched and the list is unchanged.
            session.replaceReservationContent(new Gson().toJson(reservations), reservationNumber);
        }
    }


    public void bookAgain(final ReservationItem reservationItem) {
        // Searches from now to the same time tomorrow; Calendar.add rolls over months and years,
        // so Jan 31 becomes Feb 1.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Date startDate = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date endDate = calendar.getTime();

        // The callback keeps these exact dates so the criteria it builds on success match this
        // search.
        BookAgainCallback callback =
                new BookAgainCallback(this, reservationItem, startDate, endDate);
        view.showLoadingWithCallback(callback);

        SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode(reservationItem.getContractCode());
        criteria.setFacilityID(reservationItem.getParkID());
        criteria.setSiteId(reservationItem.getSiteID());
        criteria.setArriveDate(startDate);
        criteria.setDepartDate(endDate);
        criteria.setNext(false);

        service.searchCampsitesByCriteria(criteria, callback);
    }
}
