/*
 * Loads reservation lists from local storage or the server, sorts them and hands them to a
 * ReservationScreen. It also starts book-again campsite searches and single-reservation lookups.
 * Stored pages are merged in loadReservations, and server results arrive through
 * refreshReservations or loadPage; all three end in showReservations, which sorts before notifying
 * the view. Shared preferences supply the sync flags, the cached user and a one-shot login flag.
 * setView must be called before the entry points that use the view without a null check, such as
 * loadReservations, bookAgain and lookupReservation.
 */
package app.reservation.presenter;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import callback.ApiCallback;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.CacheReservationEvent;
import com.pelvivio.awo.mobile.ra.model.reservation.RefreshReservationEvent;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.Reservations;
import com.pelvivio.awo.mobile.ra.model.reservation.TourItemDateSummaryVO;
import com.pelvivio.awo.mobile.ra.model.reservation.TourItemSummaryVO;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.modules.reservation.CacheReservationService;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import app.core.BaseSyncHelper;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.reservations.ReservationSyncCallback;

import app.api.LocalService;
import app.api.ReservationApi;

import p0.ReservationScreen;

/**
 * Presenter to load and display reservation list
 */
public class ReservationPresenter extends BaseSyncHelper<ReservationScreen> {

    /**
     * Used for every server call here, including the session refresh made by the nested book-again
     * callback, and exposed to the base sync helper through getApi.
     */
    protected ReservationApi reservationApi;
    /**
     * Null until setView is called; the asynchronous callbacks check it before use, while several
     * direct entry points assume it is set.
     */
    private ReservationScreen view;
    /**
     * Device store of saved reservation pages and detail JSON, read for offline display and
     * exposed to the base sync helper through getStore.
     */
    protected LocalService reservationRepo;

    public ReservationPresenter(ReservationApi reservationApi, LocalService reservationRepo) {
        this.reservationApi = reservationApi;
        this.reservationRepo = reservationRepo;
    }

