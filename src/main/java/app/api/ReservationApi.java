package app.api;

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
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;

import callback.ApiCallback;
import okhttp3.ResponseBody;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Provides an API for searching places and sending reservation actions to the server.
 */
public interface ReservationApi {

    //region 1 Campground

    /**
     * Gets the search suggestions relative to the given query.
     *
     * @param queryStr
     *            The query to match suggestions against
     * @param callback
     *            The callback that will receive results
     */
    void getSearchSuggestions(String queryStr, ApiCallback<SearchSuggestionsResults> callback);

    /**
     * Gets the availability notifications for the current session user.
     *
     * @param callback
     *            The callback that will receive results
     */
    void getAvailabilityNotifications(ApiCallback<AvailabilityNotifications> callback);

    /**
     * Gets the display configuration for the given campground entity.
     *
     * @param entityId
     *            The entity ID to search the display config for
     * @param callback
     *            The callback that will receive results
     */
    void getFacilityDisplayConfig(String entityId,
            ApiCallback<FacilityDisplayConfig> callback);

    /**
     * Searches using the given query parameters.
     *
     * @param queryParams
     *            The query parameters to use for searching
     * @param callback
     *            The callback that will receive results
     */
    void search(Map<String, String> queryParams,
            ApiCallback<SearchResults> callback);

    /**
     * Searches places matching the given query.
     *
     * @param query
     *            The query to search places for
     * @param callback
     *            The callback that will receive results
     */
    void searchPlaces(String query, ApiCallback<PlacesResult> callback);

    /**
     * Returns the map data for the given place IDs with the given equipment ID and for the given date range.
     *
     * @param placeIds
     *            The place IDs to include on this map
     * @param equipment
     *            The equipment ID to search by
     * @param startDate
     *            The start date of equipment search
     * @param endDate
     *            The end date for equipment search
     * @param includeAllSites
     *            True if you want all sites included, which includes ones that aren't available
     * @param callback
     *            The callback that will receive results
     */
    void getLocationMap(String placeIds, long equipment, Date startDate,
            Date endDate, boolean includeAllSites, ApiCallback<LocationMap> callback);

    /**
     * This takes no arguments, so the returned MainConfig does not depend on a place or the user's
     * input.
     */
    void getMainConfig(ApiCallback<MainConfig> callback);

    /**
     * Like getMainConfig, this takes no arguments and returns the GIS configuration.
     */
    void getGisConfig(ApiCallback<GISJsonConfig> callback);

    //endregion 1 Campground

    //region 2 Campsite

    /**
     * Returns the campsites for the given place, with the given criteria.
     *
     * @param placeId
     *            The facility/place ID to search for
     * @param locationId
     *            The location ID to search for
     * @param equipmentName
     *            The equipment name to search
     * @param equipmentId
     *            The equipment ID to search
     * @param startDate
     *            The start date for equipment search
     * @param endDate
     *            The end date for equipment search
     * @param numberOfPeople
     *            The number of people
     * @param searchProperties
     *            Additional search properties
     * @param callback
     *            The callback that will receive results
     */
    void searchCampsites(String placeId, long locationId, String equipmentName, long equipmentId,
            Date startDate, Date endDate, int numberOfPeople, Map<String, String> searchProperties,
            ApiCallback<CampsiteResults> callback);

    /**
     * This overload takes a night count instead of a number of people, and it has no equipment
     * name. It is not interchangeable with searchCampsites even though the other parameters line
     * up.
     */
    void searchCampsitesAt(String placeId, long locationId, long equipmentId,
            Date startDate, Date endDate, int nights, Map<String, String> searchProperties,
            ApiCallback<CampsiteResults> callback);

    /**
     * This overload packs every search field into a single SearchCriteria object instead of
     * separate arguments.
     */
    void searchCampsitesByCriteria(SearchCriteria criteria,
            ApiCallback<CampsiteResults> callback);

