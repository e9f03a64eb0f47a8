/*
 * Submits the extra booking details for one cart item and either warns that details are still
 * required or applies and shows the returned cart. detailsView is set alongside the inherited
 * views and cleared on destroy, after which both callbacks skip all view work.
 */
package presenter;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsRequest;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

import app.api.ReservationApi;
import callback.ApiCallback;
import app.cart.ui.CartDetailsView;

public class OtherDetailsPresenter extends BookingPresenter {
    CartDetailsView detailsView;

    public OtherDetailsPresenter(ReservationApi api) {
        super(api);
    }

    public void setView(CartDetailsView view) {
        super.setView(view);
        this.detailsView = view;
    }

    public void fetchOtherDetails(String itemId, BookingOtherDetailsRequest request) {
        ApiCallback<BookingOtherDetailsVO> callback = new ApiCallback<BookingOtherDetailsVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (detailsView != null) detailsView.handleServerError(throwable);
            }

            @Override
            public void onSuccess(BookingOtherDetailsVO bookingOtherDetailsVO) {
                if (detailsView != null) {
                    detailsView.hideLoading();
                    // The server may still mark details as required; the alert then uses two
                    // string resources from the view's context, with null as its last argument.
                    if (bookingOtherDetailsVO.isOtherDetailsRequired()) {
                        detailsView.showAlert(detailsView.getContext().getString(R.string.booking_failed),
                                detailsView.getContext().getString(R.string.some_details_required_again), null);
                    } else {
                        ShoppingCartVO shoppingCartVO = bookingOtherDetailsVO.getShopCart();
                        // applyCart calls updateTimer with monitor true, so the base view is also
                        // asked to refresh the cart silently.
                        applyCart(shoppingCartVO);
                        detailsView.showCartSummary(shoppingCartVO, false);
                    }
                }
            }
        };
        detailsView.showLoadingWithCallback(callback);
        api.updateBookingOtherDetails(0, itemId, request, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this field is cleared; the views set through BookingPresenter stay assigned.
        detailsView = null;
    }
}
