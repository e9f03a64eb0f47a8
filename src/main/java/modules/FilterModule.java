/*
 * Provider that makes a CampsiteMapPresenter around a ReservationApi taken from its provider.
 */
package modules;

import javax.inject.Provider;

import app.api.ReservationApi;
import app.campsite.search.CampsiteMapPresenter;

/**
 * Provides the CampsiteMapPresenter of HomeFragmentComponent, built from the given providers on each get().
 */
public final class FilterModule implements Provider<CampsiteMapPresenter> {
    private final NetworkModule module;
    private final Provider<ReservationApi> apiProvider;

    private FilterModule(NetworkModule module, Provider<ReservationApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static FilterModule create(NetworkModule module, Provider<ReservationApi> apiProvider) {
        // The private constructor leaves this as the only way to make one.
        return new FilterModule(module, apiProvider);
    }

    @Override
    public CampsiteMapPresenter get() {
        // Returns a fresh map presenter per call, over whatever ReservationApi the provider gives
        // at that moment.
        return new CampsiteMapPresenter(apiProvider.get());
    }
}
