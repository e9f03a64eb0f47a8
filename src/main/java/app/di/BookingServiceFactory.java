/*
 * Supplies CampsiteMapPresenter by running ActivityModule.provideBookingService with an API pulled
 * from the given provider. The factory keeps no instance: each get() asks the provider for an API,
 * and the module builds a new presenter. The static proxy runs the same module call without a
 * factory object.
 */
package app.di;

import app.api.ReservationApi;
import app.campsite.search.CampsiteMapPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class BookingServiceFactory implements TypedProvider<CampsiteMapPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public BookingServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }
    public static BookingServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new BookingServiceFactory(module,apiProvider);
    }
    public static CampsiteMapPresenter proxyProvideBookingService(final ActivityModule activityModule, final ReservationApi api) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(activityModule.provideBookingService(api), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public CampsiteMapPresenter get() {
        return proxyProvideBookingService(this.module,apiProvider.get());
    }
}