    /**
     * The customer ID is passed so the detail can be fetched for that customer.
     */
    void getFacilityDetail(String placeId, long customerId, ApiCallback<FacilityDetail> callback);

    /**
     * This places an order with no cart ID, and only a ResponseBody comes back. addOrderToCart
     * takes the same AddOrder with a cart ID and answers with the updated cart.
     */
    void placeOrder(AddOrder addOrder, ApiCallback<ResponseBody> callback);

    /**
     * Performs the given action on a reservation.
     *
     * @param reservationAction
     *            The type of action to perform
     * @param id
     *            The ID of the item to act on
     * @param extendedValue
     *            The value of the changes
     * @param source
     *            The source of the action
     * @param callback
     *            The callback that will receive results
     */
    void cancelReservationRequest(ResActionEnum reservationAction, String id, String extendedValue,
            String source, ApiCallback<String> callback);

    /**
     * The order item ID is a String while the customer ID is a long.
     */
    void getSelfRegStatus(String orderItemId, long customerId, ApiCallback<SelfRegStatus> callback);

    /**
     * The answer is a ShoppingCartVO, so a POS submission yields the cart state.
     */
    void submitPosRequest(PosRequest pos, ApiCallback<ShoppingCartVO> callback);

    /**
     * This is the update counterpart of getBookingDetails and submitBookingDetails. It takes the
     * same cart and item keys and dynamic request, but answers with BookingUpdateDetails instead
     * of BookingDetailsVO.
     */
    void updateBookingDetails(long cartId, String itemId, DynamicDataResponse dynamicRequest,
            ApiCallback<BookingUpdateDetails> callback);

    void getBookingDetails(long cartId, String itemId, ApiCallback<BookingDetailsVO> callback);

    /**
     * This takes the same inputs as updateBookingDetails but answers with BookingDetailsVO, the
     * same type getBookingDetails returns.
     */
    void submitBookingDetails(long cartId, String itemId, DynamicDataResponse dynamicRequest,
            ApiCallback<BookingDetailsVO> callback);

    /**
     * This is the update counterpart of getBookingOtherDetails, keyed by the same cart and item
     * IDs.
     */
    void updateBookingOtherDetails(long cartId, String itemId, BookingOtherDetailsRequest request,
            ApiCallback<BookingOtherDetailsVO> callback);

    /**
     * This is keyed by cart ID and item ID, the same way as the other booking detail calls.
     */
    void getBookingOtherDetails(long cartId, String itemId,
            ApiCallback<BookingOtherDetailsVO> callback);

    /**
     * The items named in the parameter list are removed in one call, and the resulting cart is
     * returned.
     */
    void removeCartItems(long cartId, List<Parameter> parameters,
            ApiCallback<ShoppingCartVO> callback);

    /**
     * This changes the dates of one item in the cart, identified by the cart ID and item ID.
     */
    void updateCartDate(long cartId, String itemId, CartDate cartDate,
            ApiCallback<ShoppingCartVO> callback);

    /**
     * The updated cart is returned, so callers can refresh their cart view from the callback.
     */
    void addOrderToCart(long cartId, AddOrder addOrder, ApiCallback<ShoppingCartVO> callback);

    /**
     * Asks to be told when the product becomes available for the stay from startDate to endDate;
     * only a ResponseBody comes back.
     */
    void requestAvailabilityNotification(String contractCode, long facilityId, long productId, Date startDate, Date endDate, ApiCallback<ResponseBody> callback);

    //endregion 2 Campsite

    //region 3 Cart

    void getCartConfirmation(String orderId, ApiCallback<ShoppingCartConfirmationVO> callback);

    void applyGiftCard(long cartId, GiftCardInfo giftCardInfo,
            ApiCallback<GiftCardPaymentVO> callback);

    /**
     * The reservation with the given number; the result comes back as a plain String.
     */
    void getReservation(String number, String type, String contractCode, ApiCallback<String> callback);

