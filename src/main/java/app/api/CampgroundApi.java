/*
 * Declares the Retrofit service for the reservation backend. Each method maps one HTTP verb and a
 * relative path under jaxrs-json, and Retrofit builds the request from the annotated parameters:
 * {name} segments are filled from @Path values, then @Query, @QueryMap and @Body data are added.
 * Every method returns an unexecuted Call, so nothing goes over the network until the caller runs
 * execute() or enqueue(), and a Call runs only once unless cloned. Several resources share one
 * path under different verbs, such as itineraries, booking details and the feedback survey. The
 * cart endpoints need a numeric cart id that the caller already holds.
 */
package app.api;

import com.pelvivio.awo.mobile.ra.common.network.JSON;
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
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;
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
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherResults;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CampgroundApi {
    /**
     * Adds the order to the cart named by cartId and parses the reply as a ShoppingCartVO.
     */
    @JSON @POST("jaxrs-json/shoppingcart/{cartID}/additem")
    Call<ShoppingCartVO> addCartItem(@Path("cartID") long cartId, @Body AddOrder addOrder);

    /**
     * Shares its path and fgrp parameter with submitSurvey: GET reads the survey for a feedback
     * group and POST sends the answers.
     */
    @JSON @GET("jaxrs-json/feedback/survey")
    Call<FeedbackSurvey> getSurvey(@Query("fgrp") String feedbackGrp);

    /**
     * Posts an order with no cart id in the path and returns the raw ResponseBody, so any parsing
     * of the result is left to the caller.
     */
    @JSON @POST("jaxrs-json/shoppingcart/anonymouslockitem")
    Call<ResponseBody> lockItemAnonymously(@Body AddOrder addOrder);

    /**
     * Paired with updateOtherBookingDetails, which PUTs to the same path; the String cartItemId is
     * URL-encoded by Retrofit into its path segment.
     */
    @JSON @GET("jaxrs-json/shoppingcart/{cartID}/items/{cartItemID}/otherBookingDetails")
    Call<BookingOtherDetailsVO> getOtherBookingDetails(@Path("cartID") long cartId, @Path("cartItemID") String cartItemId);

    @JSON @GET("jaxrs-json/products/{contractCode}/{facilityID}/campsites?displayGISMap=true")
    Call<CampsiteResults> getCampsites(@Path("contractCode") String contractCode,
                                       @Path("facilityID") long facilityId,
                                       @Query("stid") String stid, @Query("arv") String arv,
                                       @Query("lsy") Integer lsy,
                                       @Query("rcp") int rcp,
                                       @Query("lpid") String lpid,
                                       @QueryMap Map<String, String> options);

    /**
     * Same path as updateItinerary (PUT) and deleteItinerary (DELETE); the verb alone selects the
     * operation.
     */
    @JSON @GET("jaxrs-json/itineraries/{itineraryId}")
    Call<Itinerary> getItinerary(@Path("itineraryId") long itineraryId);

    @JSON @HTTP(method = "DELETE", path = "/jaxrs-json/favorites", hasBody = true)
    Call<ItineraryFavorite> deleteFavorite(@Body FacilityKey facilityKey);

    @POST("jaxrs-json/account/myreservations/{resNumber}/{actionType}/process")
    Call<ResponseBody> processReservationAction(@Path("resNumber") String reservationNumber,
                                     @Path("actionType") String actionType,
                                     @Query("contractCode") String contractCode,
                                     @Query("rtp") String reservationContractCode,
                                     @Body PaymentFormObject payment);

    /**
     * GET counterpart of updateBookingDetails, which POSTs a DynamicDataResponse to the same path
     * and gets a BookingUpdateDetails back.
     */
    @JSON @GET("jaxrs-json/shoppingcart/{cartID}/items/{cartItemID}/bookingDetails")
    Call<BookingDetailsVO> getBookingDetails(@Path("cartID") long cartId, @Path("cartItemID") String cartItemId);

    /**
     * The user id segment is the constant 0, so the request carries no id from the caller.
     */
    @JSON @GET("jaxrs-json/users/0")
    Call<RAUser> getUser();

    @JSON @HTTP(method = "DELETE", path = "jaxrs-json/shoppingcart/{cartID}/abandon", hasBody = true)
    Call<ShoppingCartVO> abandonCart(@Path("cartID") long cartId);

    /**
     * Returns the reservation unparsed; rtp and contractCode are query parameters, and a null
     * value leaves that parameter out of the URL.
     */
    @JSON @GET("jaxrs-json/account/myreservations/{number}")
    Call<ResponseBody> getReservation(@Path("number") String number, @Query("rtp") String contractRt, @Query("contractCode") String contractCode);

    /**
     * The list of Parameter objects is serialized as the request body, and the reply is parsed as
     * the cart.
     */
    @JSON @POST("jaxrs-json/shoppingcart/{cartID}/remove")
    Call<ShoppingCartVO> removeCartItems(@Path("cartID") long cartId, @Body List<Parameter> params);

    @JSON @GET("jaxrs-json/shoppingcart/confirmations/{confirmationID}")
    Call<ShoppingCartConfirmationVO> getConfirmation(@Path("confirmationID") String confirmationId);

    @JSON @GET("jaxrs-json/facilities/{contractCode}/{facilityID}")
    Call<FacilityDetail> getFacilityDetail(@Path("contractCode") String contractCode,
                                      @Path("facilityID") long facilityId);

    /**
     * rcs, rcp and curRsv are primitives and always sent. Each element of rt becomes its own rtp
     * parameter, so a list of "A" and "B" yields rtp=A&rtp=B; null elements are skipped.
     */
    @JSON @GET("jaxrs-json/account/myreservations")
    Call<ResponseBody> getReservations(@Query("rcs") int rcs, @Query("rcp") int rcp, @Query("curRsv") boolean curRsv, @Query("rtp") List<String> rt);

    @JSON @POST("jaxrs-json/itineraries/{itineraryId}/favorites")
    Call<Itinerary> addFavoriteToItinerary(@Path("itineraryId") long itineraryId,
                                      @Body ManyToOne manyToOne);

    /**
     * The explicit Accept header requests JSON from the maps endpoint. A null lsy is left out of
     * the URL, while showGis is always sent as true or false.
     */
    @JSON @GET("jaxrs-json/maps/{contractCode}/{facilityID}")
    @Headers("Accept:application/json")
    Call<LocationMap> getLocationMap(@Path("contractCode") String contractCode,
                                     @Path("facilityID") long facilityId,
                                     @Query("arv") String arv,
                                     @Query("lsy") Integer lsy,
                                     @Query("displayGISMap") boolean showGis);

    @JSON @GET("jaxrs-json/itineraries")
    Call<CustomerItineraries> getItineraries();

    /**
     * Multipart upload in which each map entry becomes one part named by its key; the trailing 0
     * is a fixed path segment, not a caller value.
     */
    @Multipart @POST("jaxrs-json/facilities/{contractCode}/{facilityID}/ugc/0")
    Call<ResponseBody> uploadUgc(@Path("contractCode") String contractCode,
                    @Path("facilityID") long facilityId,
                    @PartMap Map<String, RequestBody> mapObject);

    /**
     * Submits the checkout request for the cart and parses the reply as a PayMentVO.
     */
    @JSON @POST("jaxrs-json/shoppingcart/{cartID}/payment")
    Call<PayMentVO> checkout(@Path("cartID") long cartId, @Body CheckOutRequest request);

    @JSON @GET("jaxrs-json/shoppingcart/{cartID}")
    Call<ShoppingCartVO> getCart(@Path("cartID")long cartId);

    /**
     * Uses the fixed cart segment 0 rather than a caller-supplied cart id; the POS request travels
     * as the body.
     */
    @JSON @POST("jaxrs-json/shoppingcart/0/addpos")
    Call<ShoppingCartVO> addPosItem(@Body PosRequest addOrder);

    /**
     * rotate is a primitive boolean, so it always appears in the query; the generated tickets come
     * back unparsed.
     */
    @JSON @GET("jaxrs-json/account/tickets/generate/{orderNo}")
    Call<ResponseBody> getTickets(@Path("orderNo") String orderNo, @Query("contractCode") String contractCode, @Query("rotate") boolean rotate);

    @JSON @GET
    Call<PlaceResult> getPlace(@Url String query);

    @JSON @GET("jaxrs-json/account/notifications")
    Call<AvailabilityNotifications> getNotifications();

    /**
     * PUT counterpart of getOtherBookingDetails on the same path.
     */
    @JSON @PUT("jaxrs-json/shoppingcart/{cartID}/items/{cartItemID}/otherBookingDetails")
    Call<BookingOtherDetailsVO> updateOtherBookingDetails(@Path("cartID") long cartId, @Path("cartItemID") String cartItemId, @Body BookingOtherDetailsRequest otherBookingDetails);

    /**
     * Posts the filled-in dynamic data to the findBookingDetails sub-resource and parses the reply
     * as BookingDetailsVO, the same type getBookingDetails returns.
     */
    @JSON @POST("jaxrs-json/shoppingcart/{cartID}/items/{cartItemID}/findBookingDetails")
    Call<BookingDetailsVO> findBookingDetails(@Path("cartID") long cartId,
                                              @Path("cartItemID") String cartItemId,
                                              @Body DynamicDataResponse dynamicDataResponse);

    /**
     * The user's text goes out as the term parameter, the same parameter getSearchSuggestions
     * uses.
     */
    @JSON @GET("jaxrs-json/search/places")
    Call<PlacesResult> searchPlaces(@Query("term") String query);

    @JSON @DELETE("jaxrs-json/itineraries/{itineraryId}/items/{itemId}")
    Call<Itinerary> removeItineraryItem(@Path("itineraryId") long itineraryId, @Path("itemId") long itemId);

    /**
     * Like getPlace, the caller passes the complete request URL.
     */
    @JSON @GET
    Call<Direction> getDirections(@Url String queryUrl);

    /**
     * productId is always sent; arrivalDate and lengthOfStay are omitted from the query when null.
     */
    @JSON @POST("jaxrs-json/products/{contractCode}/{facilityID}/availabnotification")
    Call<ResponseBody> requestAvailabilityNotification(@Path("contractCode") String contractCode, @Path("facilityID") long facilityId,
                                                        @Query("prdId") long productId, @Query("arv") String arrivalDate,
                                                        @Query("lsy") Integer lengthOfStay);

    @GET("jaxrs-json/account/selfcheckin/status/{contractCode}")
    Call<ResponseBody> getSelfCheckinStatus(@Path("contractCode") String contractCode, @Query("orderNum") String orderNum);

    @JSON @DELETE("jaxrs-json/account/notifications/{notifyID}/remove")
    Call<ResponseBody> removeNotification(@Path("notifyID") long notifyId);

    @JSON @POST("jaxrs-json/itineraries")
    Call<Itinerary> createItinerary(@Body CreateItineraryInfo info);

    @JSON @POST("jaxrs-json/feedback/survey")
    Call<ResponseBody> submitSurvey(@Query("fgrp") String feedbackGroup, @Body FeedbackSurveyAnswers answers);

    @JSON @PUT("jaxrs-json/itineraries/{itineraryId}")
    Call<Itinerary> updateItinerary(@Path("itineraryId") long itineraryId, @Body ItineraryInfo info);

    @JSON @POST("jaxrs-json/favorites")
    Call<ItineraryFavorite> addFavorite(@Body FacilityKey facilityKey);

    /**
     * rcs, rcp and isActive are primitives, so all three are always in the query.
     */
    @JSON @GET("jaxrs-json/account/discountpasses")
    Call<PassResults> getDiscountPasses(@Query("rcs") int rcs, @Query("rcp") int rcp, @Query("isActive") boolean isActive);

    @JSON @GET("jaxrs-json/config/contract")
    Call<FacilityDisplayConfig> getFacilityConfig(@Query("contractCode") String contractCode);

    /**
     * PUTs new dates for one item, and the reply is parsed as the whole cart.
     */
    @JSON @PUT("jaxrs-json/shoppingcart/{cartID}/items/{cartItemID}/bookingDates")
    Call<ShoppingCartVO> updateBookingDates(@Path("cartID") long cartId, @Path("cartItemID") String cartItemId, @Body CartDate cartDate);

    /**
     * Unlike the other itinerary calls, the reply is parsed as ItineraryInfo rather than
     * Itinerary.
     */
    @JSON @DELETE("jaxrs-json/itineraries/{itineraryId}")
    Call<ItineraryInfo> deleteItinerary(@Path("itineraryId") long itineraryId);

    @JSON @POST("jaxrs-json/itineraries/{itineraryId}/places")
    Call<Itinerary> addItineraryPlace(@Path("itineraryId") long itineraryId, @Body ItineraryWayPointInfo itineraryWayPointInfo);

    @JSON @GET("jaxrs-json/search/suggestions")
    Call<SearchSuggestionsResults> getSearchSuggestions(@Query("term") String term);

    /**
     * The path fixes detailed=true and displayGISMap=true, and productId is always sent. Any boxed
     * Integer, Boolean or String parameter that is null is dropped from the query, so optional
     * filters can be left unset.
     */
    @JSON @GET("jaxrs-json/products/{contractCode}/{facilityID}?detailed=true&displayGISMap=true")
    Call<CampsiteResults> getCampsiteProducts(@Path("contractCode") String contractCode,
                                       @Path("facilityID") long facilityId,
                                       @Query("prdId") long productId,
                                       @Query("arv") String arv,
                                       @Query("lsy") Integer lsy,
                                       @Query("next") Boolean next,
                                       @Query("fc") Boolean fc,
                                       @Query("primItemID") String primItemId,
                                       @Query("primRes") String primRes,
                                       @Query("showSelSiteOnMap") Boolean showSelSiteOnMap);

    @JSON @POST("jaxrs-json/shoppingcart/{cartID}/items/{cartItemID}/bookingDetails")
    Call<BookingUpdateDetails> updateBookingDetails(@Path("cartID") long cartId, @Path("cartItemID") String cartItemId, @Body DynamicDataResponse dynamicDataResponse);

    @JSON @GET("jaxrs-json/favorites")
    Call<CustomerFavorites> getFavorites();

    /**
     * Reorders items with a single PUT whose MultipleItemIndices body carries the indices.
     */
    @JSON @PUT("jaxrs-json/itineraries/{itineraryId}/reindex/multiple")
    Call<Itinerary> reindexItineraryItems(@Path("itineraryId") long itineraryId, @Body MultipleItemIndices multipleItemIndices);

    @PUT("jaxrs-json/selfreg/reset")
    Call<ResponseBody> resetSelfReg();

    @POST("jaxrs-json/account/selfcheckin/process/{contractCode}")
    Call<ResponseBody> processSelfCheckin(@Path("contractCode") String contractCode, @Query("orderNum") String reservationNumber);

    /**
     * Posts the gift card details for the cart and parses the reply as GiftCardPaymentVO.
     */
    @JSON @POST("jaxrs-json/shoppingcart/{cartID}/verifygc")
    Call<GiftCardPaymentVO> verifyGiftCard(@Path("cartID") long cartId, @Body GiftCardInfo giftCard);

    @JSON @GET("jaxrs-json/account/vouchers")
    Call<VoucherResults> getVouchers(@Query("rcs") int rcs, @Query("rcp") int rcp);

    @JSON @GET("jaxrs-json/maps/gis/config")
    @Headers("Accept:application/json")
    Call<GISJsonConfig> getGisConfig();

    /**
     * Every search parameter comes from the options map, so its keys decide the whole query; a
     * null key or value makes Retrofit throw.
     */
    @JSON @GET("jaxrs-json/search")
    Call<SearchResults> search(@QueryMap Map<String, String> options);

    /**
     * Sent as PUT with no body declared, so Retrofit attaches an empty one; the reply is parsed as
     * SelfRegStatus.
     */
    @JSON @PUT("jaxrs-json/selfreg/context/{contractCode}/{facilityID}")
    Call<SelfRegStatus> getSelfRegStatus(@Path("contractCode") String contractCode, @Path("facilityID") long facilityId);

    /**
     * GET counterpart of processReservationAction: the same path without the /process suffix, the
     * same contract query parameters and no body.
     */
    @GET("jaxrs-json/account/myreservations/{resNumber}/{actionType}")
    Call<ResponseBody> getReservationAction(@Path("resNumber") String reservationNumber,
                                                   @Path("actionType") String actionType,
                                                   @Query("contractCode") String contractCode,
                                                   @Query("rtp") String reservationContractCode);

    /**
     * Creates an itinerary from one favorite, whose id is in the path, with the details in the
     * body.
     */
    @JSON @POST("jaxrs-json/favorites/{favoriteId}/itineraries/create")
    Call<ItineraryFavorite> createItineraryFromFavorite(@Path("favoriteId") long favoriteId,
                                                        @Body AddFavoriteToItinerariesInfo info);
}
