/*
 * Implements ReservationApi by turning each request into a Retrofit Call and enqueuing it with the
 * caller's ApiCallback, so every result arrives asynchronously. The Call comes from either the
 * campground API or the auth service taken from ApiManager. Most methods pass their arguments
 * straight through. A few derive values first: an ISO start date and night count from a date pair,
 * a coordinate path for directions, or multipart parts for a photo upload. Calls whose callers
 * want text wrap the callback, read the body as a String, and skip delivery when the caller's
 * callback reports cancellation. Login is a chain: clear the session, load the sign-in page, post
 * credentials, confirm through the user record, and optionally load favorites into FavoriteManager
 * before reporting the profile.
 */
package app.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campground.json.SearchSuggestionsResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.cart.AddOrder;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsRequest;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingUpdateDetails;
import com.pelvivio.awo.mobile.ra.model.cart.CartDate;
import com.pelvivio.awo.mobile.ra.model.cart.CheckOutRequest;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardInfo;
import com.pelvivio.awo.mobile.ra.model.cart.GiftCardPaymentVO;
import com.pelvivio.awo.mobile.ra.model.cart.PayMentVO;
import com.pelvivio.awo.mobile.ra.model.cart.PaymentFormObject;
import com.pelvivio.awo.mobile.ra.model.cart.PosRequest;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartConfirmationVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifications;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;
import com.pelvivio.awo.mobile.ra.model.config.MainConfig;
import com.pelvivio.awo.mobile.ra.model.facility.SelfRegStatus;
import com.pelvivio.awo.mobile.ra.model.favorite.AddFavoriteToItinerariesInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.CreateItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerItineraries;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryWayPointInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ManyToOne;
import com.pelvivio.awo.mobile.ra.model.favorite.MultipleItemIndices;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.model.favorite.place.PlaceResult;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurvey;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurveyAnswers;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.gis.GISJsonConfig;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;
import com.pelvivio.awo.mobile.ra.model.search.json.PlacesResult;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherResults;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import favorite.FavoriteManager;

