/*
 * Builds the per-screen object graph for one activity. Each @Provides method takes app-wide
 * objects (ReservationApi, LocalService, ApiClient) as parameters and wraps them in a new
 * presenter or service scoped @PerActivity. Dagger binds by return type plus any qualifier, so the
 * method names play no part in lookup and need not match the types they return. The factories in
 * this package call these methods with values from their providers. Only LoggedInSearchPresenter
 * depends on another binding from this module.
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
import com.pelvivio.awo.mobile.ra.common.di.PerActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginPresenter;
import dagger.Module;
import dagger.Provides;
import javax.inject.Named;
import survey.EventTracker;
import cart.CartService;
import voucher.LocationProvider;
import app.prefs.AppSettingHelper;
import presenter.BookingPresenter;
import presenter.CartPresenter;
import presenter.ItemPresenter;
import presenter.OtherDetailsPresenter;
import notification.NotificationPresenter;
import presenter.FilterPresenter;
import availability.AvailabilityPresenter;
import app.ticket.TicketService;
import mvp.SessionService;
import app.review.ReviewService;

@Module
public class ActivityModule {
    /**
     * The activity this module was built for. provideActivity returns it unchanged, so every
     * request within the scope yields this one object.
     */
    private final Activity activity;
    public ActivityModule(final Activity activity) {
        this.activity = activity;
    }
    /**
     * AppSettingHelper needs only the local session, not the API.
     */
    @Provides
    @PerActivity
    AppSettingHelper provideOptionsService(final LocalService session){
        return new AppSettingHelper(session);
    }
    @Provides
    @PerActivity
    BookAgainController provideOrderService(final ReservationApi api, final LocalService session){
        return new BookAgainController(api, session);
    }
    @Provides
    @PerActivity
    NotificationPresenter provideReservationService(final ReservationApi api){
        return new NotificationPresenter(api);
    }
    @Provides
    @PerActivity
    LoginPresenter provideLoginService(final ReservationApi api, final LocalService session){
        return new LoginPresenter(api, session);
    }
    @Provides
    @PerActivity
    FilterPresenter provideCartDiscountService(final ReservationApi api){
        return new FilterPresenter(api);
    }
    @Provides
    @PerActivity
    FavoriteItineraryPresenter provideSurveyService(final ReservationApi api){
        return new FavoriteItineraryPresenter(api);
    }
    @Provides
    @PerActivity
    ItineraryPresenter provideUploadService(final ReservationApi api){
        return new ItineraryPresenter(api);
    }
    @Provides
    @PerActivity
    ReviewService provideReviewService(final ReservationApi api){
        return new ReviewService(api);
    }
    @Provides
    @PerActivity
    TicketService provideTicketService(final ReservationApi api){
        return new TicketService(api);
    }
    @Provides
    @PerActivity
    AvailabilityPresenter provideVoucherService(final ReservationApi api){
        return new AvailabilityPresenter(api);
    }
    /**
     * Qualified second NotificationPresenter binding, built the same way as the unqualified one.
     * Because it is a separate binding that calls new, a screen that injects both kinds gets two
     * distinct presenters.
     */
    @Provides
    @PerActivity
    @Named("settingsService")
    NotificationPresenter provideSettingsService(final ReservationApi api){
        return new NotificationPresenter(api);
    }
    @Provides
    @PerActivity
    OtherDetailsPresenter provideSiteService(final ReservationApi api){
        return new OtherDetailsPresenter(api);
    }
    @Provides
    @PerActivity
    BookingPresenter provideFilterService(final ReservationApi api){
        return new BookingPresenter(api);
    }
    @Provides
    @PerActivity
    ItemPresenter provideSearchService(final ReservationApi api, final LocalService session){
        return new ItemPresenter(api, session);
    }
    @Provides
    @PerActivity
    CartPresenter provideNotificationService(final ReservationApi api){
        return new CartPresenter(api);
    }
    @Provides
    @PerActivity
    CheckoutService provideCheckoutService(final ReservationApi api, final LocalService session){
        return new CheckoutService(api, session);
    }
    @Provides
    @PerActivity
    CampsiteNavigator provideMapService(final ReservationApi api){
        return new CampsiteNavigator(api);
    }
    @Provides
    @PerActivity
    CampsiteMapPresenter provideBookingService(final ReservationApi api){
        return new CampsiteMapPresenter(api);
    }
    @Provides
    @PerActivity
    FilteredSearchPresenter provideCampsiteService(final ReservationApi api){
        return new FilteredSearchPresenter(api);
    }
    /**
     * Depends on the BookingPresenter binding from provideFilterService, so Dagger builds that
     * first. A dependency cycle back to LoggedInSearchPresenter would be rejected at compile time.
     */
    @Provides
    @PerActivity
    LoggedInSearchPresenter provideProfileService(final ReservationApi api, final BookingPresenter filterService){
        return new LoggedInSearchPresenter(api, filterService);
    }
    @Provides
    @PerActivity
    SearchPresenter provideFeatureService(final ReservationApi api){
        return new SearchPresenter(api);
    }
    @Provides
    @PerActivity
    FavoritePresenter provideViewService(final ReservationApi api){
        return new FavoritePresenter(api);
    }
    @Provides
    @PerActivity
    PlacePresenter provideFavoriteService(final ReservationApi api){
        return new PlacePresenter(api);
    }
    @Provides
    @PerActivity
    ItineraryLoadPresenter provideListService(final ReservationApi api){
        return new ItineraryLoadPresenter(api);
    }
    @Provides
    @PerActivity
    CartService provideCartService(final ReservationApi api, final LocalService session){
        return new CartService(api, session);
    }
    /**
     * Exposes the stored activity to the graph. Unlike the other providers here, it returns the
     * field rather than a new object.
     */
    @Provides
    @PerActivity
    Activity provideActivity() {
        return activity;
    }
    @Provides
    @PerActivity
    LocationProvider provideLocationProvider(final ReservationApi api){
        return new LocationProvider(api);
    }
    @Provides
    @PerActivity
    TicketPresenter provideOrderRepository(final ReservationApi api, final LocalService session){
        return new TicketPresenter(api, session);
    }
    @Provides
    @PerActivity
    EventTracker provideEventTracker(final ReservationApi api) {
        return new EventTracker(api);
    }
    /**
     * The only provider here that needs ApiClient, which it takes alongside the API and the local
     * session.
     */
    @Provides
    @PerActivity
    SessionService provideSessionService(final ReservationApi api, final ApiClient storage, final LocalService session) {
        return new SessionService(api,storage,session);
    }
}
