/*
 * Declares the activity-level Dagger injection entry points. Each screen activity passes itself to
 * its matching method, and Dagger fills that activity's injected fields from this component's
 * graph. Bindings scoped @PerActivity, like every provider in ActivityModule, live once per
 * instance of a component carrying the same scope, so two activities built from separate component
 * instances never share those objects. An activity must call its method before it reads any
 * injected field, because those fields stay unset until then.
 */
package app.di;

import com.pelvivio.awo.mobile.ra.common.di.PerActivity;
import com.pelvivio.awo.mobile.ra.modules.account.favorite.FavoriteActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation.ReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.voucher.VoucherActivity;
import com.pelvivio.awo.mobile.ra.modules.account.setting.SettingActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteMapActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartCheckOutActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartConfirmActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDiscountActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.AddListToFavoriteActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddFavoriteToListActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddGooglePlaceActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavListDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.RouteMapsActivity;
import com.pelvivio.awo.mobile.ra.modules.feedback.view.FeedbackSurveyActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.CancelReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketReviewActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;
import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity;
import com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view.UploadPhotoActivity;

import dagger.Component;

@PerActivity
@Component
public interface ActivityComponent {
    void injectFavorite(FavoriteActivity favoriteActivity);
    void injectPurchases(PurchasesActivity purchasesActivity);
    void injectVoucher(VoucherActivity voucherActivity);
    void injectReservation(ReservationActivity reservatonActivity);
    void injectSetting(SettingActivity settingActivity);
    void injectLogin(LoginActivity loginActivity);
    void injectCampsiteList(CampsiteListActivity campsiteListActivity);
    void injectFilter(FilterActivity filterActivity);
    void injectSiteFilter(SiteFilterActivity searchActivity);
    void injectCartDiscount(CartDiscountActivity discountActivity);
    void injectCartCheckOut(CartCheckOutActivity cartActivity);
    void injectCartDetail(CartDetailActivity cartActivity);
    void injectCartConfirm(CartConfirmActivity cartActivity);
    void injectCampsiteDetail(CampsiteDetailActivity campsiteActivity);
    void injectUploadPhoto(UploadPhotoActivity uploadPhotoActivity);
    void injectFeedbackSurvey(FeedbackSurveyActivity surveyActivity);
    void injectFacilityDetail(FacilityDetailActivity detailActivity);
    void injectAddListToFavorite(AddListToFavoriteActivity addToListActivity);
    void injectFavListDetail(FavListDetailActivity detailActivity);
    void injectRouteMaps(RouteMapsActivity mapsActivity);
    void injectAddFavoriteToList(AddFavoriteToListActivity toListActivity);
    void injectAddGooglePlace(AddGooglePlaceActivity googlePlaceActivity);
    void injectCampsiteMap(CampsiteMapActivity mapActivity);
    void injectAVNotification(AVNotificationActivity avNotificationActivity);
    void injectReservationDetail(ReservationDetailActivity reservationDetailActivity);
    void injectTicketDetail(TicketDetailActivity ticketDetailActivity);
    void injectCancelReservation(CancelReservationActivity cancelReservationActivity);
    void injectTicketReview(TicketReviewActivity ticketReviewActivity);
    void injectSplash(SplashActivity splashActivity);
}
