/*
 * Builds the presenters and services for individual Android activities, taking the ReservationApi,
 * ApiClient and LocalService from a parent AppComponent. The builder needs both an ActivityModule
 * and that parent. initialize() then wires one cached provider per dependency, each made by a
 * factory that calls a method on the ActivityModule. Each public inject method hands off to a
 * private helper. The helper pulls objects from these providers and passes them to the activity's
 * injector class. Because the providers cache, activities injected by the same component instance
 * share objects. A new component starts with empty caches.
 */
package app.di;

import android.app.Activity;

import app.api.ApiClient;
import app.api.LocalService;
import app.api.ReservationApi;
import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.CampsiteNavigator;
import app.campsite.search.FilteredSearchPresenter;
import app.campsite.search.LoggedInSearchPresenter;
import app.campsite.search.SearchPresenter;
import app.favorite.FavoriteItineraryPresenter;
import app.favorite.FavoritePresenter;
import app.favorite.ItineraryLoadPresenter;
import app.favorite.ItineraryPresenter;
import app.favorite.PlacePresenter;
import app.reservation.presenter.BookAgainController;
import app.reservation.presenter.CheckoutService;
import app.reservation.presenter.TicketPresenter;
import com.pelvivio.awo.mobile.ra.modules.account.favorite.FavoriteActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation.ReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.voucher.VoucherActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.voucher.VoucherActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.account.setting.SettingActivity;
import com.pelvivio.awo.mobile.ra.modules.account.setting.SettingActivityMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteMapActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteMapActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartCheckOutActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartCheckOutMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartConfirmActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartConfirmMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDiscountActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDiscountMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.AddListToFavoriteActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.AddListToFavoriteActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddFavoriteToListActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddFavoriteToListActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddGooglePlaceActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddGooglePlaceActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavListDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavListDetailActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.RouteMapsActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.RouteMapsActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.feedback.view.FeedbackSurveyActivity;
import com.pelvivio.awo.mobile.ra.modules.feedback.view.FeedbackSurveyActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivityMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivity;
import com.pelvivio.awo.mobile.ra.modules.notification.NotificationActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.CancelReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.CancelReservationInjector;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailInjector;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketDetailInjector;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketReviewActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity;
import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivityInjector;
import com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view.UploadPhotoActivity;
import com.pelvivio.awo.mobile.ra.modules.uploadPhoto.view.UploadPhotoActivityInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import survey.EventTracker;
import cart.CartService;
import javax.inject.Provider;
import notification.NotificationPresenter;
import voucher.LocationProvider;
import app.prefs.AppSettingHelper;
import presenter.BookingPresenter;
import presenter.CartPresenter;
import presenter.ItemPresenter;
import presenter.OtherDetailsPresenter;
import presenter.FilterPresenter;
import availability.AvailabilityPresenter;
import app.ticket.TicketService;
import mvp.SessionService;
import app.review.ReviewService;

public final class DaggerAppComponent implements ActivityComponent {
  /**
   * Cached EventTracker that is passed only to FeedbackSurveyActivity.
   */
  private Provider<EventTracker> feedbackBinder;

  private Provider<Activity> activityProvider;

  /**
   * Unscoped bridge to the parent's storage() that yields an ApiClient. Only SessionServiceFactory
   * receives it.
   */
  private Provider<ApiClient> sessionProviderField;

  /**
   * Unscoped bridge to the parent's session() that yields a LocalService. Eight factories take it:
   * the ones for SessionService, LoginPresenter, CartService, BookAgainController,
   * CheckoutService, AppSettingHelper, TicketPresenter and ItemPresenter.
   */
  private Provider<LocalService> configProvider;

  /**
   * The only dependency built from all three parent bridges; SplashActivity is its sole consumer
   * here.
   */
  private Provider<SessionService> sessionServiceProvider;

  private Provider<CampsiteNavigator> campsiteNavigatorProvider;

  private Provider<TicketService> ticketServiceProvider;

  /**
   * Shared by FacilityDetailActivity and CampsiteListActivity, so both get the same object from
   * one component.
   */
  private Provider<CampsiteMapPresenter> campsiteMapPresenterProvider;

  private Provider<com.pelvivio.awo.mobile.ra.modules.login.LoginPresenter> loginPresenterProvider;