import callback.ApiCallback;
import network.ApiManager;
import network.SessionManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RecAreaServiceImpl implements ReservationApi {

    /**
     * Both services are fetched once per instance, at construction. authService serves only
     * sign-in, sign-out, the sign-in page, main config and locale strings; every other request
     * goes through apiService.
     */
    private CampgroundApi apiService = ApiManager.getCampgroundApi();
    private AuthService authService = ApiManager.getAuthService();

    /**
     * The query map is forwarded unchanged, unlike searchCampsites, which adds an entry to its
     * map.
     */
    @Override
    public void search(Map<String, String> queryMap, final ApiCallback<SearchResults> callback) {
        Call<SearchResults> searchCall =
                apiService.search(queryMap);

        searchCall.enqueue(callback);
    }

    @Override
    public void createItinerary(CreateItineraryInfo body, @NonNull final ApiCallback<Itinerary> callback) {
        Call<Itinerary> itineraryCall =
                apiService.createItinerary(body);

        itineraryCall.enqueue(callback);
    }

    @Override
    public void getCartConfirmation(final String cartCT, final ApiCallback<ShoppingCartConfirmationVO> cartConfirmationCallback) {
        Call<ShoppingCartConfirmationVO> orderCall = apiService.getConfirmation(cartCT);
        orderCall.enqueue(cartConfirmationCallback);
    }

    /**
     * The server returns the itinerary after its items are reordered by the given indices.
     */
    @Override
    public void reindexItineraryItems(final long itineraryId, final MultipleItemIndices multipleItemIndices, @NonNull final ApiCallback<Itinerary> callback) {
        Call<Itinerary> campsiteCall =
                apiService.reindexItineraryItems(itineraryId, multipleItemIndices);

        campsiteCall.enqueue(callback);
    }

    @Override
    public void abandonCart(final long customerId, final ApiCallback<ShoppingCartVO> callback) {
        Call<ShoppingCartVO> campsiteCall =
                apiService.abandonCart(customerId);

        campsiteCall.enqueue(callback);
    }

    /**
     * Builds the optional filters for a campsite search. Values that are not supplied are passed
     * as null rather than defaulted.
     */
    @Override
    public void searchCampsites(String cartId, long facilityId, String sResourceId, long unitId, Date arrDate, Date depDate, int
            nEquipLen, Map<String, String> queryMap, final ApiCallback<CampsiteResults> callback) {

        String defaultStartDate = null;
        Integer nights = null;

        String srUnitId = null;
        // A unit id of zero or less means no unit filter, so srUnitId stays null.
        if (unitId > 0)
            srUnitId = String.valueOf(unitId);

        // If either date is null the range is treated as absent. Start date and nights both stay
        // null rather than sending a partial range.
        if (arrDate != null && depDate != null) {
            nights = AppUtils.daysBetween(arrDate, depDate);
            defaultStartDate = AppUtils.formatIsoDate(arrDate);
        }

        // A null map is replaced with a small new one. A non-null map belongs to the caller and is
        // changed in place by the put below, so the caller's map afterwards also holds fc=false.
        if (queryMap == null) queryMap = new HashMap<>(2);
        String next = queryMap.get("next");

        // fc is forced to false on every call, overwriting any value the caller put in the map.
        queryMap.put("fc", "false");

        // Arguments are positional: cart, facility, unit, start date, nights, equipment length,
        // resource id, extra query map. Swapping two values of the same type here would send them
        // under the wrong parameters without any compile error.
        Call<CampsiteResults> searchCall =
                apiService.getCampsites(cartId, facilityId, srUnitId, defaultStartDate, nights, nEquipLen, sResourceId, queryMap);

        searchCall.enqueue(callback);
    }

    @Override
    public void getItineraries(@NonNull final ApiCallback<CustomerItineraries> callback) {
        Call<CustomerItineraries> campsiteCall =
                apiService.getItineraries();

        campsiteCall.enqueue(callback);
    }

    @Override
    public void getUser(final ApiCallback<RAUser> callback) {
        Call<RAUser> campsiteCall =
                apiService.getUser();

        campsiteCall.enqueue(callback);
    }

    @Override
    public void removeItineraryItem(final long id, final long mapId, @NonNull final ApiCallback<Itinerary> callback) {
        Call<Itinerary> campsiteCall =
                apiService.removeItineraryItem(id, mapId);

        campsiteCall.enqueue(callback);
    }

    @Override
    public void deleteItinerary(final long id, @NonNull final ApiCallback<ItineraryInfo> callback) {
        Call<ItineraryInfo> campsiteCall =
                apiService.deleteItinerary(id);

        campsiteCall.enqueue(callback);
    }

    @Override
    public void searchCampsitesAt(String cartId, long facilityId, long sa_locationId, Date arrDate, Date depDate, int nEquipLen,
                                  Map<String, String> queryMap, final ApiCallback<CampsiteResults> callback) {
        // Reuses searchCampsites with the location id in the unit slot and no resource id. So a
        // location id of 0 or less drops the unit filter entirely.
        searchCampsites(cartId, facilityId, null, sa_locationId, arrDate, depDate, nEquipLen, queryMap, callback);
    }

    @Override
    public void addFavoriteToItineraries(final long id, final AddFavoriteToItinerariesInfo body, @NonNull final ApiCallback<ItineraryFavorite> callback) {
        Call<ItineraryFavorite> itineraryCall =
                apiService.createItineraryFromFavorite(id, body);

        itineraryCall.enqueue(callback);
    }

    @Override
    public void addOrderToCart(final long customerId, final AddOrder order, final ApiCallback<ShoppingCartVO> callback) {
        Call<ShoppingCartVO> cartCall =
                apiService.addCartItem(customerId, order);

        cartCall.enqueue(callback);
    }

    @Override
    public void getBookingOtherDetails(final long cartId, final String uniqueId, final ApiCallback<BookingOtherDetailsVO> callback) {
        Call<BookingOtherDetailsVO> cartCall =
                apiService.getOtherBookingDetails(cartId, uniqueId);

        cartCall.enqueue(callback);
    }

    @Override
    public void submitFeedbackSurvey(String cartUid, FeedbackSurveyAnswers answers, ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> surveyCall =
                apiService.submitSurvey(cartUid, answers);

        surveyCall.enqueue(callback);
    }

    /**
     * The session is cleared first, so the sign-in page request starts without the previous
     * session state. Credentials are posted only after that page load succeeds.
     */
    @Override
    public void login(final String emailLogin, final String password, final boolean rememberMe, final boolean getFavorites, final ApiCallback<LoginProfile> loginCallback) {
        SessionManager.getSession().clearSession();

        refreshSession(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException error) {
                // Each stage checks the caller's cancellation first, so a cancelled login triggers
                // no further network calls or callbacks.
                if (loginCallback.isCancelled())
                    return;

                // A failed sign-in page load is reported through onFailure with a null call, not
                // through onError as in the later stages.
                loginCallback.onFailure(null, error);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                if (loginCallback.isCancelled())
                    return;

                loginWithCredentials(emailLogin, password, rememberMe, getFavorites, loginCallback);

            }
        });
    }

    @Override
    public void removeCartItems(final long cartId, final List<Parameter> parameterList, final ApiCallback<ShoppingCartVO> callback) {
        Call<ShoppingCartVO> cartCall =
                apiService.removeCartItems(cartId, parameterList);

        cartCall.enqueue(callback);
    }

    /**
     * Runs a reservation action and hands the caller the response body as a String instead of a
     * parsed object.
     */
    @Override
    public void cancelReservationRequest(ResActionEnum action, final String actionValue, String recordType, String recordId, final ApiCallback<String> callback) {
        final Call<ResponseBody> searchCall =
                apiService.getReservationAction(actionValue, action.getValue(), recordType, recordId);

        // Adapts the raw-body callback to the caller's String callback. The cancellation checks
        // keep a cancelled caller from receiving either result.
        searchCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException error) {
                if (callback.isCancelled())
                    return;
                callback.onError(error);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                if (callback.isCancelled())
                    return;
                try {
                    // string() reads the whole body into memory. An IOException while reading is
                    // caught and logged here.
                    String responseString = object.string();
                    callback.onSuccess(responseString);

                } catch (IOException e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }


            }
        });
    }

    @Override
    public void removeNotification(long id, ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> searchCall = apiService.removeNotification(id);

        searchCall.enqueue(callback);
    }

    @Override
    public void getFacilityDisplayConfig(final String optParam, final ApiCallback<FacilityDisplayConfig> callback) {
        Call<FacilityDisplayConfig> searchCall =
                apiService.getFacilityConfig(optParam);

        searchCall.enqueue(callback);
    }

    /**
     * Issues the locale-strings GET through the auth service and passes its raw body to the
     * caller.
     */
    @Override
    public void resetSession(final ApiCallback<ResponseBody> callback) {
        authService.getLocaleStrings().enqueue(callback);
    }

    /**
     * Builds a driving-directions URL from the coordinate path and requests it through the
     * campground API. The caller receives the parsed Direction.
     */
    @Override
    public void getDirections(@NonNull List<GeoCoords> coordsList, @NonNull ApiCallback<Direction> callback) {
        int size = coordsList.size();
        StringBuilder sb = new StringBuilder();

        // Each point is written longitude first, then latitude, joined by a comma, with semicolons
        // between points. For example, (lat 40.0, lon -105.5) then (lat 41.0, lon -106.0) gives
        // -105.5,40.0;-106.0,41.0.
        for (int i = 0; i < size; i++) {
            GeoCoords coords = coordsList.get(i);
            // A null entry is sent as 0.0,0.0, so the number and order of points still match the
            // list.
            if (coords == null)
                coords = new GeoCoords(0.0, 0.0);

            sb.append(coords.getLongitude());
            sb.append(",");
            sb.append(coords.getLatitude());

            // No semicolon follows the last point. An empty list yields an empty path segment.
            if (i != size - 1)
                sb.append(";");
        }

        // Asks for the full route geometry, encoded as polyline6.
        String lcUrl = "https://api.mapbox.com/directions/v5/mapbox/driving/" + sb.toString()
                + "?access_token=YOUR_MAPBOX_ACCESS_TOKEN"
                + "&geometries=polyline6&overview=full";

        // The absolute URL goes through RAApplication.toOrigin before it is handed to the API.
        final Call<Direction> call = apiService.getDirections(RAApplication.toOrigin(lcUrl));
        call.enqueue(callback);
    }

    /**
     * Page size and page number are read from pageState, which must not be null. nPassesOnly is
     * forwarded as it is.
     */
    @Override
    public void getPasses(boolean nPassesOnly, final RAPageState pageState, final ApiCallback<PassResults> callback) {
        Call<PassResults> searchCall = apiService.getDiscountPasses(pageState.getNumberOfRowsPerPage(), pageState.getPageNumber(), nPassesOnly);
        searchCall.enqueue(callback);
    }

    @Override
    public void getFavorites(@NonNull final ApiCallback<CustomerFavorites> callback) {
        Call<CustomerFavorites> searchCall = apiService.getFavorites();
        searchCall.enqueue(callback);
    }

    @Override
    public void getVouchers(final RAPageState pageState, final ApiCallback<VoucherResults> callback) {
        // Paging works as in getPasses: row count and page number both come from pageState.
        Call<VoucherResults> searchCall = apiService.getVouchers(pageState.getNumberOfRowsPerPage(), pageState.getPageNumber());
        searchCall.enqueue(callback);
    }

    @Override
    public void getItineraryById(long id, @NonNull ApiCallback<Itinerary> callback) {
        Call<Itinerary> campsiteCall =
                apiService.getItinerary(id);

        campsiteCall.enqueue(callback);
    }

    /**
     * Posts the dynamic booking data for the cart through the findBookingDetails endpoint;
     * createdBy travels with it.
     */
    @Override
    public void submitBookingDetails(final long cartId, final String createdBy, final DynamicDataResponse dynamicDataResponse, final ApiCallback<BookingDetailsVO> callback) {
        Call<BookingDetailsVO> bookingCall =
                apiService.findBookingDetails(cartId, createdBy, dynamicDataResponse);

        bookingCall.enqueue(callback);
    }

    @Override
    public void getSelfRegStatus(String cartCT, long itemId, final ApiCallback<SelfRegStatus> callback) {
        Call<SelfRegStatus> campsiteCall =
                apiService.getSelfRegStatus(cartCT, itemId);

        campsiteCall.enqueue(callback);
    }

    /**
     * Counterpart of getBookingOtherDetails: the same cart and uniqueId pair, plus the request
     * body to store.
     */
    @Override
    public void updateBookingOtherDetails(final long cartId, final String uniqueId, final BookingOtherDetailsRequest request, final ApiCallback<BookingOtherDetailsVO> callback) {
        Call<BookingOtherDetailsVO> cartCall =
                apiService.updateOtherBookingDetails(cartId, uniqueId, request);

        cartCall.enqueue(callback);
    }

    @Override
    public void getSearchSuggestions(final String optParam, final ApiCallback<SearchSuggestionsResults> callback) {
        final Call<SearchSuggestionsResults> searchCall =
                apiService.getSearchSuggestions(optParam);

        searchCall.enqueue(callback);
    }

    @Override
    public void addFavorite(final FacilityKey facilityKey, @NonNull final ApiCallback<ItineraryFavorite> callback) {
        final Call<ItineraryFavorite> itineraryCall = apiService.addFavorite(facilityKey);
        itineraryCall.enqueue(callback);
    }

    /**
     * Uses the same date rule as searchCampsites: a start date and night count are sent only when
     * both arrival and departure are set. Every other filter is read from searchCriteria, except
     * one flag that is always Boolean.FALSE.
     */
    @Override
    public void searchCampsitesByCriteria(final SearchCriteria searchCriteria, final ApiCallback<CampsiteResults> callback) {
        String defaultStartDate = null;
        Integer nights = null;

        Date arrivalDate = searchCriteria.getArriveDate();
        Date departureDate = searchCriteria.getDepartDate();

        if (arrivalDate != null && departureDate != null) {
            nights = AppUtils.daysBetween(arrivalDate, departureDate);
            defaultStartDate = AppUtils.formatIsoDate(arrivalDate);
        }

        Call<CampsiteResults> searchCall =
                apiService.getCampsiteProducts(searchCriteria.getContractCode(), searchCriteria.getFacilityID(), searchCriteria.getSiteId(),
                        defaultStartDate, nights, searchCriteria.isNext(), Boolean.FALSE, searchCriteria.getPrimItemID(), searchCriteria.getPrimRes(),
                        searchCriteria.isShowSelSiteOnMap());

        searchCall.enqueue(callback);
    }

    @Override
    public void getAvailabilityNotifications(final ApiCallback<AvailabilityNotifications> callback) {
        final Call<AvailabilityNotifications> searchCall = apiService.getNotifications();
        searchCall.enqueue(callback);
    }

    @Override
    public void getFacilityDetail(final String resID, final long facID, final ApiCallback<FacilityDetail> callback) {
        final Call<FacilityDetail> facilityCall = apiService.getFacilityDetail(resID, facID);
        facilityCall.enqueue(callback);
    }

    @Override
    public void getFeedbackSurvey(String cartUid, ApiCallback<FeedbackSurvey> callback) {
        Call<FeedbackSurvey> surveyCall =
                apiService.getSurvey(cartUid);

        surveyCall.enqueue(callback);
    }

    @Override
    public void checkOut(final long cartId, final CheckOutRequest checkOut, final ApiCallback<PayMentVO> callback) {
        Call<PayMentVO> orderCall = apiService.checkout(cartId, checkOut);
        orderCall.enqueue(callback);
    }

    /**
     * Uploads a photo as multipart parts keyed by part name. The parts are the file and a title,
     * plus an optional description and dateTaken.
     */
    @Override
    public void submitRequest(String strOrderId, long orderItemId, String photoPath, String title, String photoDate, String caption, final ApiCallback<ResponseBody> callback) {
        Map<String, RequestBody> map = new HashMap<>();

        // OkHttp reads the file only when the request body is written, so a missing or unreadable
        // file shows up when the call runs, not here.
        File file = new File(photoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The key carries a filename attribute after the part name. For /x/beach.jpg the key is
        // file"; filename="beach.jpg. Written inside a quoted form-data name, the header then
        // reads name="file"; filename="beach.jpg".
        String filePart = "file\"; filename=\"" + file.getName();

        map.put(filePart, requestFile);

        RequestBody imgTitle = RequestBody.create(MediaType.parse("text/plain"), title);
        map.put("title", imgTitle);

        // The description and dateTaken parts are added only when their values are non-null. The
        // title part is always added.
        if (caption != null) {
            RequestBody imgCaption = RequestBody.create(MediaType.parse("text/plain"), caption);
            map.put("description", imgCaption);
        }

        if (photoDate != null) {
            RequestBody imgDate = RequestBody.create(MediaType.parse("text/plain"), photoDate);
            map.put("dateTaken", imgDate);
        }

        Call<ResponseBody> call = apiService.uploadUgc(strOrderId, orderItemId, map);
        call.enqueue(callback);
    }

    @Override
    public void refreshCart(final long cartId, final ApiCallback<ShoppingCartVO> callback) {
        Call<ShoppingCartVO> cartCall =
                apiService.getCart(cartId);

        cartCall.enqueue(callback);
    }

    /**
     * Always asks for the first page with 20 rows. The whole response text comes back as the
     * single element of a list, not parsed into entries.
     */
    @Override
    public void getReservations(boolean onlyActive, boolean onlyCampable, final ApiCallback<List<String>> callback) {
        final Call<ResponseBody> searchCall =
                apiService.getReservations(20, 0, onlyCampable, AppUtils.getReservationTypes(onlyActive));

        searchCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                try {
                    String responseString = object.string();
                    List<String> result = new ArrayList<>();
                    result.add(responseString);
                    callback.onSuccess(result);

                } catch (IOException e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteFavorite(final FacilityKey facilityKey, @NonNull final ApiCallback<ItineraryFavorite> callback) {
        final Call<ItineraryFavorite> itineraryCall = apiService.deleteFavorite(facilityKey);
        itineraryCall.enqueue(callback);
    }

    /**
     * Only the names are caller-supplied; the third argument is always false.
     */
    @Override
    public void generateTickets(String firstName, String lastName, ApiCallback<ResponseBody> callback) {

        Call<ResponseBody> searchCall =
                apiService.getTickets(firstName, lastName, false);

        searchCall.enqueue(callback);
    }

    /**
     * queueName is forwarded along with the new dates, and the updated cart comes back as a
     * ShoppingCartVO.
     */
    @Override
    public void updateCartDate(final long cartId, final String queueName, CartDate cartDate, final ApiCallback<ShoppingCartVO> callback) {
        Call<ShoppingCartVO> cartCall =
                apiService.updateBookingDates(cartId, queueName, cartDate);
        cartCall.enqueue(callback);
    }

    @Override
    public void applyGiftCard(final long cartId, final GiftCardInfo giftCardInfo, final ApiCallback<GiftCardPaymentVO> callback) {
        Call<GiftCardPaymentVO> giftCall = apiService.verifyGiftCard(cartId, giftCardInfo);
        giftCall.enqueue(callback);
    }

    @Override
    public void getReservation(String gatewayId, String actionValueToken, String cartCt, final ApiCallback<String> callback) {
        Call<ResponseBody> searchCall =
                apiService.getReservation(gatewayId, actionValueToken, cartCt);

        // Same String-adapting wrapper as cancelReservationRequest: the body is read as text and
        // cancelled callers get nothing.
        searchCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException error) {
                if (callback.isCancelled())
                    return;

                callback.onError(error);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                if (callback.isCancelled())
                    return;

                try {
                    String responseString = object.string();
                    callback.onSuccess(responseString);

                } catch (IOException e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * The local session is cleared as soon as the sign-out request is queued, without waiting for
     * its response. The app is signed out locally whatever the server call returns.
     */
    @Override
    public void logout(final ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> authCall =
                authService.signOut();

        authCall.enqueue(callback);

        SessionManager.getSession().clearSession();
    }

    @Override
    public void updateBookingDetails(final long cartId, final String createdBy, final DynamicDataResponse dynamicDataResponse,
                                     final ApiCallback<BookingUpdateDetails> callback) {

        Call<BookingUpdateDetails> bookingCall =
                apiService.updateBookingDetails(cartId, createdBy, dynamicDataResponse);
        bookingCall.enqueue(callback);
    }

    @Override
    public void updateItinerary(final long customerId, final ItineraryInfo itineraryInfo, @NonNull final ApiCallback<Itinerary> callback) {
        Call<Itinerary> campsiteCall =
                apiService.updateItinerary(customerId, itineraryInfo);

        campsiteCall.enqueue(callback);
    }

    @Override
    public void processSelfCheckin(String oldPwd, String newPwd, final ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> authCall =
                apiService.processSelfCheckin(oldPwd, newPwd);

        authCall.enqueue(callback);
    }

    /**
     * Sends the order through lockItemAnonymously and returns the raw response body.
     */
    @Override
    public void placeOrder(final AddOrder order, final ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> orderCall = apiService.lockItemAnonymously(order);

        orderCall.enqueue(callback);
    }

    @Override
    public void submitPosRequest(final PosRequest posRequest, final ApiCallback<ShoppingCartVO> callback) {
        Call<ShoppingCartVO> cartCall = apiService.addPosItem(posRequest);

        cartCall.enqueue(callback);
    }

    @Override
    public void getBookingDetails(final long cartId, final String uniqueId, final ApiCallback<BookingDetailsVO> callback) {
        Call<BookingDetailsVO> bookingCall =
                apiService.getBookingDetails(cartId, uniqueId);

        bookingCall.enqueue(callback);
    }

    @Override
    public void resetSelfReg(final ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> searchCall =
                apiService.resetSelfReg();

        searchCall.enqueue(callback);
    }

    /**
     * Loads main.json through the auth service and delivers it parsed as MainConfig.
     */
    @Override
    public void getMainConfig(final ApiCallback<MainConfig> callback) {
        final Call<MainConfig> mainConfigCall =
                authService.getMainConfig();

        mainConfigCall.enqueue(callback);
    }

    @Override
    public void getGisConfig(final ApiCallback<GISJsonConfig> callback) {
        Call<GISJsonConfig> gisConfigCall = apiService.getGisConfig();
        gisConfigCall.enqueue(callback);
    }

    /**
     * Works like cancelReservationRequest, but posts the payment form object along with the action
     * values.
     */
    @Override
    public void submitPaymentForm(ResActionEnum action, final String actionValue, String recordType, String recordId, PaymentFormObject formObject, final ApiCallback<String> callback) {

        final Call<ResponseBody> searchCall =
                apiService.processReservationAction(actionValue, action.getValue(), recordType, recordId, formObject);

        searchCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException error) {
                if (callback.isCancelled())
                    return;

                callback.onError(error);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                if (callback.isCancelled())
                    return;

                try {
                    String responseString = object.string();
                    callback.onSuccess(responseString);

                } catch (IOException e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void getSelfCheckinStatus(final String code, final String recordId, final ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> authCall =
                apiService.getSelfCheckinStatus(code, recordId);

        authCall.enqueue(callback);
    }

    /**
     * A new autocomplete session token is created on every call, and results are limited to the us
     * and ca country components.
     */
    @Override
    public void getPlaceResult(String term, @NonNull ApiCallback<PlaceResult> callback) {
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        String lcUrl = "https://maps.googleapis.com/maps/api/place/autocomplete/json?key=" + RAApplication.getPlacesApiKey() + "&components=country:us|country:ca&input=%s&sessiontoken=%s";
        // The two %s placeholders are filled in order: first the search term, then the token's
        // string form.
        lcUrl = String.format(lcUrl, term, token.toString());

        final Call<PlaceResult> call = apiService.getPlace(RAApplication.toOrigin(lcUrl));
        call.enqueue(callback);
    }

    @Override
    public void addWayPoint(final long id, final ItineraryWayPointInfo wayPointInfo, @NonNull final ApiCallback<Itinerary> callback) {
        Call<Itinerary> campsiteCall = apiService.addItineraryPlace(id, wayPointInfo);
        campsiteCall.enqueue(callback);
    }

    /**
     * Loading the sign-in page is the whole refresh. login posts credentials only after this call
     * succeeds.
     */
    @Override
    public void refreshSession(final ApiCallback<ResponseBody> callback) {
        requestSignInPage(callback);
    }

    @Override
    public void searchPlaces(String word, final ApiCallback<PlacesResult> callback) {
        final Call<PlacesResult> searchCall = apiService.searchPlaces(word);
        searchCall.enqueue(callback);
    }

    /**
     * Unlike getReservations, paging comes from pageState and the body is passed on unread. The
     * caller must read and close it.
     */
    @Override
    public void getReservationPage(boolean onlyActive, boolean onlyCampable, RAPageState pageState, final ApiCallback<ResponseBody> callback) {
        final Call<ResponseBody> searchCall =
                apiService.getReservations(pageState.getNumberOfRowsPerPage(), pageState.getPageNumber(), onlyCampable, AppUtils.getReservationTypes(onlyActive));

        searchCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException error) {
                if (callback.isCancelled())
                    return;

                callback.onError(error);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                if (callback.isCancelled())
                    return;

                callback.onSuccess(object);
            }
        });
    }

    @Override
    public void linkItinerary(final long itineraryId, final ManyToOne body, @NonNull final ApiCallback<Itinerary> callback) {
        Call<Itinerary> itineraryCall = apiService.addFavoriteToItinerary(itineraryId, body);

        itineraryCall.enqueue(callback);
    }

    /**
     * Dates follow the same all-or-nothing rule: start date and nights are sent only when both
     * arrival and departure are given, otherwise both are null.
     */
    @Override
    public void requestAvailabilityNotification(String action, long siteId, long pid, Date arrDate, Date depDate, final ApiCallback<ResponseBody> callback) {
        String defaultStartDate = null;
        Integer nights = null;

        if (arrDate != null && depDate != null) {
            nights = AppUtils.daysBetween(arrDate, depDate);
            defaultStartDate = AppUtils.formatIsoDate(arrDate);
        }

        final Call<ResponseBody> facilityCall =
                apiService.requestAvailabilityNotification(action, siteId, pid, defaultStartDate, nights);

        facilityCall.enqueue(callback);
    }

    /**
     * Start date and night count come from the start and end dates, only when both are set.
     */
    @Override
    public void getLocationMap(final String optPrame, final long locationId, final Date startDate, final Date endDate, final boolean optPrameUnit, final ApiCallback<LocationMap> callback) {
        String defaultStartDate = null;
        Integer nights = null;

        if (startDate != null && endDate != null) {
            nights = AppUtils.daysBetween(startDate, endDate);
            defaultStartDate = AppUtils.formatIsoDate(startDate);
        }

        Call<LocationMap> facilityCall =
                apiService.getLocationMap(optPrame, locationId, defaultStartDate, nights, optPrameUnit);

        facilityCall.enqueue(callback);
    }

    /**
     * Fetches the sign-in page through the auth service, with the raw body going to the callback.
     */
    private void requestSignInPage(final ApiCallback<ResponseBody> callback) {
        authService.getSignInPage().enqueue(callback);
    }

    /**
     * Second half of login: posts the credentials, then confirms the result by loading the user. A
     * successful sign-in response on its own is not treated as a completed login.
     */
    private void loginWithCredentials
            (
                    final String emailLogin, final String password, final boolean rememberMe,
                    final boolean getFavorites, final ApiCallback<LoginProfile> loginCallback
            ) {
        Call<ResponseBody> authCall =
                authService.signIn(emailLogin, password);

        authCall.enqueue(new ApiCallback<ResponseBody>() {

                             @Override
                             public void onError(ServerException error) {
                                 if (loginCallback.isCancelled())
                                     return;

                                 loginCallback.onError(error);
                             }

                             @Override
                             public void onSuccess(ResponseBody object) {
                                 if (loginCallback.isCancelled())
                                     return;

                                 // The user fetch decides the outcome: only a user whose
                                 // isLoggedIn is true counts as signed in.
                                 getUser(new ApiCallback<RAUser>() {
                                     @Override
                                     public void onError(ServerException error) {
                                         // A failed user fetch and a not-logged-in user both reach
                                         // the caller as the same ServerException with code 601.
                                         loginCallback.onError(new ServerException(601));
                                     }

                                     @Override
                                     public void onSuccess(RAUser object) {
                                         if (!object.isLoggedIn()) {
                                             loginCallback.onError(new ServerException(601));
                                             // The session is cleared after the error is reported,
                                             // so state from the rejected attempt is not kept.
                                             SessionManager.getSession().clearSession();
                                             return;
                                         }

                                         // The profile bundles the entered email, password and
                                         // remember flag with the user the server returned.
                                         final LoginProfile profile = new LoginProfile();
                                         profile.setEmail(emailLogin);
                                         profile.setPassword(password);
                                         profile.setRemember(rememberMe);
                                         profile.setUser(object);

                                         // With getFavorites set, success is reported only after
                                         // the favorites load. A favorites failure turns the whole
                                         // login into an error even though sign-in itself
                                         // succeeded.
                                         if (getFavorites) {
                                             getFavorites(new ApiCallback<CustomerFavorites>() {
                                                 @Override
                                                 public void onError(ServerException error) {
                                                     if (loginCallback.isCancelled())
                                                         return;

                                                     loginCallback.onError(error);
                                                 }

                                                 @Override
                                                 public void onSuccess(CustomerFavorites object) {
                                                     if (loginCallback.isCancelled())
                                                         return;

                                                     // FavoriteManager's contents are replaced with the
                                                     // server list before the caller hears of success, so
                                                     // the caller can read favorites at once.
                                                     FavoriteManager.getInstance().replaceAll(object.getFavorites());
                                                     loginCallback.onSuccess(profile);
                                                 }
                                             });
                                         } else {
                                             loginCallback.onSuccess(profile);
                                         }
                                     }
                                 });
                             }
                         }
        );
    }


}
