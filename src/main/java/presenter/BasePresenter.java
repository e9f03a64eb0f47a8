/*
 * Base presenter that keeps the reservation API and a view, sends a single-item cart request, and
 * turns a returned cart into a floating-cart count and remaining time for the application object.
 */
package presenter;

import android.util.Log;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartTimerVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import java.util.ArrayList;
import java.util.List;

import app.api.ReservationApi;
import callback.ApiCallback;
import views.BaseView;

public class BasePresenter {
    protected ReservationApi api;
    BaseView view;

    public BasePresenter(ReservationApi api) {
        this.api = api;
    }

    public void onDestroy() {

    }

    public void setView(BaseView view) {
        this.view = view;
    }

    public void addItemToCart(String itemId) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter(itemId));
        // Both callbacks check view again, since setView may have changed it before the response
        // arrives.
        ApiCallback<ShoppingCartVO> callback = new ApiCallback<ShoppingCartVO>() {
            @Override
            public void onError(ServerException throwable) {
                if (view != null) view.handleServerError(throwable);
            }

            @Override
            public void onSuccess(ShoppingCartVO shoppingCartVO) {
                if (view != null) {
                    view.hideLoading();
                    applyCart(shoppingCartVO);
                    view.showCartSummary(shoppingCartVO, true);
                }
            }
        };
        // The view must be set before this call, and the loading indicator is tied to the callback
        // before the request starts.
        view.showLoadingWithCallback(callback);
        api.removeCartItems(0, params, callback);
    }

    public void applyCart(ShoppingCartVO shoppingCartVO) {
        updateTimer(shoppingCartVO, true);
    }

    /**
     * Status NO_TIMER forces count and time to zero; otherwise the millisecond string is parsed as
     * a float and truncated, so "90500.9" gives 90500, and a parse failure is logged and leaves
     * zero. No timer means no update, and monitor true needs a set view.
     */
    public void updateTimer(ShoppingCartVO shoppingCartVO, boolean monitor) {
        int units = shoppingCartVO.getItemsCount();
        ShoppingCartTimerVO timer = shoppingCartVO.getTimer();
        if (timer != null) {
            long duration = 0;
            if (timer.getStatus() != null && timer.getStatus().equals("NO_TIMER")) {
                units = 0;
            } else {
                try {
                    duration = (long) Float.parseFloat(timer.getTimeLeftInMilisec());
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                }
            }
            RAApplication.getInstance().updateFloatCart(units, duration);
            if (monitor) view.refreshCartSilently();
        }
    }
}
