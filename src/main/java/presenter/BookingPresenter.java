/*
 * Drives the campsite booking flow against the reservation API: a search becomes an order that is
 * placed, then added to the cart, and the first added item's booking details are loaded with the
 * searched dates stamped on. Later calls update or resubmit booking details, fetch extra details
 * when the server asks for them, or show the cart summary. Every step is asynchronous and
 * continues from its callback's onSuccess, and each onError hands the error to campsiteView when
 * one is set.
 */
package presenter;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.AddOrder;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingUpdateDetails;
import com.pelvivio.awo.mobile.ra.model.cart.CartDate;
import com.pelvivio.awo.mobile.ra.model.cart.CartItemChangesVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import callback.ApiCallback;
import okhttp3.ResponseBody;
import app.cart.ui.CampsiteView;

import java.util.Date;
import java.util.List;

public class BookingPresenter extends BasePresenter {
    /**
     * Same object as the base view when set through setView(CampsiteView); the callbacks use this
     * field for their view calls.
     */
    CampsiteView campsiteView;

    public BookingPresenter(ReservationApi api) {
        super(api);
    }

    /**
     * A missing cart is reported to the view as a ServerException with code 417; a present one
     * updates the floating cart without asking the view to refresh, then shows the summary.
     */
    private void handleCart(ShoppingCartVO shoppingCartVO) {
        if (shoppingCartVO != null) {
            updateTimer(shoppingCartVO, false);
            // campsiteView is used here without a null check, unlike the error branch.
            campsiteView.showCartSummary(shoppingCartVO, false);
        } else {
            if (campsiteView != null) campsiteView.handleServerError(new ServerException(417));
        }
    }