    /**
     * The callback parameter is named for the result it receives: the checkout outcome arrives as
     * a PayMentVO, not a cart. The cart ID is a long here, unlike submitPaymentForm.
     */
    void checkOut(long cartId, CheckOutRequest checkOutRequest, ApiCallback<PayMentVO> checkOutVO);

    /**
     * Unlike the other cart calls, this one takes the cart ID as a String rather than a long, so
     * callers holding a numeric cart ID must convert it first. The action, item ID and success
     * redirect are passed alongside the form object, and the result is delivered as a plain
     * String.
     */
    void submitPaymentForm(ResActionEnum resActionEnum, String cartId, String id, String redirectSuccess,
            PaymentFormObject paymentFormObject, ApiCallback<String> callback);

    void refreshCart(long cartId, ApiCallback<ShoppingCartVO> callback);

    void abandonCart(long customerId, ApiCallback<ShoppingCartVO> callback);

    void getVouchers(RAPageState pageState, ApiCallback<VoucherResults> callback);

    //endregion 3 Cart

    //region 4 Account

    /**
     * Whether the reservation can check itself in.
     *
     * @param contractCode
     *            The contract of the reservation
     * @param reservationNumber
     *            The reservation's number
     * @param callback
     *            The callback that will receive results
     */
    void getSelfCheckinStatus(String contractCode,
            String reservationNumber, ApiCallback<ResponseBody> callback);

    /**
     * Generates the tickets of an order.
     *
     * @param orderNumber
     *            The order's number
     * @param contractCode
     *            The contract of the order
     * @param callback
     *            The callback that will receive results
     */
    void generateTickets(String orderNumber,
            String contractCode, ApiCallback<ResponseBody> callback);

    /**
     * Gets the user's profile settings.
     *
     * @param callback
     *            The callback that will receive results
     */
    void getUser(ApiCallback<RAUser> callback);

    /**
     * Attempts to authenticate and login the customer with the given username and password.
     *
     * @param username
     *            The username
     * @param password
     *            The password
     * @param keepMeLoggedIn
     *            Whether to keep the user logged in when they return
     * @param sec
     *            Whether or not it's secure
     * @param callback
     *            The callback that will receive results
     */
    void login(String username, String password, boolean keepMeLoggedIn,
            boolean sec, ApiCallback<LoginProfile> callback);

    /**
     * Logs the current customer out.
     *
     * @param callback the callback that will receive results
     */
    void logout(ApiCallback<ResponseBody> callback);

    /**
     * Checks the reservation in.
     *
     * @param contractCode
     *            The contract of the reservation
     * @param reservationNumber
     *            The reservation's number
     * @param callback
     *            The callback that will receive results
     */
    void processSelfCheckin(String contractCode, String reservationNumber,
            ApiCallback<ResponseBody> callback);

    /**
     * Keeps the session of the current user alive.
     *
     * @param callback
     *            The callback that will receive results
     */
    void refreshSession(ApiCallback<ResponseBody> callback);

    /**
     * Resets the session.
     *
     * @param callback
     *            The callback that will receive results
     */
    void resetSession(ApiCallback<ResponseBody> callback);

    /**
     * Resets the self-registration.
     *
     * @param callback
     *            The callback that will receive results
     */
    void resetSelfReg(ApiCallback<ResponseBody> callback);

    /**
     * The request is tied to a place and a customer, and it carries the sender's name and email
     * alongside the subject and message.
     */
    void submitRequest(String placeId, long customerId, String subject, String name, String email,
            String message, ApiCallback<ResponseBody> callback);

    /**
     * The first page of the current or past reservations, as the single string of the list.
     */
    void getReservations(boolean onlyActive, boolean onlyCampable, ApiCallback<List<String>> callback);

    /**
     * The page of current or past reservations that the page state names; the body is handed on
     * unread.
     */
    void getReservationPage(boolean onlyActive, boolean onlyCampable, RAPageState pageState, ApiCallback<ResponseBody> callback);