  /**
   * One SearchPresenter shared by four activities: CancelReservation, CampsiteMap,
   * ReservationDetail and AVNotification. The first and third receive it through
   * injectSessionStore and injectNavigator.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<CartService> cartServiceProvider;

  private Provider<BookAgainController> bookAgainControllerProvider;

  /**
   * Passed to both CancelReservationActivity and ReservationDetailActivity, so a single component
   * gives them one CheckoutService.
   */
  private Provider<CheckoutService> checkoutServiceProvider;

  /**
   * Handed directly to CartDetail, CampsiteList and CampsiteDetail activities, and also given as a
   * provider to the LoggedInSearchPresenter factory.
   */
  private Provider<BookingPresenter> bookingPresenterProvider;

  /**
   * Shared by CampsiteListActivity and CampsiteDetailActivity.
   */
  private Provider<LoggedInSearchPresenter> loggedInSearchPresenterProvider;

  private Provider<FilteredSearchPresenter> filteredSearchPresenterProvider;

  /**
   * A second NotificationPresenter source with its own cache, separate from
   * notificationPresenterProvider. The two are built independently through different factories and
   * module methods.
   */
  private Provider<NotificationPresenter> bookingPresenter2Provider;

  private Provider<ReviewService> reviewServiceProvider;

  private Provider<FavoritePresenter> favoritePresenterProvider;

  private Provider<ItineraryPresenter> itineraryPresenterProvider;

  private Provider<PlacePresenter> placePresenterProvider;

  private Provider<ItineraryLoadPresenter> itineraryLoadPresenterProvider;

  private Provider<FavoriteItineraryPresenter> favoriteItineraryPresenterProvider;

  /**
   * One FilterPresenter shared by FilterActivity and SiteFilterActivity.
   */
  private Provider<FilterPresenter> filterPresenterProvider;

  private Provider<AppSettingHelper> appSettingHelperProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  /**
   * AvailabilityPresenter that only AVNotificationActivity receives.
   */
  private Provider<AvailabilityPresenter> appComponentBinder;

  /**
   * CartPresenter for CartCheckOutActivity.
   */
  private Provider<CartPresenter> cartCheckOutBinder;

  /**
   * TicketPresenter for TicketDetailActivity, built with both the API and the LocalService.
   */
  private Provider<TicketPresenter> ticketBinder;

  private Provider<LocationProvider> voucherBinder;

  /**
   * ItemPresenter for CartConfirmActivity, built with both the API and the LocalService.
   */
  private Provider<ItemPresenter> cartConfirmBinder;

  private Provider<OtherDetailsPresenter> cartDiscountBinder;

  /**
   * Unscoped bridge to the parent's api(). Every factory in initialize() takes it except
   * ActivityFactory and OptionsServiceFactory.
   */
  private Provider<ReservationApi> apiProvider;

