/*
 * Provider that makes a CampsiteNavigator around the ReservationApi its own provider supplies.
 */
package modules;

import javax.inject.Provider;

import app.api.ReservationApi;
import app.campsite.search.CampsiteNavigator;

/**
 * Provides the CampsiteNavigator of HomeFragmentComponent, built from the given providers on each get().
 */
public final class ApiServiceModule implements Provider<CampsiteNavigator> {
    private final NetworkModule module;
    private final Provider<ReservationApi> apiProvider;

    private ApiServiceModule(NetworkModule module, Provider<ReservationApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ApiServiceModule create(NetworkModule module, Provider<ReservationApi> apiProvider) {
        // This is the only way to build one, since the constructor is private; no provider is
        // called here.
        return new ApiServiceModule(module, apiProvider);
    }

    @Override
    public CampsiteNavigator get() {
        // Nothing is cached: each call builds a new navigator with the provider's current
        // ReservationApi.
        return new CampsiteNavigator(apiProvider.get());
    }
}
