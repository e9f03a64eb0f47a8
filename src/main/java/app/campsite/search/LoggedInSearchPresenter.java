/*
 * Starts a campsite search only for a signed-in user, and otherwise opens login.
 * checkLoginAndSearch either asks the server for the user or relies on the local sign-in state.
 * dispatchSearch then hands the criteria to the BookingPresenter or starts LoginActivity. The
 * presenter also shows a high-demand alert whose OK button reports the product to the view.
 * bindView must be called before these methods, since outside the callbacks they use view2 without
 * checks.
 */
package app.campsite.search;

import android.content.Context;
import android.content.Intent;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetails;
import com.pelvivio.awo.mobile.ra.model.campsite.json.HighDemandAlert;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import view.NotificationView;
import app.core.MessageDialog;
import app.core.UrlRegistry;
import callback.ApiCallback;
import presenter.BookingPresenter;

import java.util.Date;

public class LoggedInSearchPresenter extends SearchPresenter {

    private NotificationView view2;
    /**
     * Receives the search criteria once the user is known to be signed in.
     */
    BookingPresenter listener;

    @Override
    public void reset() {
    }

    public LoggedInSearchPresenter(ReservationApi service, BookingPresenter listener) {
        super(service);
        this.listener = listener;
    }

    public void bindView(NotificationView view) {
        super.setView(view);
        this.view2 = view;
    }

    public void startLogin() {
        Intent loginIntent = new Intent(view2.getContext(), LoginActivity.class);
        // 1001 is the request code under which the calling screen receives the login result.
        view2.startActivityForResult(loginIntent, 1001);
    }

    public void notifyListener(SearchCriteria searchCriteria) {
        // Null criteria are silently ignored, as they are in searchWithDates.
        if (searchCriteria != null) {
            listener.submitSearch(searchCriteria);
        }
    }

    public void searchWithDates(Date arriveDate, Date departDate, SearchCriteria searchCriteria) {
        if (searchCriteria != null) {
            searchWithCriteria(arriveDate, departDate, searchCriteria);
        }
    }

    private void dispatchSearch(boolean isLoggedIn, SearchCriteria searchCriteria) {
        if (isLoggedIn) {
            notifyListener(searchCriteria);
        } else {
            startLogin();
        }
    }

    private void selectProduct(Product product) {
        view2.onProductSelected(product.getId());
    }

    /**
     * The message falls back in three steps: the content registered for the alert's token, then
     * the alert's default content, then the string resource. Without an alert, the resource is
     * used directly.
     */
    public void showHighDemandAlert(final Product<CampsiteDetails> p) {
        HighDemandAlert alert = p.getDetails().getHighDemandAlert();
        Context context = view2.getContext();
        String message = context.getString(R.string.high_demand_alert);
        String title = context.getString(R.string.commerce_alert);
        if (alert != null) {
            String urlContent = UrlRegistry.getInstance().getRawUrl(alert.getToken());
            if (AppUtils.isBlank(urlContent)) {
                //fallback to default
                urlContent = p.getDetails().getHighDemandAlert().getDefaultContent();
            }
            if (AppUtils.isBlank(urlContent)) {
                urlContent = context.getString(R.string.high_demand_alert);
            }
            message = urlContent;
        }
        String btnText = context.getString(R.string.button_ok);

        // The product is selected only when the user taps the button, not when the dialog opens.
        new MessageDialog(context, title, message, btnText,
                () -> {
                    selectProduct(p);
                }).show();
    }

    /**
     * Without a server user check, the locally stored sign-in state decides between search and login.
     */
    public void checkLoginAndSearch(SearchCriteria searchCriteria) {
        if (AppUtils.isUserCheckRequired()) {
            ApiCallback<RAUser> callback = new ApiCallback<RAUser>() {

                @Override
                public void onError(ServerException t) {
                    if (view2 != null) {
                        view2.hideLoading();
                        view2.onUserCheckFailed(t);
                    }
                }

                @Override
                public void onSuccess(RAUser user) {
                    // A null or signed-out user is reported through onUserCheckFailed as a
                    // ServerException with code 401.
                    if (user == null || !user.isLoggedIn()) {
                        if (view2 != null) {
                            view2.onUserCheckFailed(new ServerException(401));
                        }
                    } else {
                        if (view2 != null) {
                            view2.hideLoading();
                            // Passing true skips the local sign-in check, since the server has
                            // confirmed the session.
                            dispatchSearch(true, searchCriteria);
                        }
                    }
                }
            };
            // Loading is shown before the request, so the view holds the callback while the user
            // check runs.
            view2.showLoadingWithCallback(callback);
            service.getUser(callback);
        } else {
            //User check is not needed
            dispatchSearch(AppUtils.isLoggedIn(), searchCriteria);
        }
    }
}