  /**
   * Private, so instances come only from ComponentBuilder.build(), which has already rejected
   * missing arguments.
   */
  private DaggerAppComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    initialize(activityModuleParam, appComponentParam);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Assigns each provider field once. Order matters because each create() call receives the field
   * values as they are at that moment. A bridge or provider used as an argument must already be
   * assigned, or the factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {

    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    // The three parent bridges come first because almost every factory below takes one or more of
    // them.
    this.apiProvider = new ApiProvider(appComponentParam);
    this.sessionProviderField = new SessionProvider(appComponentParam);
    this.configProvider = new ConfigProvider(appComponentParam);
    // SessionServiceFactory is the only factory given all three bridges; it also receives the
    // module.
    this.sessionServiceProvider =
        DoubleCheck.provider(SessionServiceFactory.create(
            activityModuleParam,
            this.apiProvider,
            this.sessionProviderField,
            this.configProvider));


    this.campsiteNavigatorProvider = DoubleCheck.provider(MapServiceFactory.create(activityModuleParam, this.apiProvider));


    this.ticketServiceProvider = DoubleCheck.provider(ProvideTicketServiceFactory.create(activityModuleParam, this.apiProvider));


    this.campsiteMapPresenterProvider = DoubleCheck.provider(BookingServiceFactory.create(activityModuleParam, this.apiProvider));


    this.loginPresenterProvider = DoubleCheck.provider(LoginServiceFactory.create(activityModuleParam, this.apiProvider, this.configProvider));


    this.searchPresenterProvider = DoubleCheck.provider(FeatureServiceFactory.create(activityModuleParam, this.apiProvider));


    this.cartServiceProvider = DoubleCheck.provider(CartServiceFactory.create(activityModuleParam, this.apiProvider, this.configProvider));


    this.bookAgainControllerProvider =
        DoubleCheck.provider(OrderServiceFactory.create(activityModuleParam, this.apiProvider, this.configProvider));


    this.checkoutServiceProvider =
        DoubleCheck.provider(CheckoutServiceFactory.create(activityModuleParam, this.apiProvider, this.configProvider));


    this.bookingPresenterProvider =
        DoubleCheck.provider(ProvideBookingPresenterFactory.create(activityModuleParam, this.apiProvider));


    // bookingPresenterProvider is assigned above, so this factory receives the same cached
    // BookingPresenter wrapper that the CartDetail, CampsiteList and CampsiteDetail activities
    // draw from. Moving this line above that assignment would pass null.
    this.loggedInSearchPresenterProvider =
        DoubleCheck.provider(ProfileServiceFactory.create(activityModuleParam, this.apiProvider, bookingPresenterProvider));


    this.filteredSearchPresenterProvider = DoubleCheck.provider(CampsiteServiceFactory.create(activityModuleParam, this.apiProvider));


    // ProvideMainFactory builds a fresh NotificationPresenter on each get(). Wrapping it in
    // DoubleCheck here turns that into one instance per component.
    this.bookingPresenter2Provider = DoubleCheck.provider(ProvideMainFactory.create(activityModuleParam, this.apiProvider));


    this.reviewServiceProvider = DoubleCheck.provider(ProvideReviewServiceFactory.create(activityModuleParam, this.apiProvider));


    this.favoritePresenterProvider = DoubleCheck.provider(ViewServiceFactory.create(activityModuleParam, this.apiProvider));


    this.itineraryPresenterProvider = DoubleCheck.provider(ProvideItineraryPresenterFactory.create(activityModuleParam, this.apiProvider));


    this.placePresenterProvider = DoubleCheck.provider(FavoriteServiceFactory.create(activityModuleParam, this.apiProvider));


    this.itineraryLoadPresenterProvider = DoubleCheck.provider(ListServiceFactory.create(activityModuleParam, this.apiProvider));


    this.favoriteItineraryPresenterProvider = DoubleCheck.provider(ProvideFavoriteItineraryPresenterFactory.create(activityModuleParam, this.apiProvider));


    this.filterPresenterProvider = DoubleCheck.provider(ProvideFilterPresenterFactory.create(activityModuleParam, this.apiProvider));


    // AppSettingHelper depends only on the LocalService bridge, not on the API.
    this.appSettingHelperProvider = DoubleCheck.provider(OptionsServiceFactory.create(activityModuleParam, this.configProvider));


    // Distinct from bookingPresenter2Provider even though both yield a NotificationPresenter.
    this.notificationPresenterProvider =
        DoubleCheck.provider(NotificationPresenterFactory.create(activityModuleParam, this.apiProvider));


    this.feedbackBinder = DoubleCheck.provider(EventTrackerFactory.create(activityModuleParam, this.apiProvider));


    this.appComponentBinder = DoubleCheck.provider(ProvideAvailabilityPresenterFactory.create(activityModuleParam, this.apiProvider));


    this.cartCheckOutBinder = DoubleCheck.provider(ProvideCartPresenterFactory.create(activityModuleParam, this.apiProvider));


    this.ticketBinder =
        DoubleCheck.provider(OrderRepositoryFactory.create(activityModuleParam, this.apiProvider, this.configProvider));


    this.voucherBinder =
        DoubleCheck.provider(LocationProviderFactory.create(activityModuleParam, this.apiProvider));


    this.cartConfirmBinder =
        DoubleCheck.provider(ProvideItemPresenterFactory.create(activityModuleParam, this.apiProvider, this.configProvider));


    this.cartDiscountBinder =
        DoubleCheck.provider(ProvideOtherDetailsPresenterFactory.create(activityModuleParam, this.apiProvider));


  }

  /**
   * Each public inject method delegates to a private helper with the same name plus a trailing 2.
   * That helper returns the instance, and the return value is dropped here.
   */
  @Override
  public void injectLogin(LoginActivity activity) {
    injectLogin2(activity);
  }