    /**
     * When showPastPasses is set, past passes are requested together with the page state.
     */
    void getPasses(boolean showPastPasses, RAPageState state, ApiCallback<PassResults> callback);

    //endregion 4 Account

    //region 5 Favorite

    /**
     * Removes the availability notification with the given ID.
     *
     * @param notificationId
     *            The ID of the notification to remove
     * @param callback
     *            The callback that will receive results
     */
    void removeNotification(long notificationId, ApiCallback<ResponseBody> callback);

    /**
     * Gets the favorites of the current customer.
     *
     * @param callback
     *            The callback that will receive results
     */
    void getFavorites(ApiCallback<CustomerFavorites> callback);

    /**
     * The place is looked up by an external place ID string, not by an itinerary or facility key.
     */
    void getPlaceResult(String googlePlaceId, ApiCallback<PlaceResult> callback);

    /**
     * The itinerary with the added waypoint comes back in the callback.
     */
    void addWayPoint(long itineraryId, ItineraryWayPointInfo itineraryWayPointInfo,
                     ApiCallback<Itinerary> callback);

    /**
     * Several itinerary items are given new positions in one call, and the updated itinerary is
     * returned.
     */
    void reindexItineraryItems(long itineraryId, MultipleItemIndices itineraryItemIds,
                              ApiCallback<Itinerary> callback);

    /**
     * The new itinerary is returned in the callback.
     */
    void createItinerary(CreateItineraryInfo itineraryInfo,
                         ApiCallback<Itinerary> callback);

    /**
     * This returns all itineraries of the customer as a CustomerItineraries result.
     */
    void getItineraries(ApiCallback<CustomerItineraries> callback);

    /**
     * The link is described by a ManyToOne object, and the linked itinerary is returned.
     */
    void linkItinerary(long itineraryId, ManyToOne manyToOne, ApiCallback<Itinerary> callback);

    /**
     * The itinerary is updated from ItineraryInfo, which is the same type deleteItinerary
     * returns.
     */
    void updateItinerary(long itineraryId, ItineraryInfo itineraryInfo,
                         ApiCallback<Itinerary> callback);

    /**
     * This fetches the itinerary by ID.
     */
    void getItineraryById(long itineraryId, ApiCallback<Itinerary> callback);

    /**
     * Removes one item from the itinerary, and the updated itinerary is returned.
     */
    void removeItineraryItem(long itineraryId, long itemId,
                      ApiCallback<Itinerary> callback);

    /**
     * The key here is a pool ID, not an itinerary ID.
     */
    void addFavoriteToItineraries(long poolId, AddFavoriteToItinerariesInfo request,
                                  ApiCallback<ItineraryFavorite> callback);

    /**
     * Deletes the itinerary; this returns only the ItineraryInfo, not the full Itinerary.
     */
    void deleteItinerary(long itineraryId, ApiCallback<ItineraryInfo> callback);

    /**
     * Removes the facility from the favorites.
     */
    void deleteFavorite(FacilityKey facility, ApiCallback<ItineraryFavorite> callback);

    /**
     * Adds the facility to the favorites.
     */
    void addFavorite(FacilityKey facility, ApiCallback<ItineraryFavorite> callback);

    /* Directions */
    void getDirections(List<GeoCoords> location, ApiCallback<Direction> callback);

    //endregion 5 Favorite

    //region 6 Feedback

    void getFeedbackSurvey(String landingCode, ApiCallback<FeedbackSurvey> callback);

    /**
     * The landing code must match the one used with getFeedbackSurvey, and only a ResponseBody
     * comes back.
     */
    void submitFeedbackSurvey(String landingCode, FeedbackSurveyAnswers feedbackSurveyAnswers, ApiCallback<ResponseBody> callback);

    //endregion 6 Feedback
}