    /**
     * The placed order's response body is not read; success only chains into addToCart with the
     * same order and dates.
     */
    private void submitOrder(AddOrder order, Date arrive, Date depart) {
        ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(ResponseBody response) {
                addToCart(order, arrive, depart);
            }
        };
        campsiteView.showLoadingWithCallback(callback);
        api.placeOrder(order, callback);
    }

    /**
     * Shows no loading of its own; in the chain started by submitOrder, loading is hidden only in
     * the no-item branch below or by loadBooking.
     */
    public void addToCart(AddOrder order, Date arrive, Date depart) {
        ApiCallback<ShoppingCartVO> callback = new ApiCallback<ShoppingCartVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(ShoppingCartVO shoppingCartVO) {
                // A null cart ends the chain without hiding the loading indicator or reporting an
                // error.
                if (shoppingCartVO == null) {
                    return;
                }
                if (campsiteView != null) {
                    // When the response lists no added items, the cart is shown instead of a
                    // booking.
                    String itemId = null;
                    CartItemChangesVO lastChanges = shoppingCartVO.getLastChanges();
                    if (lastChanges != null) {
                        List<String> addedItems = lastChanges.getAddedItems();
                        if (addedItems != null && !addedItems.isEmpty()) {
                            // Only the first added item is booked: added items ["A7", "B2"] load
                            // the booking for "A7".
                            itemId = addedItems.get(0);
                        }
                    }

                    updateTimer(shoppingCartVO, false);
                    if (itemId == null) {
                        campsiteView.hideLoading();
                        campsiteView.showCartSummary(shoppingCartVO, false);
                        return;
                    }
                    loadBooking(0, itemId, arrive, depart);
                }
            }
        };
        api.addOrderToCart(0, order, callback);
    }

    /**
     * The androidx NonNull annotation is not checked at run time, so the null test still guards
     * the call; a null criteria sends nothing.
     */
    public void submitSearch(@NonNull SearchCriteria searchCriteria) {
        if (searchCriteria != null) {
            AddOrder order = buildOrder(searchCriteria);
            submitOrder(order, searchCriteria.getArriveDate(), searchCriteria.getDepartDate());
        }
    }

    /**
     * This overloads rather than overrides the base setView, so only callers whose argument is
     * typed as CampsiteView also set campsiteView.
     */
    public void setView(CampsiteView view) {
        super.setView(view);
        this.campsiteView = view;
    }

    /**
     * Changes the item's dates in the cart, sending the arrival formatted by
     * AppUtils.formatIsoDate and the result of AppUtils.daysBetween as units, then reloads the
     * booking for the same item with the new dates.
     */
    public void reserveItem(String itemId, Date arrive, Date depart) {
        ApiCallback<ShoppingCartVO> callback = new ApiCallback<ShoppingCartVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(ShoppingCartVO shoppingCartVO) {
                // The timer update runs before the booking request; loading stays up until
                // loadBooking's callback hides it.
                updateTimer(shoppingCartVO, false);
                loadBooking(0, itemId, arrive, depart);
            }
        };
        campsiteView.showLoadingWithCallback(callback);
        String arriveDate = AppUtils.formatIsoDate(arrive);
        int units = AppUtils.daysBetween(arrive, depart);
        CartDate cartDate = new CartDate();
        cartDate.setArrivalDate(arriveDate);
        cartDate.setUnits(units);
        api.updateCartDate(0, itemId, cartDate, callback);
    }

    /**
     * Copies the search fields into a new order; the arrival becomes the string from formatIsoDate
     * and units come from daysBetween of arrival and departure, matching what reserveItem sends.
     */
    public AddOrder buildOrder(SearchCriteria searchCriteria) {
        AddOrder order = new AddOrder();
        order.setContractCode(searchCriteria.getContractCode());
        order.setFacilityID(searchCriteria.getFacilityID());
        order.setSiteID(searchCriteria.getSiteId());
        Date arrive = searchCriteria.getArriveDate();
        order.setArrivalDate(AppUtils.formatIsoDate(arrive));
        order.setUnits(AppUtils.daysBetween(arrive, searchCriteria.getDepartDate()));
        order.setPrimaryItemID(searchCriteria.getPrimItemID());
        order.setPrimaryResNum(searchCriteria.getPrimRes());
        return order;
    }

    /**
     * The caller's arrive and depart are set on the result before display; a null result is still
     * passed to showBookingDetails, and the cart is refreshed silently afterwards.
     */
    public void loadBooking(long cartId, final String itemId, final Date arrive, final Date depart) {
        ApiCallback<BookingDetailsVO> callback = new ApiCallback<BookingDetailsVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(BookingDetailsVO bookingDetailsVO) {
                if (campsiteView != null) {
                    campsiteView.hideLoading();

                    if (bookingDetailsVO != null) {
                        bookingDetailsVO.setArrive(arrive);
                        bookingDetailsVO.setDepart(depart);
                    }
                    campsiteView.showBookingDetails(bookingDetailsVO);
                    campsiteView.refreshCartSilently();
                }
            }
        };
        api.getBookingDetails(cartId, itemId, callback);
    }

    /**
     * Extra details are shown only for a non-null result; a null one just hides the loading.
     */
    public void loadOtherDetails(final String itemId, final Date arrive, final Date depart) {
        ApiCallback<BookingOtherDetailsVO> callback = new ApiCallback<BookingOtherDetailsVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(BookingOtherDetailsVO bookingOtherDetailsVO) {
                if (campsiteView != null) {
                    campsiteView.hideLoading();
                    if (bookingOtherDetailsVO != null) {
                        bookingOtherDetailsVO.setArrive(arrive);
                        bookingOtherDetailsVO.setDepart(depart);
                        campsiteView.showOtherDetails(bookingOtherDetailsVO);
                    }
                }
            }
        };
        campsiteView.showLoadingWithCallback(callback);
        api.getBookingOtherDetails(0, itemId, callback);
    }

    /**
     * hideLoading runs first, so when the server still requires other details loadOtherDetails
     * starts a fresh loading for its own request; otherwise the cart embedded in the response goes
     * to handleCart. A null response only hides loading.
     */
    public void updateBooking(final String itemId, final Date arrive, final Date depart, DynamicDataResponse res) {
        ApiCallback<BookingUpdateDetails> callback = new ApiCallback<BookingUpdateDetails>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(BookingUpdateDetails bookingDetails) {
                if (campsiteView != null) {
                    campsiteView.hideLoading();

                    if (bookingDetails != null) {
                        if (bookingDetails.isOtherDetailsRequired()) {
                            loadOtherDetails(itemId, arrive, depart);
                        } else {
                            handleCart(bookingDetails.getShopCart());
                        }
                    }
                }
            }
        };

        campsiteView.showLoadingWithCallback(callback);
        api.updateBookingDetails(0, itemId, res, callback);
    }

    /**
     * Submits the filled-in form data and handles the returned booking exactly as loadBooking
     * does, including a null result reaching showBookingDetails.
     */
    public void reloadBooking(final String itemId, final Date arrive, final Date depart, DynamicDataResponse request) {
        ApiCallback<BookingDetailsVO> callResponse = new ApiCallback<BookingDetailsVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (campsiteView != null) campsiteView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(BookingDetailsVO bookingDetailsVO) {
                if (campsiteView != null) {
                    campsiteView.hideLoading();

                    if (bookingDetailsVO != null) {
                        bookingDetailsVO.setArrive(arrive);
                        bookingDetailsVO.setDepart(depart);
                    }
                    campsiteView.showBookingDetails(bookingDetailsVO);
                    campsiteView.refreshCartSilently();
                }
            }
        };
        campsiteView.showLoadingWithCallback(callResponse);
        api.submitBookingDetails(0, itemId, request, callResponse);
    }

    /**
     * Overrides without calling the base onDestroy, which is empty as well.
     */
    @Override
    public void onDestroy() {}
}