  @Override
  public void injectFacilityDetail(FacilityDetailActivity activity) {
    injectFacilityDetail2(activity);
  }

  @Override
  public void injectCartDetail(CartDetailActivity activity) {
    injectCartDetail2(activity);
  }

  @Override
  public void injectTicketReview(TicketReviewActivity activity) {

  }

  @Override
  public void injectFeedbackSurvey(FeedbackSurveyActivity activity) {
    injectFeedbackSurvey2(activity);
  }

  @Override
  public void injectFavorite(FavoriteActivity activity) {

  }

  @Override
  public void injectPurchases(PurchasesActivity activity) {

  }

  @Override
  public void injectCartCheckOut(CartCheckOutActivity activity) {
    injectCartCheckOut2(activity);
  }

  @Override
  public void injectCancelReservation(CancelReservationActivity activity) {
    injectCancelReservation2(activity);
  }

  @Override
  public void injectAddListToFavorite(AddListToFavoriteActivity activity) {
    injectAddListToFavorite2(activity);
  }

  @Override
  public void injectAddGooglePlace(AddGooglePlaceActivity activity) {
    injectAddGooglePlace2(activity);
  }

  @Override
  public void injectCampsiteList(CampsiteListActivity activity) {
    injectCampsiteList2(activity);
  }

  @Override
  public void injectCartConfirm(CartConfirmActivity activity) {
    injectCartConfirm2(activity);
  }

  @Override
  public void injectReservation(ReservationActivity activity) {

  }

  @Override
  public void injectTicketDetail(TicketDetailActivity activity) {
    injectTicketDetail2(activity);
  }

  @Override
  public void injectUploadPhoto(UploadPhotoActivity activity) {
    injectUploadPhoto2(activity);
  }

  @Override
  public void injectFilter(FilterActivity activity) {
    injectFilter2(activity);
  }

  @Override
  public void injectSetting(SettingActivity activity) {
    injectSetting2(activity);
  }

  @Override
  public void injectRouteMaps(RouteMapsActivity activity) {
    injectRouteMaps2(activity);
  }

  @Override
  public void injectCampsiteMap(CampsiteMapActivity activity) {
    injectCampsiteMap2(activity);
  }

  @Override
  public void injectCampsiteDetail(CampsiteDetailActivity activity) {
    injectCampsiteDetail2(activity);
  }

  @Override
  public void injectAddFavoriteToList(AddFavoriteToListActivity activity) {
    injectAddFavoriteToList2(activity);
  }

  @Override
  public void injectCartDiscount(CartDiscountActivity activity) {
    injectCartDiscount2(activity);
  }

  @Override
  public void injectSiteFilter(SiteFilterActivity activity) {
    injectSiteFilter2(activity);
  }

  @Override
  public void injectReservationDetail(ReservationDetailActivity activity) {
    injectReservationDetail2(activity);
  }

  @Override
  public void injectSplash(SplashActivity activity) {
    injectSplash2(activity);
  }

  @Override
  public void injectFavListDetail(FavListDetailActivity activity) {
    injectFavListDetail2(activity);
  }

  @Override
  public void injectAVNotification(AVNotificationActivity activity) {
    injectAVNotification2(activity);
  }

  @Override
  public void injectVoucher(VoucherActivity activity) {
    injectVoucher2(activity);
  }

  private LoginActivity injectLogin2(LoginActivity instance) {
    // The first call on this component builds the LoginPresenter from the module, using the API
    // and LocalService. Later LoginActivity instances injected by the same component get that same
    // presenter.
    LoginActivityMembersInjector.injectPresenter(instance, this.loginPresenterProvider.get());
    return instance;
  }

  private FacilityDetailActivity injectFacilityDetail2(FacilityDetailActivity instance) {
    // Three cached objects are fetched in turn. The CampsiteMapPresenter here is the same one
    // CampsiteListActivity receives from this component.
    FacilityDetailMembersInjector.injectCampsiteNavigator(instance, this.campsiteNavigatorProvider.get());
    FacilityDetailMembersInjector.injectTicketService(instance, this.ticketServiceProvider.get());
    FacilityDetailMembersInjector.injectCampsiteMapPresenter(instance, this.campsiteMapPresenterProvider.get());
    return instance;
  }

  private CartDetailActivity injectCartDetail2(CartDetailActivity instance) {
    // Passes the shared BookingPresenter through injectDetailField.
    CartDetailMembersInjector.injectDetailField(instance, this.bookingPresenterProvider.get());
    return instance;
  }

