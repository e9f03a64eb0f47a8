/*
 * Provider that makes a FacilityListPresenter from a ReservationApi and a LocalService, taken from
 * their providers.
 */
package modules;

import javax.inject.Provider;

import app.api.LocalService;
import app.api.ReservationApi;
import presenter.FacilityListPresenter;

/**
 * Provides the FacilityListPresenter of HomeFragmentComponent, built from the given providers on each get().
 */
public final class TicketModule implements Provider<FacilityListPresenter> {
    private final NetworkModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> localProvider;

    private TicketModule(NetworkModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localProvider = localProvider;
    }

    public static TicketModule create(NetworkModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        // Captures the arguments only; neither provider is called until get.
        return new TicketModule(module, apiProvider, localProvider);
    }

    @Override
    public FacilityListPresenter get() {
        // Each call asks both providers, API first, and returns a new presenter, so nothing is
        // shared between callers here.
        return new FacilityListPresenter(apiProvider.get(), localProvider.get());
    }
}