    public void setView(ReservationScreen view) {
        this.view = view;
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered. A sortType of 0 orders by
     * arrival date, with the direction set by reservationType, and 1 orders by park name ignoring
     * case. Any other sortType, or a null list, leaves the list untouched.
     */
    private void sortReservations(final int reservationType, int sortType, List<ReservationItem> reservationItems) {
        if (reservationItems == null) {
            return;
        }
        switch (sortType) {
            case 0:
                // Sort by arrival date
                Collections.sort(reservationItems, new Comparator<ReservationItem>() {
                    @Override
                    public int compare(ReservationItem item1, ReservationItem item2) {
                        // Arrival dates come from getArrivalDate, so ticketing items compare by
                        // their first tour date. Park names are passed to compareDates as well.
                        String d1 = getArrivalDate(item1);
                        String n1 = item1.getParkName();
                        String d2 = getArrivalDate(item2);
                        String n2 = item2.getParkName();
                        if (reservationType == 1) {
                            // Past reservations: latest date up at top
                            return AppUtils.compareDates(d2, d1, n1, n2);

                        } else {
                            // current reservations: oldest date up at top
                            return AppUtils.compareDates(d1, d2, n1, n2);
                        }
                    }
                });
                break;
            case 1:
                // Sort by facility name
                Collections.sort(reservationItems, new Comparator<ReservationItem>() {
                    @Override
                    public int compare(ReservationItem item1, ReservationItem item2) {
                        // Compares park names only, ignoring case; the reservation type does not
                        // affect this order.
                        return item1.getParkName().compareToIgnoreCase(item2.getParkName());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Find reservation from raw json string
     */
    public ReservationItem findReservationItem(String json) {
        // Parsing, including details, is done by AppUtils; callers treat a null result as no
        // reservation found.
        ReservationItem reservationItem = AppUtils.parseReservationItemWithDetails(json);
        return reservationItem;
    }

    /**
     * Load reservations from db and display
     */
    public void loadReservations(int reservationType, int sortType, String userId, boolean isTicketVersion) {

        // Load reservations that have been stored on the device
        view.onLoadingChanged(reservationType, isSyncing(isTicketVersion, reservationType));

        // Merges the records of every stored page in store order, skipping pages whose records are
        // null. totalPages keeps the value from the last page read, or 0 when nothing is stored;
        // for example, two stored pages each reporting 3 total pages give 3 and one combined list.
        List<ReservationItem> dataList = new ArrayList<>();
        int totalPages = 0;
        List<Reservations> listOfPages = reservationRepo.getReservations(userId, reservationType, isTicketVersion);
        for (Reservations listPage : listOfPages) {
            totalPages = listPage.getTotalPages();
            List<ReservationItem> records = listPage.getRecords();
            if (records != null) {
                dataList.addAll(records);
            }
        }
        // The final true flags the list as database data, letting the view tell it apart from
        // server results, which pass false.
        showReservations(reservationType, sortType, dataList, totalPages, true);
    }

    /**
     * Whether a sync is running for the given list
     */
    private boolean isSyncing(boolean isTicketVersion, int reservationType) {
        // Picks one of four flags from the two arguments; for example, the ticket version with
        // reservationType 1 reads ticketSyncingPast. A flag that was never written counts as not
        // syncing.
        return PrefsUtils.getInstance()
                .getBoolean(isTicketVersion ? reservationType == 1 ? "ticketSyncingPast" : "ticketSyncingCurrent"
                : reservationType == 1 ? "reservationSyncingPast" : "reservationSyncingCurrent", false);
    }

    /**
     * Refresh reservations from server
     */
    public void refreshReservations(boolean syncCache, final int reservationType, final int sortType, String userId) {
        // reservationType == 0 tells the sync to fetch current reservations, any other value past
        // ones. On success the refresh indicator is hidden first, then the first JSON string is
        // parsed and shown, and only after that is a RefreshReservationEvent posted on the default
        // bus.
        syncReservationsAndTickets(syncCache, reservationType == 0, userId, new ReservationSyncCallback() {

            @Override
            public void onSuccess(List<String> jsonList) {
                if (view != null) {
                    view.hideRefreshing();
                }
                onReservationsLoaded(reservationType, sortType, jsonList);

                EventBus.getDefault().post(new RefreshReservationEvent());
            }

            @Override
            public void onError(ServerException e) {
                if (view != null) {
                    view.onError(e);
                }
            }
        });
    }

    /**
     * Show reservations in list page
     */
    private void showReservations(int reservationType, int sortType, List<ReservationItem> mResrvRecords, int mTotalPage, boolean isDbData) {
        // Every path that reaches the view through here is sorted first, so database, refresh and
        // paging results share one order. This method reads the newNativeReservation flag but does
        // not clear it, so repeated calls pass the same value.
        sortReservations(reservationType, sortType, mResrvRecords);
        if (view != null) {
            view.onReservationsLoaded(reservationType, mTotalPage, mResrvRecords, isDbData);
            boolean isNewNativeReservation = PrefsUtils.getInstance().getBoolean("newNativeReservation", false);
            view.onRefreshRequested(reservationType, isNewNativeReservation);
        }
    }

    /**
     * Sorts, then hands the list straight to view.showReservations without a page count or refresh
     * flag; the view must already be set.
     */
    public void displayReservations(int reservationType, int sortType, List<ReservationItem> dataList) {
        sortReservations(reservationType, sortType, dataList);
        view.showReservations(reservationType, dataList);
    }

    @Override
    protected ReservationApi getApi() {
        return reservationApi;
    }

    @Override
    public LocalService getStore() {
        return reservationRepo;
    }

    /**
     * Get user id from cached user
     */
    public String getUserId() {
        // Returns null when no RAUser JSON is cached or it decodes to null; otherwise returns the
        // id of the Gson-decoded user.
        PrefsUtils prefs = PrefsUtils.getInstance();
        String json = prefs.getString("RAUser", null);
        String userId = null;
        if (json != null) {
            RAUser mUser = new Gson().fromJson(json, RAUser.class);
            if (mUser != null) {
                userId = mUser.getUserID();
            }
        }

        return userId;
    }

    /**
     * Process the result when load reservations finished
     */
    public void onReservationsLoaded(int reservationType, int sortType,
                                     List<String> jsonList) {
        // Only the first string in jsonList is read, so it must hold at least one element. If that
        // string decodes to null, an empty list and 0 pages are shown; otherwise the parsed
        // records and page total are passed on as server data.
        List<ReservationItem> dataList = new ArrayList<>();

        int totalPage = 0;
        // Reservations loaded successfully
        String json = jsonList.get(0);
        Reservations mReservations = new Gson().fromJson(json, Reservations.class);
        if (mReservations != null) {
            dataList = mReservations.getRecords();
            totalPage = mReservations.getTotalPages();
        }
        showReservations(reservationType, sortType, dataList, totalPage, false);
    }

    /**
     * Check if to refresh login. Used when login from reservation flows
     */
    public boolean consumeRefreshLogin() {
        // One-shot read: a true value is reset to false before being returned, so it is reported
        // once per time the flag is set.
        boolean refreshLogin = PrefsUtils.getInstance().getBoolean("reFreshLogin", false);
        if (refreshLogin) {
            // Consume flag since already loaded
            PrefsUtils.getInstance().put("reFreshLogin", Boolean.FALSE);
        }
        return refreshLogin;
    }

    public void loadReservationsIfOnline(int reservationType, int sortType, String userId, boolean ticketVersion) {
        // The view learns the sign-in state either way, but stored reservations are loaded only
        // for a logged-in user.
        boolean isLoggedIn = AppUtils.isLoggedIn();
        view.setSignedIn(isLoggedIn);
        if (isLoggedIn) {
            loadReservations(reservationType, sortType, userId, ticketVersion);
        }
    }

    /**
     * Keeps the reservation and the dates used for the search. The success path can then rebuild
     * matching criteria marked as book-again, and an unauthorized error can restart the flow for
     * the same item.
     */
    private static class BookAgainCallback extends ApiCallback<CampsiteResults> {
        final ReservationItem item;
        final Date arriveDate;
        final Date departDate;
        final ReservationPresenter presenter;

        BookAgainCallback(ReservationPresenter presenter, ReservationItem reservationItem, Date arrival, Date departure) {
            this.presenter = presenter;
            item = reservationItem;
            arriveDate = arrival;
            departDate = departure;
        }

        @Override
        public void onSuccess(CampsiteResults results) {
            if (presenter.view != null) {
                presenter.view.hideProgress();
                // A search that returns no campsite records is shown through the network error
                // display instead of opening results.
                if (CollectionUtils.isEmpty(results.getRecords())) {
                    //no results found for the criteria selected.
                    AppUtils.showNetworkError(presenter.view);
                } else {
                    SearchCriteria searchCriteria = new SearchCriteria();
                    searchCriteria.setFromBookAgain(true);
                    searchCriteria.setContractCode(item.getContractCode());
                    searchCriteria.setFacilityID(item.getParkID());
                    searchCriteria.setSiteId(item.getSiteID());
                    // Search for the same days
                    searchCriteria.setArriveDate(arriveDate);
                    searchCriteria.setDepartDate(departDate);
                    presenter.view.onSearchResults(searchCriteria, results);
                }
            }
        }

        @Override
        public void onError(ServerException error) {
            // A 401 refreshes the session and, through RetryAfterLoginCallback, reruns bookAgain
            // for the same item, which computes new dates. Other errors reach the view only if one
            // is attached. This path does not hide the progress indicator.
            if (HttpURLConnection.HTTP_UNAUTHORIZED == error.getCode()) {
                // Authentication required: refresh the session, then retry
                presenter.reservationApi.refreshSession(new RetryAfterLoginCallback(this));

            } else if (presenter.view != null) {
                presenter.view.showError(error, false);
            }
        }
    }

    public void bookAgain(ReservationItem item) {
        // Arrival is the current moment and departure is exactly one calendar day later; a call at
        // 10:00 gives a departure of 10:00 the next day.
        Calendar now = Calendar.getInstance(Locale.getDefault());
        Date arriveDate = now.getTime();
        now.add(Calendar.DAY_OF_MONTH, 1);
        Date departDate = now.getTime();

        BookAgainCallback callback = new BookAgainCallback(this, item, arriveDate, departDate);
        // The callback goes to showProgress before the request starts.
        view.showProgress(callback);

        SearchCriteria searchCriteria = new SearchCriteria();
        searchCriteria.setContractCode(item.getContractCode());
        searchCriteria.setFacilityID(item.getParkID());
        searchCriteria.setSiteId(item.getSiteID());
        // Search for the same days
        searchCriteria.setArriveDate(arriveDate);
        searchCriteria.setDepartDate(departDate);
        // These criteria set next to false; the criteria rebuilt on success do not set next, but
        // do set the book-again flag.
        searchCriteria.setNext(false);
        reservationApi.searchCampsitesByCriteria(searchCriteria, callback);
    }

    public void lookupReservation(final String resrvId, final String resrvName, final String customerId) {
        RAApplication app = RAApplication.getInstance();
        // Online, the detail is fetched and, if it parses, cached through cacheRecord before the
        // details open; JSON that yields no item is reported as HTTP 204. Offline, the stored
        // detail JSON is parsed instead, and a miss is reported with code 101.
        if (app.isNetworkConnected()) {
            ApiCallback<String> callback = new ApiCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    if (view != null) {
                        view.hideProgress();
                        ReservationItem item = findReservationItem(json);
                        if (item != null) {
                            // Cache the reservation detail
                            cacheRecord(resrvId, customerId, json);

                            view.openDetails(item);
                        } else {
                            // No results found for  criteria
                            ServerException error = new ServerException(HttpURLConnection.HTTP_NO_CONTENT);
                            view.onError(error);
                        }
                    }
                }

                @Override
                public void onError(ServerException error) {
                    if (view != null) {
                        view.hideProgress();
                        view.onError(error);
                    }
                }
            };
            view.showProgress(callback);
            reservationApi.getReservation(resrvId, resrvName, customerId, callback);
        } else {
            final String jsonData = reservationRepo.getReservationDetail(resrvId);
            ReservationItem item = findReservationItem(jsonData);
            if (item != null) {
                view.openDetails(item);
            } else {
                ServerException error = new ServerException(101);
                view.onError(error);
            }
        }
    }

    /**
     * Used to sort reservations list based on date
     */
    private String getArrivalDate(ReservationItem item) {
        String arrivalDate;
        // The type is matched ignoring case. Ticketing items use the first date of the first tour
        // item; a null or empty list, or a null first summary, gives null. Other items use the
        // formatted arrival date.
        if ("Ticketing".equalsIgnoreCase(item.getType())) {
            List<TourItemSummaryVO> summaryVOList = item.getTourItems();
            String tourDate = null;
            if (summaryVOList != null && summaryVOList.size() > 0) {
                TourItemSummaryVO tourItemSummaryVO = summaryVOList.get(0);
                if (tourItemSummaryVO != null) {
                    List<TourItemDateSummaryVO> tourDateVOs = tourItemSummaryVO.getTourDates();
                    if (tourDateVOs != null && tourDateVOs.size() > 0) {
                        tourDate = tourDateVOs.get(0).getTourDate();
                    }
                }
            }
            arrivalDate = tourDate;
        } else {
            arrivalDate = item.getArrivalDateFormatted();
        }

        return arrivalDate;
    }

    /**
     * Parse an retrieve the reservation items
     */
    private Reservations parseReservations(boolean isTicketVersion, int reservationType, String userId, String json, int page) {
        // Decodes one page, then saveReservations from the base helper stores it and may fill the
        // ids and events lists. Both lists are then passed to CacheReservationService.startSync.
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<CacheReservationEvent> events = new ArrayList<>();
        Gson gson = new Gson();
        Reservations result = gson.fromJson(json, Reservations.class);
        saveReservations(result, ids, events, reservationType, userId, json, page, isTicketVersion);
        CacheReservationService.startSync(ids, events);
        return result;
    }

    public void loadPage(final boolean isTicketVersion, final int reservationType, final int sortType, final String userId, final int lastLoadedPage) {
        // Requests the page after lastLoadedPage (for example 2 after 1); reservationType 0 asks
        // for current reservations.
        final int nextPage = lastLoadedPage + 1;
        boolean isCurrentReservation = reservationType == 0;
        RAPageState pageState = new RAPageState(nextPage);
        reservationApi.getReservationPage(isTicketVersion, isCurrentReservation, pageState, new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody emptyResponse) {
                Reservations pageData = null;
                try {
                    // A failed body read is only logged and leaves pageData null, so neither
                    // showReservations nor onListError runs for this page.
                    pageData = parseReservations(isTicketVersion, reservationType, userId, emptyResponse.string(), nextPage);
                } catch (IOException e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }
                if (pageData != null && view != null) {
                    // The page count is recorded before merging. The view's stored list for this
                    // type holds earlier pages, and the new records are appended after it;
                    // showReservations then re-sorts the combined list.
                    view.setPageCount(reservationType, nextPage);

                    List<ReservationItem> mData = new ArrayList<>();
                    // Get records from previous pages
                    List<ReservationItem> previousData = view.getReservations(reservationType);
                    if (previousData != null) {
                        mData.addAll(previousData);
                    }
                    // Get records from new loaded page
                    List<ReservationItem> records = pageData.getRecords();
                    if (records != null) {
                        mData.addAll(records);
                    }

                    int mTotalPage = pageData.getTotalPages();
                    showReservations(reservationType, sortType, mData, mTotalPage, false);
                }
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) {
                    view.onListError(reservationType, error);
                }
            }
        });
    }

    /**
     * Wraps the failed book-again callback only to reach its presenter and item. On success the
     * whole bookAgain flow runs again, so a further 401 repeats the refresh-and-retry cycle.
     */
    private static class RetryAfterLoginCallback extends ApiCallback<ResponseBody> {

        private final BookAgainCallback callback;

        RetryAfterLoginCallback(BookAgainCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(ResponseBody emptyResponse) {
            callback.presenter.bookAgain(callback.item);
        }

        @Override
        public void onError(ServerException error) {
            if (callback.presenter.view != null) {
                callback.presenter.view.showError(error, false);
            }
        }
    }

    /**
     * Has no body; nothing held here is released.
     */
    public void release() {
    }
}