  private FeedbackSurveyActivity injectFeedbackSurvey2(FeedbackSurveyActivity instance) {
    FeedbackSurveyActivityInjector.injectPresenter(instance, this.feedbackBinder.get());
    return instance;
  }

  private CartCheckOutActivity injectCartCheckOut2(CartCheckOutActivity instance) {
    CartCheckOutMembersInjector.injectCheckOutField(instance, this.cartCheckOutBinder.get());
    return instance;
  }

  private CancelReservationActivity injectCancelReservation2(CancelReservationActivity instance) {
    // The SearchPresenter goes in through injectSessionStore and the CheckoutService through
    // injectPresenter. Both are the instances ReservationDetailActivity also gets from this
    // component.
    CancelReservationInjector.injectSessionStore(instance, this.searchPresenterProvider.get());
    CancelReservationInjector.injectPresenter(instance, this.checkoutServiceProvider.get());
    return instance;
  }

  private AddListToFavoriteActivity injectAddListToFavorite2(AddListToFavoriteActivity instance) {
    AddListToFavoriteActivityInjector.injectField(instance, this.favoritePresenterProvider.get());
    return instance;
  }

  private AddGooglePlaceActivity injectAddGooglePlace2(AddGooglePlaceActivity instance) {
    AddGooglePlaceActivityInjector.injectPresenter(instance, this.placePresenterProvider.get());
    return instance;
  }

  private CampsiteListActivity injectCampsiteList2(CampsiteListActivity instance) {
    // Four shared objects are passed here. The LoggedInSearchPresenter and BookingPresenter also
    // go to CampsiteDetailActivity. The BookingPresenter also goes to CartDetailActivity, and the
    // CampsiteMapPresenter to FacilityDetailActivity.
    CampsiteListActivityInjector.injectLoggedInSearchPresenter(instance, this.loggedInSearchPresenterProvider.get());
    CampsiteListActivityInjector.injectBookingPresenter(instance, this.bookingPresenterProvider.get());
    CampsiteListActivityInjector.injectFilteredSearchPresenter(instance, this.filteredSearchPresenterProvider.get());
    CampsiteListActivityInjector.injectCampsiteMapPresenter(instance, this.campsiteMapPresenterProvider.get());
    return instance;
  }

  private CartConfirmActivity injectCartConfirm2(CartConfirmActivity instance) {
    CartConfirmMembersInjector.injectConfirmField(instance, this.cartConfirmBinder.get());
    return instance;
  }

  private TicketDetailActivity injectTicketDetail2(TicketDetailActivity instance) {
    // TicketPresenter from ticketBinder, whose factory also needed the LocalService bridge.
    TicketDetailInjector.injectPresenter(instance, this.ticketBinder.get());
    return instance;
  }

  private UploadPhotoActivity injectUploadPhoto2(UploadPhotoActivity instance) {
    UploadPhotoActivityInjector.injectField(instance, this.reviewServiceProvider.get());
    return instance;
  }

  private FilterActivity injectFilter2(FilterActivity instance) {
    FilterActivityInjector.injectDependency(instance, this.filterPresenterProvider.get());
    return instance;
  }

  private SettingActivity injectSetting2(SettingActivity instance) {
    // The AppSettingHelper is passed through injectSettingsStore.
    SettingActivityMembersInjector.injectSettingsStore(instance, this.appSettingHelperProvider.get());
    return instance;
  }

  private RouteMapsActivity injectRouteMaps2(RouteMapsActivity instance) {
    RouteMapsActivityInjector.injectPresenter(instance, this.favoriteItineraryPresenterProvider.get());
    return instance;
  }

  private CampsiteMapActivity injectCampsiteMap2(CampsiteMapActivity instance) {
    // Same SearchPresenter instance as the one given to the cancel, reservation-detail and
    // notification activities.
    CampsiteMapActivityInjector.injectSearchPresenter(instance, this.searchPresenterProvider.get());
    return instance;
  }

