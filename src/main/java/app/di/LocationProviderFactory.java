/*
 * Supplies LocationProvider by running ActivityModule.provideLocationProvider with an API taken
 * from the provider each time get() runs. The factory keeps no instance, so every call builds a
 * new LocationProvider through the module. The static proxy makes the same null-checked call
 * without a factory object.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;
import voucher.LocationProvider;

public final class LocationProviderFactory implements TypedProvider<LocationProvider> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public LocationProviderFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }
    public static LocationProviderFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new LocationProviderFactory(module,apiProvider);
    }
    public static LocationProvider proxyProvideLocationProvider(final ActivityModule activityModule, final ReservationApi apiHelper) {
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(activityModule.provideLocationProvider(apiHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public LocationProvider get() {
        return proxyProvideLocationProvider(this.module,apiProvider.get());
    }
}