  private CampsiteDetailActivity injectCampsiteDetail2(CampsiteDetailActivity instance) {
    CampsiteDetailActivityInjector.injectLoggedInSearchPresenter(instance, this.loggedInSearchPresenterProvider.get());
    CampsiteDetailActivityInjector.injectBookingPresenter(instance, this.bookingPresenterProvider.get());
    // The third value comes from bookingPresenter2Provider, a NotificationPresenter, passed
    // through injectCampsiteBookingPresenter.
    CampsiteDetailActivityInjector.injectCampsiteBookingPresenter(instance, this.bookingPresenter2Provider.get());
    return instance;
  }

  private AddFavoriteToListActivity injectAddFavoriteToList2(AddFavoriteToListActivity instance) {
    AddFavoriteToListActivityInjector.injectPresenter(instance, this.itineraryLoadPresenterProvider.get());
    return instance;
  }

  private CartDiscountActivity injectCartDiscount2(CartDiscountActivity instance) {
    CartDiscountMembersInjector.injectDiscountField(instance, this.cartDiscountBinder.get());
    return instance;
  }

  private SiteFilterActivity injectSiteFilter2(SiteFilterActivity instance) {
    // Reads the same cached FilterPresenter as FilterActivity, so within one component both
    // activities hold one object.
    SiteFilterActivityInjector.injectDependency(instance, this.filterPresenterProvider.get());
    return instance;
  }

  private ReservationDetailActivity injectReservationDetail2(ReservationDetailActivity instance) {
    // Four values go in under these injector names: SearchPresenter as navigator, CartService as
    // presenter, BookAgainController as cache, and CheckoutService as ticket service.
    ReservationDetailInjector.injectNavigator(instance, this.searchPresenterProvider.get());
    ReservationDetailInjector.injectPresenter(instance, this.cartServiceProvider.get());
    ReservationDetailInjector.injectCache(instance, this.bookAgainControllerProvider.get());
    ReservationDetailInjector.injectTicketService(instance, this.checkoutServiceProvider.get());
    return instance;
  }

  private SplashActivity injectSplash2(SplashActivity instance) {
    // On first use this builds the SessionService from the module, using all three parent bridges.
    SplashActivityInjector.injectPresenter(instance, this.sessionServiceProvider.get());
    return instance;
  }

  private FavListDetailActivity injectFavListDetail2(FavListDetailActivity instance) {
    FavListDetailActivityInjector.injectPresenter(instance, this.itineraryPresenterProvider.get());
    return instance;
  }

  private AVNotificationActivity injectAVNotification2(AVNotificationActivity instance) {
    // The NotificationPresenter here comes from notificationPresenterProvider, not from the bridge
    // used for CampsiteDetailActivity.
    NotificationActivityInjector.injectNotificationPresenter(instance, this.notificationPresenterProvider.get());
    NotificationActivityInjector.injectAvailabilityPresenter(instance, this.appComponentBinder.get());
    NotificationActivityInjector.injectSearchPresenter(instance, this.searchPresenterProvider.get());
    return instance;
  }

  private VoucherActivity injectVoucher2(VoucherActivity instance) {
    VoucherActivityInjector.injectPresenter(instance, this.voucherBinder.get());
    return instance;
  }

  /**
   * Unscoped: each get() calls the parent's storage() again. If that returns null, checkNotNull
   * throws NullPointerException with the given message. When the parent is AppComponentImpl,
   * storage() is itself cached, so the same ApiClient comes back each time.
   */
  private static class SessionProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    @Override
    public ApiClient get() {
      return Preconditions.checkNotNull(appComponent.storage(), "Cannot return null from a non-@Nullable component method");
    }

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Same pattern as SessionProvider, but calls the parent's api() to yield the ReservationApi.
   */
  private static class ApiProvider implements Provider<ReservationApi> {
    private final AppComponent appComponent;

    @Override
    public ReservationApi get() {
      return Preconditions.checkNotNull(appComponent.api(), "Cannot return null from a non-@Nullable component method");
    }

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Same pattern, but calls the parent's session() to yield the LocalService.
   */
  private static class ConfigProvider implements Provider<LocalService> {
    private final AppComponent appComponent;

    @Override
    public LocalService get() {
      return Preconditions.checkNotNull(appComponent.session(), "Cannot return null from a non-@Nullable component method");
    }

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Both setters reject null at once with NullPointerException. They may be called in any order,
   * and calling one again replaces the stored value.
   */
  public static final class ComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ComponentBuilder() {
    }

    public ComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped. Each
     * successful build() returns a new component with empty caches that still shares the given
     * parent.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAppComponent(activityModule, appComponent);
    }
  }
}
